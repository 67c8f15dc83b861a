/*
 * Shared constants: two request codes, plus the suffix joined to a tenant schema name to form the
 * preference key that records whether location tracing is active.
 */
package rs.torlabex.closeout.service.location;

public class LocationConstants {
    public static final int PERMISSION_REQUEST_LOCATION = 1;
    public static final int GPS_REQUEST = 2;

    public static final String SERVICE_ACTIVATED = "serviceActivated";
}
