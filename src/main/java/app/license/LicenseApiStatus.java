/*
 * Status names used by the verification flow. LicenseVerificationCallback looks them up by exact
 * constant name, so any spelling change breaks that lookup.
 */
package app.license;

public enum LicenseApiStatus {
    LMS_API_INVALID_LICENSE_KEY,
    LMS_API_LICENSE_EXPIRED,
    LMS_API_SUCCESS,
    LMS_API_ERROR,
    UNKNOWN;

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static LicenseApiStatus[] allStatuses() {
        return new LicenseApiStatus[]{ LMS_API_INVALID_LICENSE_KEY,
                LMS_API_LICENSE_EXPIRED,
                LMS_API_SUCCESS,
                LMS_API_ERROR,
                UNKNOWN};
    }

    LicenseApiStatus() {
    }
}
