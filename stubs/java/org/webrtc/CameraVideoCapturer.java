// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. The camera is a device: this capturer only keeps which camera it uses
// and whether it is capturing; it makes no frames.
package org.webrtc;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class CameraVideoCapturer {

    private final CameraEnumerator enumerator;
    private String deviceName;
    private boolean capturing;

    CameraVideoCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
    }

    public synchronized void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    public synchronized void stopCapture() throws InterruptedException {
        capturing = false;
    }

    /**
     * Moves to the next camera of the enumerator and answers on the caller's thread.
     */
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        boolean frontFacing;
        synchronized (this) {
            List<String> deviceNames = Arrays.asList(enumerator.getDeviceNames());
            if (deviceNames.size() < 2) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to.");
                return;
            }
            if (!capturing) {
                switchEventsHandler.onCameraSwitchError("switchCamera: camera is not running.");
                return;
            }
            deviceName = deviceNames.get((deviceNames.indexOf(deviceName) + 1) % deviceNames.size());
            frontFacing = enumerator.isFrontFacing(deviceName);
        }
        switchEventsHandler.onCameraSwitchDone(frontFacing);
    }

    public synchronized void dispose() {
        capturing = false;
    }

    public boolean isScreencast() {
        return false;
    }

    public interface CameraSwitchHandler {

        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /**
     * The type of CameraEnumerator.createCapturer's handler; no camera event is sent.
     */
    public interface CameraEventsHandler {
    }
}
