/*
 * Reports SDK extension versions by platform level. getSdkExtensionVersion queries SdkExtensions
 * for level S only on API 31 and 32. getAdServicesVersion queries a fixed extension id only on API
 * 33 and later. Each returns 0 otherwise. The nested holder objects are the only places that call
 * SdkExtensions.
 */
package sdk.version;

import android.os.Build;
import android.os.ext.SdkExtensions;

/**
 * SDK 버전별 기능 분기
 */
public final class SdkVersions {

    public static final SdkVersions INSTANCE = new SdkVersions();

    /**
     * 안드로이드 12(API 31, 32)에서 SDK 확장 버전을 확인
     */
    public final int getSdkExtensionVersion() {
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.S:
            case Build.VERSION_CODES.S_V2:
                return Extension31Version.INSTANCE.getExtension31Version();
            default:
                // Any other level, earlier or later, gets 0.
                return 0;
        }
    }

    /**
     * AdServices API 사용 가능 버전 확인
     */
    public final int getAdServicesVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ExtensionVersionLatest.INSTANCE.getExtensionVersionLatest();
        }
        // Below API 33 the result is 0.
        return 0;
    }

    public static final class Extension31Version {
        public static final Extension31Version INSTANCE = new Extension31Version();

        public final int getExtension31Version() {
            return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
        }
    }

    public static final class ExtensionVersionLatest {
        public static final ExtensionVersionLatest INSTANCE = new ExtensionVersionLatest();

        public final int getExtensionVersionLatest() {
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }
}
