/*
 * Checks sign-in pieces without Play services. The client's availability resolution is stored in a
 * static field shared by later clients, and both sign-in intent tasks fail with API_NOT_CONNECTED.
 * SignInOptions built with entirely different values still equals the default and shares its hash,
 * but does not equal a string. Two scope comparators both sort scopes by URI.
 */
package signin.client;

import static app.sms.SmsRetrieverTest.await;
import static app.sms.SmsRetrieverTest.declarePlayServicesVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import signin.api.SignInConstants;
import signin.api.SignInOptions;

@RunWith(RobolectricTestRunner.class)
public class SignInClientTest {

    @Test
    public void signInClientAnswersAsTheLibraryDoesWithoutPlayServices() throws Exception {
        Application app = declarePlayServicesVersion();
        // Starts at 1 so the later 2 proves resolveServiceAvailability wrote the static field.
        SignInClient.serviceAvailability = 1;
        SignInClient client = new SignInClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN);
        // the internal API's builder builds the served sign-in client
        assertTrue(SignInConstants.INTERNAL_BUILDER.buildClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app), null,
                new GoogleApiClient.ConnectionCallbacks() {
                    @Override public void onConnected(Bundle hint) { }
                    @Override public void onConnectionSuspended(int cause) { }
                }, result -> { }) instanceof SignInClientImpl);
        // no Play services, but a resolution for it: unavailable, kept for later clients
        assertEquals(2, client.resolveServiceAvailability());
        assertEquals(2, SignInClient.serviceAvailability);
        for (Task task : new Task[] {client.getSignInIntent(), client.getSilentSignInIntent()}) {
            // await comes from the SMS test helpers; each task must end in failure, and its
            // exception is cast to ApiException.
            ApiException failure = (ApiException) await(task).getException();
            assertEquals(CommonStatusCodes.API_NOT_CONNECTED, failure.getStatusCode());
            // The message must name the missing API, not only carry the status code.
            assertTrue(failure.getMessage().contains("Auth.GOOGLE_SIGN_IN_API is not available"));
        }
    }

    @Test
    public void signInOptionsAreAllEqualAsInTheLibrary() {
        SignInOptions other = new SignInOptions(true, true, "ann", true, "server", "example.com", true, 1L, 2L, null);
        assertEquals(SignInOptions.DEFAULT_SIGN_IN_OPTIONS, other);
        assertEquals(SignInOptions.DEFAULT_SIGN_IN_OPTIONS.hashCode(), other.hashCode());
        // An object of another type is never equal.
        assertNotEquals(SignInOptions.DEFAULT_SIGN_IN_OPTIONS, "SignInOptions");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scopeComparatorsOrderByScopeUri() {
        // Raw Comparator covers both comparator types; the list is rebuilt on each pass, so the
        // second comparator also starts unsorted.
        for (Comparator comparator : new Comparator[] {ScopeComparator.INSTANCE, new ScopeOrderComparator()}) {
            List<Scope> scopes = new ArrayList<>(Arrays.asList(new Scope("profile"), new Scope("email"), new Scope("openid")));
            scopes.sort(comparator);
            // Expected order is alphabetical by URI: email, openid, profile.
            assertEquals(Arrays.asList(new Scope("email"), new Scope("openid"), new Scope("profile")), scopes);
        }
    }
}
