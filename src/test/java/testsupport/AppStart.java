package testsupport;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the system does when the app starts and Robolectric leaves out: it creates the manifest's
 * providers, TedPermissionProvider (its context loads the screens' APNG assets) and ML Kit's init
 * provider (InputImage needs the MlKitContext). ML Kit's context is static, so it is made once.
 */
public final class AppStart {
    private AppStart() {
    }

    public static void startProviders() {
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
    }
}
