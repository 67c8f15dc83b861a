// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id);
    }
}
