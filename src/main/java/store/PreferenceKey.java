package store;

/**
 * Keys of the values PreferenceStore keeps.
 */
public enum PreferenceKey {
    LICENSE
}
