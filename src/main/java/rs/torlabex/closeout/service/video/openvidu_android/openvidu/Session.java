package rs.torlabex.closeout.service.video.openvidu_android.openvidu;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;

import rs.torlabex.closeout.BuildConfig;
import rs.torlabex.closeout.service.video.openvidu_android.websocket.CustomWebSocket;
import rs.torlabex.closeout.ui.videocall.webrtc.DefaultPeerConnectionObserver;

/**
 * One media server session joined with a token: the local participant, which publishes, and the
 * remote participants by connection id, each received over a peer connection of its own. The
 * WebSocket reports the server's events here.
 */
public class Session {

    private final String id;

    private final String token;

    /**
     * Holds the views of remote participants; a participant's view is removed from it when it
     * leaves.
     */
    private final LinearLayout viewsContainer;

    private final SessionEventsListener listener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PeerConnectionFactory peerConnectionFactory;

    private final List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    private final Map<String, RemoteParticipant> remoteParticipants = new ConcurrentHashMap<>();

    /**
     * compareAndSet makes leaveSession run once.
     */
    private final AtomicBoolean left = new AtomicBoolean(false);

    private LocalParticipant localParticipant;

    private CustomWebSocket webSocket;

    public Session(String id, String token, LinearLayout viewsContainer, SessionEventsListener activity) {
        this.id = id;
        this.token = token;
        this.viewsContainer = viewsContainer;
        this.listener = activity;

        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                .builder(viewsContainer.getContext().getApplicationContext()).createInitializationOptions());
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(new SoftwareVideoEncoderFactory())
                .setVideoDecoderFactory(new SoftwareVideoDecoderFactory()).createPeerConnectionFactory();
        iceServers.add(PeerConnection.IceServer.builder(BuildConfig.ICE_SERVER_URL).createIceServer());
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setWebSocket(CustomWebSocket webSocket) {
        this.webSocket = webSocket;
    }

    PeerConnectionFactory getPeerConnectionFactory() {
        return peerConnectionFactory;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    void setLocalParticipant(LocalParticipant localParticipant) {
        this.localParticipant = localParticipant;
    }

    public RemoteParticipant getRemoteParticipant(String connectionId) {
        return remoteParticipants.get(connectionId);
    }

    public void addRemoteParticipant(RemoteParticipant remoteParticipant) {
        remoteParticipants.put(remoteParticipant.getConnectionId(), remoteParticipant);
    }

    /**
     * Closes the participant's connection and takes its view off the screen.
     */
    public void removeRemoteParticipant(String connectionId) {
        RemoteParticipant remoteParticipant = remoteParticipants.remove(connectionId);
        if (remoteParticipant != null) {
            remoteParticipant.dispose();
            removeView(remoteParticipant.getView());
        }
    }

    /**
     * Sends the local camera and microphone: the offer goes out as publishVideo once it is set
     * locally.
     */
    public void publishLocalParticipant() {
        PeerConnection peerConnection = peerConnectionFactory.createPeerConnection(iceServers, new DefaultPeerConnectionObserver() {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                webSocket.onIceCandidate(iceCandidate, localParticipant.getConnectionId());
            }
        });
        peerConnection.addStream(localParticipant.getMediaStream());
        localParticipant.createOffer(peerConnection, offer -> webSocket.publishVideo(offer));
    }

    /**
     * Receives a stream the remote participant publishes: the offer goes out as receiveVideoFrom,
     * and the stream, once it arrives, goes to the screen on the main thread.
     */
    public void subscribe(RemoteParticipant remoteParticipant, String streamId) {
        PeerConnection peerConnection = peerConnectionFactory.createPeerConnection(iceServers, new DefaultPeerConnectionObserver() {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                webSocket.onIceCandidate(iceCandidate, remoteParticipant.getConnectionId());
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                mainHandler.post(() -> listener.setRemoteMediaStream(mediaStream, remoteParticipant));
            }
        });
        remoteParticipant.createOffer(peerConnection, offer -> webSocket.receiveVideoFrom(offer, remoteParticipant, streamId));
    }

    /**
     * Leaves the room, stops the camera and closes every connection. Runs once; the session cannot
     * be used afterwards.
     */
    public void leaveSession() {
        if (left.compareAndSet(false, true)) {
            if (webSocket != null) {
                webSocket.leaveRoom();
            }
            localParticipant.dispose();
            for (String connectionId : remoteParticipants.keySet()) {
                removeRemoteParticipant(connectionId);
            }
            peerConnectionFactory.dispose();
        }
    }

    private void removeView(View view) {
        if (view != null) {
            mainHandler.post(() -> viewsContainer.removeView(view));
        }
    }
}
