package app.res.ids;

/**
 * Layout resource identifiers
 */
public abstract class LayoutIds {
    /**
     * Not final, so any assignment changes it for every reader.
     */
    public static int layoutId = 2131558539;
}
