/*
 * Draws each day cell of the calendar: bind writes the day number, picks text color and background
 * by comparing the day with today and the selected day, and shows a dot where scheduled work
 * exists. The fragment sets the current date, selected date and work dates through the setters and
 * then asks the calendar to rebind, because bind only reads these fields.
 */
package rs.torlabex.closeout.ui.activities.scheduling.day;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.DayBinder;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;

public class SchedulingDayBinder implements DayBinder<SchedulingDayViewContainer> {

    /**
     * Both dates must be set before the calendar binds its first cell, since bind calls equals on
     * them.
     */
    private LocalDate currentDate;
    private LocalDate selectedDate;
    private final List<LocalDate> datesOfScheduledWork = new ArrayList<>();
    private final Context context;
    private final SchedulingDayViewContainer.OnDaySelectedListener dayClickListener;

    public SchedulingDayBinder(Context context,
                               SchedulingDayViewContainer.OnDaySelectedListener dayClickListener) {
        this.context = context;
        this.dayClickListener = dayClickListener;
    }

    @Override
    public void bind(@NonNull SchedulingDayViewContainer container, CalendarDay calendarDay) {
        // Stored so the container's click handler reports the day this cell shows now, which
        // changes as cells are reused.
        container.calendarDay = calendarDay;

        container.textView.setText(String.valueOf(calendarDay.getDate().getDayOfMonth()));

        // Today is checked first, so when today is also the selected day it keeps today's look.
        if (currentDate.equals(calendarDay.getDate())) {
            container.textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            container.textView.setBackgroundResource(R.drawable.ic_scheduling_date_selected);
        } else if (selectedDate.equals(calendarDay.getDate())) {
            container.textView.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            container.textView.setBackgroundResource(R.drawable.ic_scheduling_day_selected);
        } else {
            container.textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            container.textView.setBackground(null);
        }

        if (datesOfScheduledWork.contains(calendarDay.getDate())) {
            container.viewDot.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so day numbers line up whether or
            // not a day has work.
            container.viewDot.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public SchedulingDayViewContainer create(@NonNull View view) {
        return new SchedulingDayViewContainer(view, dayClickListener);
    }

    public void setCurrentDate(LocalDate currentDate) {
        this.currentDate = currentDate;
    }

    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Copies into the binder's own list; cells show the new dots only after the calendar is
     * redrawn.
     */
    public void setDatesOfScheduledWork(List<LocalDate> dates) {
        this.datesOfScheduledWork.clear();
        this.datesOfScheduledWork.addAll(dates);
    }
}
