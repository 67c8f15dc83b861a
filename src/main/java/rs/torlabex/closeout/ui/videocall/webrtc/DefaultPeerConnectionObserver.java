package rs.torlabex.closeout.ui.videocall.webrtc;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * No-op PeerConnection.Observer, so handlers override only the callbacks they need. Any event that
 * is not overridden is silently dropped.
 */
public class DefaultPeerConnectionObserver implements PeerConnection.Observer {

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        //do nothing
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        //do nothing
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        //do nothing
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        //do nothing
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        //do nothing
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        //do nothing
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        //do nothing
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        //do nothing
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        //do nothing
    }

    @Override
    public void onRenegotiationNeeded() {
        //do nothing
    }
}
