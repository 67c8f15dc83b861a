/*
 * Starts UploadService on a photo upload and holds the stub server's store lock, so the request
 * blocks in flight. It then fires the Cancel action of the foreground notification. The service
 * must stop itself, and the upload row must end up failed with "Upload canceled". Setup signs in
 * the field user and empties the upload rows, so the row count starts at zero.
 */
package rs.torlabex.closeout.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;

/**
 * The "Uploading" notification's Cancel: an upload still in flight is kept as FAILED,
 * "Upload canceled", for the sync-errors screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.signIn("field", "field-pass");
        Uploads.clearRows();
    }

    @Test
    public void cancelFromTheNotificationKeepsTheUploadAsFailed() throws Exception {
        // A small JPEG in the app's files folder, for template 103, Roof, at location 1.
        File photo = Uploads.jpeg(new File(app.getFilesDir(), "roof.jpg"));
        PhotoUploaderParams params = Uploads.params(photo, 1, "Block A", 103, "Roof");
        // Start id 1 is the upload; the cancel below is delivered as start id 2.
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class,
                UploadService.createIntent(app, params, UploadService.Type.PHOTO)).create().startCommand(0, 1);
        // The server answers nothing while its store is held: the upload is in flight.
        synchronized (server.store()) {
            // In flight means one row is recorded and a server thread is BLOCKED waiting for the
            // store.
            assertTrue(TestHost.idleUntil(() -> Uploads.rows() == 1 && Uploads.serverHoldsARequest(), 10000));
            Notification uploading = shadowOf(service.get()).getLastForegroundNotification();
            // The Cancel action is expected as the first action.
            Notification.Action cancel = uploading.actions[0];
            assertEquals("Cancel", cancel.title.toString());
            // The action's saved intent is delivered to the same service instance.
            service.withIntent(shadowOf(cancel.actionIntent).getSavedIntent()).startCommand(0, 2);
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
            // destroy runs onDestroy, as the system would after stopSelf.
            service.destroy();
            // Checked while the store is still held, so no answer has reached the upload and the
            // error comes from the cancel alone.
            assertTrue(TestHost.idleUntil(() -> "Upload canceled".equals(failedError()), 5000));
        }
    }

    private String failedError() {
        List<UploadDetailsEntity> failed = TestHost.offMain(() -> UploadDetailsDatabase.getDatabase(app).detailsDao()
                .selectAllFailedPhotosOnce("north", "field"));
        // Null until a failed row exists, which keeps idleUntil polling.
        return failed.isEmpty() ? null : failed.get(0).getErrorDesc();
    }
}
