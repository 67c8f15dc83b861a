// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). No frames: the type that
// a capturer is initialised with.
package org.webrtc;

public interface CapturerObserver {
}
