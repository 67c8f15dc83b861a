/*
 * Drives the signaling side of a one-to-one video call as JSON-RPC 2.0 over a WebSocket. The
 * constructor first gets a session and a token over HTTP, starting the call when no session ID is
 * given, and then opens the socket. When the socket opens, onOpen starts a periodic ping and sends
 * joinRoom. Each outgoing request goes through sendJson, which stamps it with a rising ID; IDs
 * kept per request kind let handleServerResponse route replies, while server events are routed by
 * method name. Results reach the call screen through SignalingEventsListener, and later requests
 * reuse the connection and stream IDs learned from replies and events.
 */
package rs.torlabex.closeout.ui.videocall.signaling;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.utils.RxRetryWithDelay;

/**
 * Acts as its own WebSocket listener, so OkHttp delivers socket callbacks on its own threads,
 * while setup finishes on the Android main thread and pings run on pingExecutor's thread.
 */
public class SignalingClient extends WebSocketListener {

    private static final String TAG = "VideoCall-Signaling";
    /**
     * Single thread that sends pings; it is started in onOpen and shut down in dispose.
     */
    private final ScheduledThreadPoolExecutor pingExecutor = new ScheduledThreadPoolExecutor(1);
    private final SignalingEventsListener listener;
    /**
     * Either passed to the constructor or, for the caller, filled from the initiateCall response;
     * joinRoom sends it.
     */
    private String sessionId;
    /**
     * Assigned just before the socket is opened, so the joinRoom sent from onOpen already sees it.
     */
    private String token;
    /**
     * Stays null until token creation succeeds; sendJson refuses to send while it is null.
     */
    private WebSocket webSocket;
    /**
     * Set by the joinRoom reply or by the participantJoined and participantPublished events; it is
     * the endpoint for remote ICE candidates and the target of sendRemoteOffer.
     */
    private String remoteConnectionId;
    /**
     * Set from the joinRoom reply; handleIceCandidateEvent compares incoming senders against it.
     */
    private String localConnectionId;
    /**
     * Set from the publishVideo reply; changeVideoActiveStreamProperty sends it.
     */
    private String localStreamId;
    /**
     * Sent as the sender of the receiveVideoFrom request.
     */
    private String remoteStreamId;

    /**
     * Shared by the WebSocket and the Retrofit service, so both use the same redirect setup.
     */
    private static final OkHttpClient okHttpClient = instantiateOkHttpClient();
    /**
     * Built once at class load; a malformed BASE_URL makes getWebSocketAddress throw and class
     * initialization fail.
     */
    private static final Request request = new Request.Builder().url(getWebSocketAddress()).build();
    /**
     * Retrofit client whose calls return RxJava 2 types and whose bodies are parsed by Gson.
     */
    private static final VideoCallHttpService service = new Retrofit.Builder()
            .baseUrl(VideoCallHttpService.BASE_URL)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VideoCallHttpService.class);

    // Each request is sent with a unique ID so that a received response can be matched
    // to the request it belongs to. RPC_ID holds the ID for the next request and is
    // incremented after every sent request.
    private final AtomicInteger RPC_ID = new AtomicInteger(0);

    // ID of the last ping message.
    private final AtomicInteger PING_ID = new AtomicInteger(-1);

    // ID of the joinRoom request.
    private final AtomicInteger JOIN_ROOM_ID = new AtomicInteger(-1);

    // ID of the leaveRoom request.
    private final AtomicInteger LEAVE_ROOM_ID = new AtomicInteger(-1);

    // ID of the publishVideo request.
    private final AtomicInteger PUBLISH_VIDEO_ID = new AtomicInteger(-1);

    // ID of the streamPropertyChanged request.
    private final AtomicInteger STREAM_PROPERTY_CHANGED_ID = new AtomicInteger(-1);

    // IDs of the receiveVideoFrom requests.
    private final Map<Integer, String> RECEIVE_VIDEO_FROM_IDS = new ConcurrentHashMap<>();

    // IDs of the onIceCandidate requests.
    private final Set<Integer> ON_ICE_CANDIDATE_IDS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Subscription to the HTTP setup chain; disposing it in dispose keeps a setup that is still
     * pending from opening the socket later.
     */
    private final Disposable disposable;

    /**
     * Only starts the asynchronous setup; the socket opens, and joinRoom goes out, after the token
     * request succeeds. If initiateCall or createToken still fails after retries, only a log line
     * is written and no socket is opened.
     */
    public SignalingClient(SignalingEventsListener listener, long recipientId, String sessionId) {
        this.listener = listener;
        this.sessionId = sessionId;

        // Bodies for createSession and createToken; in the caller branch they are filled inside
        // flatMapCompletable, before the token request runs, because andThen subscribes to it only
        // after the session step completes.
        final Map<String, String> hashMapBody = new HashMap<>();
        final Map<String, String> hashMapSessionidBody = new HashMap<>();

        // If our user called another user the sessionId will be null, so we should initiate the
        // call and use the sessionId returned from server. The user receiving the call already
        // has a sessionId.
        if (this.sessionId == null) {
            // Caller branch: the session ID comes from initiateCall, authorized with the stored
            // token of the logged-in user; each HTTP step is retried through RxRetryWithDelay with
            // arguments 2 and 1000.
            disposable = service.initiateCall(App.sSharedPreferences.getString("loggedUserToken", null), recipientId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RxRetryWithDelay(2, 1000))
                    .flatMapCompletable(conferenceCall -> {
                        this.sessionId = conferenceCall.getSessionId();
                        hashMapBody.put("customSessionId", this.sessionId);
                        hashMapSessionidBody.put("session", this.sessionId);

                        return service.createSession(VideoCallHttpService.AUTH_HEADER, hashMapBody)
                                .retryWhen(new RxRetryWithDelay(2, 1000))
                                .onErrorComplete(); // Errors are ignored so that the token is requested anyway
                    }).andThen(
                            service.createToken(VideoCallHttpService.AUTH_HEADER, hashMapSessionidBody)
                                    .retryWhen(new RxRetryWithDelay(2, 1000)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        // The token must be assigned before newWebSocket, because onOpen calls
                        // joinRoom, which reads it.
                        token = e.getToken();
                        webSocket = okHttpClient.newWebSocket(request, this);
                    }, error -> Log.d(TAG, "SignalingClient: Failed to initiate call", error));
        } else {

            // Receiver branch: the session ID is already known, so both bodies are filled up front
            // and initiateCall is skipped.
            hashMapBody.put("customSessionId", this.sessionId);
            hashMapSessionidBody.put("session", this.sessionId);

            disposable = service.createSession(VideoCallHttpService.AUTH_HEADER, hashMapBody)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RxRetryWithDelay(2, 1000))
                    .onErrorComplete() // Errors are ignored so that the token is requested anyway
                    .andThen(
                            service.createToken(VideoCallHttpService.AUTH_HEADER, hashMapSessionidBody)
                                    .retryWhen(new RxRetryWithDelay(2, 1000)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        token = e.getToken();
                        webSocket = okHttpClient.newWebSocket(request, this);
                    }, error -> Log.d(TAG, "SignalingClient: Failed to initiate call", error));
        }
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
        // A message carrying a result is a reply to one of our requests; anything else is treated
        // as a server event. Parse errors, including the unknown-method error thrown by
        // handleServerEvent, end here as a log line.
        try {
            JSONObject jsonObject = new JSONObject(text);
            if (jsonObject.has("result")) {
                handleServerResponse(jsonObject);
            } else {
                handleServerEvent(jsonObject);
            }
        } catch (JSONException e) {
            Log.d(TAG, "Failed to parse the message", e);
        }
    }

    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        Log.d(TAG, "Web socket has been opened");
        // Pinging starts with zero delay, then joinRoom is sent over the same socket.
        pingMessageHandler();
        joinRoom();
    }

    @Override
    public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        Log.d(TAG, "Web socket has been closed - code: " + code + " reason: " + reason);
    }

    @Override
    public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
        Log.d(TAG, "Web socket has been closed due to an error", t);
    }

    /**
     * Replies are matched by the id they echo against the IDs recorded when the requests were
     * sent. Example: if joinRoom went out as request 3, JOIN_ROOM_ID holds 3, so a reply with id 3
     * goes to handleJoinRoomResponse.
     */
    private void handleServerResponse(@NonNull JSONObject jsonObject) throws JSONException {
        int id = jsonObject.getInt("id");
        // The result is re-parsed from its string form, so it must be a JSON object.
        JSONObject result = new JSONObject(jsonObject.getString("result"));

        // Pong replies are recognized by their content rather than by PING_ID, and this check
        // comes before every ID comparison.
        if (result.has("value") && result.getString("value").equals("pong")) {
            Log.d(TAG, "handleServerResponse - ping: " + jsonObject.toString());
        } else if (id == JOIN_ROOM_ID.get()) {
            Log.d(TAG, "handleServerResponse - joinRoom: " + jsonObject.toString());
            handleJoinRoomResponse(result);
        } else if (id == LEAVE_ROOM_ID.get()) {
            Log.d(TAG, "handleServerResponse - leaveRoom: " + jsonObject.toString());
            // The server has acknowledged leaving, so the socket is closed with the normal closure
            // code 1000.
            webSocket.close(1000, null);
        } else if (id == PUBLISH_VIDEO_ID.get()) {
            Log.d(TAG, "handleServerResponse - publishVideo: " + jsonObject.toString());
            handlePublishVideoResponse(result);
        } else if (RECEIVE_VIDEO_FROM_IDS.containsKey(id)) {
            Log.d(TAG, "handleServerResponse - receiveVideoFrom: " + jsonObject.toString());
            handleReceiveVideoFromResponse(result);
        } else if (ON_ICE_CANDIDATE_IDS.contains(id)) {
            Log.d(TAG, "handleServerResponse - onIceCandidate: " + jsonObject.toString());
            // Acknowledged candidate IDs are dropped, so the set holds only those still awaiting a
            // reply.
            ON_ICE_CANDIDATE_IDS.remove(id);
        } else {
            Log.d(TAG, "handleServerResponse - unrecognized server response: " + jsonObject.toString());
        }
    }

    /**
     * Events carry no id and are dispatched by method name with their params object. An event
     * without params is only logged; an unknown method throws, and onMessage logs it.
     */
    private void handleServerEvent(@NonNull JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("params")) {
            Log.d(TAG, "No params " + jsonObject.toString());
        } else {
            JSONObject params = new JSONObject(jsonObject.getString("params"));
            final String method = jsonObject.getString("method");

            switch (method) {
                case "participantJoined":
                    Log.d(TAG, "handleServerEvent - participantJoined: " + jsonObject.toString());
                    handleParticipantJoinedEvent(params);
                    break;
                case "participantPublished":
                    Log.d(TAG, "handleServerEvent - participantPublished: " + jsonObject.toString());
                    handleParticipantPublishedEvent(params);
                    break;
                case "participantLeft":
                    Log.d(TAG, "handleServerEvent - participantLeft: " + jsonObject.toString());
                    handleParticipantLeftEvent();
                    break;
                case "iceCandidate":
                    Log.d(TAG, "handleServerEvent - iceCandidate: " + jsonObject.toString());
                    handleIceCandidateEvent(params);
                    break;
                case "streamPropertyChanged":
                    Log.d(TAG, "handleServerEvent - streamPropertyChanged: " + jsonObject.toString());
                    handleStreamPropertyChangedEvent(params);
                    break;
                default:
                    throw new JSONException("Unknown method: " + method);
            }
        }
    }

    /**
     * Sends joinRoom with the session and token from setup; the reply supplies the local
     * connection ID and any participants already in the room. If the socket is not open yet,
     * JOIN_ROOM_ID becomes -1.
     */
    public void joinRoom() {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("metadata", "{\"clientData\": \"Participant name\"}");
        hashMap.put("secret", "");
        hashMap.put("session", sessionId);
        hashMap.put("platform", "Android " + Build.VERSION.SDK_INT);
        hashMap.put("token", token);

        JOIN_ROOM_ID.set(sendJson("joinRoom", hashMap));
    }

    /**
     * Reply to joinRoom: it always asks the listener for a local offer. When participants are
     * present, only the first one becomes the remote peer, and if that peer already publishes, its
     * first stream is subscribed to and its video state is reported.
     */
    private void handleJoinRoomResponse(@NonNull JSONObject jsonObject) throws JSONException {
        localConnectionId = jsonObject.getString("id");
        listener.onCreateLocalOffer();

        final JSONArray jsonArray = jsonObject.getJSONArray("value");
        if (jsonArray.length() > 0) {
            final JSONObject jsonValue = jsonArray.getJSONObject(0);

            remoteConnectionId = jsonValue.getString("id");

            // optJSONArray returns null when the peer has no streams yet; the remote offer then
            // waits for a participantPublished event.
            final JSONArray jsonStreams = jsonValue.optJSONArray("streams");
            if (jsonStreams != null && jsonStreams.length() > 0) {
                final JSONObject jsonStream = jsonStreams.getJSONObject(0);

                remoteStreamId = jsonStream.getString("id");
                listener.onCreateRemoteOffer();

                final boolean videoActive = jsonStream.getBoolean("videoActive");
                listener.onRemoteVideoPropertyChanged(videoActive);
            }
        }
    }

    /**
     * The reply to this request makes handleServerResponse close the socket.
     */
    public void leaveRoom() {
        LEAVE_ROOM_ID.set(sendJson("leaveRoom"));
    }

    /**
     * Publishes the local camera stream with the given SDP offer; every param is sent as a string,
     * with a fixed 30 fps and 320x240 size.
     */
    public void publishVideo(SessionDescription sessionDescription) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("audioActive", "true");
        hashMap.put("videoActive", "true");
        hashMap.put("doLoopback", "false");
        hashMap.put("frameRate", "30");
        hashMap.put("hasAudio", "true");
        hashMap.put("hasVideo", "true");
        hashMap.put("typeOfVideo", "CAMERA");
        hashMap.put("videoDimensions", "{\"width\":320, \"height\":240}");
        hashMap.put("sdpOffer", sessionDescription.description);

        PUBLISH_VIDEO_ID.set(sendJson("publishVideo", hashMap));
    }

    /**
     * Reply to publishVideo: its id becomes the local stream ID, and its sdpAnswer is handed back
     * wrapped as an ANSWER description.
     */
    private void handlePublishVideoResponse(@NonNull JSONObject jsonObject) throws JSONException {
        localStreamId = jsonObject.getString("id");

        final SessionDescription.Type type = SessionDescription.Type.ANSWER;
        final String sdpAnswer = jsonObject.getString("sdpAnswer");

        final SessionDescription answer = new SessionDescription(type, sdpAnswer);
        listener.onLocalAnswer(answer);
    }

    /**
     * Subscribes to the stream streamId; the request ID is stored with connectionId so that the
     * reply can be recognized.
     */
    public void receiveVideoFrom(SessionDescription sessionDescription, String connectionId, String streamId) {

        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sdpOffer", sessionDescription.description);
        hashMap.put("sender", streamId);

        RECEIVE_VIDEO_FROM_IDS.put(sendJson("receiveVideoFrom", hashMap), connectionId);
    }

    /**
     * Reply to receiveVideoFrom, carrying the SDP answer for the remote subscription.
     */
    private void handleReceiveVideoFromResponse(@NonNull JSONObject jsonObject) throws JSONException {
        final SessionDescription.Type type = SessionDescription.Type.ANSWER;
        final String sdpAnswer = jsonObject.getString("sdpAnswer");

        final SessionDescription answer = new SessionDescription(type, sdpAnswer);
        listener.onRemoteAnswer(answer);
    }

    /**
     * Sends localStreamId, so it only has a stream to name after the publishVideo reply has
     * arrived.
     */
    public void changeVideoActiveStreamProperty(boolean active) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("streamId", localStreamId);
        hashMap.put("property", "videoActive");
        hashMap.put("newValue", Boolean.toString(active));
        hashMap.put("reason", "publishVideo");

        STREAM_PROPERTY_CHANGED_ID.set(sendJson("streamPropertyChanged", hashMap));
    }

    /**
     * Sends one ICE candidate for the given endpoint; the line index travels as a string, like
     * every other param.
     */
    private void onIceCandidate(IceCandidate iceCandidate, String endpointName) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("endpointName", endpointName);
        hashMap.put("candidate", iceCandidate.sdp);
        hashMap.put("sdpMid", iceCandidate.sdpMid);
        hashMap.put("sdpMLineIndex", Integer.toString(iceCandidate.sdpMLineIndex));

        ON_ICE_CANDIDATE_IDS.add(sendJson("onIceCandidate", hashMap));
    }

    private void handleIceCandidateEvent(@NonNull JSONObject jsonObject) throws JSONException {
        final String sdpMid = jsonObject.getString("sdpMid");
        final int sdpMLineIndex = jsonObject.getInt("sdpMLineIndex");
        final String sdp = jsonObject.getString("candidate");
        final IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);

        // Candidates are told apart by sender: one whose senderConnectionId equals ours belongs to
        // the local publishing connection, and any other belongs to the remote subscription.
        String senderConnectionId = jsonObject.getString("senderConnectionId");
        if (localConnectionId.equals(senderConnectionId)) {
            listener.onLocalIceCandidate(iceCandidate);
        } else {
            listener.onRemoteIceCandidate(iceCandidate);
        }

    }

    /**
     * Records the peer's connection ID; no offer is made until the peer publishes.
     */
    private void handleParticipantJoinedEvent(@NonNull JSONObject jsonObject) throws JSONException {
        remoteConnectionId = jsonObject.getString("id");
    }

    /**
     * The peer has started publishing: its first stream is taken, a remote offer is requested and
     * its video state is reported.
     */
    private void handleParticipantPublishedEvent(@NonNull JSONObject jsonObject) throws JSONException {
        remoteConnectionId = jsonObject.getString("id");

        final JSONArray jsonArray = jsonObject.getJSONArray("streams");
        final JSONObject jsonValue = jsonArray.getJSONObject(0);

        remoteStreamId = jsonValue.getString("id");
        listener.onCreateRemoteOffer();

        final boolean videoActive = jsonValue.getBoolean("videoActive");
        listener.onRemoteVideoPropertyChanged(videoActive);
    }

    private void handleParticipantLeftEvent() {
        listener.onParticipantLeft();
    }

    private void handleStreamPropertyChangedEvent(@NonNull JSONObject jsonObject) throws JSONException {
        final String property = jsonObject.getString("property");
        // Any value whose text contains true counts as true, so both a JSON true and the string
        // true give true.
        final boolean newValue = jsonObject.getString("newValue").contains("true");
        // Only videoActive is handled; other properties are ignored.
        switch (property) {
            case "videoActive":
                listener.onRemoteVideoPropertyChanged(newValue);
                break;
        }
    }

    /**
     * Sends a request whose params object is empty.
     */
    public int sendJson(String method) {
        return sendJson(method, new HashMap<>());
    }

    /**
     * Builds a JSON-RPC 2.0 request, sends it and returns its ID, or -1 if the socket is not open
     * yet or the JSON could not be built. Synchronized so that the ping thread and other callers
     * never get the same ID: the ID is read, sent and only then incremented. Example: with RPC_ID
     * at 4, the request goes out with id 4 and RPC_ID becomes 5; a call that returns -1 leaves it
     * at 4.
     */
    public synchronized int sendJson(String method, Map<String, String> params) {
        if (webSocket == null) {
            Log.d(TAG, "Can not send message, WebSocket not yet initialized");
            return -1;
        }

        final int rpcId = RPC_ID.get();
        final JSONObject jsonObject = new JSONObject();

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
            return -1;
        }

        webSocket.send(jsonObject.toString());
        RPC_ID.incrementAndGet();
        return rpcId;
    }

    /**
     * Stops setup and pings first so that nothing new starts, then sends leaveRoom and closes the
     * socket with code 1000 if the socket was ever opened.
     */
    public void dispose() {
        disposable.dispose();
        pingExecutor.shutdown();
        if (webSocket != null) {
            leaveRoom();
            webSocket.close(1000, null);
        }
    }

    /**
     * Sends a ping at once and then 5 seconds after each previous run finishes. The first ping,
     * while PING_ID is still -1, also carries an interval of 5000 ms, and later pings send empty
     * params. If a ping cannot be sent, PING_ID goes back to -1 and the next ping carries the
     * interval again.
     */
    private void pingMessageHandler() {
        pingExecutor.scheduleWithFixedDelay(() -> {
            final Map<String, String> hashMap = new HashMap<>();

            // Configure ping interval only once.
            if (PING_ID.get() == -1) {
                hashMap.put("interval", "5000");
            }

            PING_ID.set(sendJson("ping", hashMap));
        }, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * Applies the app's shared redirect setup to a default builder.
     */
    private static OkHttpClient instantiateOkHttpClient() {
        // Uses OkHttp's default certificate and hostname verification
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        rs.torlabex.closeout.service.OkHttpClient.redirectToServer(builder);

        return builder.build();
    }

    /**
     * Builds the socket address from BASE_URL's host and port with the wss scheme and the
     * /openvidu path. BASE_URL must name an explicit port, because URL.getPort returns -1 when
     * none is given.
     */
    private static String getWebSocketAddress() {
        // To avoid hardcoding WebSocket address we are extracting it from BASE_URL, so if we
        // need to change the server address we would have to do it in one place.
        try {
            final URL httpUrl = new URL(VideoCallHttpService.BASE_URL);
            return "wss://" + httpUrl.getHost() + ":" + httpUrl.getPort() + "/openvidu";
        } catch (MalformedURLException e) {
            Log.d(TAG, "Wrong URL", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Called once the local offer exists; it is sent as publishVideo.
     */
    public void sendLocalOffer(SessionDescription sessionDescription) {
        publishVideo(sessionDescription);
    }

    /**
     * Uses the remote IDs stored by the joinRoom reply or a participantPublished event, so it must
     * follow one of them.
     */
    public void sendRemoteOffer(SessionDescription sessionDescription) {
        receiveVideoFrom(sessionDescription, remoteConnectionId, remoteStreamId);
    }

    /**
     * Candidates of the local publishing connection are sent with our own connection ID as the
     * endpoint.
     */
    public void sendLocalIceCandidate(IceCandidate iceCandidate) {
        onIceCandidate(iceCandidate, localConnectionId);
    }

    /**
     * Candidates of the remote subscription are sent with the peer's connection ID as the
     * endpoint.
     */
    public void sendRemoteIceCandidate(IceCandidate iceCandidate) {
        onIceCandidate(iceCandidate, remoteConnectionId);
    }
}
