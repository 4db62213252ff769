/*
 * Defines the sign-in Api descriptors and their parts once, at class load. Each Api pairs a
 * builder with its own ClientKey, so the public and internal variants are told apart by key.
 */
package signin.api;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {

    public static final Api SIGN_IN_API;

    public static final Api SIGN_IN_INTERNAL_API;

    public static final Scope PROFILE_SCOPE;

    public static final Scope EMAIL_SCOPE;

    public static final Api.ClientKey CLIENT_KEY;

    public static final Api.ClientKey INTERNAL_CLIENT_KEY;

    public static final Api.AbstractClientBuilder API_BUILDER;

    public static final Api.AbstractClientBuilder INTERNAL_BUILDER;

    static {
        // Keys and builders are created before the Api objects because each Api constructor takes
        // them; the profile and email scopes are plain Scope strings.
        Api.ClientKey clientKey = new Api.ClientKey();
        CLIENT_KEY = clientKey;
        Api.ClientKey internalClientKey = new Api.ClientKey();
        INTERNAL_CLIENT_KEY = internalClientKey;
        Api.AbstractClientBuilder apiBuilder = new SignInClientFactory();
        API_BUILDER = apiBuilder;
        Api.AbstractClientBuilder internalBuilder = new SignInInternalClientFactory();
        INTERNAL_BUILDER = internalBuilder;
        PROFILE_SCOPE = new Scope("profile");
        EMAIL_SCOPE = new Scope("email");
        SIGN_IN_API = new Api("SignIn.API", apiBuilder, clientKey);
        SIGN_IN_INTERNAL_API = new Api("SignIn.INTERNAL_API", internalBuilder, internalClientKey);
    }


}
