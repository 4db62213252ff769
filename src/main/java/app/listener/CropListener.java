package app.listener;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Receives the frame of a frontal face with the face box and with the wider whole-card box.
 */
public interface CropListener {
    void onFaceCropped(Bitmap bitmap, RectF rect);

    void onFullCropped(Bitmap bitmap, RectF rect);
}
