package app.analytics;

import Y3.a4_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.w1_2;

/**
 * Forwards analytics calls to a measurement SDK instance.
 */
public class AnalyticsProxy {

    /**
     * Every method forwards here without a null check, so a null delegate fails on the first call.
     */
    public final w1_2 delegate;

    public AnalyticsProxy(w1_2 delegate) {
        this.delegate = delegate;
    }


    /**
     * Forwards an event with the given origin, name and parameters.
     */
    public void logEvent(final String origin,
                         final String name,
                         final Bundle params) {
        // Arguments are handed on unchanged, including a null params Bundle.
        this.delegate.x(origin, name, params);
    }

    /**
     * Listener that can be registered via {@link #addEventListener(EventListener)}.
     */
    public  interface EventListener extends a4_2 {
    }

    /**
     * Registers the given listener with the SDK instance.
     */
    public void addEventListener(final EventListener listener) {
        this.delegate.v(listener);
    }

    /**
     * Sets a user property with the given origin, name and value.
     */
    public void setUserProperty(final String origin,
                                final String name,
                                final Object value) {
        // The fourth argument is always true; callers cannot change it.
        this.delegate.y(origin, name, value, true);
    }

    /**
     * Enables or disables data collection.
     */
    public final void setDataCollectionEnabled(final boolean enabled) {
        // Declared final, so subclasses cannot override this forwarding.
        this.delegate.h(enabled);
    }


}
