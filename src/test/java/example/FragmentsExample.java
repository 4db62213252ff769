/*
 * Calls a few library pieces and prints what they produce. It sends a latitude/longitude point
 * through a Mercator projection to world coordinates and back. It round-trips an account request
 * and a sign-in request through a Parcel and their CREATOR fields. It also truncates a long
 * trace-section name. Each parcel block writes the object, rewinds to position 0, reads it back
 * and recycles the parcel before the next one reuses the variable.
 */
package example;

import android.accounts.Account;
import android.os.Parcel;

import app.geo.MercatorProjection;
import app.geo.WorldPoint;
import app.util.TraceSection;

import auth.request.SignInRequest;

import com.google.android.gms.maps.model.LatLng;

import gms.client.AccountRequest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Makes a few public calls of the library fragments under Robolectric and prints what they compute:
 * mvn -B test -Dtest=FragmentsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentsExample {

    @Test
    public void run() {
        MercatorProjection projection = new MercatorProjection(256);
        LatLng seoul = new LatLng(37.5665, 126.978);
        WorldPoint point = projection.fromLatLng(seoul);
        // Converting back shows how closely the projection inverts itself; the printout uses six
        // decimals for that comparison.
        LatLng back = projection.toLatLng(point);
        System.out.printf("Mercator: %s -> world (%.4f, %.4f) -> (%.6f, %.6f)%n",
                seoul, point.x, point.y, back.latitude, back.longitude);

        Parcel parcel = Parcel.obtain();
        // Writes option flags 3 and a null third argument; the printout shows which of these
        // values the reader restores.
        new AccountRequest(new Account("ann@example.com", "com.google"), 3, null).writeToParcel(parcel, 0);
        // Without the rewind, createFromParcel would start reading at the end of the written data.
        parcel.setDataPosition(0);
        AccountRequest account = AccountRequest.CREATOR.createFromParcel(parcel);
        System.out.printf("AccountRequest read back: version %d, account %s, flags %d%n",
                account.version, account.account.name, account.optionFlags);
        parcel.recycle();

        parcel = Parcel.obtain();
        new SignInRequest("session-1", "token-1", "com.example.app", Arrays.asList("email", "profile"), null, null)
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SignInRequest request = SignInRequest.CREATOR.createFromParcel(parcel);
        System.out.printf("SignInRequest: session %s, token %s, scopes %s%n",
                request.getSessionId(), request.getToken(), request.getScopes());
        parcel.recycle();

        // The 200 x's plus the 10-character "fragments:" prefix give the 210-character name named
        // in the printout.
        char[] longName = new char[200];
        Arrays.fill(longName, 'x');
        String section = TraceSection.truncateName("fragments:" + new String(longName));
        // Opens a section with the full, untruncated name; the length printed inside comes from
        // truncateName above, and try-with-resources closes the section after printing.
        try (TraceSection ignored = TraceSection.startSection("fragments:" + new String(longName))) {
            System.out.printf("TraceSection: 210-character name -> %d characters, ending \"%s\"%n",
                    section.length(), section.substring(section.length() - 5));
        }
    }
}
