/*
 * Runs the signaling for one Session over a JSON-RPC WebSocket. execute opens the socket. onOpen
 * starts the pings and sends joinRoom. The joinRoom answer triggers publishing and subscribing,
 * and server events add, subscribe to or remove remote participants. Each request takes the next
 * id from RPC_ID, and the per-method id fields route each response to its answer handler. ICE
 * candidates flow both ways through onIceCandidate and the iceCandidate event. Methods run on
 * three kinds of thread: OkHttp's reader, the ping executor, and the WebRTC callbacks that call
 * publishVideo, receiveVideoFrom and onIceCandidate. That is why the shared ids use atomics and
 * concurrent collections.
 */
package rs.torlabex.closeout.service.video.openvidu_android.websocket;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import rs.torlabex.closeout.service.video.openvidu_android.openvidu.LocalParticipant;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.Participant;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.RemoteParticipant;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.Session;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.SessionEventsListener;
import rs.torlabex.closeout.service.video.openvidu_android.utils.CustomHttpClient;

/**
 * The session's JSON-RPC connection to the media server: joins the room with the session's token,
 * publishes the local participant, receives every stream that is published, and passes the
 * server's events to the session and the screen. Messages arrive on OkHttp's reader thread.
 */
public class CustomWebSocket extends WebSocketListener {

    private static final String TAG = "OpenVidu-WebSocket";

    /**
     * A single thread runs the fixed-delay ping. onClosed, onFailure and leaveRoom shut it down.
     */
    private final ScheduledThreadPoolExecutor pingExecutor = new ScheduledThreadPoolExecutor(1);

    private final Session session;

    private final String openviduUrl;

    private final SessionEventsListener activity;

    // Set by execute and again by onOpen; read by whichever thread sends.
    private volatile WebSocket webSocket;

    // Each request is sent with a unique ID so that a received response can be matched to the
    // request it belongs to. RPC_ID holds the ID for the next request. An ID is recorded below
    // before its request is sent, since the response can arrive before send returns.
    private final AtomicInteger RPC_ID = new AtomicInteger(0);

    // ID of the last ping message.
    private final AtomicInteger PING_ID = new AtomicInteger(-1);

    /**
     * Holds -1 until joinRoom sets it. RPC_ID starts at 0, so no response id matches before the
     * request is sent. The same holds for LEAVE_ROOM_ID and PUBLISH_VIDEO_ID.
     */
    private final AtomicInteger JOIN_ROOM_ID = new AtomicInteger(-1);

    private final AtomicInteger LEAVE_ROOM_ID = new AtomicInteger(-1);

    private final AtomicInteger PUBLISH_VIDEO_ID = new AtomicInteger(-1);

    // IDs of the receiveVideoFrom requests, each with the connection ID of the participant whose
    // stream it asks for.
    private final Map<Integer, String> RECEIVE_VIDEO_FROM_IDS = new ConcurrentHashMap<>();

    /**
     * Holds the ids of onIceCandidate requests. Each id is removed when the server acknowledges
     * it, so only the ones still unanswered remain.
     */
    private final Set<Integer> ON_ICE_CANDIDATE_IDS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Constructing does not connect; execute does.
     */
    public CustomWebSocket(Session session, String openviduUrl, SessionEventsListener activity) {
        this.session = session;
        this.openviduUrl = openviduUrl;
        this.activity = activity;
    }

    /**
     * Connects in the background; the room is joined once the socket is open.
     */
    public void execute() {
        Request request = new Request.Builder().url(getWebSocketAddress(openviduUrl)).build();
        // A new OkHttpClient is built here, with the same server setup as the REST client.
        // getWebSocketAddress throws IllegalArgumentException for a malformed URL.
        webSocket = CustomHttpClient.createOkHttpClient().newWebSocket(request, this);
    }

    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        Log.d(TAG, "Web socket has been opened");
        this.webSocket = webSocket;
        // The first ping is scheduled with no delay, so it and joinRoom can take the first ids in
        // either order.
        pingMessageHandler();
        joinRoom();
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            // A message with result is a response, one with method is a server event, and anything
            // else, such as an error reply, is only logged. A malformed message is dropped after
            // logging.
            if (jsonObject.has("result")) {
                handleServerResponse(jsonObject);
            } else if (jsonObject.has("method")) {
                handleServerEvent(jsonObject);
            } else {
                Log.d(TAG, "Server error: " + text);
            }
        } catch (JSONException e) {
            Log.d(TAG, "Failed to parse the message", e);
        }
    }

    @Override
    public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        Log.d(TAG, "Web socket has been closed - code: " + code + " reason: " + reason);
        // A normal close stops the pings without telling the screen. Only onFailure moves it to
        // the disconnected state.
        pingExecutor.shutdown();
    }

    @Override
    public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
        Log.d(TAG, "Web socket has been closed due to an error", t);
        pingExecutor.shutdown();
        activity.viewToDisconnectedState();
    }

    private void handleServerResponse(@NonNull JSONObject jsonObject) throws JSONException {
        int id = jsonObject.getInt("id");
        // result is read as text and parsed again as an object. A result that is not an object
        // throws JSONException, which onMessage catches.
        JSONObject result = new JSONObject(jsonObject.getString("result"));

        // Pongs are recognised by their value, not by id, because PING_ID changes every five
        // seconds.
        if (result.has("value") && "pong".equals(result.optString("value"))) {
            Log.d(TAG, "handleServerResponse - ping");
        } else if (id == JOIN_ROOM_ID.get()) {
            handleJoinRoomResponse(result);
        } else if (id == LEAVE_ROOM_ID.get()) {
            Log.d(TAG, "handleServerResponse - leaveRoom");
        } else if (id == PUBLISH_VIDEO_ID.get()) {
            session.getLocalParticipant().handleAnswer(
                    new SessionDescription(SessionDescription.Type.ANSWER, result.getString("sdpAnswer")));
        } else if (RECEIVE_VIDEO_FROM_IDS.containsKey(id)) {
            // The map yields the connection id the request was for. If that participant has left
            // since, the answer is dropped.
            RemoteParticipant remoteParticipant = session.getRemoteParticipant(RECEIVE_VIDEO_FROM_IDS.remove(id));
            if (remoteParticipant != null) {
                remoteParticipant.handleAnswer(
                        new SessionDescription(SessionDescription.Type.ANSWER, result.getString("sdpAnswer")));
            }
        } else if (ON_ICE_CANDIDATE_IDS.contains(id)) {
            // The acknowledgement carries no data. Removing the id keeps the set from growing.
            ON_ICE_CANDIDATE_IDS.remove(id);
        } else {
            Log.d(TAG, "handleServerResponse - unrecognized server response: " + jsonObject);
        }
    }

    private void handleServerEvent(@NonNull JSONObject jsonObject) throws JSONException {
        final String method = jsonObject.getString("method");
        final JSONObject params = jsonObject.getJSONObject("params");
        Log.d(TAG, "handleServerEvent - " + method);

        switch (method) {
            case "participantJoined":
                // A newly joined participant gets its view right away. Its stream is received
                // later, on participantPublished.
                addRemoteParticipant(params.getString("id"), params.getString("metadata"));
                break;
            case "participantPublished":
                RemoteParticipant publisher = session.getRemoteParticipant(params.getString("id"));
                if (publisher != null) {
                    // Only the first listed stream is received. A publisher whose join was never
                    // seen is ignored.
                    session.subscribe(publisher, params.getJSONArray("streams").getJSONObject(0).getString("id"));
                }
                break;
            case "iceCandidate":
                handleIceCandidateEvent(params);
                break;
            case "participantLeft":
                // This event names the participant under connectionId, while the other events use
                // id.
                session.removeRemoteParticipant(params.getString("connectionId"));
                break;
            default:
                Log.d(TAG, "handleServerEvent - not handled: " + method);
                break;
        }
    }

    private void joinRoom() {
        final Map<String, String> hashMap = new HashMap<>();
        // The name is JSON-quoted, so a name such as x"y becomes "x\"y" inside the metadata text.
        // addRemoteParticipant reads clientData back from the same shape.
        hashMap.put("metadata", "{\"clientData\": " + JSONObject.quote(session.getLocalParticipant().getParticipantName()) + "}");
        hashMap.put("secret", "");
        hashMap.put("session", session.getId());
        hashMap.put("platform", "Android " + Build.VERSION.SDK_INT);
        hashMap.put("token", session.getToken());

        // The id is recorded before sendJson, so a fast response can still be matched.
        final int id = RPC_ID.getAndIncrement();
        JOIN_ROOM_ID.set(id);
        sendJson(id, "joinRoom", hashMap);
    }

    /**
     * Publishes, then shows and receives the participants who were in the room already.
     */
    private void handleJoinRoomResponse(@NonNull JSONObject jsonObject) throws JSONException {
        // This has to come before publishLocalParticipant. The publishing connection's ICE
        // candidates are sent under this connection id, and handleIceCandidateEvent recognises the
        // local endpoint by it.
        session.getLocalParticipant().setConnectionId(jsonObject.getString("id"));
        activity.viewToConnectedState();
        session.publishLocalParticipant();

        // value lists the participants already in the room. Each gets a view, and those already
        // publishing are received from their first stream.
        final JSONArray participants = jsonObject.getJSONArray("value");
        for (int i = 0; i < participants.length(); i++) {
            final JSONObject participant = participants.getJSONObject(i);
            RemoteParticipant remoteParticipant = addRemoteParticipant(participant.getString("id"), participant.getString("metadata"));

            final JSONArray streams = participant.optJSONArray("streams");
            if (streams != null && streams.length() > 0) {
                session.subscribe(remoteParticipant, streams.getJSONObject(0).getString("id"));
            }
        }
    }

    /**
     * The participant is named by the clientData of the metadata it joined with.
     */
    private RemoteParticipant addRemoteParticipant(String connectionId, String metadata) throws JSONException {
        // Throws JSONException if the metadata is not JSON with a clientData string, and then no
        // participant is added.
        final String participantName = new JSONObject(metadata).getString("clientData");
        RemoteParticipant remoteParticipant = new RemoteParticipant(connectionId, participantName, session);
        session.addRemoteParticipant(remoteParticipant);
        // This is called on the reader thread. The listener contract makes the screen move to the
        // main thread itself.
        activity.createRemoteParticipantVideo(remoteParticipant);
        return remoteParticipant;
    }

    public void publishVideo(SessionDescription sessionDescription) {
        final Map<String, String> hashMap = new HashMap<>();
        // Every parameter is sent as a string, including the booleans and the dimension JSON,
        // because sendJson takes a Map of strings.
        hashMap.put("audioActive", "true");
        hashMap.put("videoActive", "true");
        hashMap.put("doLoopback", "false");
        hashMap.put("frameRate", "30");
        hashMap.put("hasAudio", "true");
        hashMap.put("hasVideo", "true");
        hashMap.put("typeOfVideo", "CAMERA");
        hashMap.put("videoDimensions", "{\"width\":480, \"height\":320}");
        hashMap.put("sdpOffer", sessionDescription.description);

        final int id = RPC_ID.getAndIncrement();
        // A later publishVideo would overwrite this id, so only the answer to the latest one would
        // be routed.
        PUBLISH_VIDEO_ID.set(id);
        sendJson(id, "publishVideo", hashMap);
    }

    public void receiveVideoFrom(SessionDescription sessionDescription, RemoteParticipant remoteParticipant, String streamId) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sdpOffer", sessionDescription.description);
        // sender is the stream id from the participant's published streams, not its connection id.
        hashMap.put("sender", streamId);

        final int id = RPC_ID.getAndIncrement();
        // The map links this request to the connection id, so handleServerResponse can hand the
        // answer to the right participant.
        RECEIVE_VIDEO_FROM_IDS.put(id, remoteParticipant.getConnectionId());
        sendJson(id, "receiveVideoFrom", hashMap);
    }

    /**
     * endpointName is the connection whose peer connection gathered the candidate: the local one
     * for publishing, the remote participant's for receiving.
     */
    public void onIceCandidate(IceCandidate iceCandidate, String endpointName) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("endpointName", endpointName);
        hashMap.put("candidate", iceCandidate.sdp);
        hashMap.put("sdpMid", iceCandidate.sdpMid);
        // The server receives the line index as text, for example 0 becomes "0".
        hashMap.put("sdpMLineIndex", Integer.toString(iceCandidate.sdpMLineIndex));

        final int id = RPC_ID.getAndIncrement();
        ON_ICE_CANDIDATE_IDS.add(id);
        sendJson(id, "onIceCandidate", hashMap);
    }

    /**
     * The server's candidate for one of its endpoints: this side's publishing one, or a remote
     * participant's.
     */
    private void handleIceCandidateEvent(@NonNull JSONObject jsonObject) throws JSONException {
        // The event's fields are read in the order the IceCandidate constructor expects: mid, line
        // index, candidate text.
        final IceCandidate iceCandidate = new IceCandidate(jsonObject.getString("sdpMid"),
                jsonObject.getInt("sdpMLineIndex"), jsonObject.getString("candidate"));

        final String senderConnectionId = jsonObject.getString("senderConnectionId");
        final LocalParticipant localParticipant = session.getLocalParticipant();
        // Before the joinRoom answer, the local connection id is null. equals then returns false,
        // and the sender is looked up among the remote participants.
        final Participant participant = senderConnectionId.equals(localParticipant.getConnectionId())
                ? localParticipant : session.getRemoteParticipant(senderConnectionId);
        if (participant != null) {
            // Participant.addIceCandidate buffers the candidate until that connection's answer has
            // been applied.
            participant.addIceCandidate(iceCandidate);
        }
    }

    /**
     * Sends leaveRoom and closes the socket; the close goes out after the message.
     */
    public void leaveRoom() {
        // Pings stop first, so none is sent after leaveRoom.
        pingExecutor.shutdown();
        if (webSocket != null) {
            // If execute never ran, webSocket is null, and neither the message nor the close is
            // sent.
            final int id = RPC_ID.getAndIncrement();
            LEAVE_ROOM_ID.set(id);
            sendJson(id, "leaveRoom", new HashMap<>());
            // 1000 is the WebSocket code for a normal closure.
            webSocket.close(1000, null);
        }
    }

    private void sendJson(int rpcId, String method, Map<String, String> params) {
        // Before execute there is no socket, and the message is dropped with only a log line.
        if (webSocket == null) {
            Log.d(TAG, "Can not send message, WebSocket not yet initialized");
            return;
        }

        final JSONObject jsonObject = new JSONObject();

        // A JSONException here drops the whole message, and the id recorded for it never gets a
        // response.
        try {
            final JSONObject jsonParams = new JSONObject();
            for (Map.Entry<String, String> param : params.entrySet()) {
                jsonParams.put(param.getKey(), param.getValue());
            }

            jsonObject.put("jsonrpc", "2.0");
            jsonObject.put("method", method);
            jsonObject.put("id", rpcId);
            jsonObject.put("params", jsonParams);
        } catch (JSONException e) {
            Log.d(TAG, "JSONException raised on sendJson", e);
            return;
        }

        // The returned flag is ignored, so a message the socket refuses is not retried.
        webSocket.send(jsonObject.toString());
    }

    /**
     * Pings every 5 seconds; the first ping also tells the server that interval.
     */
    private void pingMessageHandler() {
        pingExecutor.scheduleWithFixedDelay(() -> {
            final Map<String, String> hashMap = new HashMap<>();
            // PING_ID holds -1 only until the first ping sets it, so only that ping carries the
            // interval.
            if (PING_ID.get() == -1) {
                hashMap.put("interval", "5000");
            }
            final int id = RPC_ID.getAndIncrement();
            PING_ID.set(id);
            // Each ping uses a new RPC id. Its pong is recognised by value in
            // handleServerResponse.
            sendJson(id, "ping", hashMap);
        }, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * The media server's WebSocket is /openvidu on the host and port of its REST URL.
     */
    private static String getWebSocketAddress(String openviduUrl) {
        try {
            final URL httpUrl = new URL(openviduUrl);
            // getPort returns -1 when the URL gives no port. The address then has no port, and wss
            // uses its default.
            if (httpUrl.getPort() == -1) {
                return "wss://" + httpUrl.getHost() + "/openvidu";
            }
            // The scheme is always wss, and the REST URL's path is dropped. For example, an https
            // URL with port 4443 and path /api gives wss on the same host, port 4443, path
            // /openvidu.
            return "wss://" + httpUrl.getHost() + ":" + httpUrl.getPort() + "/openvidu";
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Wrong URL: " + openviduUrl, e);
        }
    }
}
