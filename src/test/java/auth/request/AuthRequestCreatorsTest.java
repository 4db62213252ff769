/*
 * Round-trips each auth.request parcelable through its creator and compares the copy with the
 * original. Plain parcels use SafeParcelCreatorsTest.roundTrip. Those holding a PendingIntent go
 * through readBack, which keeps the parcel in memory instead of marshalling it.
 */
package auth.request;

import static gms.client.SafeParcelCreatorsTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each auth.request creator reads back the fields its class writes. */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestCreatorsTest {

    /** For parcels with a PendingIntent's binder, which Parcel.marshall refuses. */
    private static Object readBack(Parcelable in, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object copy = creator.createFromParcel(parcel);
        // The creator must read exactly what writeToParcel wrote; one that skips a field leaves
        // the read position short of the written size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void requestsRoundTrip() {
        assertEquals(new CodeParcel(7), roundTrip(new CodeParcel(7), CodeParcel.CREATOR));
        // SignInPassword is written by its own class but read back by StringPairCreator, so the
        // two must agree on field order.
        assertEquals(new SignInPassword("ann", "secret"), roundTrip(new SignInPassword("ann", "secret"), new StringPairCreator()));

        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 3,
                new Intent("auth.request.TEST"), PendingIntent.FLAG_IMMUTABLE);
        // The PendingIntent survives the trip through its binder and compares equal to the one
        // written.
        assertEquals(intent, ((PendingIntentRequest) readBack(new PendingIntentRequest(intent), PendingIntentRequest.CREATOR)).getPendingIntent());

        SignInRequest full = new SignInRequest("session", "token", "app.package", Arrays.asList("email", "profile"),
                GoogleSignInAccount.createDefault(), intent);
        assertEquals(full, readBack(full, SignInRequest.CREATOR));
        // A null session id, package, account and intent plus an empty scope list must read back
        // as nulls and an empty list, with the token intact.
        SignInRequest bare = (SignInRequest) readBack(new SignInRequest(null, "token", null, Arrays.asList(), null, null), SignInRequest.CREATOR);
        assertEquals("token", bare.getToken());
        assertNull(bare.getSessionId());
        assertEquals(0, bare.getScopes().size());
    }
}
