// Stand-in for the camera library (com.otaliastudios.cameraview): the camera is a device, which
// this machine lacks. Written from the app's callers.
package com.otaliastudios.cameraview;

/**
 * Reported through CameraListener.onCameraError, e.g. when a video file cannot be written.
 */
public class CameraException extends RuntimeException {

    CameraException(Throwable cause) {
        super(cause);
    }
}
