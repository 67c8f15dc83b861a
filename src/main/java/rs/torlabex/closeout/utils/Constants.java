/*
 * Holds the app's shared constants as static fields: preference and intent keys, database and
 * folder names, storage paths, request codes, notification types, network timeouts and
 * notification channel settings. None of it has behaviour of its own. The storage paths are
 * resolved once, when the class is first loaded. DateTimeUtils.getTimeForSeconds compares its
 * format argument with the TIME_FORMAT_* strings to choose its output style.
 */
package rs.torlabex.closeout.utils;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * Builds the log tag from the simple class name, giving "Class Constants".
     */
    @SuppressWarnings("unused")
    private static final String TAG = "Class " + Constants.class.getSimpleName();

    public static final String GEOLOCATION_PHASE_ID = "geolocationPhaseId";
    public static final String GEOLOCATION_PAUSE_ALLOWED = "geolocationPauseAllowed";

    /**
     * The cached documents folder name starts with a dot, which Unix-style listings treat as
     * hidden.
     */
    public static final String CACHED_DOCUMENTS_DATABASE = "cached_documents_database.db";
    public static final String CACHED_DOCUMENTS_FOLDER = ".CloseOutCachedDocs";
    public static final String LOCATION_REPORTS_DATABASE = "location_reports_database.db";
    public static final String UPLOAD_DETAILS_DATABASE = "upload_details_database.db";
    public static final String USE_CUSTOM_CAMERA = "useCustomCamera";
    public static final String CONSTANTLY_CAPTURING = "constantlyCapturing";
    /**
     * This is a relative folder name with no parent directory, so callers must join it to a base
     * directory.
     */
    public static final String DIR_PATH_TO_TEMPORARY_CACHE_COMPRESSED_PHOTO = "compressed_images";

    public static final String DIR_PATH_TO_SAVE_PHOTO = "CloseOut";
    /**
     * Read from Environment when Constants is initialized, so the value stays fixed for the life
     * of the process. DIR_PATH_TO_SAVE_PHOTO is a subfolder name and is not joined to this path
     * here.
     */
    public static final String PATH_TO_SAVE_PHOTOS = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath();

    public static final String FOLDER_NAME_FOR_VIDEOS = "CloseOut";
    public static final String PATH_TO_SAVE_VIDEOS = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES).getAbsolutePath();
    public static final String PATH_TO_DOWNLOAD_DOCUMENTS = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Built under the public Downloads directory, so it differs from PATH_TO_SAVE_VIDEOS, which
     * points at the Movies directory.
     */
    public static final String DIRECTORY_TO_SAVE_VIDEOS = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
            + File.separator + FOLDER_NAME_FOR_VIDEOS;

    /**
     * The permission and activity request codes below all have distinct values, so a result routed
     * by its code can't be taken for another one.
     */
    public static final int PERMISSION_REQUEST_READ_WRITE = 1101;
    public static final int PERMISSION_REQUEST_CAMERA = 1102;
    public static final int PERMISSION_REQUEST_GALLERY = 1103;
    public static final int PERMISSION_REQUEST_VIDEO_CALL = 1104;
    public static final int PERMISSION_REQUEST_RECORD_AUDIO = 1105;
    public static final int PERMISSION_REQUEST_CAMERA_RECORD_AUDIO = 1106;
    public static final int REQUEST_CODE_NATIVE_CAMERA = 1111;
    public static final int REQUEST_CODE_CUSTOM_CAMERA = 2222;
    public static final int REQUEST_CODE_GALLERY = 1112;
    public static final int REQUEST_CODE_PHOTO_SENDER = 1113;
    public static final int REQUEST_CODE_PHOTO_INFO = 1114;
    public static final int REQUEST_CODE_FILE_DETAILS_ACTIVITY = 193;
    public static final int REQUEST_CODE_FILE_UPLOAD_ACTIVITY = 192;
    public static final int REQUEST_CODE_FILE_PICKER = 191;
    public static final int REQUEST_CODE_USER_DOCS = 10015;

    public static final int REQUEST_CODE_VIDEO_CREATED_SESSIONS = 1017;
    public static final int REQUEST_CODE_VIDEO_SESSIONS = 1018;

    public static final class ImageSize {

        public static String ORIGINAL = "original";
        public static String LARGE = "large";
        public static String MEDIUM = "medium";
        public static String SMALL = "small";
    }

    public static final int REQUEST_CODE_SETTINGS = 1016;

    public static final String DATA_LIVE_UPDATE = "DATA_LIVE_UPDATE";

    /**
     * These are display templates that also act as format selectors. getTimeForSeconds checks for
     * CURRENT and TOTAL and treats any other string, such as PAUSE, as the pause style.
     */
    public static final String TIME_FORMAT_CURRENT = "00:00";
    public static final String TIME_FORMAT_TOTAL = "0h 0m";
    public static final String TIME_FORMAT_PAUSE = "0 m";

    public static final String STATUS_CHANGE = "STATUS_CHANGED";
    public static final String NA_TYPE = "NA";

    public static final String USER_SCHEMA_TOKEN = "_userSchemaToken";

    /**
     * Each tracking setting comes as a camel-case key and an upper-case dashed name. The two
     * strings differ, so one can't be used in place of the other.
     */
    public static final String TRACKING_MINIMUM_REFRESH_INTERVAL_KEY = "trackingMinRefreshInterval";
    public static final String TRACKING_MINIMUM_REFRESH_INTERVAL = "TIME-TRACKING-MINIMUM-TIME";
    public static final String TRACKING_MINIMUM_DISTANCE_DIFF_KEY = "trackingMinDistanceDiff";
    public static final String TRACKING_MINIMUM_DISTANCE_DIFF = "TIME-TRACKING-MINIMUM-DIFFERENCE";
    public static final String TRACKING_FREQUENCY_INTERVAL_KEY = "trackingFrequencyInterval";
    public static final String TRACKING_FREQUENCY_INTERVAL = "TIME-TRACKING-FREQUENCY-INTERVAL";

    public static final String FLAG_NOTIFICATION_TYPE = "FLAG";
    /**
     * This has the same value, "CHANGE", as FILE_CHANGE_NOTIFICATION_TYPE, so comparing a received
     * type string can't tell the two apart.
     */
    public static final String DOCUMENT_NOTIFICATION_TYPE = "CHANGE";
    public static final String DOCUMENT_INITIAL_NOTIFICATION_TYPE = "UPLOAD";
    public static final String FILE_CHANGE_NOTIFICATION_TYPE = "CHANGE";
    public static final String FILE_INITIAL_NOTIFICATION_TYPE = "document_template_initial";
    public static final String DOCUMENT_CHANGE_NOTIFICATION_TYPE = "document_change_type";
    public static final String VIDEO_CALL_NOTIFICATION_TYPE = "conference_call_type";
    public static final String INSTANT_VIDEO_CALL_TYPE = "instant_conference_call_type";
    public static final String CALL_INITIATED_NOTIFICATION_TYPE = "call_initiated";
    public static final String REJECTED_NOTIFICATIONS = "rejectedNotifications";
    public static final String ACCEPTED_NOTIFICATIONS = "acceptedNotifications";

    // Network

    public static final long TIMEOUT_READ_MILLIS = 360000;
    /**
     * Read and write timeouts are 360000 ms, which is six minutes. The connect timeout is 30000
     * ms, which is thirty seconds.
     */
    public static final long TIMEOUT_WRITE_MILLIS = 360000;
    public static final long TIMEOUT_CONNECT_MILLIS = 30000;

    /**
     * Each service channel has an id string, a visible name and a notification id. The ids 90 to
     * 94 and the summary id 99 are all distinct.
     */
    public static final String NOTIFICATION_CHANNEL_ID_SYNC_SERVICE = "sync-channel";
    public static final String NOTIFICATION_CHANNEL_NAME_SYNC_SERVICE = "Synchronization";
    public static final int NOTIFICATION_ID_SYNC_SERVICE = 91;

    public static final String NOTIFICATION_CHANNEL_ID_VIDEO_CALL_SERVICE = "video-call-channel";
    public static final String NOTIFICATION_CHANNEL_NAME_VIDEO_CALL_SERVICE = "Video call";
    public static final int NOTIFICATION_ID_VIDEO_CALL_SERVICE = 90;

    public static final String NOTIFICATION_CHANNEL_ID_INCOMING_VIDEO_CALL_SERVICE = "instant-call-channel";
    public static final String NOTIFICATION_CHANNEL_NAME_INCOMING_VIDEO_CALL_SERVICE = "Incoming video call";
    public static final int NOTIFICATION_ID_INCOMING_VIDEO_CALL_SERVICE = 92;

    public static final String NOTIFICATION_CHANNEL_ID_UPLOAD_SERVICE = "upload-channel";
    public static final String NOTIFICATION_CHANNEL_NAME_UPLOAD_SERVICE = "Upload";
    public static final int NOTIFICATION_ID_UPLOAD_SERVICE = 93;

    public static final String NOTIFICATION_CHANNEL_ID_DOWNLOAD_SERVICE = "download-channel";
    public static final String NOTIFICATION_CHANNEL_NAME_DOWNLOAD_SERVICE = "Download";
    public static final int NOTIFICATION_ID_DOWNLOAD_SERVICE = 94;

    public static final String NOTIFICATION_CHANNEL_ID_VALIDATION = "validation-channel";
    public static final String NOTIFICATION_CHANNEL_NAME_VALIDATION = "Validation";

    /**
     * The validation channel has no notification id of its own here, only this group key and a
     * summary id.
     */
    public static final String NOTIFICATION_GROUP_VALIDATION = "validation-group";
    public static final int NOTIFICATION_ID_GROUP_SUMMARY = 99;
}
