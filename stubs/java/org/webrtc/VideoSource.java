// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. No frames are captured.
package org.webrtc;

public class VideoSource {

    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    VideoSource() {
    }

    public void dispose() {
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
