/*
 * Wraps the Google sign-in API as a GoogleApi and turns its pending results into Tasks. Both
 * intent methods first call resolveServiceAvailability(). That method checks Play services once
 * and caches one of three outcomes in a static field that all instances share. When the outcome is
 * FALLBACK_AVAILABLE, the calls pass true to zbm.
 */
package signin.client;

import com.google.android.gms.auth.api.signin.internal.zbm;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.auth.api.Auth;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

import com.google.android.gms.common.internal.PendingResultUtil;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

public class SignInClient extends GoogleApi {

    /**
     * These four constants are the states of serviceAvailability; only UNKNOWN causes a new check.
     */
    private static final int SIGN_IN_AVAILABLE = 4;

    private static final int FALLBACK_AVAILABLE = 3;

    private static final int UNKNOWN = 1;

    private static final int SIGN_IN_UNAVAILABLE = 2;

    public static final SignInResultCallback CALLBACK = new SignInResultCallback(null);

    /**
     * Because the field is static, a resolved value holds for every instance in the process, and
     * nothing here sets it back to UNKNOWN.
     */
    public static int serviceAvailability = UNKNOWN;

    public SignInClient(Context context, GoogleSignInOptions googleSignInOptions) {
        // ApiExceptionMapper turns failed statuses from the API into exceptions on the returned
        // Tasks.
        super(context, Auth.GOOGLE_SIGN_IN_API, googleSignInOptions, new GoogleApi.Settings.Builder().setMapper(new ApiExceptionMapper()).build());
    }

    public Task getSignInIntent() {
        // toVoidTask drops the result value, so the Task reports only completion or failure.
        return PendingResultUtil.toVoidTask(zbm.zbf(asGoogleApiClient(), getApplicationContext(), resolveServiceAvailability() == FALLBACK_AVAILABLE));
    }

    public Task getSilentSignInIntent() {
        return PendingResultUtil.toVoidTask(zbm.zbg(asGoogleApiClient(), getApplicationContext(), resolveServiceAvailability() == FALLBACK_AVAILABLE));
    }

    public final synchronized int resolveServiceAvailability() {
        if (serviceAvailability == UNKNOWN) {
            Context context = getApplicationContext();
            GoogleApiAvailabilityLight googleApiAvailabilityLight = GoogleApiAvailabilityLight.getInstance();

            int availability = googleApiAvailabilityLight.isGooglePlayServicesAvailable(context, 12451000);
            // 0 is ConnectionResult.SUCCESS, so a usable install resolves to SIGN_IN_AVAILABLE and
            // is cached.
            if (availability == 0) {
                serviceAvailability = SIGN_IN_AVAILABLE;
            } else {
                // The fallback counts only when no resolution exists and the fallback module is present.
                boolean fallbackAvailable = googleApiAvailabilityLight.getErrorResolutionIntent(context, availability, null) == null
                        && DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") != 0;
                // For example, an error that has a resolution intent gives SIGN_IN_UNAVAILABLE
                // even when the fallback module is installed.
                serviceAvailability = fallbackAvailable ? FALLBACK_AVAILABLE : SIGN_IN_UNAVAILABLE;
                return fallbackAvailable ? FALLBACK_AVAILABLE : SIGN_IN_UNAVAILABLE;
            }

        }

        // Reached after a success or on any later call, and returns the cached state.
        return serviceAvailability;
    }

}
