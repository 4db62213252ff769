package app.license;

import store.ErrorCode;

import rest.RemoteCall;
import rest.RemoteCallback;
import rest.RemoteResponse;

import functions.Function1;

import intrinsics.Checks;

import face.liveness.SessionStore;

/**
 * Turns every verify outcome into a LicenseResponseInfo, so the callback always gets one; failures
 * get a built response whose errorName drives the status switch.
 */
public final class LicenseFetchCallback implements RemoteCallback<LicenseResponseInfo> {

    public final Function1 callback;

    public LicenseFetchCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(RemoteCall<LicenseResponseInfo> call, RemoteResponse<LicenseResponseInfo> response) {
        Checks.checkNotNullParameter(call, "call");
        Checks.checkNotNullParameter(response, "response");

        if (response.isSuccessful() && response.body() != null) {
            // The error code is reset here, yet the status check downstream can still report
            // failure.
            SessionStore.Companion.getInstance().setErrorCode(ErrorCode.NO_ERROR);
            Function1 licenseCallback = callback;
            LicenseResponseInfo body = response.body();
            Checks.checkNotNull(body);
            licenseCallback.invoke(body);
        } else {
            if (response.code() == 400) {
                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_EXPIRED);
                // A 400 is treated as expiry, which sends the caller down the renewal path.
                callback.invoke(new LicenseResponseInfo(null, LicenseApiStatus.LMS_API_LICENSE_EXPIRED.name(), null, null));
            } else {
                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_RESPONSE_FAIL);
                // If the body is null, errorName is null and the result is failure.
                callback.invoke(new LicenseResponseInfo(null, response.body() != null ? response.body().getErrorName() : null, null, null));
            }
        }
    }

    @Override
    public void onFailure(RemoteCall<LicenseResponseInfo> call, Throwable t) {
        Checks.checkNotNullParameter(call, "call");
        Checks.checkNotNullParameter(t, "t");
        SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_SERVER_FAIL);
        // LMS_API_ERROR hits the default branch, so a network failure yields false.
        callback.invoke(new LicenseResponseInfo(null, LicenseApiStatus.LMS_API_ERROR.name(), null, null));
    }
}
