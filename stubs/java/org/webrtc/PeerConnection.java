// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. Offers are SDP text built from the added streams; no media and no
// network.
package org.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * The offering side only: a local offer, then the remote answer to it. Keeps the local and remote
 * descriptions and the local streams. Every result comes on the factory's signaling thread: create
 * and set results through the SdpObserver, and through the Observer one host ICE candidate per
 * media section after the first local description and the remote stream when the remote
 * description sends media.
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
    private boolean haveLocalOffer;
    private List<SdpText.Media> localMedia;
    private List<SdpText.Media> remoteMedia;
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
                    SdpText.Media m = localSection(kind, isTrue(constraints, constraint));
                    if (m != null) {
                        media.add(m);
                    }
                }
                sdp = SdpText.write(sessionId, media, iceUfrag, icePwd, fingerprint);
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            String error;
            List<SdpText.Media> media = SdpText.read(sdp.description);
            boolean gather;
            synchronized (this) {
                error = error("local", sdp, media, SessionDescription.Type.OFFER);
                gather = error == null && localMedia == null;
                if (error == null) {
                    haveLocalOffer = true;
                    localMedia = media;
                }
            }
            if (error != null) {
                sdpObserver.onSetFailure(error);
                return;
            }
            sdpObserver.onSetSuccess();
            if (gather) {
                for (int i = 0; i < media.size(); i++) {
                    observer.onIceCandidate(new IceCandidate(media.get(i).mid, i,
                            "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag " + iceUfrag + " network-id 1"));
                }
            }
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            String error;
            MediaStream added = null;
            List<SdpText.Media> media = SdpText.read(sdp.description);
            synchronized (this) {
                error = error("remote", sdp, media, SessionDescription.Type.ANSWER);
                if (error == null) {
                    haveLocalOffer = false;
                    remoteMedia = media;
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
            if (added != null) {
                observer.onAddStream(added);
            }
            sdpObserver.onSetSuccess();
        });
    }

    /**
     * False when there is no remote description yet or the candidate names none of its sections.
     */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (disposed || remoteMedia == null) {
            return false;
        }
        boolean known = candidate.sdpMLineIndex >= 0 && candidate.sdpMLineIndex < remoteMedia.size();
        for (SdpText.Media m : remoteMedia) {
            known |= m.mid.equals(candidate.sdpMid);
        }
        return known;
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

    /**
     * Only the offering side is taken: a local offer at any time, a remote answer while a local
     * offer waits for it. No remote offer is answered.
     */
    private String error(String side, SessionDescription sdp, List<SdpText.Media> media, SessionDescription.Type taken) {
        String prefix = "Failed to set " + side + " " + sdp.type.name().toLowerCase(Locale.ROOT) + " sdp: ";
        if (media == null) {
            return prefix + "Failed to parse SessionDescription.";
        }
        if (sdp.type != taken) {
            return prefix + "Only a local offer and a remote answer are taken.";
        }
        if (taken == SessionDescription.Type.ANSWER && !haveLocalOffer) {
            return prefix + "Called in wrong state: no local offer waits for an answer.";
        }
        return null;
    }

    /**
     * The section for a kind, named by the kind, from the first local stream with a track of that
     * kind: sendrecv (or sendonly when not receiving); recvonly without a track; null when it
     * neither sends nor receives.
     */
    private SdpText.Media localSection(String kind, boolean receive) {
        for (MediaStream stream : localStreams) {
            List<? extends MediaStreamTrack> tracks = kind.equals("audio") ? stream.audioTracks : stream.videoTracks;
            if (!tracks.isEmpty()) {
                return new SdpText.Media(kind, kind, receive ? "sendrecv" : "sendonly", stream.id, tracks.get(0).id);
            }
        }
        return receive ? new SdpText.Media(kind, kind, "recvonly", null, null) : null;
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

    /**
     * The ICE servers are not contacted: candidates are local host candidates only, so nothing of
     * a server is kept.
     */
    public static class IceServer {

        private IceServer() {
        }

        public static Builder builder(String uri) {
            return new Builder();
        }

        public static class Builder {

            private Builder() {
            }

            public Builder setUsername(String username) {
                return this;
            }

            public Builder setPassword(String password) {
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer();
            }
        }
    }

    /**
     * Called on the signaling thread.
     */
    public interface Observer {

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }
}
