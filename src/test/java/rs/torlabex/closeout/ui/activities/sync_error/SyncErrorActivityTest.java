/*
 * Drives three uploads to FAILED: one the stub server refuses for location 3, and a photo and a
 * video sent to an unreachable address. It then checks that the sync-errors screen groups them
 * into two locations, shows the refused row's server error in a dialog, removes that row, and
 * retries the rest through SyncService until no rows remain. The server address is read from the
 * "closeout.server" system property, which the test switches between uploads and tearDown
 * restores. failed() reads the Room database off the main thread, and each wait polls the database
 * or the views.
 */
package rs.torlabex.closeout.ui.activities.sync_error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.room.UploadDetailsDao;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.service.sync.SyncService;
import rs.torlabex.closeout.service.sync.UploadService;
import rs.torlabex.closeout.service.sync.Uploads;

/**
 * Failed uploads: the server's refusal and an unreachable server leave FAILED rows with
 * their error; the sync-errors screen lists them, deletes one and its sync retries the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncErrorActivityTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.signIn("field", "field-pass");
        Uploads.clearRows();
    }

    @After
    public void tearDown() throws IOException {
        // Runs even when an assertion fails midway, so later tests do not keep the dead address.
        System.setProperty("closeout.server", server.url());
    }

    @Test
    public void failedUploadsAreListedOneDeletedAndTheRestSynced() throws Exception {
        // The server refuses a photo for the suspended Parking; then it cannot be reached at all.
        upload(3, "Parking", file("refused.jpg"), UploadService.Type.PHOTO);
        // Waiting for the refusal first ensures the Parking upload reached the real server before
        // the address is switched.
        assertTrue(TestHost.idleUntil(() -> failed().size() == 1, 15000));
        // Loopback port 1 has nothing listening, so the next two uploads fail to connect and are
        // stored as FAILED.
        System.setProperty("closeout.server", "http://127.0.0.1:1");
        upload(1, "Block A", file("unsent.jpg"), UploadService.Type.PHOTO);
        upload(1, "Block A", file("unsent.mp4"), UploadService.Type.VIDEO);
        assertTrue(TestHost.idleUntil(() -> failed().size() == 3, 15000));
        // Switched back before the retry, so SyncService reaches the stub server.
        System.setProperty("closeout.server", server.url());
        UploadDetailsEntity refused = failed().stream().filter(e -> e.locationId == 3).findFirst().get();
        assertTrue(refused.getErrorDesc(), refused.getErrorDesc().contains("error.location.suspended"));

        SyncErrorActivity screen = Robolectric.buildActivity(SyncErrorActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_list_sync_errors);
        // Two groups: Parking, and Block A holding both the photo and the video.
        assertTrue(TestHost.idleUntil(() -> groups.getChildCount() == 2, 5000));
        // Parking's group opens on a tap; its picture shows the server's error and removes it.
        View parking = row(groups, "Parking");
        parking.performClick();
        // Idling the main looper lets the expanded group lay out its nested picture list before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pictures = row(groups, "Parking").findViewById(R.id.rv_sync_photos_grouped_by);
        pictures.getChildAt(0).findViewById(R.id.sync_photo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(refused.getErrorDesc(), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_remove).performClick();
        // Removing the refused row leaves two FAILED rows, and the Parking group disappears,
        // leaving one group.
        assertTrue(TestHost.idleUntil(() -> failed().size() == 2 && groups.getChildCount() == 1, 5000));

        screen.findViewById(R.id.tb_sync_errors_sync_image).performClick();
        // The sync button only records a service start under Robolectric, so the test takes that
        // intent and runs SyncService itself.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        // Zero rows means both retried uploads succeeded and their rows were removed.
        assertTrue(TestHost.idleUntil(() -> Uploads.rows() == 0, 15000));
        assertNotNull(Uploads.newest(server, "PHOTO"));
        assertNotNull(Uploads.newest(server, "VIDEO"));
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(screen.getWindow().getDecorView()).contains("No sync errors"), 3000));
    }

    /**
     * Every upload uses template 102 and "Front facade". Only the location, file and type vary.
     */
    private void upload(long locationId, String locationName, File file, UploadService.Type type) {
        Intent intent = UploadService.createIntent(app, Uploads.params(file, locationId, locationName, 102, "Front facade"), type);
        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
    }

    private File file(String name) {
        // Uploads.jpeg writes the file and returns it. It is used for the video upload too.
        return Uploads.jpeg(new File(app.getFilesDir(), name));
    }

    /** The FAILED rows, photos then videos. */
    private List<UploadDetailsEntity> failed() {
        // Room rejects queries on the main thread by default, so the reads run through offMain.
        // Both queries take the same "north" and "field" arguments.
        return TestHost.offMain(() -> {
            UploadDetailsDao dao = UploadDetailsDatabase.getDatabase(app).detailsDao();
            List<UploadDetailsEntity> rows = new ArrayList<>(dao.selectAllFailedPhotosOnce("north", "field"));
            rows.addAll(dao.selectAllFailedVideosOnce("north", "field"));
            return rows;
        });
    }

    /**
     * Scans only the group views currently attached, matching the location name exactly, and fails
     * the test when none matches.
     */
    private static View row(RecyclerView groups, String location) {
        for (int i = 0; i < groups.getChildCount(); i++) {
            View row = groups.getChildAt(i);
            if (location.equals(((TextView) row.findViewById(R.id.tv_location_name)).getText().toString())) return row;
        }
        throw new AssertionError("no group for " + location);
    }
}
