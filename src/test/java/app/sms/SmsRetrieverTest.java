/*
 * Checks that the app's SMS retriever wrappers, run on the real Play services client library under
 * Robolectric, surface the library's own failure when no Play services app is installed. The
 * version helper and the task poller are public so other tests can share them. A test first
 * declares the library version in the app's meta-data, then starts each retriever call and polls
 * the returned Task until it completes.
 */
package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS retriever clients, built on the real Play services client library, with no Play services app present. */
@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverTest {

    /** The app manifest's com.google.android.gms.version meta-data, which the Play services client library checks. */
    public static Application declarePlayServicesVersion() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // The value is the library's own version code, so the declared and linked versions agree.
        metaData.putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // The shadow package manager exposes the app's mutable package info, so the meta-data is
        // set on its applicationInfo directly.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        return app;
    }

    /** Runs the main looper until the library completes the task. */
    public static Task await(Task task) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
        // all, give the library's callbacks time to land; a task still pending then fails the
        // assertion.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(task.isComplete());
        return task;
    }

    @Test
    public void retrieverCallsFailAsTheLibraryDoesWithoutPlayServices() throws Exception {
        Application app = declarePlayServicesVersion();
        // Both the plain retriever and the user-consent one, given a sender number, must fail the
        // same way.
        for (Task task : new Task[] {SmsRetriever.fromContext(app).startSmsRetriever(),
                SmsRetriever.fromContext(app).startSmsUserConsent("+15550100")}) {
            ApiException failure = (ApiException) await(task).getException();
            assertEquals(CommonStatusCodes.API_NOT_CONNECTED, failure.getStatusCode());
            assertTrue(failure.getMessage().contains("SmsRetriever.API is not available on this device"));
        }
    }
}
