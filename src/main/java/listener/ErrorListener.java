package listener;

/**
 * Receives an error raised while the liveness flow is being started.
 */
public interface ErrorListener {
    void onError(Throwable throwable);
}
