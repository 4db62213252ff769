package listener;

import android.graphics.Bitmap;

/**
 * Receives the outcome of a liveness session: success, result code, message and the face image.
 */
public interface ResultListener {
    void onResult(boolean success, String code, String message, Bitmap bitmap);
}
