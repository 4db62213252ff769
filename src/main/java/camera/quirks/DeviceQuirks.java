/*
 * Holds the current extension quirk set. The static initializer observes QuirkSettingsHolder and,
 * on every settings update, rebuilds the set through QuirkFactory and logs it. The direct executor
 * runs that rebuild on the publishing thread, and the volatile field makes the new set visible to
 * getQuirk on other threads.
 */
package camera.quirks;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.QuirkSettingsHolder;
import androidx.camera.core.impl.Quirks;

import androidx.camera.core.Logger;
import androidx.camera.extensions.internal.compat.quirk.QuirkFactory;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public abstract class DeviceQuirks {
    public static volatile Quirks quirks;

    static {
        QuirkSettingsHolder.instance().observe(CameraXExecutors.directExecutor(), given -> {
            DeviceQuirks.quirks = new Quirks(QuirkFactory.createQuirks(given));
            Logger.d("DeviceQuirks", "extensions DeviceQuirks = " + Quirks.toString(DeviceQuirks.quirks));
        });
    }

    /**
     * Looks the type up in the most recently published set.
     */
    public static <T extends Quirk> T getQuirk(Class<T> quirkType) {
        return DeviceQuirks.quirks.get(quirkType);
    }
}
