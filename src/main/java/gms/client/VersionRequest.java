/*
 * Carries a single int version as a safe parcel under field id 1. VersionRequestCreator reads that
 * id back and skips any other.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * 버전 값 하나를 담는 Parcelable 요청 객체
 */
public final class VersionRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<VersionRequest> CREATOR = new VersionRequestCreator();

    public final int version;

    public VersionRequest(int version) {
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int version = this.version;
        // The version write must sit between the begin and finish header calls, which frame the
        // object's size.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel,1,version);
        SafeParcelWriter.finishObjectHeader(parcel,start);
    }
}
