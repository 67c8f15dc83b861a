/*
 * Ties a WebRtcClient to a SignalingClient so that each drives the other. Offers and ICE
 * candidates produced by WebRTC go out through signaling, and signaling events (requests to create
 * offers, answers, candidates, remote video changes) are fed back into WebRTC. Traffic is split
 * into a local and a remote pipeline, each with its own peer-connection and session-description
 * listener, all wired in the constructor. Speakerphone state lives only here, as a plain boolean
 * mirrored into LiveData. The VideoCallListener hears only of an applied remote answer and of the
 * participant leaving.
 */
package rs.torlabex.closeout.ui.videocall;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.ui.videocall.signaling.SignalingClient;
import rs.torlabex.closeout.ui.videocall.signaling.SignalingEventsListener;
import rs.torlabex.closeout.ui.videocall.webrtc.PeerConnectionListener;
import rs.torlabex.closeout.ui.videocall.webrtc.SessionDescriptionListener;
import rs.torlabex.closeout.ui.videocall.webrtc.WebRtcClient;

public class VideoCallController {

    /**
     * Told only when a remote answer has been applied or the other participant leaves.
     */
    private final VideoCallListener videoCallListener;

    private final WebRtcClient webRtcClient;
    private final SignalingClient signalingClient;

    /**
     * Synchronous copy of the speakerphone flag, starting enabled; postValue updates the LiveData
     * only later on the main thread, so comparisons and toggles read this field instead.
     */
    private boolean _speakerphoneEnabled = true;
    private final MutableLiveData<Boolean> speakerphoneEnabled = new MutableLiveData<>(_speakerphoneEnabled);

    public VideoCallController(Context context,
                               VideoCallListener videoCallListener,
                               long peerId,
                               String sessionId)
    {
        this.videoCallListener = videoCallListener;

        // The listener objects read signalingClient and webRtcClient through this instance when
        // they fire, so both fields must be assigned before any WebRTC or signaling callback
        // arrives.
        webRtcClient = new WebRtcClient(context, new LocalPeerConnectionListenerImpl(), new RemotePeerConnectionListenerImpl(), new LocalSessionDescriptionListenerImpl(), new RemoteSessionDescriptionListenerImpl());
        signalingClient = new SignalingClient(new SignalingEventsListenerImpl(), peerId, sessionId);
    }

    public void startCamera() {
        webRtcClient.startCamera();
    }

    public void stopCamera() {
        webRtcClient.stopCamera();
    }

    public void switchCamera() {
        webRtcClient.switchCamera();
    }

    public void attachLocalView(SurfaceViewRenderer localView) {
        webRtcClient.attachLocalView(localView);
    }

    public void attachRemoteView(SurfaceViewRenderer remoteView) {
        webRtcClient.attachRemoteView(remoteView);
    }

    public void detachViews() {
        webRtcClient.detachViews();
    }

    public void toggleLocalVideoEnabled() {
        // The new local video state is the negation of the first element of the current pair, e.g.
        // (true, false) gives false; signaling is told this value before the local track is
        // toggled.
        boolean enabled = !webRtcClient.areVideosEnabled().getValue().first;
        signalingClient.changeVideoActiveStreamProperty(enabled);
        webRtcClient.toggleLocalVideoEnabled();
    }

    public void setRemoteAudioEnabled(boolean enabled) {
        webRtcClient.setRemoteAudioEnabled(enabled);
    }

    public void toggleRemoteAudioEnabled() {
        webRtcClient.toggleRemoteAudioEnabled();
    }

    public LiveData<Boolean> isRemoteAudioEnabled() {
        return webRtcClient.isRemoteAudioEnabled();
    }

    public void setSpeakerphoneEnabled(boolean enabled) {
        // Skipping an unchanged value avoids posting a duplicate that observers would treat as a
        // fresh change.
        if (_speakerphoneEnabled == enabled) {
            return;
        }

        _speakerphoneEnabled = enabled;
        speakerphoneEnabled.postValue(enabled);
    }

    public void toggleSpeakerphoneEnabled() {
        // Unlike setSpeakerphoneEnabled, this always posts, since the value always changes.
        _speakerphoneEnabled = !_speakerphoneEnabled;
        speakerphoneEnabled.postValue(_speakerphoneEnabled);
    }

    public LiveData<Boolean> isSpeakerphoneEnabled() {
        return speakerphoneEnabled;
    }

    public LiveData<Pair<Boolean, Boolean>> areVideosEnabled() {
        return webRtcClient.areVideosEnabled();
    }

    /**
     * Signaling is disposed before the WebRTC client that its events call into.
     */
    public void dispose() {
        signalingClient.dispose();
        webRtcClient.dispose();
    }

    /**
     * Candidates from the remote pipeline go through the remote-specific signaling call; the local
     * pipeline uses sendLocalIceCandidate instead.
     */
    private class RemotePeerConnectionListenerImpl implements PeerConnectionListener {

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            signalingClient.sendRemoteIceCandidate(candidate);
        }

    }

    private class RemoteSessionDescriptionListenerImpl implements SessionDescriptionListener {

        @Override
        public void onOfferCreated(SessionDescription offer) {
            signalingClient.sendRemoteOffer(offer);
        }

    }

    private class LocalPeerConnectionListenerImpl implements PeerConnectionListener {

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            signalingClient.sendLocalIceCandidate(candidate);
        }

    }

    private class LocalSessionDescriptionListenerImpl implements SessionDescriptionListener {

        @Override
        public void onOfferCreated(SessionDescription offer) {
            signalingClient.sendLocalOffer(offer);
        }

    }

    /**
     * Maps each incoming signaling event onto the matching WebRtcClient call, keeping local and
     * remote events on their own pipeline.
     */
    private class SignalingEventsListenerImpl implements SignalingEventsListener {

        @Override
        public void onCreateLocalOffer() {
            webRtcClient.createLocalOffer();
        }

        @Override
        public void onCreateRemoteOffer() {
            webRtcClient.createRemoteOffer();
        }

        @Override
        public void onLocalAnswer(SessionDescription answer) {
            webRtcClient.handleLocalAnswer(answer);
        }

        @Override
        public void onRemoteAnswer(SessionDescription answer) {
            // The answer is handed to WebRTC before the listener is told, so the connection event
            // follows the remote description; a local answer raises no such event.
            webRtcClient.handleRemoteAnswer(answer);
            videoCallListener.onConnectionEstablished();
        }

        @Override
        public void onLocalIceCandidate(IceCandidate candidate) {
            webRtcClient.handleLocalIceCandidate(candidate);
        }

        @Override
        public void onRemoteIceCandidate(IceCandidate candidate) {
            webRtcClient.handleRemoteIceCandidate(candidate);
        }

        @Override
        public void onRemoteVideoPropertyChanged(boolean enabled) {
            // Applies the peer's announced video flag to the WebRTC client's remote video state.
            webRtcClient.setRemoteVideoEnabled(enabled);
        }

        @Override
        public void onParticipantLeft() {
            videoCallListener.onParticipantLeft();
        }

    }

}
