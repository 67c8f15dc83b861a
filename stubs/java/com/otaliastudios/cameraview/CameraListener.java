// Stand-in for the camera library (com.otaliastudios.cameraview): the camera is a device, which
// this machine lacks. Written from the app's callers.
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

/**
 * CameraView's events, on the main thread. Override the ones needed.
 */
public abstract class CameraListener {

    public void onPictureTaken(@NonNull PictureResult result) {
    }

    public void onVideoTaken(@NonNull VideoResult result) {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }

    public void onCameraError(@NonNull CameraException exception) {
    }
}
