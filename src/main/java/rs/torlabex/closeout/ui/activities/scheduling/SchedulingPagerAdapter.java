package rs.torlabex.closeout.ui.activities.scheduling;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import rs.torlabex.closeout.ui.activities.scheduling.day.SchedulingDayFragment;
import rs.torlabex.closeout.ui.activities.scheduling.month.SchedulingMonthFragment;
import rs.torlabex.closeout.ui.activities.scheduling.week.SchedulingWeekFragment;

/**
 * Supplies the DAY, WEEK and MONTH pages of the scheduling tabs, in that order. The day page must
 * stay first: SchedulingMonthFragment selects tab 0 to show a chosen day.
 */
public class SchedulingPagerAdapter extends FragmentPagerAdapter {

    /**
     * This must equal the number of cases in getItem and getPageTitle.
     */
    private static final int PAGE_COUNT = 3;

    public SchedulingPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return switch (position) {
            case 0 -> new SchedulingDayFragment();
            case 1 -> new SchedulingWeekFragment();
            default -> new SchedulingMonthFragment();
        };
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return switch (position) {
            case 0 -> "DAY";
            case 1 -> "WEEK";
            default -> "MONTH";
        };
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
