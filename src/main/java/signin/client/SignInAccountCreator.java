package signin.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

import parcel.ParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Only field ids 4, 7 and 8 are read. A missing string stays "" rather than null.
        int end = ParcelReader.readHeader(parcel);
        String userId = "";
        String email = "";
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 4:
                    email = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    userId = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is email, account, userId, which does not follow field id order (4, 7,
        // 8).
        return new SignInAccount(email, googleSignInAccount, userId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
