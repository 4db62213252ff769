/*
 * Holds the licence string of a renewal request, with equality, hash and text all built from that
 * one field.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

/**
 * Renewal request body: the old licence alone.
 */
public final class LicenseRenewalRequestInfo {
    public final String license;

    public LicenseRenewalRequestInfo(String license) {
        // Throws on a null licence, so hashCode can call license.hashCode() without a check.
        Intrinsics.checkNotNullParameter(license, "license");
        this.license = license;
    }

    public boolean equals(Object o) {
        return this == o || (o instanceof LicenseRenewalRequestInfo && Intrinsics.areEqual(this.license, ((LicenseRenewalRequestInfo) o).license));
    }

    public int hashCode() {
        return this.license.hashCode();
    }

    public String toString() {
        return "LicenseRenewalRequestInfo(license=" + this.license + ")";
    }
}
