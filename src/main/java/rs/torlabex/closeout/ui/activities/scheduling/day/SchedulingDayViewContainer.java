/*
 * Holds one calendar cell's day number and work dot, and reports a tap on the cell to the given
 * OnDaySelectedListener. calendarDay is set by SchedulingDayBinder.bind and read at click time, so
 * a reused cell reports the day it currently shows.
 */
package rs.torlabex.closeout.ui.activities.scheduling.day;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.ViewContainer;

import rs.torlabex.closeout.R;

public class SchedulingDayViewContainer extends ViewContainer {

    public interface OnDaySelectedListener {
        void onDaySelected(CalendarDay calendarDay);
    }

    public TextView textView;
    public View viewDot;
    public CalendarDay calendarDay;

    public SchedulingDayViewContainer(@NonNull View view,
                                      OnDaySelectedListener clickListener) {
        super(view);
        textView = view.findViewById(R.id.tv_scheduling_dayview_day);
        viewDot = view.findViewById(R.id.tv_scheduling_dayview_dot);
        view.setOnClickListener(v -> clickListener.onDaySelected(calendarDay));
    }
}
