/*
 * Builds the list of extension quirks that the given settings enable. Each of the four quirk types
 * is checked the same way: its class and the result of its own static load() go to
 * shouldEnableQuirk, and a new instance is appended only when that returns true. The list holds at
 * most one instance per type, in the fixed order checked, and is empty when none are enabled.
 */
package androidx.camera.extensions.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.extensions.internal.compat.quirk.CaptureOutputSurfaceOccupiedQuirk;
import androidx.camera.extensions.internal.compat.quirk.CrashWhenOnDisableTooSoon;
import androidx.camera.extensions.internal.compat.quirk.ExtensionDisabledQuirk;
import androidx.camera.extensions.internal.compat.quirk.GetAvailableKeysNeedsOnInit;

import java.util.ArrayList;
import java.util.List;

public abstract class QuirkFactory {
    /**
     * A new mutable list is created on every call, so each caller, such as DeviceQuirks, gets its
     * own list.
     */
    public static List<Quirk> createQuirks(QuirkSettings given) {
        final List<Quirk> quirks = new ArrayList<>();
        if (given.shouldEnableQuirk(
                ExtensionDisabledQuirk.class, ExtensionDisabledQuirk.load())) {
            quirks.add(new ExtensionDisabledQuirk());
        }
        if (given.shouldEnableQuirk(
                CrashWhenOnDisableTooSoon.class, CrashWhenOnDisableTooSoon.load())) {
            quirks.add(new CrashWhenOnDisableTooSoon());
        }
        if (given.shouldEnableQuirk(GetAvailableKeysNeedsOnInit.class,
                GetAvailableKeysNeedsOnInit.load())) {
            quirks.add(new GetAvailableKeysNeedsOnInit());
        }
        if (given.shouldEnableQuirk(
                CaptureOutputSurfaceOccupiedQuirk.class,
                CaptureOutputSurfaceOccupiedQuirk.load())) {
            quirks.add(new CaptureOutputSurfaceOccupiedQuirk());
        }
        return quirks;
    }
}
