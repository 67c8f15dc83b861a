package rs.torlabex.closeout.data.room;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadDetailsDatabaseTest {

    static UploadDetailsEntity upload(String user, String path, String status) {
        return new UploadDetailsEntity(1L, 2L, 3L, user, "tenant_north", "Project", "Location", "Template",
                path, status, "2024-05-01 10:00", null, null, null, "", "P1", "L1", "");
    }

    @Test
    public void failedUploadsOfOneUserRoundTripAndSplitIntoPhotosAndVideos() throws Exception {
        UploadDetailsDatabase db = UploadDetailsDatabase.getDatabase(RuntimeEnvironment.getApplication());
        UploadDetailsDao dao = db.detailsDao();
        // The sync job reads with (tenant schema, user name) in that order.
        List<UploadDetailsEntity> photos = offMain(() -> {
            db.clearAllTables();
            dao.insert(upload("anna", "/files/a.jpg", SyncPhotoStatus.FAILED));
            dao.insert(upload("anna", "/files/b.mp4", SyncPhotoStatus.FAILED));
            dao.insert(upload("anna", "/files/c.jpg", SyncPhotoStatus.INIT));
            dao.insert(upload("boris", "/files/d.jpg", SyncPhotoStatus.FAILED));
            return dao.selectAllFailedPhotosOnce("tenant_north", "anna");
        });
        assertEquals(1, photos.size());
        assertEquals("/files/a.jpg", photos.get(0).getImageLocalPath());
        assertEquals("Location", photos.get(0).getLocationName());
        assertEquals(1, offMain(() -> dao.selectAllFailedVideosOnce("tenant_north", "anna")).size());

        // An upload left in INIT by a killed process counts as failed once the job marks it.
        List<UploadDetailsEntity> afterRestart = offMain(() -> {
            dao.updateAllDiedInitStatusUploads("tenant_north", "anna");
            return dao.selectAllFailedPhotosOnce("tenant_north", "anna");
        });
        assertEquals(2, afterRestart.size());
    }
}
