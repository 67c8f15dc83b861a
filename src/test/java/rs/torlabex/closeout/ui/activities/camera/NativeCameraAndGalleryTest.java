/*
 * Covers the retake screen's two other picture sources: the system camera through
 * ACTION_IMAGE_CAPTURE and the document picker through ACTION_OPEN_DOCUMENT. setUp signs in,
 * clears the upload rows and builds PlaceholderStatusDescriptionActivity for placeholder 102. Each
 * test answers the started request with receiveResult, as the system would, and send then finishes
 * the upload through ImageUploadActivity. The server's copy is compared byte for byte with what
 * the source gave back.
 */
package rs.torlabex.closeout.ui.activities.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.service.sync.DownloadService;
import rs.torlabex.closeout.service.sync.Uploads;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.ui.activities.placeholder_details.PlaceholderStatusDescriptionActivity;
import rs.torlabex.closeout.utils.FileManager;

/**
 * The system camera and the gallery, from a placeholder's "retake" screen: what they give
 * back goes through the upload screen and UploadService to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeCameraAndGalleryTest extends HostedTest {

    /**
     * Built in setUp and used by both tests.
     */
    private Activity retake;

    @Before
    public void setUp() throws Exception {
        TestHost.deviceStorage();
        TestHost.signIn("field", "field-pass");
        Uploads.clearRows();
        // No download runs: the screen's bind (flags 0) finds no service, as on a device.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
        Intent intent = PlaceholderStatusDescriptionActivity.createIntent(app, Uploads.placeholder(102, "Front facade", null),
                "PHOTO", 3, 7003, null, "INITIAL", Uploads.frontFacade(null), "Fred Field", "Retake in daylight",
                "2024-05-01", null, "ACTIVE", null);
        retake = Robolectric.buildActivity(PlaceholderStatusDescriptionActivity.class, intent).setup().get();
    }

    @Test
    public void systemCameraShotIsUploaded() throws Exception {
        // With the custom camera off, the camera button hands the shot to a system camera app.
        App.sSharedPreferences.edit().putBoolean("useCustomCamera", false).apply();
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        // Registering an activity for ACTION_IMAGE_CAPTURE gives the capture intent something to
        // resolve to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);

        retake.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(retake).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes its shot to the file behind the URI it was handed.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(new FileManager(app).getPhotoPreviewPath());
        // The screen passes a URI to the preview file, so the camera app writes straight into the
        // path the app reads.
        assertEquals(shot.getName(), output.getLastPathSegment());
        // Writes a JPEG to the file, as the camera app would.
        Uploads.jpeg(shot);
        // No data intent comes back, because the result is already in the file behind
        // EXTRA_OUTPUT.
        shadowOf(retake).receiveResult(capture, Activity.RESULT_OK, null);

        send(Uploads.started(ImageUploadActivity.class));
        // The shot is sent unchanged, with the same bytes as the preview file.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), Uploads.download(Uploads.uploaded(server, "PHOTO")));
    }

    @Test
    public void galleryPhotoIsCopiedUploadedAndItsCopyRemoved() throws Exception {
        retake.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(retake).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The picker is limited to images.
        assertEquals("image/*", pick.getType());
        File chosen = Uploads.jpeg(new File(app.getExternalFilesDir(null), "holiday.jpg"));
        // The chosen file comes back as the data URI of the result.
        shadowOf(retake).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        Intent upload = Uploads.started(ImageUploadActivity.class);
        File copy = new File(((PhotoParams) upload.getParcelableExtra("photo-params")).getPhotoPath());
        // The screen uploads a copy made in a "photo_picker" folder, not the user's own file.
        assertEquals("photo_picker", copy.getParentFile().getName());
        send(upload);
        JsonObject doc = Uploads.uploaded(server, "PHOTO");
        assertArrayEquals(Files.readAllBytes(chosen.toPath()), Uploads.download(doc));
        // After the upload the copy is deleted, while the chosen file is still read above.
        assertFalse(copy.exists());
    }

    /** Sends from the upload screen with a comment, then runs the upload it started. */
    private static void send(Intent upload) {
        Activity screen = Robolectric.buildActivity(ImageUploadActivity.class, upload).setup().get();
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Retaken");
        screen.findViewById(R.id.btn_send).performClick();
        // Sending only queues the upload; this runs it so the server holds the document when the
        // helper returns.
        Uploads.runStartedUpload();
    }
}
