/*
 * Static helpers that each send one Google Analytics event hit through the Tracker passed in. Each
 * hit has a fixed category and action string and nothing else. The caller must supply an already
 * configured Tracker.
 */
package rs.torlabex.closeout.service.analytics_tracking.ga_events;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsEventTracking {
    public static void send_login_analytics(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("(ANDROID) Authentication").setAction("Login").build());
    }

    /**
     * Photo, video and document uploads share the "(ANDROID) Control panel" category and differ
     * only in the action string.
     */
    public static void send_upload_photo_analytics(Tracker tracker) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("(ANDROID) Control panel").setAction("Photo upload").build());
    }

    public static void sendUploadVideoEvent(Tracker mTracker) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("(ANDROID) Control panel").setAction("Video upload").build());
    }

    public static void sendUploadDocumentEvent(Tracker mTracker) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("(ANDROID) Control panel").setAction("Document upload").build());
    }

    public static void sendStartTrackingEvent(Tracker mTracker) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("(ANDROID) Time tracking").setAction("Start tracking").build());
    }
}
