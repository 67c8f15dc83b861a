/*
 * Exercises the list of a project's locations on the main screen at a fixed position: paging,
 * distance labels, search, opening a location's tree and coming back, the status and last-activity
 * filters, and the case with no position. Each test logs in through TestHost.openMain, taps a
 * project row and waits on the RecyclerView with idleUntil. It then reads the laid-out rows
 * through names and text, so those checks see only what is on screen. The first test edits the
 * server's in-memory store before logging in so the app loads the extra project and locations.
 */
package rs.torlabex.closeout.ui.fragments.location_based_on_project;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.fragments.tree.TreeContentFragment;

/** A project's locations in MainActivity, paged and ordered by distance, filtered by the dialog. */
@RunWith(RobolectricTestRunner.class)
public class LocationBasedOnProjectFragmentTest extends HostedTest {

    @Test
    public void pagesNearestFirstAndOpensTheTree() {
        // 25 poles north of the device, every 111 m, stored farthest first.
        server.store().data.getAsJsonArray("projects").add(JsonParser.parseString(
                "{id:90,tenant:north,name:'Street Lights',code:'SL-90',status:OPEN,tags:[],templateId:200,favourites:[]}"));
        // For i = 3 the row is id 903, code P3, name Pole 03 and latitude 44.8196; %02d pads the
        // number so name order matches number order.
        JsonArray locations = server.store().data.getAsJsonArray("locations");
        for (int i = 25; i >= 1; i--) {
            locations.add(JsonParser.parseString(String.format("{id:%d,projectId:90,name:'Pole %02d',code:'P%d',status:ACTIVE,"
                    + "lat:%.4f,lon:20.4569,templateId:200}", 900 + i, i, i, 44.8176 + i * 0.001)));
        }
        MainActivity a = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        TestHost.tap(a.findViewById(R.id.fl_main_container), "SL-90 Street Lights");
        RecyclerView list = a.findViewById(R.id.fl_main_container).findViewById(R.id.recycler_view);
        // The result of idleUntil is not checked here; the count assertions below catch a timeout.
        TestHost.idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000);

        // The first page holds 20 rows, so Pole 21 to Pole 25 are not loaded yet.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("P1 Pole 01", text(list.getChildAt(0), R.id.locationByProjectName));
        // 0.001 degrees of latitude is about 111 m, shown in whole metres.
        assertEquals("111 m", text(list.getChildAt(0), R.id.itemLocationByProjectDistance));
        assertEquals("P2 Pole 02", text(list.getChildAt(1), R.id.locationByProjectName));
        // Scrolling far past the end triggers the next page, which adds the remaining 5.
        list.scrollBy(0, 100000);
        TestHost.idleUntil(() -> list.getAdapter().getItemCount() == 25, 10000);
        assertEquals(25, list.getAdapter().getItemCount());

        // Found by a search and opened; back on the list, the search is gone and so is its result.
        SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.tool_toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // Submitting the query (true) narrows the list to the one matching pole.
        search.setQuery("Pole 25", true);
        TestHost.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000);
        TestHost.tap(list, "Pole 25");
        TestHost.idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof TreeContentFragment, 3000);
        TestHost.idleUntil(() -> TestHost.find(a.findViewById(R.id.fl_main_container), "Overview photo") != null, 5000);
        RecyclerView tree = a.findViewById(R.id.fl_main_container).findViewById(R.id.recycler_view);
        // The tree counts as loaded once Overview photo is shown, and it then has two rows.
        assertEquals(2, tree.getAdapter().getItemCount());

        a.onBackPressed();
        RecyclerView back = a.findViewById(R.id.fl_main_container).findViewById(R.id.recycler_view);
        // Neither the search's single row nor the 25 loaded before: the list comes back with its
        // first page.
        TestHost.idleUntil(() -> back.getAdapter().getItemCount() == 20, 5000);
        assertEquals(20, back.getAdapter().getItemCount());
    }

    @Test
    public void filtersByStatusAndLastActivity() {
        // At the parking lot the list's order (scheduled, then nearest) is not the order of the ids.
        MainActivity a = TestHost.openMain("validator", "validator-pass", 44.8201, 20.4489).get();
        TestHost.tap(a.findViewById(R.id.fl_main_container), "RT-01 Riverside Tower");
        RecyclerView list = a.findViewById(R.id.fl_main_container).findViewById(R.id.recycler_view);
        // Riverside Tower has three locations, and the order they open in is kept to compare after
        // the all-status filter.
        TestHost.idleUntil(() -> names(list).size() == 3, 10000);
        List<String> opened = names(list);
        Menu menu = ((Toolbar) a.findViewById(R.id.tool_toolbar)).getMenu();

        // Only a status chosen: the list keeps the order it opened with.
        menu.performIdentifierAction(R.id.action_filter_selected, 0);
        // idleUntil with a condition that is never true just runs the looper for the given time,
        // here long enough for the dialog to open.
        TestHost.idleUntil(() -> false, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_all_status).performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        TestHost.idleUntil(() -> false, 2000);
        assertEquals(opened, names(list));

        menu.performIdentifierAction(R.id.action_filter_selected, 0);
        TestHost.idleUntil(() -> false, 300);
        dialog = ShadowDialog.getLatestDialog();
        // Suspended status leaves only the parking location.
        dialog.findViewById(R.id.rb_suspended).performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        TestHost.idleUntil(() -> names(list).size() == 1, 5000);
        assertEquals(List.of("RT-P Parking"), names(list));

        // Every status, last activity yesterday: only Block A had a document change then.
        menu.performIdentifierAction(R.id.action_filter_selected, 0);
        TestHost.idleUntil(() -> false, 300);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_all_status).performClick();
        // The last-activity option is expanded, yesterday chosen and confirmed with OK before
        // Apply.
        dialog.findViewById(R.id.img_last_activity).performClick();
        dialog.findViewById(R.id.rb_yesterday).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        TestHost.idleUntil(() -> false, 2000);
        assertEquals(List.of("RT-A Block A"), names(list));
    }

    @Test
    public void withoutAPositionAsksForOne() {
        // Null latitude and longitude give the app no position.
        MainActivity a = TestHost.openMain("validator", "validator-pass", null, null).get();
        TestHost.tap(a.findViewById(R.id.fl_main_container), "RT-01 Riverside Tower");
        TestHost.idleUntil(() -> false, 1000);

        assertEquals("Unable to obtain GPS location, try again.", ShadowToast.getTextOfLatestToast());
        RecyclerView list = a.findViewById(R.id.fl_main_container).findViewById(R.id.recycler_view);
        // Without a position the list stays empty and only the toast reports it.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Reads only attached child views, so rows scrolled off or not laid out are not counted;
     * adapter counts are used where every row matters.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.locationByProjectName));
        return out;
    }

    /**
     * Throws if the row has no TextView with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
