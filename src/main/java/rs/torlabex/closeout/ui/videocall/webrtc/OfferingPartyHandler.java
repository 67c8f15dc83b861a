/*
 * Drives the offerer side of an SDP exchange on one PeerConnection and reports each outcome to an
 * OfferingPartyListener. createOffer asks the connection for an offer that requests both audio and
 * video and, on success, chains into setLocalDescription. onOfferCreated therefore fires only once
 * the offer is both created and applied locally, and a failure at either stage goes to
 * onOfferNotCreated. handleAnswer applies the peer's answer as the remote description and reports
 * onAnswerHandled or onAnswerNotHandled. The answer should come after a successful offer, because
 * a connection accepts an answer only while it has a local offer pending.
 */
package rs.torlabex.closeout.ui.videocall.webrtc;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * The SDP Offer is created by the offering party and contains information about the media identified by their session descriptions.
 * The offerer remains connected after creating the SDP Offer. The responding peer can send an SDP Answer.
 */
public class OfferingPartyHandler {

    private final PeerConnection peerConnection;
    private final OfferingPartyListener listener;

    public OfferingPartyHandler(PeerConnection peerConnection, OfferingPartyListener listener) {
        this.peerConnection = peerConnection;
        this.listener = listener;
    }

    /**
     * Creates local SDP Offer
     */
    public void createOffer() {
        MediaConstraints mediaConstraints = new MediaConstraints();

        // Mandatory constraints make the offer include audio and video receive sections even when
        // this connection sends no track of that kind.
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        peerConnection.createOffer(new DefaultSdpObserver() {

            @Override
            public void onCreateSuccess(SessionDescription localDescription) {
                super.onCreateSuccess(localDescription);
                setLocalDescription(localDescription);
            }

            @Override
            public void onCreateFailure(String error) {
                super.onCreateFailure(error);
                listener.onOfferNotCreated(error);
            }
        }, mediaConstraints);
    }

    /**
     * Handles remote SDP Answer.
     *
     * @param remoteDescription remote SDP Answer
     */
    public void handleAnswer(SessionDescription remoteDescription) {
        peerConnection.setRemoteDescription(new DefaultSdpObserver() {

            @Override
            public void onSetSuccess() {
                super.onSetSuccess();
                listener.onAnswerHandled();
            }

            @Override
            public void onSetFailure(String error) {
                super.onSetFailure(error);
                listener.onAnswerNotHandled(error);
            }
        }, remoteDescription);
    }

    /**
     * Second stage of createOffer: the caller gets the offer only after it is installed locally,
     * so the answer it later passes to handleAnswer matches a pending local offer.
     */
    private void setLocalDescription(SessionDescription localDescription) {
        peerConnection.setLocalDescription(new DefaultSdpObserver() {

            @Override
            public void onSetSuccess() {
                super.onSetSuccess();
                listener.onOfferCreated(localDescription);
            }

            @Override
            public void onSetFailure(String error) {
                super.onSetFailure(error);
                listener.onOfferNotCreated(error);
            }
        }, localDescription);
    }

    /**
     * Each method is called from inside an SdpObserver callback, so it runs on the
     * PeerConnection's callback thread rather than on the caller's thread.
     */
    public interface OfferingPartyListener {

        void onOfferCreated(SessionDescription localDescription);

        void onOfferNotCreated(String error);

        void onAnswerHandled();

        void onAnswerNotHandled(String error);
    }
}
