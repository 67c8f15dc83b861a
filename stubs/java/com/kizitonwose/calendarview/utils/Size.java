// Stand-in for the calendar view library (not served by any registry): size of a day cell in
// pixels.
package com.kizitonwose.calendarview.utils;

public final class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
