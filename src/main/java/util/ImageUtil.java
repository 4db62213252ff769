package util;

import android.content.Context;

import java.io.File;

/**
 * Clears the images a finished step left in the app's cache directory.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
