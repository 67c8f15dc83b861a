/*
 * Drives a rejected photo's status entry from the placeholder details screen into its description
 * screen and on to the camera. A main screen is opened on a placeholder, the details screen is
 * built from the intent of a document tap, and a click on the first history row yields the intent
 * that builds the description screen. The description screen must show the rejected icon, the
 * name, the reason, the comment and a loaded photo, and its camera button must start the camera
 * with the placeholder and location ids. The same intent, with its local photo path removed, is
 * then replayed to check the download branch.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.openPlaceholder;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.tapDocument;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.service.sync.DownloadService;
import rs.torlabex.closeout.ui.activities.camera.CameraActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.utils.FileManager;

/**
 * The status description of a rejected photo's history entry, opened from its details, and the
 * retake that leads into the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceholderStatusDescriptionActivityTest extends HostedTest {
    /**
     * Kept in fields so tearDown can destroy them even when an assertion fails partway through.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<PlaceholderDetailsActivity> screen;

    @Before
    public void setUp() throws Exception {
        // Makes binding to DownloadService fail under Robolectric, so the screens run without that
        // service connected.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
    }

    @After
    public void tearDown() throws Exception {
        // Destroyed in the reverse order of creation; either may still be null if the test failed
        // before assigning it.
        if (screen != null) screen.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void rejectedEntryShowsReasonCommentAndPhotoAndRetakes() throws Exception {
        main = openPlaceholder("validator", "validator-pass", "Front facade");
        screen = Robolectric.buildActivity(PlaceholderDetailsActivity.class, tapDocument(main.get(), 2)).setup();
        PlaceholderDetailsActivity details = screen.get();
        RecyclerView history = details.findViewById(R.id.rec_view_status_history);
        File photo = new File(new FileManager(details).getPhotoDetailsPath());
        // Waits up to 10000 ms for at least one history row and a non-empty details photo file, so
        // the click below has a row to hit.
        assertTrue(TestHost.idleUntil(() -> history.getChildCount() > 0 && photo.length() > 0, 10000));
        history.getChildAt(0).performClick();
        // Robolectric records the started intent without launching it, so the next screen is built
        // by hand from it.
        Intent intent = TestHost.nextStarted();

        PlaceholderStatusDescriptionActivity description = Robolectric.buildActivity(PlaceholderStatusDescriptionActivity.class, intent).setup().get();
        View status = description.findViewById(R.id.status);
        ImageView icon = status.findViewById(R.id.img_status_icon);
        // Compares the resource id the icon drawable was created from, not its pixels.
        assertEquals(R.drawable.ic_status_history_rejected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Vera Novak", ((TextView) status.findViewById(R.id.tvName)).getText().toString());
        assertEquals("The photo is blurred", description.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("Too dark", description.<TextView>findViewById(R.id.tv_comment).getText().toString());
        assertTrue(description.<SubsamplingScaleImageView>findViewById(R.id.img_taken_photo).hasImage());

        assertEquals(View.VISIBLE, description.findViewById(R.id.container_camera_gallery).getVisibility());
        description.findViewById(R.id.btn_camera).performClick();
        Intent camera = TestHost.nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        PhotoParams params = camera.getParcelableExtra("photo-params");
        // Expected ids of the opened placeholder and its location in the server's data.
        assertEquals(102L, (long) params.getPlaceholderId());
        assertEquals(1L, (long) params.getLocationId());

        // Opened without a local photo (as from a notification), it fetches the photo from the server.
        intent.removeExtra("photo-path");
        // This second instance is only set up, not stored; the check below reads the status
        // description photo path, not the details path used above.
        Robolectric.buildActivity(PlaceholderStatusDescriptionActivity.class, intent).setup();
        File fetched = new File(new FileManager(details).getPhotoStatusDescriptionPath());
        assertTrue(TestHost.idleUntil(() -> fetched.length() > 0, 5000));
    }
}
