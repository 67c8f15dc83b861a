// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7).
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
