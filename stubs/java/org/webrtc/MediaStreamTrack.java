// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM.
package org.webrtc;

/**
 * A track with the id that the SDP names it by. No media flows, so enabling changes nothing.
 */
public class MediaStreamTrack {

    final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enable) {
        return true;
    }
}
