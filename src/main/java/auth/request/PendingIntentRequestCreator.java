/*
 * Rebuilds a PendingIntentRequest from a SafeParcel-format Parcel by walking field headers up to
 * the object's end offset, then checking that the reads stopped exactly there.
 */
package auth.request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a PendingIntentRequest back: field 1 is the intent; unknown ids are skipped.
 */
public final class PendingIntentRequestCreator implements Parcelable.Creator<PendingIntentRequest> {
    @Override
    public final PendingIntentRequest createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, and the request is then built with a null intent.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                // The header gives the field's size, and PendingIntent.CREATOR rebuilds the intent
                // from those bytes; a repeated field 1 overwrites the earlier one.
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the reads stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PendingIntentRequest(pendingIntent);
    }

    @Override
    public final PendingIntentRequest[] newArray(final int size) {
        return new PendingIntentRequest[size];
    }
}
