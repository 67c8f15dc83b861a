package rs.torlabex.closeout.ui.timezone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.LoadingView;

/**
 * The time-zone screen loads every zone and the user's own from the server, loading while
 * they are on their way and telling of a failure. Nothing in the app opens it yet: it starts by
 * its intent. The requests wait on a test io scheduler, so the loading state can be seen.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneActivityTest extends HostedTest {

    private final TestScheduler io = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        TestHost.signIn("field", "field-pass");
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void loadsTheZonesAndTellsOfAFailure() throws Exception {
        LoadingView loading = Robolectric.buildActivity(TimeZoneActivity.class).setup().get().findViewById(R.id.loading_view);
        assertTrue(loading.isShown());
        io.triggerActions();
        TestHost.idleUntil(() -> !loading.isShown(), 5000);
        assertFalse(loading.isShown());
        assertNull(ShadowToast.getTextOfLatestToast());

        server.close();
        server = null;
        LoadingView again = Robolectric.buildActivity(TimeZoneActivity.class).setup().get().findViewById(R.id.loading_view);
        assertTrue(again.isShown());
        io.triggerActions();
        TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertFalse(again.isShown());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }
}
