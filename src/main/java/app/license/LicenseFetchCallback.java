/*
 * Retrofit callback for verification. It hands its Function1 a LicenseResponseInfo in every
 * branch, never a Boolean, and sets the SessionStore error code before invoking. A successful body
 * passes through unchanged, a 400 becomes an expired-license status name, other HTTP failures
 * carry the body's errorName, and network failures become LMS_API_ERROR.
 */
package app.license;

import store.ErrorCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import face.liveness.SessionStore;

public final class LicenseFetchCallback implements Callback<LicenseResponseInfo> {

    public final Function1 callback;

    public LicenseFetchCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<LicenseResponseInfo> call, Response<LicenseResponseInfo> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // A success here only means HTTP 2xx with a body; the body's errorName still decides the
        // outcome downstream.
        if (response.isSuccessful() && response.body() != null) {
            SessionStore.Companion.getInstance().setErrorCode(ErrorCode.NO_ERROR);
            Function1 licenseCallback = callback;
            LicenseResponseInfo body = response.body();
            Intrinsics.checkNotNull(body);
            licenseCallback.invoke(body);
        } else {
            // A 400 is read as expiry, and the name comes from the enum so valueOf in
            // LicenseVerificationCallback matches it.
            if (response.code() == 400) {
                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_EXPIRED);
                callback.invoke(new LicenseResponseInfo(null, LicenseApiStatus.LMS_API_LICENSE_EXPIRED.name(), null, null));
            } else {
                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_RESPONSE_FAIL);
                // Retrofit leaves body() null for non-2xx responses, and a 2xx only reaches this
                // branch with a null body. errorName is therefore null, and the verification
                // callback reports false.
                callback.invoke(new LicenseResponseInfo(null, response.body() != null ? response.body().getErrorName() : null, null, null));
            }
        }
    }

    @Override
    public void onFailure(Call<LicenseResponseInfo> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_SERVER_FAIL);
        callback.invoke(new LicenseResponseInfo(null, LicenseApiStatus.LMS_API_ERROR.name(), null, null));
    }
}
