package auth.request;

import com.google.android.gms.common.internal.Objects;

/**
 * Every instance equals every other, and all share one class-based hash.
 */
public final class SharedMarker implements g3.a_2.d_2 {
    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof SharedMarker;
    }
    @Override
    public final int hashCode() {
        return Objects.hashCode(SharedMarker.class);
    }
}
