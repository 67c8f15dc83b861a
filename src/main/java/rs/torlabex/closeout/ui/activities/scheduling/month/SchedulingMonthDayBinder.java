/*
 * Renders each day cell of the month calendar. Cells from neighbouring months are hidden, today
 * and the selected date each get their own background, and a dot marks dates that have scheduled
 * work. Both setCurrentDate and setSelectedDate must be called before the calendar first binds,
 * because bind compares against both fields without null checks. setDatesOfScheduledWork replaces
 * the dotted dates, and the calendar must then be notified so the cells bind again.
 */
package rs.torlabex.closeout.ui.activities.scheduling.month;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;

public class SchedulingMonthDayBinder implements DayBinder<SchedulingMonthViewContainer> {

    private final Context context;
    private LocalDate currentDate;
    private LocalDate selectedDate;
    /**
     * This same list instance is reused for the life of the binder, and its contents are replaced
     * in place. It is a List, so each bind does a linear contains scan over the dates.
     */
    private final List<LocalDate> datesOfScheduledWork = new ArrayList<>();
    private final SchedulingMonthViewContainer.OnDaySelectedListener listener;

    public SchedulingMonthDayBinder(Context context, SchedulingMonthViewContainer.OnDaySelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SchedulingMonthViewContainer create(View view) {
        return new SchedulingMonthViewContainer(view,listener);
    }

    @Override
    public void bind(SchedulingMonthViewContainer container, CalendarDay calendarDay) {
        // Cells are recycled, so the day is stored first on every bind. The container's click
        // handler then reports the day the cell shows now, not one from an earlier bind.
        container.calendarDay = calendarDay;

        // Neighbouring-month days use INVISIBLE rather than GONE. They keep their grid slot, so
        // the seven-column rows stay aligned.
        if (calendarDay.getOwner() != DayOwner.THIS_MONTH){
            container.tvDay.setVisibility(View.INVISIBLE);
            container.viewDot.setVisibility(View.INVISIBLE);
            return;
        }

        container.tvDay.setVisibility(View.VISIBLE);
        container.tvDay.setText(String.valueOf(calendarDay.getDate().getDayOfMonth()));

        // Today takes precedence: if the selected date is also today, the current-date style wins.
        // Every branch sets both the text colour and the background, because a recycled cell may
        // still carry styling from another date.
        if (currentDate.equals(calendarDay.getDate())){
            container.tvDay.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            container.tvDay.setBackgroundResource(R.drawable.ic_scheduling_date_selected);
        }else if (selectedDate.equals(calendarDay.getDate())) {
            container.tvDay.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            container.tvDay.setBackgroundResource(R.drawable.ic_scheduling_month_current);
        } else {
            container.tvDay.setTextColor(ContextCompat.getColor(context, R.color.black2));
            container.tvDay.setBackground(null);
        }

        // The dot is explicitly hidden again in the else branch, so a recycled cell that showed a
        // dot does not keep it.
        if (datesOfScheduledWork.contains(calendarDay.getDate())) {
            container.viewDot.setVisibility(View.VISIBLE);
        } else {
            container.viewDot.setVisibility(View.INVISIBLE);
        }
    }

    public void setCurrentDate(LocalDate currentDate) {
        this.currentDate = currentDate;
    }

    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setDatesOfScheduledWork(List<LocalDate> dates) {
        datesOfScheduledWork.clear();
        datesOfScheduledWork.addAll(dates);
    }
}
