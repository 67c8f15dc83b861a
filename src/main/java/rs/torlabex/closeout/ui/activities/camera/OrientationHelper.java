/*
 * Turns raw sensor angles into four orientations and calls onOrientationChanged(old, new) only
 * when the orientation actually changes; ORIENTATION_UNKNOWN readings are ignored.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public abstract class OrientationHelper extends OrientationEventListener {

    /**
     * Starts as PORTRAIT, so a device held in landscape triggers a callback on its first reading.
     */
    private Orientation lastOrientation;

    public OrientationHelper(Context context) {
        super(context, SensorManager.SENSOR_DELAY_UI);
        lastOrientation = Orientation.PORTRAIT;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }

        Orientation newOrientation;

        // The angle bands depend on the current orientation, so borderline angles do not flip back
        // and forth. From portrait, the landscape bands are 60° wide around 90 and 270; from
        // landscape, they are 120° wide. Example: a reading of 40° stays PORTRAIT when coming from
        // portrait, but stays LANDSCAPE_REVERSE when coming from LANDSCAPE_REVERSE.
        if (lastOrientation == Orientation.PORTRAIT || lastOrientation == Orientation.PORTRAIT_REVERSE) {
            if (degrees >= 60 && degrees < 120) {
                newOrientation = Orientation.LANDSCAPE_REVERSE;
            } else if (degrees >= 120 && degrees < 240) {
                newOrientation = Orientation.PORTRAIT_REVERSE;
            } else if (degrees >= 240 && degrees < 300) {
                newOrientation = Orientation.LANDSCAPE;
            } else {
                newOrientation = Orientation.PORTRAIT;
            }
        } else {
            if (degrees >= 30 && degrees < 150) {
                newOrientation = Orientation.LANDSCAPE_REVERSE;
            } else if (degrees >= 150 && degrees < 210) {
                newOrientation = Orientation.PORTRAIT_REVERSE;
            } else if (degrees >= 210 && degrees < 330) {
                newOrientation = Orientation.LANDSCAPE;
            } else {
                newOrientation = Orientation.PORTRAIT;
            }
        }

        if (lastOrientation == newOrientation) {
            return;
        }

        // The callback runs before lastOrientation is updated.
        onOrientationChanged(lastOrientation, newOrientation);

        lastOrientation = newOrientation;
    }

    public abstract void onOrientationChanged(Orientation oldOrientation, Orientation newOrientation);

    public enum Orientation {
        PORTRAIT, PORTRAIT_REVERSE, LANDSCAPE, LANDSCAPE_REVERSE
    }
}
