package rs.torlabex.closeout.ui.fragments.created_videosessions_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.service.notification.AppFirebaseMessagingService;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity;
import stubs.server.StubServer;

/**
 * Scheduled video sessions in the main screen (J33): the notification of a conference call opens
 * the main screen on today's sessions, and a tap opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedVideoSessionsFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.prepare();
    }

    @After
    public void tearDown() throws IOException {
        if (server != null) server.close();
    }

    @Test
    public void conferenceNotificationOpensTodaysSessions() {
        TestHost.signIn("validator", "validator-pass");
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Daily site review");
        data.putString("gcm.n.body", "The session starts at 16:00");
        data.putString("notification_type", "conference_call_type");
        data.putString("sessionId", "ses_daily_review");
        data.putString("sessionName", "Daily site review");
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Daily site review", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        View container = main.findViewById(R.id.fl_main_container);
        assertTrue(TestHost.idleUntil(() -> TestHost.find(container, "Daily site review") != null, 10000));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof CreatedVideoSessionsFragment);

        TestHost.tap(container, "Daily site review");
        Intent next = TestHost.nextStarted();
        assertEquals(SessionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ses_daily_review", next.<ConferenceCall>getParcelableExtra("session_joined").getSessionId());
    }
}
