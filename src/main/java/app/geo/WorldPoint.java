/*
 * A Point subtype returned by MercatorProjection.fromLatLng; it adds no state.
 */
package app.geo;

import com.google.maps.android.geometry.Point;

public class WorldPoint extends Point {
    public WorldPoint(double x, double y) {
        super(x, y);
    }
}
