/*
 * Walks the schedule screen from the drawer through its day, week and month pages and back to the
 * main screen. Expected values come from the stub server's seed through planned and name, and
 * expected dates are built with the same formatters in the app's own time zone. The month page's
 * calendar is searched with cell to pick a day, which must switch the pager to the day page.
 * Tapping today's location yields an intent that is delivered to the existing main screen, whose
 * schedule box must then show the period and the location name.
 */
package rs.torlabex.closeout.ui.activities.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.scheduling.day.SchedulingDayFragment;
import rs.torlabex.closeout.ui.activities.scheduling.month.SchedulingMonthFragment;
import rs.torlabex.closeout.ui.activities.scheduling.week.SchedulingWeekFragment;

/**
 * The user's schedule from the drawer in the day, week and month views, a day chosen in the
 * month, and a scheduled location opened in the main screen with its schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulingActivityTest extends HostedTest {

    /**
     * Day heading format: short weekday, short month, day without padding, then a dash and the
     * year; the English locale keeps the names independent of the machine's default.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("E, MMM d - yyyy", Locale.ENGLISH);
    /**
     * Week ends are written as short month and day, and the whole range is upper-cased before
     * comparing.
     */
    private static final DateTimeFormatter WEEK = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH);

    @Test
    public void showsTheScheduleAndOpensAScheduledLocation() {
        ActivityController<MainActivity> main = TestHost.openMain("field", "field-pass", 44.8176, 20.4569);
        main.get().findViewById(R.id.nav_scheduling).performClick();
        // Only created here, so the task-root flag can be set before start and the remaining
        // lifecycle steps run by hand below.
        ActivityController<SchedulingActivity> controller = Robolectric.buildActivity(SchedulingActivity.class, TestHost.nextStarted()).create();
        // Opened over the main screen, so not the root of its task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SchedulingActivity screen = controller.start().postCreate(null).resume().visible().get();
        // The condition is never true, so this just runs the main looper for the full 1500 ms to
        // let the pages load.
        TestHost.idleUntil(() -> false, 1500);
        View day = view(screen, SchedulingDayFragment.class), week = view(screen, SchedulingWeekFragment.class);
        View month = view(screen, SchedulingMonthFragment.class);
        // Uses the app's own time zone so the expected day matches the one the screens show even
        // when the system zone is already on another date.
        LocalDate today = LocalDate.now(((App) screen.getApplication()).appContainer.getTimeZoneHelper().getInAppTimeZone());
        // Assumes the seed holds at least one schedule for today; get(0) throws otherwise.
        JsonObject todays = planned(today).get(0);

        assertEquals(today.format(DAY), text(day, R.id.tv_scheduling_day_selected_day));
        assertTrue(TestHost.texts(day).contains(name(todays)));
        // ISO weekday values run from Monday 1 to Sunday 7, so on a Wednesday this subtracts 2 and
        // on a Monday nothing.
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        assertEquals((monday.format(WEEK) + " - " + monday.plusDays(6).format(WEEK)).toUpperCase(), text(week, R.id.tv_scheduling_week_date));
        assertTrue(TestHost.texts(week).contains(monday.format(DAY)));
        assertTrue(TestHost.texts(week).contains(name(planned(monday).get(0))));

        // Another day of this month in the month view: its dot, then the day view shows it.
        LocalDate other = today.plusDays(1).getMonth() == today.getMonth() ? today.plusDays(1) : today.minusDays(1);
        ViewPager pager = screen.findViewById(R.id.view_pager_scheduling);
        ((TabLayout) screen.findViewById(R.id.tab_layout_scheduling)).getTabAt(2).select();
        // other is tomorrow unless that falls in the next month, then yesterday, so its number
        // always appears in the current month's grid.
        View cell = cell(month, R.id.tv_scheduling_monthview_day, other.getDayOfMonth());
        // The dot is VISIBLE only when that day has a schedule, otherwise INVISIBLE rather than
        // GONE.
        assertEquals(planned(other).isEmpty() ? View.INVISIBLE : View.VISIBLE, cell.findViewById(R.id.tv_scheduling_monthview_dot).getVisibility());
        cell.findViewById(R.id.tv_scheduling_monthview_day).performClick();
        TestHost.idleUntil(() -> false, 1000);
        // Page 0 is the day view, so choosing a day in the month switches pages.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(other.format(DAY), text(day, R.id.tv_scheduling_day_selected_day));
        for (JsonObject x : planned(other)) assertTrue(TestHost.texts(day).contains(name(x)));

        // Today again through the month view, then its location.
        ((TabLayout) screen.findViewById(R.id.tab_layout_scheduling)).getTabAt(2).select();
        cell(month, R.id.tv_scheduling_monthview_day, today.getDayOfMonth()).findViewById(R.id.tv_scheduling_monthview_day).performClick();
        TestHost.idleUntil(() -> false, 1000);
        TestHost.tap(day.findViewById(R.id.rv_scheduling_day), name(todays));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it polls for, since locals
        // captured by a lambda must be effectively final.
        TestHost.idleUntil(() -> (next[0] = TestHost.nextStarted()) != null, 5000);
        assertEquals(SchedulingActivity.ACTION_SCHEDULED_LOCATION, next[0].getAction());
        // Delivered to the running main screen as a new intent rather than opening another
        // instance.
        main.newIntent(next[0]);
        // text returns null while the label is absent, so both null and empty mean the schedule
        // has not been shown yet.
        TestHost.idleUntil(() -> text(main.get().getWindow().getDecorView(), R.id.tv_schedule_period) != null
                && !text(main.get().getWindow().getDecorView(), R.id.tv_schedule_period).isEmpty(), 5000);
        View shown = main.get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.container_schedule).getVisibility());
        // A schedule without from shows 00:00 - 23:59; otherwise the label ends with its from and
        // to times.
        assertTrue(text(shown, R.id.tv_schedule_period).endsWith(todays.has("from") ? todays.get("from").getAsString() + " - " + todays.get("to").getAsString() : "00:00 - 23:59"));
        // The first argument puts every text on screen into the failure message.
        assertTrue(TestHost.texts(shown).toString(), TestHost.find(shown, name(todays)) != null);
    }

    /** The seed's schedules of the field user (id 2) on that day, earliest first. */
    private List<JsonObject> planned(LocalDate date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store().data.getAsJsonArray("schedules")) {
            JsonObject x = e.getAsJsonObject();
            // The day is compared as an ISO yyyy-MM-dd string, and the team array's JSON text is
            // matched with word boundaries, so [2,5] counts but [12,21] does not.
            if (date.toString().equals(x.get("day").getAsString()) && (x.get("lead").getAsLong() == 2 || x.get("team").toString().matches(".*\\b2\\b.*"))) out.add(x);
        }
        // Sorts on the JSON text of from, quotes included; a missing from becomes the string null,
        // and since a quote sorts before n, untimed schedules come after timed ones.
        out.sort((a, b) -> String.valueOf(a.get("from")).compareTo(String.valueOf(b.get("from"))));
        return out;
    }

    /**
     * Linear search of the locations for the one whose id equals the schedule's locationId as a
     * JSON value; null if none matches.
     */
    private String name(JsonObject schedule) {
        for (JsonElement e : server.store().data.getAsJsonArray("locations")) {
            if (e.getAsJsonObject().get("id").equals(schedule.get("locationId"))) return e.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    private static View view(SchedulingActivity screen, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that class; failing here names the
        // missing page instead of causing a later null view.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** The calendar cell on screen whose day view shows that day of the month. */
    private static View cell(View root, int id, int dayOfMonth) {
        // Depth-first search that skips any subtree whose root is not VISIBLE.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ViewGroup) {
            TextView day = root.findViewById(id);
            // A group matches only if the label is its direct child, visible, and reads exactly
            // the day number, so 5 does not match a cell showing 15 and an outer container does
            // not match through a nested cell.
            if (day != null && day.getParent() == root && day.getVisibility() == View.VISIBLE && day.getText().toString().equals(String.valueOf(dayOfMonth))) return root;
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View c = cell(((ViewGroup) root).getChildAt(i), id, dayOfMonth);
                if (c != null) return c;
            }
        }
        return null;
    }
}
