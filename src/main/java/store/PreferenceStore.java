package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's preferences under a PreferenceKey; get answers null for a missing one.
 */
public final class PreferenceStore {
    public static final String PREFERENCES = "tellelix_store";

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String get(PreferenceKey key) {
        return preferences.getString(key.name(), null);
    }

    public void put(PreferenceKey key, String value) {
        if (!preferences.edit().putString(key.name(), value).commit()) {
            throw new IllegalStateException("Could not save " + key);
        }
    }
}
