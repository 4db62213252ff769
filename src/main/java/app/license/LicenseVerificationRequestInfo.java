/*
 * Request body for license verification, carrying the request type, device id and license string,
 * with value equality over all three. Gson serializes the fields under their Java names,
 * requestType, deviceId and license, rather than the constructor's parameter names.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseVerificationRequestInfo {
    public final String requestType;
    public final String deviceId;
    public final String license;

    /**
     * All three arguments must be non-null; Kotlin's parameter check throws on the first null
     * before any field is set.
     */
    public LicenseVerificationRequestInfo(String request_type, String Device_ID, String license) {
        Intrinsics.checkNotNullParameter(request_type, "request_type");
        Intrinsics.checkNotNullParameter(Device_ID, "Device_ID");
        Intrinsics.checkNotNullParameter(license, "license");
        this.requestType = request_type;
        this.deviceId = Device_ID;
        this.license = license;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LicenseVerificationRequestInfo)) {
            return false;
        }
        
        LicenseVerificationRequestInfo other = (LicenseVerificationRequestInfo) o;
        if (!Intrinsics.areEqual(this.requestType, other.requestType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.license, other.license)) {
            return false;
        }
        return true;
    }

    /**
     * Computed as (requestType*31 + deviceId)*31 + license; no null guard is needed because the
     * constructor rejects nulls.
     */
    public int hashCode() {
        int result = this.requestType.hashCode();
        result = (result * 31 + this.deviceId.hashCode());
        return result * 31 + this.license.hashCode();
    }

    /**
     * Prints the license string and device id verbatim.
     */
    public String toString() {
        return "LicenseVerificationRequestInfo(request_type=" + this.requestType + ", Device_ID=" + this.deviceId + ", license=" + this.license + ")";
    }
}
