/*
 * Runs a caller-supplied factory with a context and returns what it builds. It returns null
 * instead when the factory hits NoClassDefFoundError because a needed class is absent. In that
 * case the log line includes the extension version from SdkVersions.
 */
package sdk.version;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * AdServices manager 로딩
 */
public final class AdServicesLoader {

    public static final AdServicesLoader INSTANCE = new AdServicesLoader();

    /**
     * 안전하게 manager 를 생성한다. 관련 클래스가 없으면 null 을 반환한다.
     */
    public final Object loadAdServices(Context context, String logTag, Function1<Context, Object> manager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logTag, "tag");
        // Null arguments throw here, before the factory runs.
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            return manager.invoke(context);
        } catch (NoClassDefFoundError e) {
            int sdkVersion = SdkVersions.INSTANCE.getSdkExtensionVersion();
            Log.d(logTag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + sdkVersion);
            return null;
        }
    }
}
