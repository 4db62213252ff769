/*
 * Converts between latitude/longitude and Web Mercator world coordinates on a square whose side is
 * scale; toLatLng reverses fromLatLng.
 */
package app.geo;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.geometry.Point;

public class MercatorProjection {
    public final double scale;

    public MercatorProjection(double scale) {
        this.scale = scale;
    }

    public LatLng toLatLng(Point worldPoint) {
        final double x = worldPoint.x;
        final double y = worldPoint.y / scale;
        return new LatLng(
                90 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - y) * 2 * Math.PI)) * 2),
                (x / scale - 0.5) * 360
        );
    }

    public WorldPoint fromLatLng(LatLng latLng) {
        final double latitude = latLng.latitude;
        final double longitude = latLng.longitude / 360 + .5;
        final double siny = Math.sin(Math.toRadians(latitude));
        // The equator maps to 0.5, and north gives smaller values. For example, LatLng(0, 0) gives
        // siny 0 and log 0, so the result is WorldPoint(0.5 × scale, 0.5 × scale).
        final double latitudeY = (0.5 * Math.log((1 + siny) / (1 - siny)) / (-Math.PI * 2) + 0.5);
        return new WorldPoint(longitude * scale, latitudeY * scale);
    }
}
