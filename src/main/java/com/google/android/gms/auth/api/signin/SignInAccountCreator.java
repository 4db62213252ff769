/*
 * Rebuilds a SignInAccount from a Parcel in the safe-parcel format by reading an email, a nested
 * GoogleSignInAccount and a user id, and skipping any other field id. The nested account is built
 * through GoogleSignInAccount.CREATOR. ensureAtEnd checks the position before the SignInAccount
 * constructor is called.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Only field ids 4, 7 and 8 are read. A missing string stays "" rather than null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String userId = "";
        String email = "";
        // Unlike the two strings, the nested account stays null when field 7 is absent.
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 4:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // The nested object is built by GoogleSignInAccount.CREATOR and cast back from
                    // its Parcelable type.
                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    userId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is email, account, userId, which does not follow field id order (4, 7,
        // 8).
        return new SignInAccount(email, googleSignInAccount, userId);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as SignInAccount for Parcel's array reads, and its elements start as
        // null.
        return new SignInAccount[size];
    }
}
