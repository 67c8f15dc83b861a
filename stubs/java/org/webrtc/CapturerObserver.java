// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. No frames: the type that a capturer is initialised with.
package org.webrtc;

public interface CapturerObserver {
}
