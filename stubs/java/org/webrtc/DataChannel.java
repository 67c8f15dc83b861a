// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). The type of
// PeerConnection.Observer.onDataChannel; no data channel is ever opened.
package org.webrtc;

public class DataChannel {

    private DataChannel() {
    }
}
