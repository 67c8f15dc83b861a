package rs.torlabex.closeout.service.video.openvidu_android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.webrtc.MediaStream;
import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.service.video.openvidu_android.openvidu.LocalParticipant;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.RemoteParticipant;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.Session;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.SessionEventsListener;
import rs.torlabex.closeout.service.video.openvidu_android.utils.CustomHttpClient;
import rs.torlabex.closeout.service.video.openvidu_android.websocket.CustomWebSocket;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HVideoScratchTest {

    static class Screen implements SessionEventsListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        public void viewToConnectedState() { events.add("connected"); }
        public void viewToDisconnectedState() { events.add("disconnected"); }
        public void createRemoteParticipantVideo(RemoteParticipant p) { events.add("video:" + p.getParticipantName()); }
        public void setRemoteMediaStream(MediaStream s, RemoteParticipant p) { events.add("stream:" + p.getParticipantName() + ":" + s.videoTracks.size() + s.audioTracks.size()); }
    }

    static void await(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    String token(CustomHttpClient http, String sid) throws Exception {
        String[] out = new String[1];
        RequestBody b = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"customSessionId\": " + JSONObject.quote(sid) + "}");
        http.httpCall("/api/sessions", "POST", "application/json", b, new Callback() {
            public void onResponse(Call c, Response r) throws IOException {
                System.out.println("sessions " + r.code() + " " + r.body().string());
                http.httpCall("/api/tokens", "POST", "application/json", RequestBody.create(MediaType.parse("application/json"), "{\"session\": " + JSONObject.quote(sid) + "}"), new Callback() {
                    public void onResponse(Call c, Response r) throws IOException { try { out[0] = new JSONObject(r.body().string()).getString("token"); } catch (Exception e) { throw new IOException(e); } }
                    public void onFailure(Call c, IOException e) { e.printStackTrace(); }
                });
            }
            public void onFailure(Call c, IOException e) { e.printStackTrace(); }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void twoParticipants() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try (StubServer server = StubServer.start(0)) {
            System.setProperty("closeout.server", server.url());
            String url = "https://video.example:4443/";
            CustomHttpClient http = new CustomHttpClient(url, "Basic " + Base64.encodeToString("OPENVIDUAPP:<OPENVIDU_SECRET>".getBytes(), Base64.DEFAULT).trim());
            Application app = RuntimeEnvironment.getApplication();

            Screen a = new Screen();
            Session sa = new Session("ses_x", token(http, "ses_x"), new LinearLayout(app), a);
            new LocalParticipant("a@example.com", sa, app, new SurfaceViewRenderer(app)).startCamera();
            CustomWebSocket wa = new CustomWebSocket(sa, url, a); wa.execute(); sa.setWebSocket(wa);
            await(() -> a.events.contains("connected"));

            Screen b = new Screen();
            Session sb = new Session("ses_x", token(http, "ses_x"), new LinearLayout(app), b);
            new LocalParticipant("b@example.com", sb, app, new SurfaceViewRenderer(app)).startCamera();
            CustomWebSocket wb = new CustomWebSocket(sb, url, b); wb.execute(); sb.setWebSocket(wb);

            await(() -> b.events.contains("stream:a@example.com:11"));
            await(() -> a.events.contains("stream:b@example.com:11"));
            System.out.println("A " + a.events + "\nB " + b.events);
            assertNotNull(sa.getRemoteParticipant(sb.getLocalParticipant().getConnectionId()));
            sb.leaveSession();
            await(() -> sa.getRemoteParticipant(sb.getLocalParticipant().getConnectionId()) == null);
            sa.leaveSession();
            http.dispose();
        } finally {
            System.clearProperty("closeout.server");
        }
    }

    @Test
    public void sessionActivity() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try (StubServer server = StubServer.start(0)) {
            System.setProperty("closeout.server", server.url());
            server.store().data.getAsJsonArray("mediaSecrets").add(rs.torlabex.closeout.BuildConfig.VIDEO_SERVICE_SECRET);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
            rs.torlabex.closeout.App.sSharedPreferences = app.getSharedPreferences("p", 0);
            rs.torlabex.closeout.App.sSharedPreferences.edit().putString("loggedUserEmail", "a@example.com").commit();
            rs.torlabex.closeout.data.rest.video.ConferenceCall call = new com.google.gson.Gson().fromJson(
                "{sessionId:'ses_daily_review',sessionName:'Daily',conferenceCallAttendees:[{userList:{firstName:'Ann',lastName:'A',email:'a@example.com'}},{userList:{firstName:'Bob',lastName:'B',email:'b@example.com'}},{userList:{firstName:'Cid',lastName:'C',email:'c@example.com'}}]}",
                rs.torlabex.closeout.data.rest.video.ConferenceCall.class);
            android.content.Intent intent = new android.content.Intent(app, rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity.class).putExtra("session_joined", call);
            org.robolectric.android.controller.ActivityController<rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity> c =
                org.robolectric.Robolectric.buildActivity(rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity.class, intent).setup();
            rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity act = c.get();
            androidx.recyclerview.widget.RecyclerView peers = act.findViewById(rs.torlabex.closeout.R.id.peers);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("rows " + peers.getAdapter().getItemCount() + " children " + peers.getChildCount());
            String url = "https://video.example:4443/";
            CustomHttpClient http = new CustomHttpClient(url, "Basic " + Base64.encodeToString("OPENVIDUAPP:<OPENVIDU_SECRET>".getBytes(), Base64.DEFAULT).trim());
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            Screen b = new Screen();
            Session sb = new Session("ses_daily_review", token(http, "ses_daily_review"), new LinearLayout(app), b);
            new LocalParticipant("b@example.com", sb, app, new SurfaceViewRenderer(app)).startCamera();
            CustomWebSocket wb = new CustomWebSocket(sb, url, b); wb.execute(); sb.setWebSocket(wb);
            await(() -> b.events.contains("stream:a@example.com:11"));
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("B " + b.events);
            act.findViewById(rs.torlabex.closeout.R.id.btn_end_call).performClick();
            c.pause().stop().destroy();
            await(() -> sb.getRemoteParticipant(b.events.isEmpty() ? "" : "x") == null && server.store().data.toString().contains("participants"));
            Thread.sleep(500);
            System.out.println("B after " + b.events);
            sb.leaveSession();
        } finally {
            System.clearProperty("closeout.server");
        }
    }

    @Test
    public void instantSessionActivity() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try (StubServer server = StubServer.start(0)) {
            System.setProperty("closeout.server", server.url());
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
            rs.torlabex.closeout.App.sSharedPreferences = app.getSharedPreferences("p", 0);
            rs.torlabex.closeout.App.sSharedPreferences.edit().putString("loggedUserEmail", "a@example.com").commit();
            rs.torlabex.closeout.data.rest.video.ConferenceCall call = new com.google.gson.Gson().fromJson(
                "{sessionId:'ses_instant',sessionName:'Call',conferenceCallAttendees:[]}", rs.torlabex.closeout.data.rest.video.ConferenceCall.class);
            android.content.Intent intent = new android.content.Intent(app, rs.torlabex.closeout.ui.activities.instant_call.InstantSessionActivity.class).putExtra("session_joined", call);
            org.robolectric.android.controller.ActivityController<rs.torlabex.closeout.ui.activities.instant_call.InstantSessionActivity> c =
                org.robolectric.Robolectric.buildActivity(rs.torlabex.closeout.ui.activities.instant_call.InstantSessionActivity.class, intent).setup();
            LinearLayout views = c.get().findViewById(rs.torlabex.closeout.R.id.views_container);
            int before = views.getChildCount();
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            String url = "https://video.example:4443/";
            CustomHttpClient http = new CustomHttpClient(url, "Basic " + Base64.encodeToString("OPENVIDUAPP:<OPENVIDU_SECRET>".getBytes(), Base64.DEFAULT).trim());
            Screen b = new Screen();
            Session sb = new Session("ses_instant", token(http, "ses_instant"), new LinearLayout(app), b);
            new LocalParticipant("b@example.com", sb, app, new SurfaceViewRenderer(app)).startCamera();
            CustomWebSocket wb = new CustomWebSocket(sb, url, b); wb.execute(); sb.setWebSocket(wb);
            await(() -> b.events.contains("stream:a@example.com:11"));
            await(() -> views.getChildCount() == before + 1);
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("views " + before + " -> " + views.getChildCount());
            sb.leaveSession();
            await(() -> views.getChildCount() == before);
            System.out.println("views after leave " + views.getChildCount());
            c.pause().stop().destroy();
        } finally {
            System.clearProperty("closeout.server");
        }
    }
}
