/*
 * Reads an AccountRequest back from a safe parcel. Ids 1 and 3 are ints, while ids 2 and 4 are
 * built through the Account and GoogleSignInAccount creators. Any other id is skipped. The four
 * values go to the constructor that keeps the parcel's version instead of defaulting it to 2.
 */
package gms.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {

   public AccountRequestCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      Account account = null;
      GoogleSignInAccount signInAccount = null;
      // An absent field stays 0 or null. A repeated id overwrites the earlier value.
      int version = 0;
      int optionFlags = 0;
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            account = (Account)SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
            break;
         case 3:
            optionFlags = SafeParcelReader.readInt(parcel, header);
            break;
         case 4:
            signInAccount = (GoogleSignInAccount)SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading did not stop exactly at the object's end position.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new AccountRequest(version, account, optionFlags, signInAccount);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AccountRequest[size];
   }
}
