/*
 * Builds the sign-in client when the Google API machinery asks this builder for one. It passes the
 * context, looper, settings and callbacks into a SignInClientImpl, along with a bundle made from
 * those same settings.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // The options must be SignInOptions or null; any other type throws ClassCastException
        // here, before a client is built.
        SignInOptions signInOptions = (SignInOptions) obj;
        return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.createBundleFromClientSettings(settings), callbacks, failureListener);
    }
}
