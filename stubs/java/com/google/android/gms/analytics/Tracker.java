// Stand-in for Google Analytics (the only served build cannot share a class path with Firebase's
// play-services): a tracker that keeps the hits it is given and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {

    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker() {
    }

    /** Called from worker threads as well as the main thread. */
    public synchronized void send(Map<String, String> hit) {
        sentHits.add(new HashMap<>(hit));
    }

    /** A copy of the hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
