/*
 * Drives the documents screen from start to end under Robolectric. It signs in, taps down to a
 * project and one of its locations, and asks the toolbar to download documents. It then builds the
 * started screen from the intent that TestHost captured. The test checks the location's tab, whose
 * additional data opens behind an arrow, then switches to the first tab and taps one document's
 * download icon. Finally it checks the written file and the view intent that hands the file out.
 * Each wait polls with TestHost.idleUntil because the lists fill asynchronously.
 */
package rs.torlabex.closeout.ui.activities.location_project_documents_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.utils.Constants;

/** The documents of the project and the location, the location's additional data, a download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class DocumentsInfoActivityTest extends HostedTest {

    @Test
    public void listsDocumentsAndDownloadsOne() throws Exception {
        TestHost.deviceStorage();
        File downloads = new File(Constants.PATH_TO_DOWNLOAD_DOCUMENTS);
        // The download folder is made up front, so the file read at the end has a known parent
        // directory.
        downloads.mkdirs();
        // Signs in with a position and then taps by shown text, first the project and then its
        // location.
        MainActivity main = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        TestHost.tap(main.findViewById(R.id.fl_main_container), "RT-01 Riverside Tower");
        TestHost.tap(main.findViewById(R.id.fl_main_container), "Block A");
        ((Toolbar) main.findViewById(R.id.tool_toolbar)).getMenu().performIdentifierAction(R.id.action_download_documents, 0);
        // The toolbar action only starts the documents screen through an intent, so the test
        // builds that screen here from the intent TestHost.nextStarted returns.
        Activity a = Robolectric.buildActivity(DocumentsInfoActivity.class, TestHost.nextStarted()).setup().get();
        View root = a.findViewById(android.R.id.content);
        TabLayout tabs = a.findViewById(R.id.tabs);

        // It opens on the location's tab: its document, and its additional data behind the arrow.
        TestHost.idleUntil(() -> TestHost.find(root, "block-a-layout") != null, 5000);
        assertTrue(TestHost.texts(root).containsAll(List.of("PDF", "block-a-layout")));
        // The loop climbs through the parents until it reaches the view that holds the expand
        // arrow, which is the location's row rather than its text view.
        View location = TestHost.find(root, "block-a-layout");
        while (location.findViewById(R.id.additional_data_expand_arrow) == null) location = (View) location.getParent();
        // The arrow expands the additional data once it has arrived.
        TestHost.idleUntil(() -> a.<RecyclerView>findViewById(R.id.rv_additional_data).getAdapter().getItemCount() > 0, 5000);
        location.findViewById(R.id.additional_data_expand_arrow).performClick();
        TestHost.idleUntil(() -> TestHost.find(root, "Gate code 4711") != null, 3000);
        assertTrue(TestHost.texts(root).containsAll(List.of("Site manager", "Ana Ilic, +381 11 555 0101", "Access", "Gate code 4711")));

        // Tab 0 holds the other document list, with site-plan and contacts.
        tabs.getTabAt(0).select();
        TestHost.idleUntil(() -> TestHost.find(root, "contacts") != null, 5000);
        assertTrue(TestHost.texts(root).containsAll(List.of("PDF", "site-plan", "XLSX", "contacts")));
        // The loop climbs the same way to the row that owns the download icon.
        View row = TestHost.find(root, "site-plan");
        while (row.findViewById(R.id.img_download) == null) row = (View) row.getParent();
        row.findViewById(R.id.img_download).performClick();
        // A one-element array lets the lambda keep the intent it captures.
        Intent[] view = new Intent[1];
        TestHost.idleUntil(() -> (view[0] = TestHost.nextStarted()) != null, 5000);
        File file = new File(downloads, "site-plan.pdf");
        // The file must land in the download folder under the shown name with a .pdf ending, and
        // it must hold the server's body exactly.
        assertEquals("site-plan.pdf\nSite plan, revision 3\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The intent must point at the app's file provider and grant read access, otherwise the
        // receiving viewer could not open the file.
        assertEquals("rs.torlabex.closeout.fileprovider", view[0].getData().getAuthority());
        assertTrue(view[0].getData().getPath().endsWith("/site-plan.pdf"));
        assertTrue((view[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
