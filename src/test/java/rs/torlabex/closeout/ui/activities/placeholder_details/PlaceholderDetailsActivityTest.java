/*
 * Tests the details screen for a document taken at a placeholder, reached the way a user reaches
 * it. open signs in, opens the placeholder, taps the document and builds the screen from the
 * captured intent. Before that, each test fixes how DownloadService binds: declared unbindable
 * where no video downloads, or backed by a created service in the video test. Results are read
 * from views, from drawable resource ids through shadows, and from the server's stored documents
 * through last.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.service.sync.DownloadService;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.drawings.DrawingsActivity;
import rs.torlabex.closeout.utils.Constants;

import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.find;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.openPlaceholder;
import static rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragmentTest.tapDocument;

/**
 * A photo or video of Front facade at Block A opened from the placeholder, its history,
 * drawings and video, and a validator's accept, reject and not-needed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceholderDetailsActivityTest extends HostedTest {
    /**
     * Both controllers are kept for tearDown. Main is only destroyed there, because open has
     * already paused and stopped it.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<PlaceholderDetailsActivity> screen;

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        if (main != null) main.destroy();
    }

    /**
     * Returns once the history list shows at least one row or 10 seconds pass. The wait is not
     * asserted, so if it times out, a caller's check fails later.
     */
    private PlaceholderDetailsActivity open(String user, String password, long documentId) throws ReflectiveOperationException {
        main = openPlaceholder(user, password, "Front facade");
        Intent intent = tapDocument(main.get(), documentId);
        // Main is paused and stopped, as it would be when the details screen covers it.
        main.pause().stop();
        screen = Robolectric.buildActivity(PlaceholderDetailsActivity.class, intent).setup();
        PlaceholderDetailsActivity details = screen.get();
        TestHost.idleUntil(() -> history(details).getChildCount() > 0, 10000);
        return details;
    }

    @Test
    public void photoWithItsHistoryAndDrawings() throws Exception {
        // DownloadService runs only while a video downloads: binding with flags 0 finds nothing, as on a device.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
        PlaceholderDetailsActivity details = open("validator", "validator-pass", 1);

        File photo = new File(new rs.torlabex.closeout.utils.FileManager(app).getPhotoDetailsPath());
        assertTrue(TestHost.idleUntil(() -> photo.length() > 0 && details.<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView>findViewById(R.id.img_taken_photo).hasImage(), 5000));
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // The cached photo decodes to an image 1024 pixels wide.
        assertEquals(1024, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        assertTrue(TestHost.texts(history(details)).contains("Vera Novak"));
        assertEquals(R.drawable.ic_status_history_accepted, icon(details, 0));
        // The toggle expands the history from its top entry to both entries.
        details.findViewById(R.id.img_status_toggle).performClick();
        assertTrue(TestHost.idleUntil(() -> history(details).getChildCount() == 2, 3000));
        assertTrue(TestHost.texts(history(details)).contains("Filip Horvat"));

        View drawings = details.findViewById(R.id.img_drawings);
        // The test polls until the drawings icon is enabled before clicking it, so the click is
        // not lost on a disabled view.
        assertTrue(TestHost.idleUntil(drawings::isEnabled, 5000));
        drawings.performClick();
        Intent next = TestHost.nextStarted();
        assertEquals(DrawingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void videoPlaysOnceDownloaded() throws Exception {
        // As on a device, public Downloads lie under the external storage root that FileProvider's external-path names.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.DIRECTORY_TO_SAVE_VIDEOS).getParentFile().getParentFile().toPath());
        // A created service whose binder is registered, so that binding from the screen reaches
        // this same instance.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.get().onBind(null));
        PlaceholderDetailsActivity details = open("validator", "validator-pass", 4);
        // A video shows the play icon, and its drawings icon is the disabled one.
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_play).getVisibility());
        assertEquals(R.drawable.ic_drawings_disabled, shadowOf(details.<ImageView>findViewById(R.id.img_drawings).getDrawable()).getCreatedFromResId());

        details.findViewById(R.id.img_play).performClick();
        // Finds the download request among the started services by the extra that marks it. It
        // then hands the request to the service by hand, with flags 0 and start id 1, because
        // Robolectric does not run started services itself.
        Intent download = shadowOf(app).getAllStartedServices().stream().filter(i -> i.hasExtra("alfresco-id")).findFirst().get();
        service.withIntent(download).startCommand(0, 1);
        Intent[] view = new Intent[1];
        assertTrue(TestHost.idleUntil(() -> (view[0] = TestHost.nextStarted()) != null, 10000));
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The video is saved under the shared videos folder as 7004.mp4 and opened with a view
        // intent.
        assertTrue(view[0].getData().getPath().endsWith("/7004.mp4"));
        assertEquals("video-4.mp4\n", new String(Files.readAllBytes(new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, "7004.mp4").toPath())));
        // The download leaves no lock behind and the service stops itself after its last download.
        assertFalse(new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, "7004.mp4.lock").exists());
        assertTrue(TestHost.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf(), 3000));
    }

    @Test
    public void validatorAcceptsRejectsAndMarksNotNeeded() throws Exception {
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
        PlaceholderDetailsActivity details = open("validator", "validator-pass", 3);
        // Document 3 starts out pending, and the confirm-reject button starts disabled.
        assertEquals(R.drawable.ic_status_history_pending, icon(details, 0));
        assertFalse(details.findViewById(R.id.btn_confirm_reject).isEnabled());

        details.<EditText>findViewById(R.id.et_comment).setText("Sharp");
        details.findViewById(R.id.btn_accept).performClick();
        assertTrue(TestHost.idleUntil(() -> icon(details, 0) == R.drawable.ic_status_history_accepted, 5000));
        // last(3) reads status/by/comment/reason. After accepting, the status is ACCEPTED by user
        // 1 with comment Sharp and no reason.
        assertEquals("ACCEPTED/1/Sharp/null", last(3));
        details.findViewById(R.id.btn_accept).performClick();
        // A second accept only raises a toast, which appears after a short 300 ms idle.
        TestHost.idleUntil(() -> false, 300);
        assertEquals("Already accepted.", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.btn_reject).performClick();
        TestHost.idleUntil(() -> false, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).containsAll(
                java.util.List.of("The photo is blurred", "Wrong object", "Not complete", "Other")));
        find(dialog.getWindow().getDecorView(), "Wrong object").performClick();
        dialog.findViewById(R.id.reject_reasons_confirm).performClick();
        assertTrue(TestHost.idleUntil(() -> icon(details, 0) == R.drawable.ic_status_history_rejected, 5000));
        // Rejecting with "Wrong object" stores reason 2 and an empty comment.
        assertEquals("REJECTED/1//2", last(3));

        details.findViewById(R.id.btn_not_needed).performClick();
        assertTrue(TestHost.idleUntil(() -> icon(details, 0) == R.drawable.ic_status_history_not_needed, 5000));
        // Not-needed stores no reason.
        assertEquals("NOT-NEEDED/1//null", last(3));

        // "Other" asks for a comment before the reject is sent.
        details.findViewById(R.id.btn_reject).performClick();
        TestHost.idleUntil(() -> false, 300);
        dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "Other").performClick();
        dialog.findViewById(R.id.reject_reasons_confirm).performClick();
        View confirm = details.findViewById(R.id.btn_confirm_reject);
        // The confirm button appears but stays disabled until a comment is typed.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertFalse(confirm.isEnabled());
        // The test waits until the comment field has a laid-out height, which means it is open for
        // typing.
        assertTrue(TestHost.idleUntil(() -> details.findViewById(R.id.et_comment).getHeight() > 0, 2000));
        details.<EditText>findViewById(R.id.et_comment).setText("Lens cracked");
        confirm.performClick();
        // Confirming sends the reject with the typed comment and reason 4, and afterwards the
        // accept button shows again.
        assertTrue(TestHost.idleUntil(() -> last(3).equals("REJECTED/1/Lens cracked/4"), 5000));
        assertTrue(TestHost.idleUntil(() -> details.findViewById(R.id.btn_accept).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void fieldUserSeesNoValidationButtons() throws Exception {
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
        PlaceholderDetailsActivity details = open("field", "field-pass", 3);
        // For a field user the validation buttons are invisible, so they still take up space,
        // while the comment field is gone.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btn_accept).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btn_reject).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btn_not_needed).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.et_comment).getVisibility());
    }

    private static RecyclerView history(PlaceholderDetailsActivity details) {
        return details.findViewById(R.id.rec_view_status_history);
    }

    /**
     * Returns the resource id of the status icon in the given row, or 0 when the row or drawable
     * is missing. This lets idleUntil poll before the list fills.
     */
    private static int icon(PlaceholderDetailsActivity details, int row) {
        View item = history(details).getChildAt(row);
        if (item == null) return 0;
        ImageView icon = item.findViewById(R.id.img_status_icon);
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The status the server holds for the document and its last history entry: by, comment, reason. */
    private String last(long documentId) {
        // Scans the server's documents for the id and takes the last history entry as the newest.
        // The reason is appended as raw JSON, so a null reason prints "null" and a number prints
        // as is, as in REJECTED/1//2.
        for (JsonElement e : server.store().data.getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").getAsLong() != documentId) continue;
            JsonArray h = d.getAsJsonArray("history");
            JsonObject entry = h.get(h.size() - 1).getAsJsonObject();
            return d.get("status").getAsString() + "/" + entry.get("by").getAsLong() + "/"
                    + (entry.get("comment").isJsonNull() ? "" : entry.get("comment").getAsString()) + "/" + entry.get("reason");
        }
        // Returns null when no document carries the id.
        return null;
    }
}
