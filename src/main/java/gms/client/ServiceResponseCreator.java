package gms.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.f_2;

import common.ResultInfo;

import safeparcel.SafeParcelReader;

/**
 * Builds an f_2 from a safe parcel with field ids 1 to 5.
 */
public final class ServiceResponseCreator implements Parcelable.Creator {
    public ServiceResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readObjectHeader(parcel);
        // Absent fields keep these defaults: 0, null, null, false, false.
        int version = 0;
        IBinder binder = null;
        ResultInfo resultInfo = null;
        boolean textNode = false;
        boolean backgroundMode = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field 2 is read as a raw binder and field 3 through ResultInfo.CREATOR. Unknown ids
            // are skipped.
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    resultInfo = (ResultInfo)SafeParcelReader.readParcelable(parcel, header, ResultInfo.CREATOR);
                    break;
                case 4:
                    textNode = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    backgroundMode = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipField(parcel, header);
            }
        }

        // Runs after the loop reaches the recorded end, before the object is built.
        SafeParcelReader.finishObjectHeader(parcel, end);
        return new f_2(version, binder, resultInfo, textNode, backgroundMode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new f_2[size];
    }
}
