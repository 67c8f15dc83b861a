/*
 * Runs both directions of a video call against the stub server inside Robolectric. The outgoing
 * call goes from the drawer through the supervisors list; the incoming call arrives as a push and
 * is then accepted or declined. Robolectric only records started activities and services, so each
 * screen is built by hand from the intent the previous step recorded. The call service is made
 * bindable in callHost and started in startCall. MediaPeer plays the other side and reports the
 * events it receives. The server's store is read to find sessions and to count participants and
 * streams.
 */
package rs.torlabex.closeout.ui.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.service.notification.AppFirebaseMessagingService;
import rs.torlabex.closeout.ui.activities.instant_call.IncomingCallActivity;
import rs.torlabex.closeout.ui.activities.instant_call.IncomingCallService;
import rs.torlabex.closeout.ui.activities.instant_call.InstantCallSupervisorsActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import stubs.server.StubServer;

/**
 * Video calls between two users: the instant call from the drawer to the supervisors, a tap
 * calls one, the other side joins and publishes, and the call is ended from the ongoing-call
 * banner; the incoming call from the push to the ringing, accepted or declined.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * Started fresh for each test, so changes to the store do not carry over between tests.
     */
    private StubServer server;
    private Application app;
    /**
     * One controller per test: callHost registers its binder before the service is created, and
     * startCall creates and starts it.
     */
    private ServiceController<VideoCallService> call;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        callHost();
    }

    @After
    public void tearDown() throws IOException {
        // Guarded because startServer may throw in setUp before server is set.
        if (server != null) server.close();
    }

    @Test
    public void instantCallToASupervisor() throws Exception {
        // Opened with null coordinates.
        ActivityController<MainActivity> main = TestHost.openMain("validator", "validator-pass", null, null);
        main.get().findViewById(R.id.nav_video_call).performClick();
        // The drawer item only records an activity start, so the test builds that activity itself
        // from this intent.
        Intent next = TestHost.nextStarted();
        assertEquals(InstantCallSupervisorsActivity.class.getName(), next.getComponent().getClassName());
        // Main is paused and stopped as it would be when the list comes to the front.
        main.pause().stop();

        ActivityController<InstantCallSupervisorsActivity> list = Robolectric.buildActivity(InstantCallSupervisorsActivity.class, next).setup();
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        // Both supervisors appear as the list's only two rows.
        assertTrue(TestHost.idleUntil(() -> rows.getChildCount() == 2, 10000));
        assertTrue(TestHost.texts(rows).containsAll(List.of("Sam Kovac", "Sara Petrov")));
        SearchView search = (SearchView) ((Toolbar) list.get().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // The partial query narrows the list to one row, which then shows both its name and its
        // email.
        search.setQuery("pet", false);
        TestHost.idleUntil(() -> rows.getChildCount() == 1, 2000);
        assertEquals(List.of("Sara Petrov", "sara.petrov@example.com"), TestHost.texts(rows));
        // Clearing the query restores both rows.
        search.setQuery("", false);
        TestHost.idleUntil(() -> rows.getChildCount() == 2, 2000);
        TestHost.tap(rows, "Sam Kovac");

        // The call screen starts the call service, which initiates the call, joins and publishes.
        ActivityController<VideoCallActivity> screen = Robolectric.buildActivity(VideoCallActivity.class, TestHost.nextStarted()).create();
        // The list goes to the background while the call screen is in front.
        list.pause().stop();
        startCall(screen);
        TextView duration = screen.get().findViewById(R.id.tv_call_duration);
        assertEquals("Calling…", duration.getText().toString());
        // User 3 is the tapped supervisor; the session id comes from the server's call record.
        String sessionId = sessionOfCallTo(3);
        // One stream means the caller has joined and published before the peer arrives.
        assertTrue("the caller publishes", TestHost.idleUntil(() -> MediaPeer.streams(server, sessionId) == 1, 10000));

        // The callee joins and publishes: the caller subscribes, the timer runs, remote video shows.
        MediaPeer peer = new MediaPeer(server.url(), sessionId, "sam.kovac@example.com");
        // The label changes from the calling text to a running timer once the callee's stream is
        // received.
        assertTrue(TestHost.idleUntil(() -> duration.getText().toString().matches("00:0\\d"), 10000));
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.container_surface_view_renderer_small).getVisibility());
        assertEquals("Sam Kovac", ((TextView) screen.get().findViewById(R.id.tv_peer_name)).getText().toString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        screen.get().findViewById(R.id.img_speaker).performClick();
        // One tap must turn speakerphone off, so the call starts with the speaker on.
        TestHost.idleUntil(() -> !audio.isSpeakerphoneOn(), 2000);
        assertFalse(audio.isSpeakerphoneOn());
        screen.get().findViewById(R.id.img_audio).performClick();
        TestHost.idleUntil(() -> false, 300);
        // Muting audio sets the volume bar to zero.
        assertEquals(0, ((SeekBar) screen.get().findViewById(R.id.seek_bar_audio)).getProgress());
        screen.get().findViewById(R.id.img_switch_camera).performClick();
        screen.get().findViewById(R.id.img_video).performClick();
        // Once video is off, the switch-camera button becomes invisible.
        assertTrue(TestHost.idleUntil(() -> screen.get().findViewById(R.id.img_switch_camera).getVisibility() == View.INVISIBLE, 2000));
        // The peer receives the video change as a streamPropertyChanged event.
        assertTrue(TestHost.idleUntil(() -> peer.got("streamPropertyChanged"), 5000));

        // Minimise: the call goes on, and the supervisors' screen shows it in its banner.
        screen.get().findViewById(R.id.img_minimize).performClick();
        // Minimising finishes the screen, but the service keeps the call going, as the banner
        // below shows.
        assertTrue(screen.get().isFinishing());
        // Robolectric does not drive the lifecycle on its own, so the screen is destroyed and the
        // list resumed by hand.
        screen.pause().stop().destroy();
        list.start().resume();
        View banner = list.get().findViewById(R.id.constraint_layout_ongoing_video_call);
        assertTrue(TestHost.idleUntil(() -> banner.getVisibility() == View.VISIBLE, 3000));
        assertEquals("Sam Kovac", TestHost.texts(banner).get(0));
        // The banner's texts are the peer's name, then an mm:ss duration.
        assertTrue(TestHost.texts(banner).get(1).matches("\\d\\d:\\d\\d"));

        // End call: the caller leaves the room, the callee is told, the service stops.
        banner.findViewById(R.id.img_end_call).performClick();
        // Ending the call from the banner makes the app leave the room, which the peer sees.
        assertTrue(TestHost.idleUntil(() -> peer.got("participantLeft"), 5000));
        assertEquals(View.GONE, banner.getVisibility());
        // The service ended itself with stopSelf rather than being stopped from outside.
        assertTrue(shadowOf(call.get()).isStoppedBySelf());
        // Only the peer is left in the session on the server.
        assertTrue(TestHost.idleUntil(() -> MediaPeer.participants(server, sessionId) == 1, 5000));
        peer.close();
    }

    @Test
    public void incomingCallAcceptedJoinsTheCall() throws Exception {
        // The signed-in user is user 3, the callee, while MediaPeer places the call as the other
        // user.
        TestHost.signIn("sam", "sam-pass");
        MediaPeer caller = MediaPeer.calling(server.url(), "validator", "validator-pass", 3);
        // The push names user 3 as the recipient and carries the peer's session as its callId.
        push("notification_type", "call_initiated", "userId", "3", "callerFullName", "Vera Novak", "callId", caller.sessionId);

        // The push rings: a full-screen call notification that opens the incoming-call screen.
        ServiceController<IncomingCallService> ringing = Robolectric.buildService(IncomingCallService.class, started(IncomingCallService.class))
                .create().startCommand(0, 1);
        // The foreground notification's title is the caller's name taken from the push.
        Notification notification = shadowOf(ringing.get()).getLastForegroundNotification();
        assertEquals("Vera Novak", notification.extras.getString(Notification.EXTRA_TITLE));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The incoming screen is built from the notification's full-screen intent, the one a
        // full-screen launch would use.
        ActivityController<IncomingCallActivity> incoming = Robolectric.buildActivity(IncomingCallActivity.class,
                shadowOf(notification.fullScreenIntent).getSavedIntent()).setup();
        assertTrue(TestHost.texts(incoming.get().getWindow().getDecorView()).contains("Vera Novak"));

        // Accept stops the ringing and joins the caller's session, and receives the caller.
        incoming.get().findViewById(R.id.img_accept_call).performClick();
        // Accepting requests a stop of the ringing service; Robolectric only records it, so the
        // test destroys the service itself, and that ends the vibration.
        assertEquals(IncomingCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ringing.destroy();
        assertFalse(shadowOf(vibrator).isVibrating());
        ActivityController<VideoCallActivity> screen = Robolectric.buildActivity(VideoCallActivity.class, TestHost.nextStarted()).create();
        startCall(screen);
        TextView duration = screen.get().findViewById(R.id.tv_call_duration);
        assertTrue(TestHost.idleUntil(() -> duration.getText().toString().matches("00:0\\d"), 10000));
        // Two participants are in the session: the peer and the app.
        assertEquals(2, MediaPeer.participants(server, caller.sessionId));
        assertEquals("Vera Novak", ((TextView) screen.get().findViewById(R.id.tv_peer_name)).getText().toString());

        // The caller hangs up: the call ends here too.
        caller.send("leaveRoom", new JSONObject());
        assertTrue(TestHost.idleUntil(() -> screen.get().isFinishing(), 5000));
        assertTrue(shadowOf(call.get()).isStoppedBySelf());
        // After the app leaves as well, the session has no participants.
        assertTrue(TestHost.idleUntil(() -> MediaPeer.participants(server, caller.sessionId) == 0, 5000));
    }

    @Test
    public void incomingCallForAnotherUserOrDeclined() throws Exception {
        TestHost.signIn("sam", "sam-pass");
        // A push for user 2 starts no ringing, because the signed-in user is 3.
        push("notification_type", "call_initiated", "userId", "2", "callerFullName", "Vera Novak", "callId", "ses_call_1");
        assertNull(started(IncomingCallService.class));

        push("notification_type", "call_initiated", "userId", "3", "callerFullName", "Vera Novak", "callId", "ses_call_1");
        ServiceController<IncomingCallService> ringing = Robolectric.buildService(IncomingCallService.class, started(IncomingCallService.class))
                .create().startCommand(0, 1);
        Notification notification = shadowOf(ringing.get()).getLastForegroundNotification();
        ActivityController<IncomingCallActivity> incoming = Robolectric.buildActivity(IncomingCallActivity.class,
                shadowOf(notification.fullScreenIntent).getSavedIntent()).setup();
        incoming.get().findViewById(R.id.img_decline_call).performClick();
        assertEquals(IncomingCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(incoming.get().isFinishing());
        // Declining starts no call screen.
        assertNull(TestHost.nextStarted());
    }

    /** A push as the messaging SDK delivers it: a message of data keys to the app's service. */
    private static void push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Keys and values alternate; an odd count makes the last key's lookup run past the array
        // and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        // A fresh service instance for each push, whose onMessageReceived is called directly.
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** The next start of the given service (binds are listed among the starts too), or null. */
    private Intent started(Class<?> service) {
        // Consumes recorded starts until the wanted one is found; the others are taken off the
        // list and lost, so the order of calls matters.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            // Intents without extras are skipped.
            if (i.getComponent().getClassName().equals(service.getName()) && i.getExtras() != null) return i;
        }
        return null;
    }

    /**
     * The manifest's permissions, and VideoCallService bindable through its own binder: the
     * screens bind it with flags 0, which on a device connects only while it runs; before the
     * call it reports no call started, as the banner shows.
     */
    private void callHost() throws PackageManager.NameNotFoundException {
        app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so no permission prompt blocks the
        // screens.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Built but not created; its binder is registered so that binds from the screens connect
        // to this same instance before it runs.
        call = Robolectric.buildService(VideoCallService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoCallService.class), call.get().onBind(null));
    }

    /** Runs the service the call screen started, then shows the screen. */
    private void startCall(ActivityController<VideoCallActivity> screen) {
        // Starts the shared controller with the intent the screen sent, so the screen's binding
        // and this start reach one instance.
        call.withIntent(started(VideoCallService.class)).create().startCommand(0, 1);
        screen.start().resume().visible();
        // The condition never holds, so this is a fixed 300 ms wait.
        TestHost.idleUntil(() -> false, 300);
    }

    /** The session of the call the signed-in user started to the given user. */
    private String sessionOfCallTo(long userId) {
        // A one-element array lets the lambda store the id it finds.
        String[] id = new String[1];
        assertTrue(TestHost.idleUntil(() -> {
            synchronized (server.store()) {
                for (JsonElement c : server.store().data.getAsJsonArray("calls")) {
                    JsonObject o = c.getAsJsonObject();
                    // Matches calls that have an initiator and list the user among their
                    // attendees; the last match in the store wins.
                    if (o.has("initiatedBy") && o.getAsJsonArray("attendees").contains(new JsonPrimitive(userId))) {
                        id[0] = o.get("sessionId").getAsString();
                    }
                }
            }
            // Polls for up to ten seconds until a match is found.
            return id[0] != null;
        }, 10000));
        return id[0];
    }
}
