/*
 * Exercises the in-app camera in Robolectric as the signed-in user "field". Each test opens the
 * camera through openCamera with placeholders 102 and 103, and a capture starts an upload screen
 * whose intent Uploads.started returns. Sending from that screen queues an upload;
 * runStartedUpload runs it. The tests then read back the server document of the given type, its
 * bytes and the placeholder's history. setUp clears the upload rows so that nothing queued by an
 * earlier test is sent again.
 */
package rs.torlabex.closeout.ui.activities.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.template.ResizeModel;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.service.sync.Uploads;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.utils.FileManager;

/**
 * The in-app camera, opened as a placeholder opens it: a shot or a recording goes through
 * its upload screen and UploadService to the server, and shows in the placeholder's history.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.signIn("field", "field-pass");
        Uploads.clearRows();
    }

    @Test
    public void photoIsCompressedUploadedWithItsCommentAndShownInTheHistory() throws Exception {
        // A resize setting, handed to both the placeholder and the entry point, makes the
        // compressor run on this shot.
        ActivityController<CameraActivity> camera = openCamera(new ResizeModel(1L, "small", null, 1L));
        camera.get().findViewById(R.id.img_capture).performClick();
        // The capture starts ImageUploadActivity rather than uploading straight away; its intent
        // carries the shot's parameters.
        Intent upload = Uploads.started(ImageUploadActivity.class);

        Activity screen = Robolectric.buildActivity(ImageUploadActivity.class, upload).setup().get();
        ((EditText) screen.findViewById(R.id.et_comment)).setText("  North wall  ");
        screen.findViewById(R.id.btn_send).performClick();
        // Sending closes the upload screen at once; the upload itself runs in the next step.
        assertTrue(screen.isFinishing());
        // Constantly capturing is on by default: the camera stays open for the next shot.
        assertFalse(camera.get().isFinishing());

        Uploads.runStartedUpload();
        JsonObject doc = Uploads.uploaded(server, "PHOTO");
        // The analytics event is recorded after the upload finishes, so it is polled for up to
        // 3000 ms.
        assertTrue(TestHost.idleUntil(() -> "Photo upload".equals(TestHost.lastEvent()), 3000));
        assertEquals("North wall", doc.get("comment").getAsString());
        byte[] sent = Uploads.download(doc);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills in only the image size, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(sent, 0, sent.length, bounds);
        // The compressor halves the shot, and the size goal makes the file smaller.
        assertEquals(320, bounds.outWidth);
        // The preview file on disk is the shot before compression, so it gives the size to compare
        // against.
        assertTrue(sent.length < new File(new FileManager(app).getPhotoPreviewPath()).length());
        // The uploaded document's id has to appear in the history of placeholder 102.
        assertTrue(Uploads.historyIds(102).contains(doc.get("id").getAsLong()));
    }

    @Test
    public void videoIsRecordedUploadedAndClosesTheCameraWhenNotCapturingConstantly() throws Exception {
        // With constant capturing off, the camera closes after one capture, as checked below.
        App.sSharedPreferences.edit().putBoolean("constantlyCapturing", false).apply();
        ActivityController<CameraActivity> camera = openCamera(null);
        // Switching to video opens a confirmation dialog, which appears only after the main looper
        // runs.
        camera.get().findViewById(R.id.img_photo_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        camera.get().findViewById(R.id.img_capture).performClick();
        // Recording stops by itself at its 15 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Intent upload = Uploads.started(VideoUploadActivity.class);
        assertTrue(camera.get().isFinishing());

        Activity screen = Robolectric.buildActivity(VideoUploadActivity.class, upload).setup().get();
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Walk around");
        screen.findViewById(R.id.btn_send).performClick();
        // The recorded file's path is read from the intent's photo parameters, so the uploaded
        // bytes can be compared with it.
        File video = new File(((PhotoParams) upload.getParcelableExtra("photo-params")).getPhotoPath());

        Uploads.runStartedUpload();
        JsonObject doc = Uploads.uploaded(server, "VIDEO");
        assertTrue(TestHost.idleUntil(() -> "Video upload".equals(TestHost.lastEvent()), 3000));
        assertEquals("Walk around", doc.get("comment").getAsString());
        // The video is uploaded byte for byte as recorded, with no compression.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Uploads.download(doc));
        assertTrue(Uploads.historyIds(102).contains(doc.get("id").getAsLong()));
    }

    @Test
    public void instructionsShowTheExampleAndSwitchingPlaceholderReturnsItAndShootsForIt() {
        ActivityController<CameraActivity> camera = openCamera(null);
        camera.get().findViewById(R.id.img_instructions).performClick();
        // The example image loads in the background; hasImage turns true only once it has been
        // decoded.
        assertTrue(TestHost.idleUntil(() -> {
            SubsamplingScaleImageView example = camera.get().findViewById(R.id.img_example);
            return example != null && example.hasImage();
        }, 5000));
        assertTrue(TestHost.texts(camera.get().getWindow().getDecorView()).contains("The whole facade, from across the street"));
        // A second tap closes the instructions again before the list is scrolled.
        camera.get().findViewById(R.id.img_instructions).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = camera.get().findViewById(R.id.recycler_view);
        // Position 1 is the second placeholder, id 103; the switch happens once the scrolling has
        // stopped.
        list.smoothScrollToPosition(1);
        TestHost.idleUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 3000);

        Intent result = shadowOf(camera.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        // The camera hands the newly selected placeholder back in its result, so the opening
        // screen learns of the switch.
        assertEquals(Long.valueOf(103), ((TemplateTree) result.getParcelableExtra("selected-placeholder")).getId());
        camera.get().findViewById(R.id.img_capture).performClick();
        PhotoParams shot = Uploads.started(ImageUploadActivity.class).getParcelableExtra("photo-params");
        // Shots taken after the switch belong to placeholder 103.
        assertEquals(103, shot.getPlaceholderId());
    }

    @Test
    public void backWhileTheShotIsWrittenClosesTheCameraWithoutAnUpload() {
        ActivityController<CameraActivity> camera = openCamera(null);
        File preview = new File(new FileManager(app).getPhotoPreviewPath());
        // Deleting the old preview first means the file appearing again marks the moment the new
        // shot is written.
        preview.delete();
        camera.get().findViewById(R.id.img_capture).performClick();
        // The shot is taken and written; the written-file callback still waits in the queue.
        for (int i = 0; !preview.exists() && i < 100; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        camera.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(camera.get().isFinishing());
        camera.pause().stop().destroy();
        // Idling after destroy runs the queued callback; it must start no upload screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestHost.nextStarted());
    }

    /** The camera as PlaceholderFragment opens it for "Front facade" of Block A, with its sibling. */
    private ActivityController<CameraActivity> openCamera(ResizeModel resize) {
        ArrayList<TemplateTree> placeholders = new ArrayList<>();
        // Placeholder 102 carries the description that the instructions show.
        placeholders.add(Uploads.placeholder(102, "Front facade", resize));
        placeholders.get(0).setDescription("The whole facade, from across the street");
        placeholders.get(0).setAlfrescoId(9102L);
        placeholders.add(Uploads.placeholder(103, "Roof", null));
        // The placeholder list travels in the intent, so the camera can switch between both
        // entries.
        Intent intent = CameraActivity.createIntent(app, Uploads.frontFacade(resize), placeholders);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup();
    }
}
