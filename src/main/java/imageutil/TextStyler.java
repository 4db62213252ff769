package imageutil;

import android.util.Patterns;

/**
 * Text checks for the SDK settings.
 */
public final class TextStyler {
    public static final TextStyler instance = new TextStyler();

    public boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }
}
