// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. No codecs: a marker handed to PeerConnectionFactory.Builder.
package org.webrtc;

public class SoftwareVideoEncoderFactory {
}
