/*
 * Parcelable wrapper for one int code in the Play services safe-parcel format, written as field 1;
 * equality and hash depend only on that code.
 */
package auth.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CodeParcel extends AbstractSafeParcelable {
    public final int code;
    public static final Parcelable.Creator<CodeParcel> CREATOR = new CodeParcelCreator();

    public CodeParcel(final int code) {
        this.code = code;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof CodeParcel) {
            // Two parcels are equal exactly when their codes are equal; any other type compares
            // unequal.
            return Objects.equal(code, ((CodeParcel) o).code);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int code = this.code;
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 is the key a reader uses to find the code in the parcel.
        SafeParcelWriter.writeInt(parcel, 1, code);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);

    }

    public static final class Builder{
        private Builder(){

        }

        public CodeParcel build(){
            // Every built parcel carries code 0, since the builder takes no settings.
            return new CodeParcel(0);
        }
    }
}
