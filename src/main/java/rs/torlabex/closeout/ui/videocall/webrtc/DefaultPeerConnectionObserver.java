package rs.torlabex.closeout.ui.videocall.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * No-op PeerConnection.Observer, so handlers override only the callbacks they need. Any event that
 * is not overridden is silently dropped.
 */
public class DefaultPeerConnectionObserver implements PeerConnection.Observer {

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        //do nothing
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        //do nothing
    }
}
