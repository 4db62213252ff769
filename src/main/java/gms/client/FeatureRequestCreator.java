/*
 * Rebuilds a FeatureRequest from a SafeParcel-format Parcel. Each field header's id chooses which
 * local the value goes to, the reads stop at the object's end offset, and a check confirms they
 * stopped exactly there. Because the creator is declared with a raw type, both methods return
 * Object types.
 */
package gms.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a FeatureRequest back from the field ids its writeToParcel writes: 1 extras, 2 features,
 * 3 version, 4 config. Unknown ids are skipped.
 */
public final class FeatureRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle extras = null;
        Feature[] features = null;
        // Stays 0 when field 3 is absent. If an id appears twice, the later value wins, as for
        // every field here.
        int version = 0;
        ConnectionTelemetryConfiguration config = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    // Feature.CREATOR rebuilds each element of the array that this header marks.
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    config = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the reads stopped exactly at end, so a truncated or overrun parcel fails
        // instead of giving a partial object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the field-id order, 1 through 4.
        return new FeatureRequest(extras, features, version, config);
    }

    @Override
    public final Object[] newArray(int size) {
        // Makes a FeatureRequest[] rather than an Object[], so a caller can cast the result to
        // FeatureRequest[].
        return new FeatureRequest[size];
    }
}
