/*
 * Rebuilds a SignInRequest from a SafeParcel-format Parcel. It walks the field headers up to the
 * object's end offset and keeps each known field in a local. It checks that the reads ended
 * exactly at that offset and then passes the six locals to the constructor.
 */
package auth.request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads a SignInRequest back from the ids its writeToParcel uses: 1 session id, 2 token, 3 calling
 * package, 4 scopes, 5 account, 6 pending intent. Absent fields stay null; unknown ids are skipped.
 */
public final class SignInRequestCreator implements Parcelable.Creator<SignInRequest> {
    @Override
    public final SignInRequest createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local stays null until its id is read. For example, a parcel carrying only ids 1
        // and 4 yields a request with the session id and scopes set and the other four fields
        // null.
        String sessionId = null;
        String token = null;
        String callingPackage = null;
        List<String> scopes = null;
        GoogleSignInAccount account = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // When an id appears more than once, the later read overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    callingPackage = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 5:
                    // GoogleSignInAccount.CREATOR rebuilds the account from the bytes that the
                    // header marks for this field.
                    account = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 6:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    // The header carries the field's size, so skipping moves past it and unknown
                    // ids written by a newer writer do not break the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the reads stopped exactly at end, so a truncated or overrun parcel fails
        // here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the field-id order, 1 through 6.
        return new SignInRequest(sessionId, token, callingPackage, scopes, account, pendingIntent);
    }

    @Override
    public final SignInRequest[] newArray(final int size) {
        return new SignInRequest[size];
    }
}
