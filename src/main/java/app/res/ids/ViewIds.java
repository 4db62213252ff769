/*
 * Holds one public, non-final view id in the static field viewId.
 */
package app.res.ids;

public abstract class ViewIds {
    public static int viewId = 2131362342;
}
