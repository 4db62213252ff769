package util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageProxy;

/**
 * Camera frame to upright bitmap, and the crops and scales the face screens take of it.
 */
public final class BitmapUtils {
    /**
     * Longest side of a thumbnail made by scale(Bitmap).
     */
    public static final int THUMBNAIL_SIZE = 256;

    private BitmapUtils() {
    }

    /**
     * The frame turned upright by its rotation, mirrored sideways when asked (front camera).
     */
    public static Bitmap toBitmap(ImageProxy imageProxy, boolean mirror) {
        Bitmap frame = imageProxy.toBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(imageProxy.getImageInfo().getRotationDegrees());
        if (mirror) {
            matrix.postScale(-1f, 1f);
        }
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
    }

    public static Bitmap crop(Bitmap bitmap, int left, int top, int width, int height) {
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    public static Bitmap scale(Bitmap bitmap, Size size) {
        return Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true);
    }

    /**
     * Shrinks the bitmap to fit THUMBNAIL_SIZE, keeping its aspect; a smaller one is kept as is.
     */
    public static Bitmap scale(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= THUMBNAIL_SIZE) {
            return bitmap;
        }
        float ratio = (float) THUMBNAIL_SIZE / longest;
        return scale(bitmap, new Size(Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio))));
    }
}
