package signin.api;

import api.ServiceApi;

import signinservice.SignInCallbacks;

/**
 * Service client that also lets callers attach and detach one set of SignInCallbacks.
 */
public interface SignInInternalClient extends ServiceApi.Client {
    void attachListener(SignInCallbacks callbacks);

    void detachListener();
}
