// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. No audio is captured.
package org.webrtc;

public class AudioSource {

    AudioSource() {
    }

    public void dispose() {
    }
}
