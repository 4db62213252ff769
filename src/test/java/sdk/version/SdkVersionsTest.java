/*
 * Checks that the S and AdServices extension versions are read from overridden system properties
 * only at the SDK level each applies to. SDK_INT is changed by reflection and restored in finally.
 * Also checks that the AdServices loader returns the factory's result, turns a missing class into
 * null and lets other errors through.
 */
package sdk.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkVersionsTest {

    @Test
    public void extensionVersionsFollowTheSdkLevel() {
        // The getters return these values when they do read the properties: 5 for S, 9 for
        // AdServices.
        ShadowSystemProperties.override("build.version.extensions.s", "5");
        ShadowSystemProperties.override("build.version.extensions.ad_services", "9");
        int sdk = Build.VERSION.SDK_INT;
        try {
            // API 35: no S extension is asked for; the AdServices extension is
            assertEquals(0, SdkVersions.INSTANCE.getSdkExtensionVersion());
            assertEquals(9, SdkVersions.INSTANCE.getAdServicesVersion());
            // At S_V2 it is the reverse: the S extension is read and AdServices gives 0.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
            assertEquals(5, SdkVersions.INSTANCE.getSdkExtensionVersion());
            assertEquals(0, SdkVersions.INSTANCE.getAdServicesVersion());
        } finally {
            // Restored so later tests in the same process see the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void adServicesLoaderTurnsOnlyAMissingClassIntoNull() {
        Context context = RuntimeEnvironment.getApplication();
        Object manager = new Object();
        // The factory's result comes back as the same object.
        assertSame(manager, AdServicesLoader.INSTANCE.loadAdServices(context, "tag", c -> manager));
        assertNull(AdServicesLoader.INSTANCE.loadAdServices(context, "tag", c -> {
            // A NoClassDefFoundError, as thrown when the class is absent, becomes null.
            throw new NoClassDefFoundError("android/adservices/topics/TopicsManager");
        }));
        // any other error reaches the caller
        assertThrows(IllegalStateException.class, () -> AdServicesLoader.INSTANCE.loadAdServices(context, "tag", c -> {
            throw new IllegalStateException("no permission");
        }));
    }
}
