// Stand-in for the app's media server, a service this machine cannot reach: sessions, tokens and
// the /openvidu JSON-RPC of stubs/server.
package stubs.server;

import static stubs.server.Store.l;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the media server: sessions and tokens over REST (Basic auth with one of the
 * store's "mediaSecrets") and the /openvidu WebSocket JSON-RPC. It keeps each session's
 * participants and streams in the store's "mediaSessions", answers SDP offers with an SDP answer
 * built from the offer, gives each endpoint an ICE candidate of its own, and tells the other
 * participants of a session about joins, publications, property changes and departures. No media
 * flows.
 */
final class Media {

    /**
     * Keeps each joined participant's WebSocket by connection id, so that a Participant can push
     * events to the others in its session. Each socket message is handled while holding the
     * store's lock, and the ICE candidates a call queues go out only after that call's reply.
     * Unlike a real media server, it relays no media, and its SDP answers and candidates only
     * mirror the offer.
     */
    private final Store store;
    private final Map<String, WebSocket> sockets = new HashMap<>();

    Media(Store store) {
        this.store = store;
    }

    private JsonObject session(String id) {
        for (JsonObject x : store.all("mediaSessions", x -> true)) if (s(x, "id").equals(id)) return x;
        return null;
    }

    /** POST api/sessions {customSessionId} and POST api/tokens {session}. */
    JsonObject rest(StubServer.Req r) {
        String auth = String.valueOf(r.raw.getHeader("Authorization"));
        String secret = null;
        try {
            String pair = new String(Base64.getMimeDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
            if (auth.startsWith("Basic ") && pair.startsWith("OPENVIDUAPP:")) secret = pair.substring(12);
        } catch (RuntimeException ignored) {
        }
        if (secret == null || !Store.strings(store.data, "mediaSecrets").contains(secret)) {
            throw new StubServer.Http(401, "error.http.401", "Bad media server credentials");
        }
        JsonObject body = r.json();
        long now = System.currentTimeMillis();
        if (r.path.equals("/api/sessions")) {
            String id = s(body, "customSessionId") == null ? "ses_" + random() : s(body, "customSessionId");
            if (session(id) != null) throw new StubServer.Http(409, "error.http.409", "Session " + id + " exists");
            return store.add("mediaSessions", obj("id", id, "createdAt", now, "tokens", new JsonArray(), "participants", new JsonArray()));
        }
        JsonObject session = session(String.valueOf(s(body, "session")));
        if (session == null) throw new StubServer.Http(404, "error.http.404", "No session " + s(body, "session"));
        String token = "tok_" + random();
        session.getAsJsonArray("tokens").add(token);
        return obj("id", token, "token", token, "session", s(session, "id"), "role", "PUBLISHER", "createdAt", now);
    }

    MockResponse upgrade(StubServer.Req r) {
        return new MockResponse().withWebSocketUpgrade(new Participant());
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** One WebSocket connection: after joinRoom, one participant of one session. */
    private final class Participant extends WebSocketListener {
        private final List<JsonObject> candidates = new ArrayList<>();
        private WebSocket socket;
        private JsonObject me;
        private JsonObject session;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (store) {
                JsonObject in = JsonParser.parseString(text).getAsJsonObject();
                JsonObject params = in.has("params") ? in.getAsJsonObject("params") : new JsonObject();
                JsonElement id = in.get("id");
                try {
                    reply(id, call(s(in, "method"), params));
                    for (JsonObject c : candidates) event(webSocket, "iceCandidate", c);
                    candidates.clear();
                } catch (RuntimeException e) {
                    JsonObject out = obj("jsonrpc", "2.0", "id", id, "error", obj("code", 401, "message", e.getMessage()));
                    webSocket.send(out.toString());
                }
            }
        }

        private JsonObject call(String method, JsonObject p) {
            if ("ping".equals(method)) return obj("value", "pong");
            if ("joinRoom".equals(method)) return join(p);
            if (me == null) throw new IllegalStateException("Not in a session: join first");
            switch (method) {
                case "publishVideo": return publish(p);
                case "receiveVideoFrom": return receive(p);
                case "onIceCandidate":
                    me.getAsJsonArray("candidates").add(p);
                    return new JsonObject();
                case "streamPropertyChanged": return propertyChanged(p);
                case "leaveRoom":
                    leave("disconnect");
                    return new JsonObject();
                default: throw new IllegalArgumentException("Unknown method " + method);
            }
        }

        private void reply(JsonElement id, JsonObject result) {
            socket.send(obj("jsonrpc", "2.0", "id", id, "result", result).toString());
        }

        private void event(WebSocket to, String method, JsonObject params) {
            if (to != null) to.send(obj("jsonrpc", "2.0", "method", method, "params", params).toString());
        }

        private List<JsonObject> others() {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : Store.list(session.getAsJsonArray("participants"))) if (x != me) out.add(x);
            return out;
        }

        private JsonObject join(JsonObject p) {
            JsonObject found = session(String.valueOf(s(p, "session")));
            if (me != null || found == null || !Store.strings(found, "tokens").contains(String.valueOf(s(p, "token")))) {
                throw new IllegalArgumentException("Token not valid for session " + s(p, "session"));
            }
            session = found;
            String connectionId = "con_" + random();
            me = obj("id", connectionId, "createdAt", System.currentTimeMillis(), "metadata", s(p, "metadata"),
                    "platform", s(p, "platform"), "token", s(p, "token"), "streams", new JsonArray(), "candidates", new JsonArray());
            JsonArray value = new JsonArray();
            for (JsonObject x : others()) {
                value.add(obj("id", s(x, "id"), "createdAt", l(x, "createdAt"), "metadata", s(x, "metadata"), "streams", x.get("streams")));
                event(sockets.get(s(x, "id")), "participantJoined", obj("id", connectionId, "createdAt", l(me, "createdAt"), "metadata", s(me, "metadata")));
            }
            session.getAsJsonArray("participants").add(me);
            sockets.put(connectionId, socket);
            return obj("id", connectionId, "createdAt", l(me, "createdAt"), "metadata", s(me, "metadata"), "value", value, "sessionId", s(session, "id"));
        }

        private JsonObject publish(JsonObject p) {
            String type = s(p, "typeOfVideo") == null ? "CAMERA" : s(p, "typeOfVideo");
            String streamId = "str_" + type.substring(0, Math.min(3, type.length())) + "_" + random() + "_" + s(me, "id");
            JsonObject stream = obj("id", streamId, "createdAt", System.currentTimeMillis());
            for (String k : new String[]{"hasAudio", "hasVideo", "audioActive", "videoActive"}) stream.addProperty(k, "true".equals(s(p, k)));
            for (String k : new String[]{"typeOfVideo", "frameRate", "videoDimensions"}) stream.add(k, p.get(k));
            me.getAsJsonArray("streams").add(stream);
            for (JsonObject x : others()) {
                JsonArray streams = new JsonArray();
                streams.add(stream);
                event(sockets.get(s(x, "id")), "participantPublished", obj("id", s(me, "id"), "createdAt", l(me, "createdAt"), "streams", streams));
            }
            String answer = answer(s(p, "sdpOffer"), true);
            candidates(s(me, "id"), s(p, "sdpOffer"));
            return obj("id", streamId, "createdAt", l(stream, "createdAt"), "sdpAnswer", answer);
        }

        private JsonObject receive(JsonObject p) {
            String sender = String.valueOf(s(p, "sender"));
            for (JsonObject x : others()) {
                for (JsonObject st : Store.list(x.getAsJsonArray("streams"))) {
                    if (sender.equals(s(st, "id")) || sender.endsWith("_" + s(st, "id"))) {
                        String answer = answer(s(p, "sdpOffer"), false);
                        candidates(s(x, "id"), s(p, "sdpOffer"));
                        return obj("sdpAnswer", answer);
                    }
                }
            }
            throw new IllegalArgumentException("No stream " + sender + " in session " + s(session, "id"));
        }

        private JsonObject propertyChanged(JsonObject p) {
            for (JsonObject st : Store.list(me.getAsJsonArray("streams"))) {
                if (s(st, "id").equals(s(p, "streamId"))) st.addProperty(s(p, "property"), "true".equals(s(p, "newValue")));
            }
            for (JsonObject x : others()) {
                event(sockets.get(s(x, "id")), "streamPropertyChanged", obj("connectionId", s(me, "id"), "streamId", s(p, "streamId"),
                        "property", s(p, "property"), "newValue", s(p, "newValue"), "reason", s(p, "reason")));
            }
            return new JsonObject();
        }

        /** The server side's candidates for an endpoint, one per media section, sent after the answer. */
        private void candidates(String endpoint, String offer) {
            List<String> mids = new ArrayList<>();
            for (String line : String.valueOf(offer).split("\r?\n")) if (line.startsWith("a=mid:")) mids.add(line.substring(6));
            if (mids.isEmpty()) mids.add("0");
            int port = 40000 + Math.floorMod(endpoint.hashCode(), 10000);
            for (int i = 0; i < mids.size(); i++) {
                candidates.add(obj("senderConnectionId", endpoint, "endpointName", endpoint, "sdpMid", mids.get(i),
                        "sdpMLineIndex", i, "candidate", "candidate:1 1 UDP 2122260223 127.0.0.1 " + (port + i) + " typ host"));
            }
        }

        /** Session lines, then per media section of the offer its m-line, codecs and mid, direction turned round. */
        private String answer(String offer, boolean publishing) {
            // The answer copies the offer's bundle, mid and codec lines instead of choosing
            // codecs, fixes a=setup:active and the reversed direction, and has no fingerprint
            // line. Unlike a real server's answer, it gives no basis for a DTLS handshake.
            StringBuilder out = new StringBuilder("v=0\r\no=- " + Math.abs((long) String.valueOf(offer).hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
            String ufrag = random().substring(0, 8), pwd = random() + random();
            for (String line : String.valueOf(offer).split("\r?\n")) {
                if (line.startsWith("a=group:") || line.startsWith("a=msid-semantic")) out.append(line).append("\r\n");
                if (line.startsWith("m=")) {
                    String[] f = line.split(" ", 3);
                    out.append(f[0]).append(" 9 ").append(f.length > 2 ? f[2] : "").append("\r\nc=IN IP4 0.0.0.0\r\n")
                            .append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n")
                            .append("a=setup:active\r\n").append(publishing ? "a=recvonly\r\n" : "a=sendonly\r\n");
                }
                if (line.startsWith("a=mid:") || line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:")
                        || line.startsWith("a=rtcp-fb:") || line.equals("a=rtcp-mux")) {
                    out.append(line).append("\r\n");
                }
            }
            return out.toString();
        }

        private void leave(String reason) {
            if (me == null) return;
            session.getAsJsonArray("participants").remove(me);
            sockets.remove(s(me, "id"));
            for (JsonObject x : others()) {
                event(sockets.get(s(x, "id")), "participantLeft", obj("connectionId", s(me, "id"), "reason", reason));
            }
            me = null;
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            synchronized (store) {
                leave("networkDisconnect");
            }
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (store) {
                leave("networkDisconnect");
            }
        }
    }
}
