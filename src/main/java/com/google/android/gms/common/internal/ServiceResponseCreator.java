/*
 * Rebuilds a zav from a safe parcel. createFromParcel reads the object header to learn where this
 * object ends, then reads one field per header until that position. It passes the five values to
 * the zav constructor in field-id order. newArray supplies typed arrays for Parcelable array
 * reads.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;


import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a zav from a safe parcel with field ids 1 to 5.
 */
public final class ServiceResponseCreator implements Parcelable.Creator {
    public ServiceResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, so fields belonging to whatever follows this
        // object in the parcel are not consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0, null, null, false and false. A
        // repeated id overwrites the earlier value.
        int version = 0;
        IBinder binder = null;
        ConnectionResult resultInfo = null;
        boolean textNode = false;
        boolean backgroundMode = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field 2 is read as a raw binder and field 3 through ConnectionResult.CREATOR. Unknown ids
            // are skipped.
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    resultInfo = (ConnectionResult)SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    textNode = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    backgroundMode = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading stopped anywhere other than end, for example when a field ran past the
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zav(version, binder, resultInfo, textNode, backgroundMode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zav[size];
    }
}
