/*
 * Stateless Api options: any two instances are equal, and every instance hashes to the class
 * object's hash.
 */
package auth.request;

import com.google.android.gms.common.internal.Objects;

public final class SharedMarker implements com.google.android.gms.common.api.Api.ApiOptions {
    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof SharedMarker;
    }
    @Override
    public final int hashCode() {
        return Objects.hashCode(SharedMarker.class);
    }
}
