package signin.client;

import api.ApiResult;

import gms.client.PendingResultTasks;

public final class SignInResultCallback implements PendingResultTasks.Converter {
    public SignInResultCallback(CallbackMarker marker) {
    }

    @Override
    public final Object convert(ApiResult result) {
        android.support.v4.media.session.a_2.a(result);
        // Never returns normally.
        throw null;
    }
}
