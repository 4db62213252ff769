package sdk.version;

import android.content.Context;
import android.util.Log;

import functions.AdServicesManager;

import intrinsics.ParamChecks;

/**
 * AdServices manager 로딩
 */
public final class AdServicesLoader {

    public static final AdServicesLoader INSTANCE = new AdServicesLoader();

    /**
     * 안전하게 manager 를 생성한다. 관련 클래스가 없으면 null 을 반환한다.
     */
    public final Object loadAdServices(Context context, String logTag, AdServicesManager manager) {
        ParamChecks.requireNotNull(context, "context");
        ParamChecks.requireNotNull(logTag, "tag");
        ParamChecks.requireNotNull(manager, "manager");
        // Only a missing class is caught and turned into null; other errors from obtain reach the
        // caller. The logged version is 0 outside API 31 and 32.
        try {
            return manager.obtain(context);
        } catch (NoClassDefFoundError e) {
            int sdkVersion = SdkVersions.INSTANCE.getSdkExtensionVersion();
            Log.d(logTag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + sdkVersion);
            return null;
        }
    }
}
