/*
 * Carries an Account, an option-flags int and a GoogleSignInAccount across a binder as a safe
 * parcel. writeToParcel puts version, account, optionFlags and signInAccount under field ids 1 to
 * 4. AccountRequestCreator, held as CREATOR, reads the same ids back into the four-argument
 * constructor.
 */
package gms.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * 계정 정보를 담는 Parcelable 요청 객체
 */
public final class AccountRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

    public final Account account;

    public final GoogleSignInAccount signInAccount;

    public final int optionFlags;

    public final int version;

    public AccountRequest(int version, Account account, int optionFlags, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.optionFlags = optionFlags;
        this.signInAccount = signInAccount;
    }

    public AccountRequest(Account account, int optionFlags, GoogleSignInAccount signInAccount) {
        // Requests built by callers get version 2. The four-argument constructor keeps whatever
        // version the parcel held.
        this(2, account, optionFlags, signInAccount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int version = this.version;
        // beginObjectHeader reserves a size slot and returns its position, and finishObjectHeader
        // fills in the size, so every field write must sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel,1,version);
        // With the false flag, a null account or sign-in account is left out of the parcel, so the
        // reader keeps null for that field.
        SafeParcelWriter.writeParcelable(parcel,2,account,i,false);
        SafeParcelWriter.writeInt(parcel,3,optionFlags);
        SafeParcelWriter.writeParcelable(parcel,4,signInAccount,i,false);
        SafeParcelWriter.finishObjectHeader(parcel,start);
    }
}
