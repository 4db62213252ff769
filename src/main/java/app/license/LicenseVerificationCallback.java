/*
 * Adapts a verification LicenseResponseInfo into the caller's Boolean result, and is invoked by
 * LicenseFetchCallback as a Kotlin Function1. SUCCESS yields true, and EXPIRED passes the stored
 * key and the original callback to LicenseClient.refreshLicense so that the renewal decides the
 * result. Any other status, or a null errorName, yields false.
 */
package app.license;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LicenseVerificationCallback extends Lambda implements Function1 {
    public final Function1 callback;
    public final LicenseClient client;
    public final String licenseKey;

    public LicenseVerificationCallback(Function1 callback, LicenseClient client, String licenseKey) {
        super(1);                               //파라미터가 1개 있는 람다식 인스턴스이다 라고 부모 생성자 매개변수로 넘기다. (1개 명시- 2개면 2)
        this.callback = callback;
        this.client = client;
        this.licenseKey = licenseKey;
    }

    public final void onVerificationResult(LicenseResponseInfo verificationResult) {
        Intrinsics.checkNotNullParameter(verificationResult, "verificationResult");
        LicenseResponseInfo responseInfo = verificationResult;

        if (responseInfo.getErrorName() != null) {
            // The name must equal a constant exactly, since valueOf throws
            // IllegalArgumentException otherwise.
            LicenseApiStatus status = LicenseApiStatus.valueOf(responseInfo.getErrorName());

            switch (status) {
                case LMS_API_LICENSE_EXPIRED -> {
                    // The caller's callback is forwarded rather than invoked here, so it fires
                    // once, from the renewal outcome.
                    client.refreshLicense(licenseKey, callback);
                }
                case LMS_API_SUCCESS -> {
                    callback.invoke(true);
                }
                default -> callback.invoke(false);
            }
        } else {
            callback.invoke(false);
        }
    }

    @Override
    public Object invoke(Object p1) {
        onVerificationResult((LicenseResponseInfo) p1);
        // Returns Unit to satisfy the Function1 contract expected by Kotlin callers.
        return Unit.INSTANCE;
    }
}
