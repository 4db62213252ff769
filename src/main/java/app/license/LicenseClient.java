/*
 * Obtains, verifies and renews an app license against a license server over Retrofit, and keeps
 * the current license string in PreferenceStore. checkLicense picks the path: with no stored
 * license it calls requestNewLicense, otherwise it calls verifyLicense. The LicenseFetchCallback
 * result of verifyLicense goes to LicenseVerificationCallback, which calls refreshLicense when the
 * license has expired. checkLicense's callback finally receives a Boolean, and the failure
 * branches record an ErrorCode in the shared SessionStore instance. All network work runs
 * asynchronously through enqueue, and every request carries the constructor's key in a license-key
 * header with a ten-second call timeout.
 */
package app.license;

import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import face.liveness.SessionStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import store.ErrorCode;
import store.PreferenceKey;
import store.PreferenceStore;

public final class LicenseClient {

    /**
     * Sent as the license-key header on every request, including create and renew, whichever
     * license happens to be stored.
     */
    public final String licenseKey;
    public final Context context;
    public final String baseUrl;

    /**
     * Holds the current license string under PreferenceKey.LICENSE; an absent value is what makes
     * checkLicense create a new license.
     */
    public final PreferenceStore licenseStore;

    public final LicenseApiServer licenseApi;

    public LicenseClient(String licenseKey, Context context) {
        Intrinsics.checkNotNullParameter(licenseKey, "licenseKey");
        Intrinsics.checkNotNullParameter(context, "context");
        this.licenseKey = licenseKey;
        this.context = context;
        // Read once here, so a later change to SessionStore.licenseUrl does not affect this
        // client's Retrofit instance.
        this.baseUrl = SessionStore.licenseUrl;

        licenseStore = new PreferenceStore(context);

        //OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor((Interceptor.Chain chain) -> {
                    // Requests are immutable, so a copy with the header added is built and passed
                    // on. addHeader appends rather than replacing any existing license-key header.
                    var original = chain.request();
                    var newRequest = original.newBuilder()
                            .addHeader("license-key", this.licenseKey)
                            .build();
                    return chain.proceed(newRequest);
                })
                .callTimeout(10, TimeUnit.SECONDS)
                .build();

        // The endpoint paths in LicenseApiServer begin with a slash, so Retrofit resolves them
        // against the host of baseUrl and drops any path baseUrl contains. Gson converts bodies in
        // both directions.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        // The generated proxy turns each interface method into a Call that the methods below
        // enqueue.
        licenseApi = (LicenseApiServer) retrofit.create(LicenseApiServer.class);

    }

    /**
     * The callback runs asynchronously after this method returns and receives true or false.
     */
    public final void checkLicense(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only a missing value triggers creation; an empty stored string still goes to
        // verification.
        String licenseKey = licenseStore.get(PreferenceKey.LICENSE);
        if (licenseKey == null) {
            requestNewLicense(callback);
        } else {
            // The adapter turns the verification response into the boolean result, and chains into
            // refreshLicense when the server reports expiry.
            verifyLicense(licenseKey, new LicenseVerificationCallback(callback, this, licenseKey));
        }
    }

    /**
     * Asks the server for a new license bound to this device, and on success stores the returned
     * data string as the current license.
     */
    public final void requestNewLicense(Function1 callback) {
        // The request type is the fixed string Mobile. On older Android versions without an
        // ANDROID_ID, the device id from getDeviceId can differ between calls.
        LicenseCreateRequestInfo requestInfo = new LicenseCreateRequestInfo("Mobile", getDeviceId(this.context));
        Call<LicenseResponseInfo> call = licenseApi.createLicense(requestInfo);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<LicenseResponseInfo> call, Response<LicenseResponseInfo> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A non-2xx status, or a 2xx with an empty body, counts as a response failure.
                if (response.isSuccessful() && response.body() != null) {
                    LicenseResponseInfo body = response.body();
                    Intrinsics.checkNotNull(body);
                    LicenseResponseInfo responseInfo = body;

                    // A body without data yields UNKNOWN_ERROR. The success path stores the
                    // license but leaves the previous error code unchanged.
                    if (responseInfo.getData() != null) {
                        licenseStore.put(PreferenceKey.LICENSE, responseInfo.getData());
                        callback.invoke(true);
                    } else {
                        SessionStore.Companion.getInstance().setErrorCode(ErrorCode.UNKNOWN_ERROR);
                        callback.invoke(false);
                    }
                } else {
                    SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_RESPONSE_FAIL);
                    callback.invoke(false);
                }
            }

            @Override
            public void onFailure(Call<LicenseResponseInfo> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Reached on network errors and on the ten-second call timeout, neither of which
                // produces an HTTP response.
                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_SERVER_FAIL);
                callback.invoke(false);
            }
        });
    }

    /**
     * On API 33 and later the id is a random UUID generated once and kept in the device_info
     * preferences, so it survives restarts until app data is cleared. Below that it is ANDROID_ID,
     * with a new, unsaved UUID on each call if ANDROID_ID is null.
     */
    public final String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            String deviceId = prefs.getString("device_id", null);

            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                // apply writes in the background while the id is returned right away; later calls
                // read it back from the same preferences.
                prefs.edit().putString("device_id", deviceId).apply();
            }

            return deviceId;
        } else {
            // Android 12 이하
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
            return androidId != null ? androidId : UUID.randomUUID().toString();
        }
    }

    /**
     * Sends the given license with the device id. LicenseFetchCallback turns every outcome,
     * including network failure, into a LicenseResponseInfo for the callback.
     */
    public final void verifyLicense(String licenseKey, Function1 callback) {
        LicenseVerificationRequestInfo requestInfo = new LicenseVerificationRequestInfo("Mobile", getDeviceId(this.context), licenseKey);
        Call<LicenseResponseInfo> call = licenseApi.verifyLicense(requestInfo);
        call.enqueue(new LicenseFetchCallback(callback));
    }

    /**
     * Renews an expired license by sending only the old key. On success the new data replaces the
     * stored license and the callback gets true.
     */
    public final void refreshLicense(String oldLicenseKey, Function1 callback) {
        try {
            // An empty or whitespace-only key fails at once with LICENSE_INVALID, and no request
            // is made.
            if (StringsKt.isBlank(oldLicenseKey)) {
                Log.e("LicenseApi", "License string is empty or blank");
                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_INVALID);
                callback.invoke(false);
                return;
            }

            Call<LicenseResponseInfo> call = licenseApi.renewLicense(new LicenseRenewalRequestInfo(oldLicenseKey));

            Log.d("LicenseApi", "Attempting to refresh license");

            call.enqueue(new Callback<LicenseResponseInfo>() {
                @Override
                public void onResponse(Call<LicenseResponseInfo> call, Response<LicenseResponseInfo> response) {
                    Log.d("LicenseApi", "License refresh response: " + response.code());

                    if (response.isSuccessful() && response.body() != null) {
                        LicenseResponseInfo responseInfo = response.body();

                        if (responseInfo.getData() != null) {
                            try {
                                // NO_ERROR is set first so that a failure while saving can
                                // overwrite it with LICENSE_SAVE_FAIL. An exception from put, or
                                // from the callback itself, also lands in the catch, which then
                                // reports false.
                                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.NO_ERROR);
                                licenseStore.put(PreferenceKey.LICENSE, responseInfo.getData());
                                callback.invoke(true);
                            } catch (Exception e) {
                                Log.e("LicenseApi", "Failed to save new license", e);
                                SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_SAVE_FAIL);
                                callback.invoke(false);
                            }
                        } else {
                            Log.e("LicenseApi", "License refresh response data is null");
                            SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_RESPONSE_FAIL);
                            callback.invoke(false);
                        }
                    } else {
                        // A 2xx with an empty body also takes this branch; for a 200 it logs the
                        // code and records LICENSE_RESPONSE_FAIL. Only a 400 is treated as an
                        // invalid license.
                        if (response.code() == 400) {
                            Log.e("LicenseApi", "License refresh failed with 400");
                            SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_INVALID);
                        } else {
                            Log.e("LicenseApi", "License refresh failed with code: " + response.code());
                            SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_RESPONSE_FAIL);
                        }
                        callback.invoke(false);
                    }
                }

                @Override
                public void onFailure(Call<LicenseResponseInfo> call, Throwable t) {
                    Log.e("LicenseApi", "License refresh network failure", t);
                    SessionStore.Companion.getInstance().setErrorCode(ErrorCode.LICENSE_SERVER_FAIL);
                    callback.invoke(false);
                }
            });

        } catch (Exception e) {
            // Catches only synchronous errors, such as building or enqueueing the call; exceptions
            // inside the asynchronous callbacks above never reach this block.
            Log.e("LicenseApi", "Unexpected error in refreshLicense", e);
            SessionStore.Companion.getInstance().setErrorCode(ErrorCode.UNKNOWN_ERROR);

            callback.invoke(false);
        }
    }
}
