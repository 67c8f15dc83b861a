/*
 * Tests OutgoingCallActivity calling user id 3 as "validator". The screen asks the server for a
 * call, starts InstantSessionActivity with the joined ConferenceCall under "session_joined", and
 * finishes. The session screen then joins and publishes on the media server. MediaPeer connections
 * play the other participants, and the child count of views_container follows them as they join
 * and leave. calls and attendeesOtherThanCaller read the server's "calls" array while holding the
 * store's monitor.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.ViewGroup;

import com.google.gson.JsonElement;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.ui.videocall.MediaPeer;

/**
 * The outgoing call to a user: the call is initiated, its session joined and published, and
 * the other participants appear on the screen and leave it as the media server reports.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallActivityTest extends HostedTest {

    @Test
    public void callJoinsAndShowsTheOthersWhileTheyAreIn() throws Exception {
        TestHost.signIn("validator", "validator-pass");
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("calleeName", "Sam Kovac").putExtra("calleeId", 3L);
        ActivityController<OutgoingCallActivity> outgoing = Robolectric.buildActivity(OutgoingCallActivity.class, intent).setup();
        assertTrue(TestHost.texts(outgoing.get().getWindow().getDecorView()).contains("Sam Kovac"));
        Intent[] next = new Intent[1];
        // The session screen starts only after the server answers, so the start is polled for up
        // to 10000 ms.
        assertTrue(TestHost.idleUntil(() -> (next[0] = TestHost.nextStarted()) != null, 10000));
        assertTrue(outgoing.get().isFinishing());
        ConferenceCall call = next[0].getParcelableExtra("session_joined");
        String sessionId = call.getSessionId();
        // The callee is the only attendee besides the caller.
        assertEquals(List.of("3"), attendeesOtherThanCaller(sessionId));

        ActivityController<InstantSessionActivity> session = Robolectric.buildActivity(InstantSessionActivity.class, next[0]).setup();
        assertTrue("joined and published", TestHost.idleUntil(() -> MediaPeer.streams(server, sessionId) == 1, 10000));
        ViewGroup views = session.get().findViewById(R.id.views_container);
        // The app's own views, counted before anyone else joins.
        int own = views.getChildCount();
        session.get().findViewById(R.id.video_sound_call).performClick();
        session.get().findViewById(R.id.switch_video_camera).performClick();
        // After the sound button, the AudioManager reports the microphone as muted.
        assertTrue(((AudioManager) session.get().getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());

        MediaPeer sam = new MediaPeer(server.url(), sessionId, "sam.kovac@example.com");
        // Each participant who joins adds one child view.
        assertTrue(TestHost.idleUntil(() -> views.getChildCount() == own + 1, 5000));
        assertTrue(TestHost.idleUntil(() -> views.getChildAt(own).findViewById(R.id.remote_participant_video_sound_call).hasOnClickListeners(), 5000));
        // A leaveRoom message from the participant removes its view again.
        sam.send("leaveRoom", new JSONObject());
        assertTrue(TestHost.idleUntil(() -> views.getChildCount() == own, 5000));

        MediaPeer sara = new MediaPeer(server.url(), sessionId, "sara.petrov@example.com");
        assertTrue(TestHost.idleUntil(() -> views.getChildCount() == own + 1, 5000));
        session.get().findViewById(R.id.btn_end_call).performClick();
        session.pause().stop();
        assertTrue(TestHost.idleUntil(() -> sara.got("participantLeft"), 5000));
        // The first participant left through leaveRoom and the app left by ending the call, so 1
        // is the second participant.
        assertEquals(1, MediaPeer.participants(server, sessionId));
        sam.close();
        sara.close();
    }

    @Test
    public void aTurnedScreenKeepsOneCallAndARefusedCallCloses() {
        TestHost.signIn("validator", "validator-pass");
        // Calls already in the store, counted so this test can check its own additions.
        int before = calls();
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("calleeName", "Sam Kovac").putExtra("calleeId", 3L);
        // recreate rebuilds the screen as a rotation would; there must still be only one call,
        // checked below.
        Robolectric.buildActivity(OutgoingCallActivity.class, intent).setup().recreate();
        assertTrue(TestHost.idleUntil(() -> TestHost.nextStarted() != null, 10000));
        assertEquals(before + 1, calls());

        // A callee outside the tenant: the server refuses, and the screen says so and closes.
        intent = new Intent(Intent.ACTION_VIEW).putExtra("calleeName", "Nobody").putExtra("calleeId", 999L);
        // Id 999 is outside the tenant, so the server refuses to start the call.
        OutgoingCallActivity refused = Robolectric.buildActivity(OutgoingCallActivity.class, intent).setup().get();
        assertTrue(TestHost.idleUntil(refused::isFinishing, 10000));
        assertEquals("Call could not be started", ShadowToast.getTextOfLatestToast());
        // A refused call adds nothing to the store.
        assertEquals(before + 1, calls());
    }

    @Test
    public void theCallStartsOnceThePermissionsAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        TestHost.signIn("validator", "validator-pass");
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("calleeName", "Sam Kovac").putExtra("calleeId", 3L);
        Robolectric.buildActivity(OutgoingCallActivity.class, intent).setup();
        Intent[] next = new Intent[1];
        assertTrue(TestHost.idleUntil(() -> (next[0] = TestHost.nextStarted()) != null, 10000));
        String sessionId = next[0].<ConferenceCall>getParcelableExtra("session_joined").getSessionId();

        // The system's permission screen pauses the call screen until the person allows both.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The screen is set up while both permissions are still refused, so it cannot publish yet.
        ActivityController<InstantSessionActivity> session = Robolectric.buildActivity(InstantSessionActivity.class, next[0]).setup();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Pausing and resuming the screen, as returning from the permission screen does, lets it
        // go on once the permissions are granted.
        session.pause().resume();
        assertTrue("joined and published", TestHost.idleUntil(() -> MediaPeer.streams(server, sessionId) == 1, 10000));
    }

    private int calls() {
        // The array is read while holding the store's monitor.
        synchronized (server.store()) {
            return server.store().data.getAsJsonArray("calls").size();
        }
    }

    private List<String> attendeesOtherThanCaller(String sessionId) {
        synchronized (server.store()) {
            for (JsonElement c : server.store().data.getAsJsonArray("calls")) {
                if (c.getAsJsonObject().get("sessionId").getAsString().equals(sessionId)) {
                    List<String> out = new ArrayList<>();
                    // Drops attendee id 1, the caller here, and returns the others as strings.
                    for (JsonElement a : c.getAsJsonObject().getAsJsonArray("attendees")) if (a.getAsLong() != 1) out.add(a.getAsString());
                    return out;
                }
            }
        }
        // Empty when no call has this session id.
        return List.of();
    }
}
