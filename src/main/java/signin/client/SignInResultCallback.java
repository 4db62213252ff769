/*
 * Converts a completed sign-in Result into its GoogleSignInAccount for PendingResultUtil.
 */
package signin.client;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class SignInResultCallback implements PendingResultUtil.ResultConverter {
    /**
     * The marker argument is ignored.
     */
    public SignInResultCallback(CallbackMarker marker) {
    }

    @Override
    public final Object convert(Result result) {
        // Any Result that is not a GoogleSignInResult throws ClassCastException here.
        return ((GoogleSignInResult) result).getSignInAccount();
    }
}
