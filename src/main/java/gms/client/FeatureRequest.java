/*
 * Carries a Bundle, a Feature array, a version int and a ConnectionTelemetryConfiguration as a
 * safe parcel. They are written under field ids 1 to 4 in that order. The fields are public and
 * mutable, so writeToParcel writes whatever they hold at the moment it is called.
 */
package gms.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * 기능 목록과 설정을 담는 Parcelable 요청 객체
 */
public final class FeatureRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FeatureRequest> CREATOR = new FeatureRequestCreator();

    public Bundle extras;

    public Feature[] features;

    public int version;

    public ConnectionTelemetryConfiguration config;

    public FeatureRequest(Bundle extras, Feature[] features, int version, ConnectionTelemetryConfiguration config) {
        this.extras = extras;
        this.features = features;
        this.version = version;
        this.config = config;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the false flag, a null extras, features or config is left out of the parcel rather
        // than written as a null marker. A reader then sees that field as absent.
        SafeParcelWriter.writeBundle(parcel,1,extras,false);
        SafeParcelWriter.writeTypedArray(parcel,2,features,i,false);
        SafeParcelWriter.writeInt(parcel,3,version);
        SafeParcelWriter.writeParcelable(parcel,4,config,i,false);
        SafeParcelWriter.finishObjectHeader(parcel,start);

    }
}
