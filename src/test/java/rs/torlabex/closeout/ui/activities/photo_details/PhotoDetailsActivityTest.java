/*
 * Opens the photo details screen directly by intent with documentId 1, since no other screen opens
 * it. It checks the list of drawings with commenter and comment, then the comment details screen
 * started from the first row. The expected time text is built from the server's first drawing, so
 * it follows whatever date the data holds. The main screen is opened first to sign in and is torn
 * down afterwards.
 */
package rs.torlabex.closeout.ui.activities.photo_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.comment_details.CommentDetailsActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;

/**
 * The photo details screen that no other screen opens: a photo's drawings with their comments, and
 * one drawing's details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDetailsActivityTest extends HostedTest {
    /**
     * The controller is kept so tearDown can pause, stop and destroy it. It stays null if the test
     * fails before opening.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void drawingsWithCommentsAndOneDrawingsDetails() throws Exception {
        main = TestHost.openMain("validator", "validator-pass", null, null);
        String day = server.store().data.getAsJsonArray("drawings").get(0).getAsJsonObject().get("date").getAsString();
        // Rearranges the stored year-month-day string by position: characters 8–9 give the day,
        // 5–6 the month and 0–3 the year. They are written as day.month.year. after a fixed 09:00h
        // time.
        String shown = "09:00h, " + day.substring(8, 10) + "." + day.substring(5, 7) + "." + day.substring(0, 4) + ".";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailsActivity.class).putExtra("documentId", 1L);
        PhotoDetailsActivity details = Robolectric.buildActivity(PhotoDetailsActivity.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.photo_details_recycler_view);
        // The document has two drawings, and the test waits until both rows are laid out.
        assertTrue(TestHost.idleUntil(() -> list.getChildCount() == 2, 10000));
        // The first row's texts are the commenter joined to the comment by a bullet, followed by
        // the time.
        assertEquals(java.util.List.of("Vera Novak \u2022 Crack near the window", shown), TestHost.texts(list.getChildAt(0)));
        assertEquals("Sam Kovac \u2022 Check the sill", ((TextView) list.getChildAt(1).findViewById(R.id.commenter_and_comment)).getText().toString());

        // Tapping the first drawing starts the comment details screen, which is built from the
        // captured intent.
        list.getChildAt(0).performClick();
        CommentDetailsActivity comment = Robolectric.buildActivity(CommentDetailsActivity.class, TestHost.nextStarted()).setup().get();
        assertEquals("Crack near the window", comment.<TextView>findViewById(R.id.comment).getText().toString());
        // The details must show the description section and a loaded preview image.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.desc_ll).getVisibility());
        assertTrue(comment.<SubsamplingScaleImageView>findViewById(R.id.imv_photo_preview).hasImage());
        RecyclerView rows = comment.findViewById(R.id.comment_details_recycler_view);
        // This waits for the single row without asserting. The check below fails if the row never
        // arrives.
        TestHost.idleUntil(() -> rows.getChildCount() == 1, 3000);
        assertEquals(java.util.List.of("Vera Novak", shown), TestHost.texts(rows.getChildAt(0)));
    }
}
