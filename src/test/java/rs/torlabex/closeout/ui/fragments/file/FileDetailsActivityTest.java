/*
 * Opens the handover placeholder as the validator through FileFragmentTest's helpers and taps
 * "handover-draft" to reach FileDetailsActivity. It records accept with a comment, not needed, and
 * reject with a reason. Each decision is confirmed by polling the newest entry of the document's
 * history in the stub server's store, not the screen. It then opens the newest history entry,
 * downloads the document through the FileProvider, and starts a re-upload whose intent must keep
 * template 111 and location 1.
 */
package rs.torlabex.closeout.ui.fragments.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.utils.Constants;

/**
 * A document's details from its row in the placeholder: the history from the server, accept,
 * not needed and reject with a reason, and one history entry in FileStatusDescriptionActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FileDetailsActivityTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.deviceStorage();
    }

    /**
     * The last element of the server's history array is the most recent change to
     * "handover-draft.docx".
     */
    private JsonObject lastChange() {
        JsonArray history = FileFragmentTest.document(server, "handover-draft.docx").getAsJsonArray("history");
        return history.get(history.size() - 1).getAsJsonObject();
    }

    private boolean changedTo(String status) {
        JsonObject h = lastChange();
        // Requires both the expected status and a change made by user id 1.
        return status.equals(h.get("status").getAsString()) && h.get("by").getAsLong() == 1;
    }

    @Test
    public void showsHistoryAndRecordsTheValidatorsDecisions() throws Exception {
        MainActivity main = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        FileFragmentTest.openHandover(main);
        TestHost.tap(main.findViewById(R.id.rv_file), "handover-draft");
        Intent intent = TestHost.nextStarted();
        FileDetailsActivity details = Robolectric.buildActivity(FileDetailsActivity.class, intent).setup().get();
        View history = details.findViewById(R.id.rec_view_status_history);
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(history).contains("Filip Horvat"), 5000));
        assertEquals(List.of("DOCX", "handover-draft"), TestHost.texts(details.findViewById(R.id.file_container_file_details)));
        // The reject-confirm button stays disabled until a reason is chosen.
        assertFalse(details.findViewById(R.id.btn_confirm_reject).isEnabled());

        ((EditText) details.findViewById(R.id.et_comment)).setText("Complete");
        details.findViewById(R.id.btn_accept).performClick();
        assertTrue(TestHost.idleUntil(() -> changedTo("ACCEPTED"), 5000));
        assertEquals("Complete", lastChange().get("comment").getAsString());
        // The history is read again: the validator's entry is on top.
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(history).contains("Vera Novak"), 5000));

        details.findViewById(R.id.btn_not_needed).performClick();
        assertTrue(TestHost.idleUntil(() -> changedTo("NOT-NEEDED"), 5000));

        details.findViewById(R.id.btn_reject).performClick();
        // Idles the looper for 300 ms so the reasons dialog exists before it is read.
        TestHost.idleUntil(() -> false, 300);
        Dialog reasons = ShadowDialog.getLatestDialog();
        TestHost.find(reasons.getWindow().getDecorView(), "Not complete").performClick();
        reasons.findViewById(R.id.reject_reasons_confirm).performClick();
        assertTrue(TestHost.idleUntil(() -> changedTo("REJECTED"), 5000));
        // Choosing "Not complete" is stored as reason 3.
        assertEquals(3, lastChange().get("reason").getAsLong());

        // The top entry, the rejection, in FileStatusDescriptionActivity.
        TestHost.idleUntil(() -> false, 1000);
        // Taps the first "Vera Novak" entry, which is the top one, the rejection.
        TestHost.tap(history, "Vera Novak");
        Intent entry = TestHost.nextStarted();
        FileStatusDescriptionActivity description = Robolectric.buildActivity(FileStatusDescriptionActivity.class, entry).setup().get();
        List<String> shown = TestHost.texts(description.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Vera Novak", "Not complete", "handover-draft.docx")));

        // Its download stores the document in Downloads and offers it through the FileProvider.
        description.findViewById(R.id.img_file_details_download).performClick();
        Intent[] view = new Intent[1];
        assertTrue(TestHost.idleUntil(() -> (view[0] = TestHost.nextStarted()) != null, 5000));
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The URI authority must be the app's FileProvider.
        assertEquals("rs.torlabex.closeout.fileprovider", view[0].getData().getAuthority());
        assertArrayEquals("handover-draft.docx\n".getBytes(),
                Files.readAllBytes(new File(Constants.PATH_TO_DOWNLOAD_DOCUMENTS, "handover-draft.docx").toPath()));

        // A rejected document can be uploaded again, to the same placeholder.
        description.findViewById(R.id.btn_upload).performClick();
        // pick chooses "handover-v2.docx" with the bytes "v2" and returns the upload intent it
        // produced.
        Intent upload = FileUploadActivityTest.pick(description, "handover-v2.docx", "v2".getBytes());
        // The -1 defaults make a missing extra fail the comparison.
        assertEquals(111, upload.getLongExtra("template-id", -1));
        assertEquals(1, upload.getLongExtra("location-id", -1));
        assertEquals("handover-v2.docx", upload.getStringExtra("file-name"));
    }
}
