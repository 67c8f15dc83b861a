/*
 * Covers the document placeholder list. Before it opens, "handover-final.pdf" is uploaded and
 * accepted through the REST client with the signed-in token. The test checks the listed order,
 * flips the status sort in the filter dialog, and pushes a CHANGE message that marks the draft
 * rejected, whose row icon must turn red. It then filters to accepted documents and downloads the
 * final one through the FileProvider. The static helpers are package-visible so other tests reuse
 * them, and the tall screen keeps every row attached, because rows() reads only attached children.
 */
package rs.torlabex.closeout.ui.fragments.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.status_update.UpdateStatus;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.notification.AppFirebaseMessagingService;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.utils.Constants;
import stubs.server.StubServer;

/**
 * The document placeholder in the main screen, reached through project, location and tree
 * (on a tall screen, so that every row shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FileFragmentTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.deviceStorage();
    }

    /** Opens the "Handover report" placeholder of RT-A Block A as a person does. */
    static void openHandover(MainActivity main) {
        View screen = main.findViewById(R.id.fl_main_container);
        TestHost.tap(screen, "RT-01 Riverside Tower");
        TestHost.tap(screen, "Block A");
        TestHost.tap(screen, "Handover report");
    }

    /** The file names the list shows, top to bottom. */
    static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_file);
        List<String> out = new ArrayList<>();
        // Takes the first text of each attached row, which is the file name without its extension.
        for (int i = 0; i < list.getChildCount(); i++) out.add(TestHost.texts(list.getChildAt(i)).get(0));
        return out;
    }

    static View row(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.rv_file);
        // A name not listed gives index -1, for which getChildAt returns null.
        return list.getChildAt(rows(main).indexOf(name));
    }

    /** What the server holds of the document with this name. */
    static JsonObject document(StubServer server, String name) {
        // Scans the server's documents in order and returns the first whose name matches exactly.
        for (JsonElement d : server.store().data.getAsJsonArray("documents")) {
            if (name.equals(d.getAsJsonObject().get("name").getAsString())) return d.getAsJsonObject();
        }
        throw new AssertionError("the server holds no " + name);
    }

    private static Dialog filter(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.tool_toolbar)).getMenu().performIdentifierAction(R.id.action_filter_selected, 0);
        // Idles the looper for 300 ms so the filter dialog exists before it is read.
        TestHost.idleUntil(() -> false, 300);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds one template statistic as JSON. leaf is always the negation of root, so stat(111,
     * false) gives "root":false,"leaf":true.
     */
    private static String stat(long templateId, boolean root) {
        return "{\"templateId\":" + templateId + ",\"locationId\":1,\"root\":" + root + ",\"leaf\":" + !root
                + ",\"accepted\":1,\"empty\":0,\"min\":1,\"max\":1,\"na\":0,\"pending\":0,\"rejected\":1,\"percentage\":50}";
    }

    @Test
    public void listsSortsFiltersFollowsChangesAndDownloads() throws Exception {
        MainActivity main = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        // A final version of the report was uploaded and accepted before the placeholder opens.
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // blockingFirst waits for the upload's response, whose JSON body carries the new
        // document's id.
        long finalId = JsonParser.parseString(HttpClient.getInstance().getUserClient()
                .uploadDocument(token, new FileUploadModel("v2".getBytes(), 111, 1, "", "handover-final.pdf"))
                .blockingFirst().string()).getAsJsonObject().get("id").getAsLong();
        // Accepts the uploaded document for template 111 at location 1 before the screen loads, so
        // it is listed as accepted.
        UpdateStatus accept = new UpdateStatus();
        accept.setIds(List.of(finalId));
        accept.setLocationId(1L);
        accept.setTemplateId(111L);
        HttpClient.getInstance().getUserClient().acceptDocument(token, accept).blockingAwait();

        openHandover(main);
        // Before any sorting the draft is listed above the final version.
        assertTrue(TestHost.idleUntil(() -> rows(main).equals(List.of("handover-draft", "handover-final")), 5000));

        // Sorted by status, descending: the arrow flips the order.
        Dialog dialog = filter(main);
        // The status sort arrow reverses the order after apply.
        dialog.findViewById(R.id.img_sort_arrow_status).performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        assertTrue(TestHost.idleUntil(() -> rows(main).equals(List.of("handover-final", "handover-draft")), 5000));

        // A push tells that the draft was rejected elsewhere; its row changes in place.
        long draftId = document(server, "handover-draft.docx").get("id").getAsLong();
        String change = "{\"leafType\":\"DOCUMENT\",\"placeholderStatus\":{\"id\":3,\"name\":\"REJECTED\"},"
                + "\"updatedBy\":{\"firstName\":\"Sam\",\"lastName\":\"Kovac\"},\"projectStat\":" + stat(100, true)
                + ",\"templates\":[" + stat(100, true) + "," + stat(111, false) + "],\"documentUserMap\":{\"2\":[{\"id\":" + draftId + "}]}}";
        // Calls onMessageReceived directly with a built message, so no messaging service is
        // involved.
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .addData("notification_type", "CHANGE").addData("data", change).build());
        // getCreatedFromResId identifies the drawable resource, so the icon must change to the red
        // exclamation.
        assertTrue(TestHost.idleUntil(() -> shadowOf(row(main, "handover-draft").findViewById(R.id.img_file_status).getBackground())
                .getCreatedFromResId() == R.drawable.m_red_exclamation_cycle, 3000));

        // Only the accepted ones.
        dialog = filter(main);
        dialog.findViewById(R.id.rb_accepted).performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        // Only the accepted final version remains after the filter.
        assertTrue(TestHost.idleUntil(() -> rows(main).equals(List.of("handover-final")), 5000));

        // Download stores the file in Downloads and offers it to a viewer through the FileProvider.
        row(main, "handover-final").findViewById(R.id.img_file_download).performClick();
        Intent[] view = new Intent[1];
        assertTrue(TestHost.idleUntil(() -> (view[0] = TestHost.nextStarted()) != null, 5000));
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("rs.torlabex.closeout.fileprovider", view[0].getData().getAuthority());
        // The viewer must get read permission on the shared URI.
        assertTrue((view[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File stored = new File(Constants.PATH_TO_DOWNLOAD_DOCUMENTS, "handover-final.pdf");
        assertArrayEquals("v2".getBytes(), Files.readAllBytes(stored.toPath()));
        // The URI path ends in the stored file's name, tying the intent to the downloaded file.
        assertTrue(view[0].getData().getPath().endsWith("/handover-final.pdf"));
    }
}
