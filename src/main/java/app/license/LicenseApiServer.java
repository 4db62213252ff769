/*
 * Retrofit endpoint definitions for creating, verifying and renewing a license. Each one POSTs a
 * JSON request body and returns a call whose response body Gson parses into LicenseResponseInfo.
 */
package app.license;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface LicenseApiServer {

    @POST("/api/v1/license")
    Call<LicenseResponseInfo> createLicense(@Body LicenseCreateRequestInfo requestInfo);

    @POST("/api/v1/license/verification")
    Call<LicenseResponseInfo> verifyLicense(@Body LicenseVerificationRequestInfo requestInfo);

    @POST("/api/v1/license/renewal")
    Call<LicenseResponseInfo> renewLicense(@Body LicenseRenewalRequestInfo requestInfo);

}
