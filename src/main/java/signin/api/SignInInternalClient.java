/*
 * Extends Api.Client with a pair of calls that attach a zae callback and later detach it.
 */
package signin.api;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.signin.internal.zae;

public interface SignInInternalClient extends Api.Client {
    void attachListener(zae callbacks);

    void detachListener();
}
