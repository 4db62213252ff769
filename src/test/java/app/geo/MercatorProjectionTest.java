/*
 * Checks a Mercator projection onto a square world 256 units wide, both at fixed points and by
 * round trips.
 */
package app.geo;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class MercatorProjectionTest {

    private final MercatorProjection projection = new MercatorProjection(256);

    @Test
    public void projectsBothWays() {
        // Latitude 0, longitude 0 lands in the middle of the square, at (128, 128).
        WorldPoint origin = projection.fromLatLng(new LatLng(0, 0));
        assertEquals(128, origin.x, 1e-9);
        assertEquals(128, origin.y, 1e-9);
        WorldPoint east = projection.fromLatLng(new LatLng(0, 90));
        // A quarter turn east adds 256 x 90 / 360 = 64 to x, giving 192.
        assertEquals(192, east.x, 1e-9);
        // north is up: y shrinks as latitude grows; 85.0511 degrees is the top of the square world
        assertEquals(0, projection.fromLatLng(new LatLng(85.05112878, -180)).y, 1e-6);

        // Three places in both hemispheres must survive a trip to world coordinates and back
        // within 1e-9 degrees.
        for (LatLng place : new LatLng[] {new LatLng(37.5665, 126.978), new LatLng(-33.8688, 151.2093), new LatLng(51.5074, -0.1278)}) {
            LatLng back = projection.toLatLng(projection.fromLatLng(place));
            assertEquals(place.latitude, back.latitude, 1e-9);
            assertEquals(place.longitude, back.longitude, 1e-9);
        }
    }
}
