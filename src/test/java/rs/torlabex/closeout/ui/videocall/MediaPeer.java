/*
 * Acts as the far end of a video call for the tests, using OkHttp to speak the media server's REST
 * endpoints and its WebSocket JSON-RPC directly. calling signs a user in through the app's API,
 * initiates a call, and creates the media session under the call's session id before joining it
 * through the constructor. The constructor alone joins an existing session. Notifications that
 * arrive on the socket are recorded by method name for got. participants and streams read the stub
 * server's store directly.
 */
package rs.torlabex.closeout.ui.videocall;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import stubs.server.StubServer;

/**
 * The other side of a video call in the tests: a client of the media server's own API (REST and
 * the /openvidu JSON-RPC) that joins a session and publishes, and records the events it is sent.
 */
public final class MediaPeer extends WebSocketListener {

    /**
     * HTTP Basic credentials for the media server's own endpoints (sessions, tokens); they are
     * separate from the app user's bearer token.
     */
    private static final String MEDIA_AUTH = Credentials.basic("OPENVIDUAPP", "OPENVIDU_SECRET_PLACEHOLDER");

    /**
     * The session this peer joined; a test passes it as the callId of a pushed call.
     */
    public final String sessionId;
    /**
     * Written on OkHttp's socket thread and read on the test thread, hence a copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final WebSocket socket;
    /**
     * JSON-RPC request id, incremented on each send: joinRoom gets 0 and publishVideo gets 1.
     */
    private int id;

    /** The user signs in and calls the other user: the call is initiated, its session created and joined. */
    public static MediaPeer calling(String url, String user, String password, long recipientId) throws IOException, JSONException {
        OkHttpClient http = new OkHttpClient();
        // Signs in through the app's API and keeps the id_token for the bearer header.
        String token = new JSONObject(call(http, new Request.Builder().url(url + "/api/authenticate")
                .post(json(new JSONObject().put("username", user).put("password", password))))).getString("id_token");
        // Initiates the call to the recipient; the app server answers with the session id for it.
        String sessionId = new JSONObject(call(http, new Request.Builder().url(url + "/api/conference_call/initiate?recipientId=" + recipientId)
                .header("Authorization", "Bearer " + token))).getString("sessionId");
        // Creates the media session under the call's session id, so the callee joins that same
        // session; only success is asserted and the body is ignored.
        call(http, new Request.Builder().url(url + "/api/sessions").header("Authorization", MEDIA_AUTH)
                .post(json(new JSONObject().put("customSessionId", sessionId))));
        return new MediaPeer(url, sessionId, user);
    }

    /** Joins the session under the name (the clientData of its metadata) and publishes audio and video. */
    public MediaPeer(String url, String sessionId, String name) throws IOException, JSONException {
        this.sessionId = sessionId;
        OkHttpClient http = new OkHttpClient();
        // Fetches a connection token, then opens the socket; OkHttp queues the two sends below
        // until the socket connects.
        String token = new JSONObject(call(http, new Request.Builder().url(url + "/api/tokens").header("Authorization", MEDIA_AUTH)
                .post(json(new JSONObject().put("session", sessionId))))).getString("token");
        socket = http.newWebSocket(new Request.Builder().url(url + "/openvidu").build(), this);
        // The metadata is a JSON string nested inside the params, not a JSON object.
        send("joinRoom", new JSONObject().put("session", sessionId).put("token", token)
                .put("metadata", new JSONObject().put("clientData", name).toString()));
        // The flags are sent as strings, and the SDP offer has one audio and one video media line.
        send("publishVideo", new JSONObject().put("audioActive", "true").put("videoActive", "true").put("hasAudio", "true")
                .put("hasVideo", "true").put("sdpOffer", "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=sendrecv\r\n"
                        + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=sendrecv\r\n"));
    }

    public void send(String method, JSONObject params) throws JSONException {
        socket.send(new JSONObject().put("jsonrpc", "2.0").put("id", id++).put("method", method).put("params", params).toString());
    }

    /** Whether the server sent this event (participantJoined, participantLeft, ...). */
    public boolean got(String method) {
        // Matches the method name only, so any earlier occurrence counts; events are never
        // cleared.
        return events.contains(method);
    }

    public void close() {
        // Status 1000 is a normal WebSocket closure.
        socket.close(1000, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            // Replies to requests carry no method and are not recorded; only server-initiated
            // notifications are.
            if (message.has("method")) events.add(message.getString("method"));
        } catch (JSONException e) {
            // The unparsable text becomes the exception's message; it is thrown on OkHttp's socket
            // thread.
            throw new IllegalStateException(text, e);
        }
    }

    /** How many are in the session on the server. */
    public static int participants(StubServer server, String sessionId) {
        return participantsOf(server, sessionId).size();
    }

    /** How many streams the session's participants publish. */
    public static int streams(StubServer server, String sessionId) {
        int n = 0;
        // Sums the length of each participant's streams array.
        for (JsonElement p : participantsOf(server, sessionId)) n += p.getAsJsonObject().getAsJsonArray("streams").size();
        return n;
    }

    private static JsonArray participantsOf(StubServer server, String sessionId) {
        // Reads under the store's monitor and returns a deep copy, so the caller can use the array
        // after the lock is released.
        synchronized (server.store()) {
            JsonArray sessions = server.store().data.getAsJsonArray("mediaSessions");
            // A store that has no mediaSessions array yet counts as having no participants.
            for (JsonElement s : sessions == null ? new JsonArray() : sessions) {
                if (s.getAsJsonObject().get("id").getAsString().equals(sessionId)) {
                    return s.getAsJsonObject().getAsJsonArray("participants").deepCopy();
                }
            }
            // An unknown session likewise yields an empty array.
            return new JsonArray();
        }
    }

    private static RequestBody json(JSONObject body) {
        // Wraps the object as an application/json request body.
        return RequestBody.create(MediaType.parse("application/json"), body.toString());
    }

    private static String call(OkHttpClient http, Request.Builder request) throws IOException {
        try (Response r = http.newCall(request.build()).execute()) {
            // Any unsuccessful response fails the test, with the response line as the message.
            assertTrue(r.toString(), r.isSuccessful());
            // The body is read inside try-with-resources, before the response is closed.
            return r.body().string();
        }
    }
}
