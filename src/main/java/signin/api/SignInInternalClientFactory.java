package signin.api;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ServiceApi;

import gms.client.ConnectionSettings;

import signinservice.SignInServiceClient;

/**
 * Builder registered for SIGN_IN_INTERNAL_API under INTERNAL_CLIENT_KEY.
 */
public final class SignInInternalClientFactory extends ServiceApi.ClientBuilder {

    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ConnectionSettings settings, Object obj, ApiConnection.ConnectionCallbacks callbacks, ApiConnection.FailureListener failureListener) {
        android.support.v4.media.session.a_2.a(obj);
        int preset = SignInServiceClient.PRESET;
        throw null;
    }
}
