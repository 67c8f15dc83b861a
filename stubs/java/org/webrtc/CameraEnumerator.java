// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7).
package org.webrtc;

/**
 * Lists the cameras by name and makes a capturer for one of them.
 */
public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
