/*
 * Callbacks through which SignalingClient asks for offers and delivers answers, ICE candidates and
 * peer video and leave events, for the local publishing and the remote subscribing connection.
 */
package rs.torlabex.closeout.ui.videocall.signaling;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalingEventsListener {

    void onCreateLocalOffer();
    void onLocalAnswer(SessionDescription localAnswer);
    void onLocalIceCandidate(IceCandidate localIceCandidate);

    void onCreateRemoteOffer();
    void onRemoteAnswer(SessionDescription remoteAnswer);
    void onRemoteIceCandidate(IceCandidate remoteIceCandidate);
    void onRemoteVideoPropertyChanged(boolean active);

    void onParticipantLeft();
}
