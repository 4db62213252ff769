package signin.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import parcel.ParcelReader;

import signinsupport.OptionsExtension;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Missing fields keep their defaults: false for the flags, null for the objects, 0 for
        // versionCode.
        int end = ParcelReader.readHeader(parcel);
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
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    idTokenRequested = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    serverAuthCodeRequested = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    forceCodeForRefreshToken = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    serverClientId = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    hostedDomain = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    extensions = ParcelReader.readTypedList(parcel, header, OptionsExtension.CREATOR);
                    break;
                case 10:
                    logSessionId = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 through 10 in order. Keep both in step when
        // adding a field.
        return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
