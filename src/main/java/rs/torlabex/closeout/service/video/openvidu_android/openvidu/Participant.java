package rs.torlabex.closeout.service.video.openvidu_android.openvidu;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import rs.torlabex.closeout.ui.videocall.webrtc.OfferingPartyHandler;

/**
 * A member of the session, known to the server by its connection id. Its peer connection publishes
 * (local participant) or receives (remote participant) its media, always with this side offering.
 */
public abstract class Participant {

    private static final String TAG = "OpenVidu-Participant";

    /**
     * Guards queuedIceCandidates. The WebSocket adds candidates and the answer callback drains
     * them.
     */
    private final Object lock = new Object();

    protected final String participantName;

    protected final Session session;

    private String connectionId;

    private PeerConnection peerConnection;

    private OfferingPartyHandler offeringPartyHandler;

    /**
     * Non-null until the answer is applied; the server's candidates can arrive before its answer
     * and are buffered here until then.
     */
    private List<IceCandidate> queuedIceCandidates = new ArrayList<>();

    Participant(String participantName, Session session) {
        this.participantName = participantName;
        this.session = session;
    }

    public String getParticipantName() {
        return participantName;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    /**
     * The offer goes to offerSender once it is set locally.
     */
    void createOffer(PeerConnection peerConnection, Consumer<SessionDescription> offerSender) {
        this.peerConnection = peerConnection;
        offeringPartyHandler = new OfferingPartyHandler(peerConnection, new OfferingPartyHandler.OfferingPartyListener() {
            @Override
            public void onOfferCreated(SessionDescription localDescription) {
                offerSender.accept(localDescription);
            }

            @Override
            public void onOfferNotCreated(String error) {
                Log.d(TAG, participantName + " - onOfferNotCreated: " + error);
            }

            @Override
            public void onAnswerHandled() {
                drainQueuedIceCandidates();
            }

            @Override
            public void onAnswerNotHandled(String error) {
                Log.d(TAG, participantName + " - onAnswerNotHandled: " + error);
            }
        });
        offeringPartyHandler.createOffer();
    }

    public void handleAnswer(SessionDescription answer) {
        offeringPartyHandler.handleAnswer(answer);
    }

    public void addIceCandidate(IceCandidate iceCandidate) {
        synchronized (lock) {
            if (queuedIceCandidates != null) {
                queuedIceCandidates.add(iceCandidate);
            } else {
                peerConnection.addIceCandidate(iceCandidate);
            }
        }
    }

    private void drainQueuedIceCandidates() {
        synchronized (lock) {
            if (queuedIceCandidates != null) {
                for (IceCandidate iceCandidate : queuedIceCandidates) {
                    peerConnection.addIceCandidate(iceCandidate);
                }
                queuedIceCandidates = null;
            }
        }
    }

    public void dispose() {
        if (peerConnection != null) {
            peerConnection.dispose();
        }
    }
}
