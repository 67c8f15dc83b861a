// Stand-in for Google Analytics (the only served build cannot share a class path with Firebase's
// play-services): hands out trackers that record hits and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The configuration resource is not read: the tracker only records. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
