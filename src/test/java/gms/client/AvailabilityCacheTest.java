package gms.client;

import static app.sms.SmsRetrieverTest.declarePlayServicesVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import app.sms.SmsRetrieverClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityCacheTest {

    @Test
    public void cachedDerivedZeroAndResolvedAnswers() {
        Application app = declarePlayServicesVersion();
        // a client of the project's own SMS retriever API
        Api.Client client = SmsRetrieverClient.clientBuilder.buildClient(app, Looper.getMainLooper(),
                ClientSettings.createDefault(app), null, new ConnectionCallbacks() {
                    @Override public void onConnected(Bundle hint) { }
                    @Override public void onConnectionSuspended(int cause) { }
                }, result -> { });
        int version = client.getMinApkVersion();
        AvailabilityCache cache = new AvailabilityCache(GoogleApiAvailabilityLight.getInstance());

        // resolved: no Play services here, so the availability check fails, and its answer is stored
        int resolved = cache.getAvailableVersion(app, client);
        assertNotEquals(ConnectionResult.SUCCESS, resolved);
        assertEquals(GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(app, version), resolved);
        assertEquals(resolved, cache.getCachedVersion(app, version));

        // cached: a stored answer is returned without asking again
        cache.cache.put(version, 77);
        assertEquals(77, cache.getAvailableVersion(app, client));

        // derived zero: a higher version already known to be available makes this one available too
        cache.clear();
        cache.cache.put(version + 1, ConnectionResult.SUCCESS);
        assertEquals(ConnectionResult.SUCCESS, cache.getAvailableVersion(app, client));
        assertEquals(ConnectionResult.SUCCESS, cache.getCachedVersion(app, version));
        // a higher version that failed proves nothing: the check runs
        cache.clear();
        cache.cache.put(version + 1, ConnectionResult.SERVICE_MISSING);
        assertEquals(resolved, cache.getAvailableVersion(app, client));
    }
}
