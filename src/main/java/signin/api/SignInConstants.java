package signin.api;

import api.ServiceApi;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {

    public static final ServiceApi SIGN_IN_API;

    public static final ServiceApi SIGN_IN_INTERNAL_API;

    public static final Scope PROFILE_SCOPE;

    public static final Scope EMAIL_SCOPE;

    public static final ServiceApi.ClientKey CLIENT_KEY;

    public static final ServiceApi.ClientKey INTERNAL_CLIENT_KEY;

    public static final ServiceApi.ClientBuilder API_BUILDER;

    public static final ServiceApi.ClientBuilder INTERNAL_BUILDER;

    static {
        ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey();
        CLIENT_KEY = clientKey;
        ServiceApi.ClientKey internalClientKey = new ServiceApi.ClientKey();
        INTERNAL_CLIENT_KEY = internalClientKey;
        ServiceApi.ClientBuilder apiBuilder = new SignInClientFactory();
        API_BUILDER = apiBuilder;
        ServiceApi.ClientBuilder internalBuilder = new SignInInternalClientFactory();
        INTERNAL_BUILDER = internalBuilder;
        PROFILE_SCOPE = new Scope("profile");
        EMAIL_SCOPE = new Scope("email");
        SIGN_IN_API = new ServiceApi("SignIn.API", apiBuilder, clientKey);
        SIGN_IN_INTERNAL_API = new ServiceApi("SignIn.INTERNAL_API", internalBuilder, internalClientKey);
    }


}
