package app.face;

import android.graphics.PointF;

/**
 * Distances and angles between face contour points.
 */
public final class FaceGeometry {
    private FaceGeometry() {
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static float verticalDistance(PointF a, PointF b) {
        return Math.abs(a.y - b.y);
    }

    /**
     * The angle at b between the rays to a and to c, in degrees.
     */
    public static float angle(PointF a, PointF b, PointF c) {
        double first = Math.atan2(a.y - b.y, a.x - b.x);
        double second = Math.atan2(c.y - b.y, c.x - b.x);
        double degrees = Math.abs(Math.toDegrees(first - second));
        return (float) (degrees > 180 ? 360 - degrees : degrees);
    }
}
