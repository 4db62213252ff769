package camera.quirks;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.QuirkSettingsHolder;
import androidx.camera.core.impl.Quirks;

import cameracore.CameraLogger;

import executors.CameraExecutors;

public abstract class DeviceQuirks {
    /**
     * Written only by the settings observer, which replaces the whole snapshot on every settings
     * change.
     */
    public static volatile Quirks quirks;

    static {
        QuirkSettingsHolder.instance().observe(CameraExecutors.defaultExecutor(), given -> {
            DeviceQuirks.quirks = new Quirks(QuirkFactory.createQuirks(given));
            CameraLogger.log("DeviceQuirks", "extensions DeviceQuirks = " + Quirks.toString(DeviceQuirks.quirks));
        });
    }

    /**
     * Reads the latest published snapshot.
     */
    public static <T extends Quirk> T getQuirk(Class<T> quirkType) {
        return DeviceQuirks.quirks.get(quirkType);
    }
}
