package signin.api;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ServiceApi;

import gms.client.ConnectionSettings;

import signinservice.SignInServiceClient;

public final class SignInClientFactory extends ServiceApi.ClientBuilder {

    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ConnectionSettings settings, Object obj, ApiConnection.ConnectionCallbacks callbacks, ApiConnection.FailureListener failureListener) {
        // Throws ClassCastException if obj is not a SignInOptions. The client options come from
        // settings, not from obj.
        SignInOptions signInOptions = (SignInOptions) obj;
        return new SignInServiceClient(context, looper, true, settings, SignInServiceClient.createOptions(settings), callbacks, failureListener);
    }
}
