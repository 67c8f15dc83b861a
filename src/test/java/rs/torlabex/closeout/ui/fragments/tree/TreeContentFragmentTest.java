/*
 * Checks the tree screen that a location opens in the main activity: the rows of folders and
 * leaves, the panel for today's schedule, and which fragment each kind of leaf opens. It also
 * checks the filter dialog and the breadcrumb path above the tree. Each test seeds the stub
 * server's store before signing in, so the app loads the added schedule or flag, and then taps
 * down from the project list. rows reads the list's adapter and path reads the breadcrumb's
 * laid-out children. current gives the fragment in the main container, which the helpers wait on
 * after each navigation.
 */
package rs.torlabex.closeout.ui.fragments.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.fragments.file.FileFragment;
import rs.torlabex.closeout.ui.fragments.location_based_on_project.LocationBasedOnProjectFragment;
import rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragment;
import rs.torlabex.closeout.ui.fragments.questions.QuestionFragment;

/** A location's template tree in MainActivity: schedule panel, folders, leaves by type, filter, path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TreeContentFragmentTest extends HostedTest {
    /**
     * Set at the start of each test; all helpers read views through it.
     */
    private MainActivity a;

    @Test
    public void opensFoldersAndLeavesByTypeAndGoesBackByThePath() {
        // A schedule for location 1 dated LocalDate.now, so the panel treats the location as
        // scheduled today whenever the test runs; Gson's lenient parser accepts the unquoted keys
        // and single-quoted values.
        server.store().data.getAsJsonArray("schedules").add(JsonParser.parseString("{id:99,locationId:1,day:'" + LocalDate.now()
                + "',from:'06:00',to:'07:00',lead:1,team:[2,3],description:'Morning walk'}"));
        a = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        tap("RT-01 Riverside Tower");
        tap("Block A");
        // The wait's result is not asserted, so on a timeout the equality below fails and shows
        // the actual rows in its message.
        TestHost.idleUntil(() -> rows().contains("Handover report"), 5000);
        assertEquals(List.of("Exterior", "Interior", "Handover report"), rows());
        // The schedule panel of a location scheduled today: its first period, opened for its info.
        TestHost.idleUntil(() -> text(R.id.tv_schedule_period).contains("06:00 - 07:00"), 5000);
        assertTrue(text(R.id.tv_schedule_period), text(R.id.tv_schedule_period).endsWith("06:00 - 07:00"));
        // A tap on the panel toggles its info section; the second tap below closes it again before
        // the tree is used.
        container().findViewById(R.id.container_schedule).performClick();
        assertEquals(View.VISIBLE, container().findViewById(R.id.container_schedule_info).getVisibility());
        assertEquals("Morning walk", text(R.id.tv_description));
        assertTrue(text(R.id.tv_staff_members), text(R.id.tv_staff_members).contains("Filip Horvat"));
        container().findViewById(R.id.container_schedule).performClick();

        tap("Exterior");
        TestHost.idleUntil(() -> rows().contains("Building permit"), 5000);
        assertEquals(List.of("Front facade", "Roof", "Building permit"), rows());
        // The path lists the project, the block under its prefixed name, and the folder.
        assertEquals(List.of("RT-01 Riverside Tower", "RT-A Block A", "Exterior"), path());
        assertOpens("Front facade", PlaceholderFragment.class);
        assertOpens("Building permit", FileFragment.class);
        // Back from the folder to the block's rows, where Interior is.
        a.onBackPressed();
        tap("Interior");
        // A photo placeholder with nothing uploaded says so.
        tap("Electrical panel");
        assertTrue(TestHost.idleUntil(() -> TestHost.find(container(), "No photos yet") != null, 5000));
        a.onBackPressed();
        assertOpens("Power connected", QuestionFragment.class);

        // Tapping the path's first item jumps straight to the project's location list, and the
        // path shrinks to that single item.
        TestHost.tap(a.findViewById(R.id.fl_user_path), "RT-01 Riverside Tower");
        TestHost.idleUntil(() -> current() instanceof LocationBasedOnProjectFragment, 3000);
        assertTrue(current() instanceof LocationBasedOnProjectFragment);
        assertEquals(List.of("RT-01 Riverside Tower"), path());
    }

    @Test
    public void filtersOutNotApplicableOrKeepsFlaggedOnly() {
        // A flag with action ADD for template 108 at location 2; with it, the flagged-only filter
        // below leaves exactly one row.
        server.store().data.getAsJsonArray("flags").add(JsonParser.parseString("{id:99,locationId:2,templateId:108,action:ADD,by:1,date:'2026-01-01T10:00:00'}"));
        a = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        tap("RT-01 Riverside Tower");
        tap("Block B");
        tap("Interior");
        TestHost.idleUntil(() -> rows().size() == 5, 5000);
        assertEquals(List.of("Electrical panel", "Power connected", "Inspection date", "Checks done", "Fire risk"), rows());

        // Hiding not-applicable rows removes only the photo placeholder from the five.
        filter(R.id.rb_hide_na);
        assertEquals(List.of("Power connected", "Inspection date", "Checks done", "Fire risk"), rows());
        filter(R.id.rb_flagged_only);
        assertEquals(List.of("Inspection date"), rows());
        // Choosing all restores the five rows, so the filters do not accumulate.
        filter(R.id.rb_all);
        assertEquals(5, rows().size());
    }

    private void filter(int option) {
        ((Toolbar) a.findViewById(R.id.tool_toolbar)).getMenu().performIdentifierAction(R.id.action_filter_selected, 0);
        // The condition never holds, so this call serves purely as a 300 ms wait for the dialog to
        // appear.
        TestHost.idleUntil(() -> false, 300);
        // The option and Apply are both looked up on the latest dialog, so no other dialog may
        // open between these two clicks.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply).performClick();
        TestHost.idleUntil(() -> false, 500);
    }

    private void assertOpens(String leaf, Class<? extends Fragment> screen) {
        tap(leaf);
        // Waits for the expected fragment; the assertion after it fails with the leaf and the
        // fragment actually shown.
        TestHost.idleUntil(() -> screen.isInstance(current()), 3000);
        assertTrue(leaf + " opened " + current(), screen.isInstance(current()));
        a.onBackPressed();
        // Waits for the tree to be back before the next tap, so the following assertOpens or tap
        // finds its row.
        TestHost.idleUntil(() -> current() instanceof TreeContentFragment, 3000);
    }

    private void tap(String text) {
        TestHost.tap(container(), text);
    }

    private Fragment current() {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    private View container() {
        return a.findViewById(R.id.fl_main_container);
    }

    private String text(int id) {
        return ((TextView) container().findViewById(id)).getText().toString();
    }

    /** The names of the tree rows, as the list holds them (all of them, also those scrolled away). */
    private List<String> rows() {
        RecyclerView list = container().findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        // Returns an empty list while another fragment is in front or the list is not yet
        // inflated, so rows() can be polled during navigation without throwing.
        if (list == null || !(current() instanceof TreeContentFragment)) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Creates and binds a fresh holder for each adapter position instead of reading
            // laid-out children, so rows scrolled off screen are included too.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** The path's items: each row's first text, the name. */
    private List<String> path() {
        RecyclerView list = a.findViewById(R.id.fl_user_path).findViewById(R.id.rv_path);
        List<String> out = new ArrayList<>();
        // Unlike rows, only the laid-out children are read here.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = TestHost.texts(list.getChildAt(i));
            // Children with no text at all are skipped.
            if (!texts.isEmpty()) out.add(texts.get(0));
        }
        return out;
    }
}
