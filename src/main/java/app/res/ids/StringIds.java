package app.res.ids;

/**
 * String resource identifiers
 */
public abstract class StringIds {
    /**
     * Not final, so any assignment changes it for every reader.
     */
    public static int stringId = 2131886313;
}
