/*
 * Rebuilds a RootTelemetryConfiguration from a safe parcel. The loop reads int fields 1, 4 and 5
 * and boolean fields 2 and 3 until the end recorded in the object header, skipping any other id.
 * It then passes the five values to the constructor in field-id order.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**
 * Builds a RootTelemetryConfiguration from a safe parcel with field ids 1 to 5.
 */
public final class ConfigCreator implements Parcelable.Creator {
    public ConfigCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep false or 0. Field 4 lands in overallMaxEventCount and field 5 in
        // maxEventCountPerFile, and they are passed to the constructor in that order.
        boolean stringInsteadOfFileCount = false;
        boolean strictMode = false;
        int maxEventCountPerFile = 0;
        int overallMaxEventCount = 0;
        int version = 0;
        // Fields may arrive in any order because each header carries its id. A repeated id
        // overwrites the earlier value.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    stringInsteadOfFileCount = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    strictMode = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    overallMaxEventCount = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    maxEventCountPerFile = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading stopped anywhere other than the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(version, stringInsteadOfFileCount, strictMode, overallMaxEventCount, maxEventCountPerFile);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
