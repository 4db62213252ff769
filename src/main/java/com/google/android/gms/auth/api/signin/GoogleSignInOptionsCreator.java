/*
 * Rebuilds GoogleSignInOptions from a Parcel in the safe-parcel format. The object header gives
 * the end offset, and each field header is sent by its id to the matching reader. The values go to
 * the constructor once ensureAtEnd confirms the position. Nested values use their own creators:
 * Account.CREATOR for the account, and typed lists built with Scope.CREATOR and
 * GoogleSignInOptionsExtensionParcelable.CREATOR for scopes and extensions. newArray completes the
 * Parcelable.Creator contract with typed arrays.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    /**
     * Returns Object because the raw Parcelable.Creator interface is implemented, so callers cast
     * to GoogleSignInOptions.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Missing fields keep their defaults: false for the flags, null for the objects, 0 for
        // versionCode.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList scopes = null;
        boolean idTokenRequested = false;
        Account account = null;
        String serverClientId = null;
        ArrayList extensions = null;
        String hostedDomain = null;
        int versionCode = 0;
        String logSessionId = null;
        boolean serverAuthCodeRequested = false;
        boolean forceCodeForRefreshToken = false;
        // Unknown field ids are skipped, so extra fields in the parcel do not stop the read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each case only assigns, so a repeated field id leaves the last value read.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // When field 2 is absent, scopes stays null and the constructor receives null
                    // rather than an empty list.
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    // Fields 4 to 6 are booleans, and a missing one reads as false, so "absent"
                    // and "false" look the same to the constructor.
                    idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    serverClientId = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    hostedDomain = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    // Extensions are read as a typed list of
                    // GoogleSignInOptionsExtensionParcelable and stay null when field 9 is absent.
                    extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    logSessionId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This runs before construction, so a parcel whose read overran or fell short of the end
        // offset never reaches the GoogleSignInOptions constructor.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 through 10 in order. Keep both in step when
        // adding a field.
        return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as GoogleSignInOptions for Parcel's array reads, and its elements
        // start as null.
        return new GoogleSignInOptions[size];
    }
}
