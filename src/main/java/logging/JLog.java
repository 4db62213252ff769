package logging;

import android.util.Log;

/**
 * Writes the upload view model's errors to the Android log.
 */
public final class JLog {
    private static final String TAG = "ImageUpload";

    private JLog() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
