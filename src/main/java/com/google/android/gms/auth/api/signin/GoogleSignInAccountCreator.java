/*
 * Rebuilds a GoogleSignInAccount from a Parcel laid out in the safe-parcel format.
 * validateObjectHeader gives the end offset, and each field header is then read and sent by its
 * field id to the matching reader. The collected values go to the GoogleSignInAccount constructor
 * only after ensureAtEnd has checked the final position. No state is kept between calls, since
 * every value lives in locals that start fresh for each parcel, and newArray supplies typed arrays
 * for the Parcelable.Creator contract.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    /**
     * Returns Object rather than GoogleSignInAccount because the raw Parcelable.Creator interface
     * is implemented, so callers cast the result.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields may come in any order and any may be missing. A missing field keeps its default
        // of null or 0.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri uri = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0;
        // Reads until the end offset taken from the header. Unknown field ids are skipped rather
        // than rejected.
        while (parcel.dataPosition() < end) {
            // The header is passed to every reader call below, so that each call consumes the one
            // field it describes.
            int header = SafeParcelReader.readHeader(parcel);
            // Each case only assigns, so if a field id appears twice the later value overwrites
            // the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    // The nested Uri is built by its own CREATOR rather than read as a plain
                    // value.
                    uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // A missing field 8 leaves 0, so an expiry of 0 cannot be told apart from an
                    // absent one.
                    expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    // When field 10 is absent the scope list stays null, not empty.
                    grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 12 in order even though the locals above are declared in
        // another order, so keep both in step when adding a field.
        return new GoogleSignInAccount(
                versionCode,
                id,
                idToken,
                email,
                displayName,
                uri,
                serverAuthCode,
                expirationTimeSecs,
                obfuscatedIdentifier,
                grantedScopes,
                givenName,
                familyName
        );
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as GoogleSignInAccount so Parcel can fill it with results of
        // createFromParcel, and its elements start as null.
        return new GoogleSignInAccount[size];
    }
}
