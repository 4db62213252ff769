/*
 * Response payload shared by the create, verify and renew endpoints, filled by Gson from fields
 * with the same names, and also built directly by LicenseFetchCallback to signal failures. All
 * four fields may be null, and equality and hashing compare all four.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseResponseInfo {
    /**
     * On success, the license string that LicenseClient stores under PreferenceKey.LICENSE.
     */
    public final String data;
    /**
     * Must match a LicenseApiStatus constant name when set, because the verification callback
     * converts it with valueOf.
     */
    public final String errorName;
    public final String errorCode;
    public final String serviceCode;

    public LicenseResponseInfo(String data, String errorName, String errorCode, String serviceCode) {
        this.data = data;
        this.errorName = errorName;
        this.errorCode = errorCode;
        this.serviceCode = serviceCode;
    }

    public final String getData() {
        return data;
    }

    public final String getErrorName() {
        return errorName;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LicenseResponseInfo)) {
            return false;
        }

        LicenseResponseInfo other = (LicenseResponseInfo) o;
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorName, other.errorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, other.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceCode, other.serviceCode)) {
            return false;
        }
        return true;
    }

    /**
     * Null-safe because every field may be null; an instance with all four fields null hashes to 0
     * (0*31+0, three times over).
     */
    public int hashCode() {
        int result = (this.data == null ? 0 : this.data.hashCode());
        result = result * 31 + (this.errorName == null ? 0 : this.errorName.hashCode());
        result = result * 31 + (this.errorCode == null ? 0 : this.errorCode.hashCode());
        return result * 31 + (this.serviceCode == null ? 0 : this.serviceCode.hashCode());
    }

    public String toString() {
        return "LicenseResponseInfo(data=" + this.data + ", errorName=" + this.errorName + ", errorCode=" + this.errorCode + ", serviceCode=" + this.serviceCode + ")";
    }
}
