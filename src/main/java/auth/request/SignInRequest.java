/*
 * Immutable sign-in request holding a session id, token, calling package, scope list, optional
 * account and PendingIntent, written in the Play services safe-parcel format. Equality and hashing
 * cover all six fields, so two requests differing only in scopes are unequal.
 */
package auth.request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInRequest extends AbstractSafeParcelable {
    public final String sessionId;
    public final String token;
    public final String callingPackage;
    public final List scopes;
    public final PendingIntent pendingIntent;
    /**
     * May be null; written to the parcel as field 5.
     */
    public final GoogleSignInAccount account;
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();

    public SignInRequest(final String sessionId, final String token, final String callingPackage, final List list, final GoogleSignInAccount account, final PendingIntent pendingIntent) {
        this.sessionId = sessionId;
        this.token = token;
        this.callingPackage = callingPackage;
        // Only the scope list is checked for null here; the other five values may be null.
        this.scopes = (List) Preconditions.checkNotNull(list);
        this.pendingIntent = pendingIntent;
        this.account = account;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof SignInRequest)) {
            return false;
        }
        final SignInRequest signInRequest
                = (SignInRequest) o;
        // Objects.equal treats two nulls as equal, so requests with the same missing values still
        // match.
        return Objects.equal(this.sessionId, signInRequest.sessionId)
                && Objects.equal(this.token, signInRequest.token)
                && Objects.equal(this.callingPackage, signInRequest.callingPackage)
                && Objects.equal(this.scopes, signInRequest.scopes)
                && Objects.equal(this.pendingIntent, signInRequest.pendingIntent)
                && Objects.equal(this.account, signInRequest.account);
    }

    @Override
    public final int hashCode() {
        // Built from the same six values as equals, which keeps equal requests at equal hashes.
        return Objects.hashCode(this.sessionId, this.token, this.callingPackage, this.scopes, this.pendingIntent, this.account);
    }

    public final List getScopes() {
        return scopes;
    }

    public final PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final GoogleSignInAccount getAccount() {
        return account;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Field ids 1 to 6 follow constructor order, and a reader matches values by these ids, so
        // renumbering breaks parcels already written. With false, null values are omitted instead
        // of written as null.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.getSessionId(), false);
        SafeParcelWriter.writeString(parcel, 2, this.getToken(), false);
        SafeParcelWriter.writeString(parcel, 3, this.callingPackage, false);
        // writeStringList expects the scope entries to be strings.
        SafeParcelWriter.writeStringList(parcel, 4, this.getScopes(), false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.getAccount(), n, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.getPendingIntent(), n, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);

    }
}
