/*
 * Checks that parcelable classes survive a write/read round trip. roundTrip writes the object,
 * reads it with the given creator, and asserts that every written byte was consumed. It then
 * writes the copy and compares both marshalled byte arrays. One test covers this package's request
 * types and checks their fields. The other covers library telemetry, invocation and response
 * classes read through local creators, and builds the service response from a hand-written
 * safe-parcel first.
 */
package gms.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.ServiceResponseCreator;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each gms.client creator reads back what its safe-parcel writer wrote, byte for byte. */
@RunWith(RobolectricTestRunner.class)
public class SafeParcelCreatorsTest {

    /** Reads back what {@code in} writes; the copy must write the same bytes. */
    @SuppressWarnings("unchecked")
    public static <T> T roundTrip(Parcelable in, Parcelable.Creator<?> creator) {
        Parcel first = Parcel.obtain();
        in.writeToParcel(first, 0);
        // Rewinds so the creator reads from the first byte.
        first.setDataPosition(0);
        Object copy = creator.createFromParcel(first);
        // Position equal to size means the creator read everything written; a creator that ignored
        // trailing data would fail here.
        assertEquals(first.dataSize(), first.dataPosition());
        Parcel second = Parcel.obtain();
        ((Parcelable) copy).writeToParcel(second, 0);
        // Equal marshalled bytes show the copy writes each field as the original did, including
        // fields with no getter.
        assertArrayEquals(first.marshall(), second.marshall());
        first.recycle();
        second.recycle();
        // T is fixed by the caller's assignment, so a creator returning the wrong type fails with
        // ClassCastException there, not here.
        return (T) copy;
    }

    @Test
    public void ownRequestsRoundTrip() {
        AccountRequest account = roundTrip(new AccountRequest(new Account("ann@example.com", "com.google"), 5, null), AccountRequest.CREATOR);
        // The constructor received 5 as option flags, yet version reads back as 2, so none of the
        // three arguments sets the version.
        assertEquals(2, account.version);
        assertEquals("ann@example.com", account.account.name);
        assertEquals(5, account.optionFlags);
        assertNull(account.signInAccount);

        assertEquals(42, ((VersionRequest) roundTrip(new VersionRequest(42), VersionRequest.CREATOR)).version);

        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // The fifth argument, 4, is what getMaxMethodInvocationsLogged is expected to return
        // below.
        ConnectionTelemetryConfiguration config = new ConnectionTelemetryConfiguration(
                new RootTelemetryConfiguration(1, true, false, 10, 20), true, false, new int[] {3}, 4, null);
        FeatureRequest features = roundTrip(new FeatureRequest(extras, new Feature[] {new Feature("sms", 2L)}, 7, config), FeatureRequest.CREATOR);
        assertEquals("v", features.extras.getString("k"));
        assertEquals("sms", features.features[0].getName());
        assertEquals(7, features.version);
        assertEquals(4, features.config.getMaxMethodInvocationsLogged());
    }

    @Test
    public void servedClassesReadBackByTheirCreators() {
        RootTelemetryConfiguration root = roundTrip(new RootTelemetryConfiguration(3, true, false, 100, 200), new ConfigCreator());
        assertEquals(3, root.getVersion());
        assertTrue(root.getMethodInvocationTelemetryEnabled());
        assertEquals(100, root.getBatchPeriodMillis());
        assertEquals(200, root.getMaxMethodInvocationsInBatch());

        // no getters: the byte comparison checks all nine fields
        roundTrip(new MethodInvocation(1, 2, 3, 4L, 5L, "module", "entry", 8, 9), new ProgressEventCreator());

        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the header start position; finishObjectHeader needs it to fill
        // in the object length once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields 1, 3, 4 and 5 are written and field 2 is not, so the first read must accept a
        // parcel without it.
        SafeParcelWriter.writeInt(parcel, 1, 1);
        SafeParcelWriter.writeParcelable(parcel, 3, new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), 0, false);
        SafeParcelWriter.writeBoolean(parcel, 4, true);
        SafeParcelWriter.writeBoolean(parcel, 5, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        // The hand-built parcel is only a source; roundTrip then checks how the parsed object
        // writes and reads itself.
        zav response = roundTrip((zav) new ServiceResponseCreator().createFromParcel(parcel), new ServiceResponseCreator());
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, response.zaa().getErrorCode());
        // Field 4 is the only boolean written as true, so this checks it was read into zac.
        assertTrue(response.zac());
        parcel.recycle();
    }
}
