/*
 * Opens the scheduled-sessions list as the user "validator" and follows today's session into
 * SessionActivity against the test media server. A MediaPeer built from the server's URL and the
 * session id joins as another attendee. The static MediaPeer helpers count the streams published
 * and the participants in a session.
 */
package rs.torlabex.closeout.ui.activities.created_video_sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity;
import rs.torlabex.closeout.ui.videocall.MediaPeer;

/**
 * Scheduled video sessions: today's sessions of the user, and one joined with its attendees.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedVideoSessionsActivityTest extends HostedTest {

    @Test
    public void todaysSessionIsJoinedWithItsAttendees() throws Exception {
        TestHost.openMain("validator", "validator-pass", null, null);
        ActivityController<CreatedVideoSessionsActivity> list = Robolectric.buildActivity(CreatedVideoSessionsActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.created_sessions);
        // The rows load in the background, so the list is polled for up to 10000 ms.
        assertTrue(TestHost.idleUntil(() -> rows.getChildCount() > 0, 10000));
        // Of the seed's sessions only the daily review is today; the weekly plan is tomorrow.
        assertEquals(List.of("Daily site review", LocalDate.now() + " at 16:00:00", "(3)", "3"), TestHost.texts(rows));
        TestHost.tap(rows, "Daily site review");

        // Tapping a row starts SessionActivity; the test builds that activity from the intent
        // itself.
        Intent next = TestHost.nextStarted();
        assertEquals(SessionActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SessionActivity> session = Robolectric.buildActivity(SessionActivity.class, next).setup();
        // One stream is the app's own, published after joining.
        assertTrue("joined and published", TestHost.idleUntil(() -> MediaPeer.streams(server, "ses_daily_review") == 1, 10000));
        RecyclerView peers = session.get().findViewById(R.id.peers);
        assertTrue(TestHost.texts(session.get().getWindow().getDecorView()).containsAll(List.of("Daily site review", "Vera Novak")));
        assertEquals(List.of("Filip Horvat", "Sam Kovac"), TestHost.texts(peers));

        // An attendee joins and publishes: the app receives the stream in the attendee's row.
        MediaPeer sam = new MediaPeer(server.url(), "ses_daily_review", "sam.kovac@example.com");
        View samSound = ((View) TestHost.find(peers, "Sam Kovac").getParent()).findViewById(R.id.remote_participant_video_sound_call);
        // The attendee's sound control gets its listener only once the app has received that
        // attendee's stream.
        assertTrue(TestHost.idleUntil(samSound::hasOnClickListeners, 10000));

        // Ending the call leaves the session.
        session.get().findViewById(R.id.btn_end_call).performClick();
        assertTrue(session.get().isFinishing());
        // Leaving the session happens as the screen is paused and stopped.
        session.pause().stop();
        assertTrue(TestHost.idleUntil(() -> sam.got("participantLeft"), 5000));
        // Once the app has left, only the attendee is still in the session.
        assertEquals(1, MediaPeer.participants(server, "ses_daily_review"));
        sam.close();
    }
}
