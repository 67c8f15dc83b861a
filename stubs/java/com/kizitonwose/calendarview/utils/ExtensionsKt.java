// Stand-in for the calendar view library (not served by any registry): its month helpers.
package com.kizitonwose.calendarview.utils;

import java.time.YearMonth;

public final class ExtensionsKt {

    private ExtensionsKt() {
    }

    public static YearMonth getNext(YearMonth yearMonth) {
        return yearMonth.plusMonths(1);
    }

    public static YearMonth getPrevious(YearMonth yearMonth) {
        return yearMonth.minusMonths(1);
    }
}
