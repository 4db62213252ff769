package imageutil;

import android.graphics.Bitmap;

/**
 * Holds the face bitmap of the running liveness session until the result is handed back.
 */
public final class ImageCache {
    public static final ImageCache instance = new ImageCache();

    private static Bitmap cachedBitmap;

    public static Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public static void setCachedBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
    }

    public static void clear() {
        cachedBitmap = null;
    }
}
