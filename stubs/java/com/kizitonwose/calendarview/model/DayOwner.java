// Stand-in for the calendar view library (not served by any registry): which month a day cell
// belongs to.
package com.kizitonwose.calendarview.model;

/**
 * A grid shows the days of its own month as THIS_MONTH; the days that fill its first and last
 * week come from the months before and after.
 */
public enum DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
