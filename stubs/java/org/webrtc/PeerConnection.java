// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). Offers and answers are
// SDP text built from the added streams; no media and no network.
package org.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Keeps the signaling state, the local and remote descriptions and the local streams. Every
 * answer comes on the factory's signaling thread: create and set results through the SdpObserver,
 * and through the Observer the signaling changes, one host ICE candidate per media section after
 * the first local description, the remote stream when the remote description sends media, and
 * "connected" once both descriptions are set and a remote candidate is known.
 */
public class PeerConnection {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Executor signalingThread;
    private final Observer observer;

    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private final String iceUfrag = randomText(4);
    private final String icePwd = randomText(24);
    private final String fingerprint = randomFingerprint();
    private final int port = 49152 + RANDOM.nextInt(16384);

    private final List<MediaStream> localStreams = new ArrayList<>();
    private SignalingState signalingState = SignalingState.STABLE;
    private List<SdpText.Media> localMedia;
    private List<SdpText.Media> remoteMedia;
    private boolean remoteCandidateKnown;
    private boolean gathered;
    private boolean connected;
    private MediaStream remoteStream;
    private volatile boolean disposed;

    PeerConnection(Executor signalingThread, Observer observer) {
        this.signalingThread = signalingThread;
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            String sdp;
            synchronized (this) {
                List<SdpText.Media> media = new ArrayList<>();
                for (String kind : new String[]{"audio", "video"}) {
                    String constraint = kind.equals("audio") ? "OfferToReceiveAudio" : "OfferToReceiveVideo";
                    SdpText.Media m = localSection(kind, kind, isTrue(constraints, constraint));
                    if (m != null) {
                        media.add(m);
                    }
                }
                sdp = SdpText.write(sessionId, media, iceUfrag, icePwd, fingerprint, "actpass");
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
        });
    }

    /**
     * Answers the remote offer section by section: it sends what the offer asks to receive and
     * there is a local track for, and receives what the offer sends.
     */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            String sdp = null;
            synchronized (this) {
                if (signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                    List<SdpText.Media> media = new ArrayList<>();
                    for (SdpText.Media offered : remoteMedia) {
                        SdpText.Media m = offered.receives() ? localSection(offered.kind, offered.mid, offered.sends()) : null;
                        if (m == null) {
                            m = new SdpText.Media(offered.kind, offered.mid, offered.sends() ? "recvonly" : "inactive", null, null);
                        }
                        media.add(m);
                    }
                    sdp = SdpText.write(sessionId, media, iceUfrag, icePwd, fingerprint, "active");
                }
            }
            if (sdp == null) {
                sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is in a wrong state.");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
            }
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            String error;
            SignalingState changedTo;
            List<SdpText.Media> media = SdpText.read(sdp.description);
            boolean gather;
            synchronized (this) {
                SignalingState next = nextState(sdp.type, SignalingState.HAVE_LOCAL_OFFER, SignalingState.HAVE_REMOTE_OFFER);
                error = error("local", sdp, media, next);
                changedTo = error == null && next != signalingState ? next : null;
                gather = error == null && !gathered;
                if (error == null) {
                    signalingState = next;
                    localMedia = media;
                    gathered = true;
                }
            }
            if (error != null) {
                sdpObserver.onSetFailure(error);
                return;
            }
            if (changedTo != null) {
                observer.onSignalingChange(changedTo);
            }
            sdpObserver.onSetSuccess();
            if (gather) {
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
                for (int i = 0; i < media.size(); i++) {
                    observer.onIceCandidate(new IceCandidate(media.get(i).mid, i,
                            "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag " + iceUfrag + " network-id 1"));
                }
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            }
            connectIfReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            String error;
            SignalingState changedTo;
            MediaStream added = null;
            List<SdpText.Media> media = SdpText.read(sdp.description);
            synchronized (this) {
                SignalingState next = nextState(sdp.type, SignalingState.HAVE_REMOTE_OFFER, SignalingState.HAVE_LOCAL_OFFER);
                error = error("remote", sdp, media, next);
                changedTo = error == null && next != signalingState ? next : null;
                if (error == null) {
                    signalingState = next;
                    remoteMedia = media;
                    remoteCandidateKnown |= sdp.description.contains("a=candidate:");
                    if (remoteStream == null) {
                        added = remoteStream(media);
                        remoteStream = added;
                    }
                }
            }
            if (error != null) {
                sdpObserver.onSetFailure(error);
                return;
            }
            if (changedTo != null) {
                observer.onSignalingChange(changedTo);
            }
            if (added != null) {
                observer.onAddStream(added);
            }
            sdpObserver.onSetSuccess();
            connectIfReady();
        });
    }

    /**
     * False when there is no remote description yet or the candidate names none of its sections.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (disposed || remoteMedia == null) {
                return false;
            }
            boolean known = candidate.sdpMLineIndex >= 0 && candidate.sdpMLineIndex < remoteMedia.size();
            for (SdpText.Media m : remoteMedia) {
                known |= m.mid.equals(candidate.sdpMid);
            }
            if (!known) {
                return false;
            }
            remoteCandidateKnown = true;
        }
        post(this::connectIfReady);
        return true;
    }

    public synchronized boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /**
     * No observer is called afterwards.
     */
    public synchronized void dispose() {
        disposed = true;
        localStreams.clear();
    }

    private void post(Runnable task) {
        if (disposed) {
            return;
        }
        signalingThread.execute(() -> {
            if (!disposed) {
                task.run();
            }
        });
    }

    private void connectIfReady() {
        boolean connect;
        synchronized (this) {
            connect = !connected && signalingState == SignalingState.STABLE && localMedia != null && remoteMedia != null
                    && remoteCandidateKnown;
            connected |= connect;
        }
        if (connect) {
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
    }

    /**
     * An offer moves to offerState; an answer is only taken in answerableState and moves back to
     * STABLE. Null when the type does not fit the current state.
     */
    private SignalingState nextState(SessionDescription.Type type, SignalingState offerState, SignalingState answerableState) {
        if (type == SessionDescription.Type.OFFER) {
            return signalingState == SignalingState.STABLE || signalingState == offerState ? offerState : null;
        }
        return signalingState == answerableState ? SignalingState.STABLE : null;
    }

    private String error(String side, SessionDescription sdp, List<SdpText.Media> media, SignalingState next) {
        String prefix = "Failed to set " + side + " " + sdp.type.name().toLowerCase(Locale.ROOT) + " sdp: ";
        if (media == null) {
            return prefix + "Failed to parse SessionDescription.";
        }
        if (next == null) {
            return prefix + "Called in wrong state: " + signalingState;
        }
        return null;
    }

    /**
     * The section for a kind from the first local stream with a track of that kind: sendrecv (or
     * sendonly when not receiving); recvonly without a track; null when it neither sends nor
     * receives.
     */
    private SdpText.Media localSection(String kind, String mid, boolean receive) {
        for (MediaStream stream : localStreams) {
            List<? extends MediaStreamTrack> tracks = kind.equals("audio") ? stream.audioTracks : stream.videoTracks;
            if (!tracks.isEmpty()) {
                return new SdpText.Media(kind, mid, receive ? "sendrecv" : "sendonly", stream.id, tracks.get(0).id);
            }
        }
        return receive ? new SdpText.Media(kind, mid, "recvonly", null, null) : null;
    }

    /**
     * One stream with a track for each section the remote side sends, named as the SDP names
     * them; null when it sends nothing.
     */
    private static MediaStream remoteStream(List<SdpText.Media> media) {
        MediaStream stream = null;
        for (SdpText.Media m : media) {
            if (!m.sends()) {
                continue;
            }
            if (stream == null) {
                stream = new MediaStream(m.streamId != null ? m.streamId : "default");
            }
            if (m.kind.equals("audio")) {
                stream.addTrack(new AudioTrack(m.trackId != null ? m.trackId : "defaulta0"));
            } else if (m.kind.equals("video")) {
                stream.addTrack(new VideoTrack(m.trackId != null ? m.trackId : "defaultv0"));
            }
        }
        return stream;
    }

    private static boolean isTrue(MediaConstraints constraints, String key) {
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals(key)) {
                return pair.getValue().equals("true");
            }
        }
        return false;
    }

    private static String randomText(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return text.toString();
    }

    private static String randomFingerprint() {
        StringBuilder fingerprint = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            fingerprint.append(i == 0 ? "" : ":").append(String.format(Locale.ROOT, "%02X", RANDOM.nextInt(256)));
        }
        return fingerprint.toString();
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER
    }

    public enum IceGatheringState {
        GATHERING, COMPLETE
    }

    public enum IceConnectionState {
        CHECKING, CONNECTED
    }

    /**
     * The ICE server is kept for form only: the stand-in contacts no server.
     */
    public static class IceServer {

        public final String uri;
        public final String username;
        public final String password;

        private IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {

            private final String uri;
            private String username = "";
            private String password = "";

            private Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }

    /**
     * Called on the signaling thread. onIceConnectionReceivingChange, onIceCandidatesRemoved,
     * onRemoveStream, onDataChannel and onRenegotiationNeeded are part of the interface but the
     * stand-in has no event that calls them.
     */
    public interface Observer {

        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }
}
