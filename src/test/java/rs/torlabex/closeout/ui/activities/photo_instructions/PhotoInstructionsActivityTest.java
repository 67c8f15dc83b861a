/*
 * Checks a placeholder's instructions in two places: the instructions screen opened from the info
 * icon, and the panel inside the camera screen. It reaches the placeholders through
 * PlaceholderFragmentTest's helpers. The example image is cached at FileManager's instructions
 * path. The test deletes it between steps, so the camera must fetch the image again, and at the
 * end a placeholder with no example must leave no file.
 */
package rs.torlabex.closeout.ui.activities.photo_instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.openPlaceholder;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.tap;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.camera.CameraActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.utils.FileManager;

/**
 * A photo placeholder's instructions, from its info icon and inside the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoInstructionsActivityTest extends HostedTest {
    /**
     * Both controllers are kept for tearDown, which destroys the camera before the main screen.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<CameraActivity> camera;

    @After
    public void tearDown() throws Exception {
        if (camera != null) camera.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void exampleImageAndDescriptionOnTheScreenAndInTheCamera() throws Exception {
        main = openPlaceholder("validator", "validator-pass", "Front facade");
        // This path is where the shown example image is cached, and the checks below read that
        // file.
        File example = new File(new FileManager(main.get()).getPhotoInstructionsPath());

        main.get().findViewById(R.id.imageDesc).performClick();
        PhotoInstructionsActivity instructions = Robolectric.buildActivity(PhotoInstructionsActivity.class, TestHost.nextStarted()).setup().get();
        assertEquals("The whole facade, from across the street", instructions.<TextView>findViewById(R.id.tv_instruction).getText().toString());
        assertTrue(TestHost.idleUntil(() -> instructions.<SubsamplingScaleImageView>findViewById(R.id.img_photo_preview).hasImage(), 5000));
        byte[] bytes = Files.readAllBytes(example.toPath());
        // The cached file decodes to an image 480 pixels wide.
        assertEquals(480, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        // The file is removed here, so the later check that it has content can only pass if the
        // camera fetched it again.
        example.delete();

        main.get().findViewById(R.id.buttonCamera).performClick();
        Intent intent = TestHost.nextStarted();
        camera = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        CameraActivity shot = camera.get();
        shot.findViewById(R.id.img_instructions).performClick();
        // The example view may not exist until the instructions panel opens, hence the null check
        // before hasImage.
        assertTrue(TestHost.idleUntil(() -> shot.findViewById(R.id.img_example) != null
                && shot.<SubsamplingScaleImageView>findViewById(R.id.img_example).hasImage(), 5000));
        assertEquals("The whole facade, from across the street", shot.<TextView>findViewById(R.id.tv_description).getText().toString());
        assertTrue(example.length() > 0);

        // A placeholder without an example image shows so, without asking the server.
        example.delete();
        // Back leaves the placeholder so that the Roof placeholder can be tapped.
        main.get().onBackPressed();
        tap(main.get(), "Roof");
        main.get().findViewById(R.id.imageDesc).performClick();
        PhotoInstructionsActivity roof = Robolectric.buildActivity(PhotoInstructionsActivity.class, TestHost.nextStarted()).setup().get();
        // A one-second idle with a never-true condition gives any fetch time to finish before the
        // checks.
        TestHost.idleUntil(() -> false, 1000);
        assertEquals("Roof and gutters", roof.<TextView>findViewById(R.id.tv_instruction).getText().toString());
        assertEquals(View.VISIBLE, roof.findViewById(R.id.rl_no_image_available).getVisibility());
        // No file appears, so no example image was requested.
        assertFalse(example.exists());
    }
}
