// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7).
package org.webrtc;

/**
 * No frames flow, so a sink receives nothing from the track.
 */
public class VideoTrack extends MediaStreamTrack {

    VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
    }

    public void removeSink(VideoSink sink) {
    }
}
