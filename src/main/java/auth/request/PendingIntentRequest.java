/*
 * Parcelable request carrying one non-null PendingIntent, written in the Play services safe-parcel
 * format as field 1.
 */
package auth.request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Preconditions;

public final class PendingIntentRequest extends AbstractSafeParcelable {
    public final PendingIntent pendingIntent;
    public static final Parcelable.Creator<PendingIntentRequest> CREATOR = new PendingIntentRequestCreator();

    public PendingIntentRequest(final PendingIntent pendingIntent) {
        // Preconditions.checkNotNull throws on null, so a constructed request always holds an
        // intent.
        this.pendingIntent = (PendingIntent) Preconditions.checkNotNull(pendingIntent);
    }

    public final PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The flags n are passed on to the intent's own writeToParcel; with false, a null value is
        // left out rather than written.
        SafeParcelWriter.writeParcelable(parcel, 1, this.getPendingIntent(), n, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);

    }
}
