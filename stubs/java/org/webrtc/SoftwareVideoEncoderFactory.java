// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). No codecs: a marker
// handed to PeerConnectionFactory.Builder.
package org.webrtc;

public class SoftwareVideoEncoderFactory {
}
