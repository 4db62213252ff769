package signin.client;

/**
 * Marker argument of SignInResultCallback's constructor; it carries nothing.
 */
public final class CallbackMarker {
}
