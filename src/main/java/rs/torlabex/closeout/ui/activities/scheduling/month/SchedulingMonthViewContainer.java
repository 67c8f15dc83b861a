/*
 * Holds one day cell's views and forwards taps on the day number to the listener. The listener
 * receives whichever CalendarDay the binder last stored in calendarDay.
 */
package rs.torlabex.closeout.ui.activities.scheduling.month;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.ViewContainer;

import rs.torlabex.closeout.R;

public class SchedulingMonthViewContainer extends ViewContainer {

    /**
     * It is public and mutable so the binder can overwrite it on every bind. It stays null until
     * the first bind.
     */
    public CalendarDay calendarDay;
    public TextView tvDay;
    public View viewDot;
    private OnDaySelectedListener listener;

    public SchedulingMonthViewContainer(View view,OnDaySelectedListener listener) {
        super(view);
        this.listener = listener;

        viewDot = view.findViewById(R.id.tv_scheduling_monthview_dot);
        tvDay = view.findViewById(R.id.tv_scheduling_monthview_day);

        // calendarDay is read when the tap happens, not when the listener is attached, so a
        // recycled cell reports its current day.
        tvDay.setOnClickListener(view1 -> this.listener.onDaySelected(calendarDay));
    }
    /**
     * The fragment implements this and reacts to a tapped day.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(CalendarDay calendarDay);
    }
}
