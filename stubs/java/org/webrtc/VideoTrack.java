// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM.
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
