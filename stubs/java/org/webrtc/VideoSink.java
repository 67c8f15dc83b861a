// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. No frames: the type that VideoTrack.addSink takes.
package org.webrtc;

public interface VideoSink {
}
