/*
 * Checks how a status callback completes a task source. On a successful status it maps the pending
 * result through the given mapper and sets that as the task result. On a failed status it fails
 * the task with an ApiException carrying the status code. The three cases are a mapped sign-in
 * account, a mapper whose result is null, and a timeout.
 */
package gms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import signin.client.SignInClient;

@RunWith(RobolectricTestRunner.class)
public class StatusCallbackTest {

    @Test
    public void successMapsTheResultIntoTheTaskFailureBecomesApiException() {
        GoogleSignInAccount account = GoogleSignInAccount.createDefault();
        TaskCompletionSource<Object> signedIn = new TaskCompletionSource<>();
        // The immediate pending result already holds the sign-in result; SignInClient.CALLBACK
        // must yield that very account object, as checked with assertSame.
        new StatusCallback(PendingResults.immediatePendingResult(new GoogleSignInResult(account, Status.RESULT_SUCCESS)),
                signedIn, SignInClient.CALLBACK, null).onComplete(Status.RESULT_SUCCESS);
        assertSame(account, signedIn.getTask().getResult());

        TaskCompletionSource<Object> dropped = new TaskCompletionSource<>();
        new StatusCallback(PendingResults.immediatePendingResult(Status.RESULT_SUCCESS), dropped, new NullResultMapper(), null)
                .onComplete(Status.RESULT_SUCCESS);
        assertNull(dropped.getTask().getResult());

        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        // The pending result is canceled, yet the exception carries TIMEOUT, so the code comes
        // from the status given to onComplete.
        new StatusCallback(PendingResults.canceledPendingResult(), failed, new NullResultMapper(), null)
                .onComplete(new Status(CommonStatusCodes.TIMEOUT));
        assertEquals(CommonStatusCodes.TIMEOUT, ((ApiException) failed.getTask().getException()).getStatusCode());
    }
}
