/*
 * Maps names to the step and face indicator drawables in R. The fields are not final, so a
 * reassignment changes what later readers get.
 */
package res;

/**
 * Drawable resource identifiers
 */
public abstract class DrawableIds {
    public static int stepPending = R.drawable.ic_step_off;
    public static int stepDone = R.drawable.ic_step_on;
    public static int faceIndicatorActive = R.drawable.ic_face_active;
    public static int faceIndicatorIdle = R.drawable.ic_face_idle;
}
