/*
 * Rebuilds a CodeParcel from a SafeParcel-format Parcel by reading field headers until the
 * object's end offset.
 */
package auth.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a CodeParcel back: field 1 is the code; unknown ids are skipped.
 */
public final class CodeParcelCreator implements Parcelable.Creator<CodeParcel> {
    @Override
    public final CodeParcel createFromParcel(final Parcel parcel) {
        // The returned end offset bounds the loop; the fields are read until the position reaches
        // it.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 1 is absent; if field 1 appears twice, the later value wins.
        int code = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                code = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the read position does not land exactly on end, so a malformed parcel fails
        // instead of giving a partial object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CodeParcel(code);
    }

    @Override
    public final CodeParcel[] newArray(final int size) {
        return new CodeParcel[size];
    }
}
