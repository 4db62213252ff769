package app.license;

import annotations.Body;
import annotations.Post;

import rest.RemoteCall;

/**
 * Each call POSTs a JSON body and answers with LicenseResponseInfo; paths resolve against the
 * client's base URL.
 */
public interface LicenseApiServer {

    @Post("/api/v1/license")
    RemoteCall<LicenseResponseInfo> createLicense(@Body LicenseCreateRequestInfo requestInfo);

    @Post("/api/v1/license/verification")
    RemoteCall<LicenseResponseInfo> verifyLicense(@Body LicenseVerificationRequestInfo requestInfo);

    @Post("/api/v1/license/renewal")
    RemoteCall<LicenseResponseInfo> renewLicense(@Body LicenseRenewalRequestInfo requestInfo);

}
