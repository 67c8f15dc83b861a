/*
 * Saves and reads the last known coordinates in the app-wide SharedPreferences. Each double is
 * stored as its raw 64-bit pattern in a long, since preferences have no double type, so values
 * come back bit for bit.
 */
package rs.torlabex.closeout.utils;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.location.Point;

public final class SharedPrefsUtil {

    private static final String LAST_LOCATION_LATITUDE_KEY = "last_location_latitude";
    private static final String LAST_LOCATION_LONGITUDE_KEY = "last_location_longitude";

    private SharedPrefsUtil() {
    }

    public static void putLocation(double latitude, double longitude) {
        App.sSharedPreferences.edit()
                .putLong(LAST_LOCATION_LATITUDE_KEY, Double.doubleToRawLongBits(latitude))
                .putLong(LAST_LOCATION_LONGITUDE_KEY, Double.doubleToRawLongBits(longitude))
                .apply();
    }

    public static Point getLastLocation() {
        double latitude = Double.longBitsToDouble(App.sSharedPreferences.getLong(LAST_LOCATION_LATITUDE_KEY, 0L));
        double longitude = Double.longBitsToDouble(App.sSharedPreferences.getLong(LAST_LOCATION_LONGITUDE_KEY, 0L));
        // Point takes longitude first. When nothing has been saved, both 0L defaults decode to
        // 0.0, which gives the point 0, 0.
        return new Point(longitude, latitude);
    }
}
