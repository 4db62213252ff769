package scan;

/**
 * Receives the ticks and the end of a ScanTimer.
 */
public interface ScanCallback {
    void onTick(long millisUntilFinished);

    void onFinish();
}
