/*
 * Holds one selected CalendarDay in a SingleLiveEvent. setCalendarDay publishes a day with
 * setValue, and observers read it through getCalendarDay.
 */
package rs.torlabex.closeout.ui.activities.scheduling.week;

import androidx.lifecycle.ViewModel;

import com.kizitonwose.calendarview.model.CalendarDay;

import rs.torlabex.closeout.utils.SingleLiveEvent;

public class SchedulingViewModel extends ViewModel {
    private final SingleLiveEvent<CalendarDay> calendarDay = new SingleLiveEvent<>();

    public SingleLiveEvent<CalendarDay> getCalendarDay() {
        return calendarDay;
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        this.calendarDay.setValue(calendarDay);
    }
}
