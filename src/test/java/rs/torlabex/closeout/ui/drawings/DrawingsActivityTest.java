/*
 * Opens the "Front facade" placeholder as the validator through PlaceholderFragmentTest's helpers,
 * then opens the details of document index 1. It waits for the drawings link to be enabled and
 * opens DrawingsActivity from the started intent. Each of the two drawings must be shown and
 * written to disk as an image 1024 pixels wide. Native graphics mode lets BitmapFactory decode
 * real pixels. Both controllers are kept in fields so tearDown can shut them down.
 */
package rs.torlabex.closeout.ui.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.openPlaceholder;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.tapDocument;

import android.content.ComponentName;
import android.graphics.BitmapFactory;
import android.view.View;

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
import java.nio.file.Files;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.service.sync.DownloadService;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.placeholder_details.PlaceholderDetailsActivity;
import rs.torlabex.closeout.utils.FileManager;

/**
 * The drawings of a photo, opened from its details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingsActivityTest extends HostedTest {
    /**
     * Null until the test opens the screens, which tearDown checks for before shutting them down.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<PlaceholderDetailsActivity> screen;

    @Before
    public void setUp() throws Exception {
        // bindService calls for DownloadService return false in this test.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
    }

    @After
    public void tearDown() throws Exception {
        // Shuts down the details screen before the main screen, the reverse of the order they were
        // opened.
        if (screen != null) screen.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void eachDrawingIsWrittenFromTheStreamAndShown() throws Exception {
        main = openPlaceholder("validator", "validator-pass", "Front facade");
        screen = Robolectric.buildActivity(PlaceholderDetailsActivity.class, tapDocument(main.get(), 1)).setup();
        PlaceholderDetailsActivity details = screen.get();
        View link = details.findViewById(R.id.img_drawings);
        // The link is enabled only after the details load, so clicking earlier could do nothing.
        assertTrue(TestHost.idleUntil(link::isEnabled, 10000));
        link.performClick();

        DrawingsActivity drawings = Robolectric.buildActivity(DrawingsActivity.class, TestHost.nextStarted()).setup().get();
        RecyclerView list = drawings.findViewById(R.id.recycler_view);
        // Two attached children means both drawings were bound.
        assertTrue(TestHost.idleUntil(() -> list.getChildCount() == 2, 10000));
        for (int i = 0; i < 2; i++) {
            assertTrue(((SubsamplingScaleImageView) list.getChildAt(i).findViewById(R.id.img_drawing)).hasImage());
            // The path is getDrawingsPath() with the index appended directly, so drawing 0 is that
            // path followed by "0".
            byte[] bytes = Files.readAllBytes(new File(new FileManager(drawings).getDrawingsPath() + i).toPath());
            // A width of 1024 shows that the bytes written are a decodable image, not just a
            // non-empty file.
            assertEquals(1024, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        }
    }
}
