// Stand-in for the calendar view library (not served by any registry): holder of one day cell's
// views.
package com.kizitonwose.calendarview.ui;

import android.view.View;

/**
 * Made once per day cell by {@link DayBinder#create} and handed back on every bind of that cell.
 */
public abstract class ViewContainer {

    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
