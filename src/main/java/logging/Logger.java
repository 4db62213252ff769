package logging;

import android.util.Log;

/**
 * Writes the identity view model's messages to the Android log.
 */
public final class Logger {
    private static final String TAG = "Identity";

    private Logger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
