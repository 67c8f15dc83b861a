// Stand-in for the calendar view library (not served by any registry): one day cell.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;
import java.util.Objects;

/**
 * A date and the month grid it is shown in. Two days are equal when both the date and the owner
 * match, so the same date shown as an in-date and as a day of its own month are different cells.
 */
public final class CalendarDay {

    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return date.equals(other.date) && owner == other.owner;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, owner);
    }

    @Override
    public String toString() {
        return "CalendarDay{date=" + date + ", owner=" + owner + "}";
    }
}
