// Stand-in for Google Analytics (the only served build cannot share a class path with Firebase's
// play-services): builds hit maps with the Measurement Protocol keys.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

    private HitBuilders() {
    }

    /** An event hit: "&t" is "event", "&ec" the category, "&ea" the action. */
    public static final class EventBuilder {

        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
