/*
 * Rebuilds a SignInPassword from a safe-parcel object with two string fields, ids 1 and 2, and
 * makes arrays of it for the Parcelable framework.
 */
package auth.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new SignInPassword[size];
    }
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int objSize = SafeParcelReader.validateObjectHeader(parcel);
        String str2;
        // Both start null, so a field missing from the parcel reaches the SignInPassword
        // constructor as null.
        String str = str2 = null;
        while (parcel.dataPosition() < objSize) {
            final int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                default:{
                    // Unknown field ids are skipped, so parcels with extra fields can still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
                }
                case 1:{
                    str = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                }
                case 2:{
                    // Case 2 is last in the switch, so falling off its end acts as a break.
                    str2 = SafeParcelReader.createString(parcel, fieldHeader);
                }
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, objSize);
        return new SignInPassword(str, str2);
    }
}
