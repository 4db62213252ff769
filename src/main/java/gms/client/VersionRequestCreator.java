/*
 * Reads a VersionRequest from a safe parcel. Each header up to the object's end is checked: id 1
 * sets version and any other id is skipped. ensureAtEnd then confirms that the loop stopped at
 * that end.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VersionRequestCreator implements Parcelable.Creator {
    public VersionRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 1 is missing. If field 1 repeats, the last value wins.
        int version = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VersionRequest(version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionRequest[size];
    }
}
