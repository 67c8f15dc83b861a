/*
 * Receives each ICE candidate a peer connection gathers, for forwarding.
 */
package rs.torlabex.closeout.ui.videocall.webrtc;

import org.webrtc.IceCandidate;

public interface PeerConnectionListener {

    void onIceCandidate(IceCandidate iceCandidate);
}
