/*
 * Request body for license creation, carrying a request type and a device identifier, with value
 * equality over both fields. Gson serializes the fields under their Java names, requestType and
 * info, not the constructor's request_type.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseCreateRequestInfo {
    public final String requestType;
    public final String info;

    /**
     * Both arguments must be non-null; Kotlin's parameter check throws before anything is
     * assigned.
     */
    public LicenseCreateRequestInfo(String request_type, String info) {
        Intrinsics.checkNotNullParameter(request_type, "request_type");
        Intrinsics.checkNotNullParameter(info, "info");
        this.requestType = request_type;
        this.info = info;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LicenseCreateRequestInfo)) {
            return false;
        }

        LicenseCreateRequestInfo other = (LicenseCreateRequestInfo) o;
        if (!Intrinsics.areEqual(this.requestType, other.requestType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, other.info)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // No null guard is needed because the constructor rejects nulls; the two hashes combine as
        // requestType times 31 plus info.
        return this.requestType.hashCode() * 31 + this.info.hashCode();
    }

    public String toString() {
        return "LicenseCreateRequestInfo(request_type=" + this.requestType + ", info=" + this.info + ")";
    }
}
