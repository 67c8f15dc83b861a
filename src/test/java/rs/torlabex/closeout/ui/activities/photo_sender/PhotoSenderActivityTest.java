/*
 * Starts the review-and-send screen with upload parameters for a generated JPEG, types a comment
 * and sends it, then reads back what the test server received. setUp signs in as the field user
 * and clears the stored upload rows, so the single upload found afterwards comes from this test.
 */
package rs.torlabex.closeout.ui.activities.photo_sender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.service.sync.Uploads;

/**
 * The older review-and-send screen: the photo it is started with goes to the server with the
 * typed comment.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSenderActivityTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.signIn("field", "field-pass");
        Uploads.clearRows();
    }

    @Test
    public void photoItIsStartedWithIsUploadedWithTheComment() throws Exception {
        File photo = Uploads.jpeg(new File(app.getFilesDir(), "panel.jpg"));
        PhotoUploaderParams params = Uploads.params(photo, 1, "Block A", 106, "Electrical panel");
        Intent intent = new Intent(app, PhotoSenderActivity.class).putExtra("uploadPhoto", params);
        Activity screen = Robolectric.buildActivity(PhotoSenderActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.et_photo_comment)).setText("Labels readable ");
        screen.findViewById(R.id.imv_send_photo).performClick();
        // Sending finishes the screen at once, so the upload is checked on the server only
        // afterwards.
        assertTrue(screen.isFinishing());

        JsonObject doc = Uploads.uploaded(server, "PHOTO");
        // The trailing space of the typed comment is trimmed, template 106 arrives unchanged, and
        // the stored bytes equal the file's bytes.
        assertEquals("Labels readable", doc.get("comment").getAsString());
        assertEquals(106, doc.get("templateId").getAsLong());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Uploads.download(doc));
    }
}
