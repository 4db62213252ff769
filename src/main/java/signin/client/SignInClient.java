package signin.client;

import signinsupport.SignInRequests;

import android.content.Context;

import tasks.TaskHandle;

import api.ApiHandle;

import auth.AuthApis;

import availability.AvailabilityChecker;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

import gms.client.PendingResultTasks;

import mapping.ResultMapper;

/**
 * Client whose sign-in requests take the fallback path only when resolveServiceAvailability
 * reports FALLBACK_AVAILABLE.
 */
public class SignInClient extends ApiHandle {

    private static final int SIGN_IN_AVAILABLE = 4;

    private static final int FALLBACK_AVAILABLE = 3;

    private static final int UNKNOWN = 1;

    private static final int SIGN_IN_UNAVAILABLE = 2;

    public static final SignInResultCallback CALLBACK = new SignInResultCallback(null);

    /**
     * Static, so the first resolved value is reused by every instance. Only UNKNOWN triggers a new
     * check.
     */
    public static int serviceAvailability = UNKNOWN;

    public SignInClient(Context context, GoogleSignInOptions googleSignInOptions) {
        super(context, AuthApis.SIGN_IN, googleSignInOptions, new ApiHandle.Settings.Builder().setMapper(new ResultMapper()).build());
    }

    public TaskHandle getSignInIntent() {
        // Passes true only for FALLBACK_AVAILABLE. SIGN_IN_AVAILABLE and SIGN_IN_UNAVAILABLE both
        // pass false.
        return PendingResultTasks.toTask(SignInRequests.requestSignIn(asConnection(), getContext(), resolveServiceAvailability() == FALLBACK_AVAILABLE));
    }

    public TaskHandle getSilentSignInIntent() {
        return PendingResultTasks.toTask(SignInRequests.requestSilentSignIn(asConnection(), getContext(), resolveServiceAvailability() == FALLBACK_AVAILABLE));
    }

    public final synchronized int resolveServiceAvailability() {
        if (serviceAvailability == UNKNOWN) {
            Context context = getContext();
            AvailabilityChecker googleApiAvailabilityLight = AvailabilityChecker.getInstance();

            // Only a result of 0 maps to SIGN_IN_AVAILABLE. Any other code is looked at further
            // below.
            int availability = googleApiAvailabilityLight.checkAvailability(context, 12451000);
            if (availability == 0) {
                serviceAvailability = SIGN_IN_AVAILABLE;
            } else {
                // The fallback counts only when no resolution exists and the fallback module is present.
                boolean fallbackAvailable = googleApiAvailabilityLight.getResolution(context, availability, null) == null
                        && DynamiteModule.a(context, "com.google.android.gms.auth.api.fallback") != 0;
                serviceAvailability = fallbackAvailable ? FALLBACK_AVAILABLE : SIGN_IN_UNAVAILABLE;
                // Returns the value just cached, so later calls take the early path.
                return fallbackAvailable ? FALLBACK_AVAILABLE : SIGN_IN_UNAVAILABLE;
            }

        }

        return serviceAvailability;
    }

}
