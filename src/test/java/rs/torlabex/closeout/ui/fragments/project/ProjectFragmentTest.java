/*
 * Covers the projects list on the main screen: the first rows and their counters, search, the sort
 * and filter dialog with tags and status, toggling a favourite by swiping, and opening a project.
 * Rows are read from the laid-out children through names and text. pending and favourites read the
 * fake server's in-memory store directly, so assertions compare the screen with what the server
 * holds. swipeLeft produces a gesture from RecyclerView touch events rather than calling a swipe
 * handler.
 */
package rs.torlabex.closeout.ui.fragments.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.fragments.location_based_on_project.LocationBasedOnProjectFragment;

/** The tenant's projects in MainActivity, their search, sort/filter dialog, favourites and tap. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFragmentTest extends HostedTest {

    @Test
    public void browseFilterFavouriteAndOpenProjects() {
        MainActivity a = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Three projects of the validator's tenant are expected once the first load is drawn.
        TestHost.idleUntil(() -> names(list).size() == 3, 10000);
        // The north tenant's projects by name; counters from the server's statistics; the star on
        // the validator's favourite only.
        assertEquals(List.of("HD-02 Harbor Depot", "OM-03 Old Mill Renovation", "RT-01 Riverside Tower"), names(list));
        View riverside = list.getChildAt(2);
        // The counter must equal pending's count of INITIAL documents at project 1's locations in
        // the server store.
        assertEquals(String.valueOf(pending(1)), text(riverside, R.id.tv_pending_count));
        assertEquals(View.VISIBLE, riverside.findViewById(R.id.img_favorite).getVisibility());
        assertEquals(View.VISIBLE, riverside.findViewById(R.id.img_tags).getVisibility());
        // Harbor Depot in row 0 is not a favourite.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_favorite).getVisibility());

        Menu menu = ((Toolbar) a.findViewById(R.id.tool_toolbar)).getMenu();
        menu.findItem(R.id.action_search).expandActionView();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("harb", false);
        TestHost.idleUntil(() -> names(list).size() == 1, 3000);
        assertEquals(List.of("HD-02 Harbor Depot"), names(list));
        menu.findItem(R.id.action_search).collapseActionView();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("", false);

        // Z to A, tag "residential" (offered from the server's tags): the server leaves out HD-02.
        menu.performIdentifierAction(R.id.action_filter_selected, 0);
        TestHost.idleUntil(() -> false, 500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_a_z).performClick();
        // The second click, on the arrow, turns A to Z into Z to A, which gives the descending
        // result below.
        dialog.findViewById(R.id.img_sort_arrow_a_z).performClick();
        dialog.findViewById(R.id.img_tags_arrow).performClick();
        // Tags load from the server when their section opens, so the wait is for one of them.
        TestHost.idleUntil(() -> TestHost.find(dialog.findViewById(R.id.rv_tags), "residential") != null, 5000);
        assertEquals(List.of("heritage", "industrial", "priority", "residential"), TestHost.texts(dialog.findViewById(R.id.rv_tags)));
        TestHost.tap(dialog.findViewById(R.id.rv_tags), "residential");
        dialog.findViewById(R.id.btn_ok).performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        TestHost.idleUntil(() -> names(list).size() == 2, 5000);
        // Z to A puts Riverside before Old Mill.
        assertEquals(List.of("RT-01 Riverside Tower", "OM-03 Old Mill Renovation"), names(list));
        // Then open projects only (still tagged residential).
        menu.performIdentifierAction(R.id.action_filter_selected, 0);
        TestHost.idleUntil(() -> false, 500);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_active).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply).performClick();
        TestHost.idleUntil(() -> names(list).size() == 1, 5000);
        assertEquals(List.of("RT-01 Riverside Tower"), names(list));

        // A swipe takes the favourite off, the next puts it back, and the server keeps each.
        swipeLeft(list, list.getChildAt(0));
        TestHost.idleUntil(() -> !favourites(1).contains(1L), 5000);
        assertEquals(List.of(2L), favourites(1));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_favorite).getVisibility());
        // The swiped row is drawn back in place, over no strip.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(0f, list.getChildAt(0).getTranslationX(), 0f);
        swipeLeft(list, list.getChildAt(0));
        TestHost.idleUntil(() -> favourites(1).contains(1L), 5000);
        // Adding back appends, so the order becomes 2 then 1.
        assertEquals(List.of(2L, 1L), favourites(1));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_favorite).getVisibility());

        TestHost.tap(list, "RT-01 Riverside Tower");
        TestHost.idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof LocationBasedOnProjectFragment, 3000);
        assertTrue(TestHost.texts(a.findViewById(R.id.fl_user_path)).contains("RT-01 Riverside Tower"));
        // The project is the only entry on the navigation stack.
        assertEquals(1, a.getNavigationPathViewModel().getNavigationStack().size());
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.tv_name));
        return out;
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** Documents waiting for validation at the project's locations, as the server holds them. */
    private long pending(long projectId) {
        List<Long> locations = new ArrayList<>();
        for (JsonElement l : server.store().data.getAsJsonArray("locations")) {
            if (l.getAsJsonObject().get("projectId").getAsLong() == projectId) locations.add(l.getAsJsonObject().get("id").getAsLong());
        }
        long n = 0;
        for (JsonElement d : server.store().data.getAsJsonArray("documents")) {
            JsonObject o = d.getAsJsonObject();
            if (locations.contains(o.get("locationId").getAsLong()) && "INITIAL".equals(o.get("status").getAsString())) n++;
        }
        return n;
    }

    /**
     * Empty if no project has that id; duplicate ids in the array are kept.
     */
    private List<Long> favourites(long projectId) {
        List<Long> out = new ArrayList<>();
        for (JsonElement p : server.store().data.getAsJsonArray("projects")) {
            if (p.getAsJsonObject().get("id").getAsLong() != projectId) continue;
            for (JsonElement u : p.getAsJsonObject().getAsJsonArray("favourites")) out.add(u.getAsLong());
        }
        return out;
    }

    /** A finger drawn from the row's right edge to its left, as a person swipes. */
    private static void swipeLeft(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the right edge, at the row's vertical centre.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart, each a tenth of width minus 20 further left; for a 400 px
            // list that is 38 px a step, from 390 down to 10, where the up event lands.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * (list.getWidth() - 20) / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 10, y, 0));
        // 1.5 seconds lets the swipe and the server call finish.
        TestHost.idleUntil(() -> false, 1500);
    }
}
