/*
 * Starts a photo upload while the stub server is held back, checks that the sync-progress screen
 * lists it by location and placeholder name, then lets the server answer and checks that the list
 * empties and the server stores a photo. The service and the screen are both started inside the
 * synchronized block, so the screen reads the row before any answer can remove it.
 */
package rs.torlabex.closeout.ui.activities.sync_data;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.service.sync.UploadService;
import rs.torlabex.closeout.service.sync.Uploads;

/**
 * Sync progress: an upload the server has not answered yet is listed, and leaves the list
 * once the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDataActivityTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.signIn("field", "field-pass");
        // Rows left by earlier tests would keep the list non-empty, and the final wait for "No
        // uploads in progress" would time out.
        Uploads.clearRows();
    }

    @Test
    public void uploadInFlightIsListedUntilTheServerHasIt() throws Exception {
        File photo = Uploads.jpeg(new File(app.getFilesDir(), "facade.jpg"));
        PhotoUploaderParams params = Uploads.params(photo, 1, "Block A", 102, "Front facade");
        SyncDataActivity screen;
        // The server answers nothing while its store is held: the upload stays in flight.
        synchronized (server.store()) {
            Robolectric.buildService(UploadService.class, UploadService.createIntent(app, params, UploadService.Type.PHOTO))
                    .create().startCommand(0, 1);
            screen = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
            // idleUntil returns whether the condition became true within 10000 ms, so the assert
            // fails on a timeout.
            assertTrue(TestHost.idleUntil(() -> shown(screen).contains("Block A"), 10000));
            assertTrue(shown(screen).contains("Front facade"));
        }
        // The store's monitor is released on leaving the block, so the server can answer and the
        // row can leave the list.
        assertTrue(TestHost.idleUntil(() -> shown(screen).contains("No uploads in progress"), 10000));
        assertTrue(Uploads.newest(server, "PHOTO") != null);
    }

    /**
     * Collects the texts under the screen's decor view, so the checks match whole strings anywhere
     * on screen.
     */
    private static List<String> shown(SyncDataActivity screen) {
        return TestHost.texts(screen.getWindow().getDecorView());
    }
}
