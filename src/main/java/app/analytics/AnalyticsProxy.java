package app.analytics;

import com.google.android.gms.measurement.internal.zzhg;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

/**
 * Forwards analytics calls to a measurement SDK instance.
 */
public class AnalyticsProxy {

    /**
     * Every method forwards here without a null check, so a null delegate fails on the first call.
     */
    public final zzef delegate;

    public AnalyticsProxy(zzef delegate) {
        this.delegate = delegate;
    }


    /**
     * Forwards an event with the given origin, name and parameters.
     */
    public void logEvent(final String origin,
                         final String name,
                         final Bundle params) {
        // Arguments are handed on unchanged, including a null params Bundle.
        this.delegate.zzz(origin, name, params);
    }

    /**
     * Listener that can be registered via {@link #addEventListener(EventListener)}.
     */
    public  interface EventListener extends zzhg {
    }

    /**
     * Registers the given listener with the SDK instance.
     */
    public void addEventListener(final EventListener listener) {
        this.delegate.zzC(listener);
    }

    /**
     * Sets a user property with the given origin, name and value.
     */
    public void setUserProperty(final String origin,
                                final String name,
                                final Object value) {
        // The fourth argument is always true; callers cannot change it.
        this.delegate.zzO(origin, name, value, true);
    }

    /**
     * Enables or disables data collection.
     */
    public final void setDataCollectionEnabled(final boolean enabled) {
        // Declared final, so subclasses cannot override this forwarding.
        this.delegate.zzI(enabled);
    }


}
