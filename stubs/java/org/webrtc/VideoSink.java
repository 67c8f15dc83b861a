// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). No frames: the type that
// VideoTrack.addSink takes.
package org.webrtc;

public interface VideoSink {
}
