/*
 * Checks whether a service, given by its fully qualified class name, appears among the running
 * services that ActivityManager reports.
 */
package rs.torlabex.closeout.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceUtils {

    private ServiceUtils() {
        // Thrown even when the constructor is reached through reflection, so no instance can
        // exist.
        throw new AssertionError();
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
