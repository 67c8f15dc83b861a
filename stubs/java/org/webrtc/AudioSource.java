// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). No audio is captured.
package org.webrtc;

public class AudioSource {

    AudioSource() {
    }
}
