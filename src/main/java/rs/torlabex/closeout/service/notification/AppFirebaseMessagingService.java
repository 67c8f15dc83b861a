/*
 * Receives Firebase Cloud Messaging data messages and sends each one, by its "notification_type"
 * key, to a handler. Depending on the type, the handler updates the shared CachedData singleton,
 * publishes the change through DataUpdater, posts system notifications, or starts the
 * incoming-call UI. Each handler parses the JSON in the "data" key with Gson into a wrapper type.
 * Call and document messages are filtered against the logged user's id, decoded from the JWT
 * stored under "loggedUserToken" in the app's shared preferences. Server timestamps are shown in
 * in-app time through the TimeZoneHelper taken from the application container in onCreate.
 */
package rs.torlabex.closeout.service.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.NotApplicableChangeHandler;
import rs.torlabex.closeout.data.rest.flag.FlagChangeWrapper;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.template.Info;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DataMapper;
import rs.torlabex.closeout.data.rest.topic_notification.DataUpdater;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.data.rest.topic_notification.ResizeModel;
import rs.torlabex.closeout.data.rest.topic_notification.StatusWrapper;
import rs.torlabex.closeout.ui.activities.instant_call.IncomingCallActivity;
import rs.torlabex.closeout.ui.activities.instant_call.IncomingCallService;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.ui.activities.placeholder_details.PlaceholderStatusDescriptionActivity;
import rs.torlabex.closeout.ui.fragments.file.FileStatusDescriptionActivity;
import rs.torlabex.closeout.ui.videocall.VideoCallService;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.ServiceUtils;
import rs.torlabex.closeout.utils.TimeZoneHelper;

import timber.log.Timber;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Prefix used for every Log call in this service.
     */
    private static final String TAG = "Class " + AppFirebaseMessagingService.class.getSimpleName();
    /**
     * Formats as a 12-hour clock with an AM/PM marker, a middle dot, then the abbreviated month,
     * day and year. An hour of 14 renders as "02" followed by "PM". Locale.ENGLISH keeps the month
     * and marker text in English on any device locale.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("hh:mm a \u00b7 MMM d, yyyy", Locale.ENGLISH);
    private final Gson gson = new Gson();

    /**
     * Set in onCreate. getFormattedDate needs it, so no message may be handled before onCreate has
     * run.
     */
    private TimeZoneHelper timeZoneHelper;
    /**
     * Created lazily on the first "NA" message, then reused for every later one while this service
     * instance lives.
     */
    private NotApplicableChangeHandler naChangeHandler;
    /**
     * The process-wide cache that flag, status and document changes are written into.
     */
    private CachedData mCachedData;

    @Override
    public void onCreate() {
        // The superclass setup runs first, then the fields are filled in before the framework
        // delivers any message.
        super.onCreate();
        mCachedData = CachedData.getInstance();
        // The cast requires the manifest's application class to be App; any other class throws
        // here.
        App app = (App) getApplication();
        timeZoneHelper = app.appContainer.getTimeZoneHelper();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived");
        try {
            // A message without this key is ignored, so no handler below ever sees a null type.
            String notificationType = remoteMessage.getData().get("notification_type");
            if (notificationType == null) {
                return;
            }
            switch (notificationType) {
                case "call_initiated":
                    // A call is accepted only when the decoded user id, turned into a string,
                    // equals the payload's "userId". A missing "userId" never matches, so the call
                    // is dropped.
                    String sharedToken = App.sSharedPreferences.getString("loggedUserToken", null);
                    int loggedUserId = JWToken.decodeUserIdFromJWToken(sharedToken);
                    if (!String.valueOf(loggedUserId).equals(remoteMessage.getData().get("userId")))
                        return;
                    handleInstantCall(remoteMessage.getData().get("callerFullName"), remoteMessage.getData().get("callId"));
                    break;
                case "FLAG":
                    processFlagChange(remoteMessage);
                    break;
                case "NA":
                    processNAStatusChanges(remoteMessage);
                    break;
                // UPLOAD and CHANGE share one handler, which reads the type again to decide
                // whether a notification is shown.
                case "UPLOAD":
                case "CHANGE":
                    Log.d(TAG, "Notification type: CHANGE");
                    Log.d(TAG, "Notification type: UPLOAD");
                    processNotificationData(remoteMessage);
                    break;
                case "STATUS_CHANGED":
                    Log.d(TAG, "Notification type: STATUS_CHANGED");
                    processProjectLocationStatusChange(remoteMessage);
                    break;
                case "conference_call_type":
                    Log.d(TAG, "Notification type: conference_call_type");
                    sendConferenceCallNotification(remoteMessage);
                    break;
                case "instant_conference_call_type":
                    Log.d(TAG, "Notification type: instant_conference_call_type");
                    sendInstantVideoCallNotification(remoteMessage);
                    break;
                default:
                    break;
            }
        } catch (Exception exception) {
            // An exception from any handler, such as malformed JSON, a missing key or an absent
            // leaf item, is logged here and the message is dropped. Nothing is rethrown to the
            // messaging framework.
            Timber.e(exception);
        }
    }

    /**
     * Parses the flag change and hands its location id, template id (passed as the root id) and
     * flag value to CachedData, which updates its cached trees.
     */
    private void processFlagChange(RemoteMessage remoteMessage) {
        String flagRemoteData = remoteMessage.getData().get("data");
        FlagChangeWrapper flagChangeWrapper = gson.fromJson(flagRemoteData, FlagChangeWrapper.class);
        Long locationId = flagChangeWrapper.getFlagChange().getLocationId();
        Long rootId = flagChangeWrapper.getFlagChange().getTemplateId();
        boolean flag = flagChangeWrapper.getFlagChange().isFlag();

        mCachedData.updateTreesForFlag(locationId, rootId, flag);
    }

    private void processNAStatusChanges(RemoteMessage remoteMessage) {
        // The token is read on every message and passed through, so the handler always works with
        // the current login.
        String sharedToken = App.sSharedPreferences.getString("loggedUserToken", null);
        String naChangeRemoteData = remoteMessage.getData().get("data");
        NotApplicableChangeHandler.NAChange naChange = gson.fromJson(naChangeRemoteData, NotApplicableChangeHandler.NAChange.class);
        if (naChangeHandler == null) {
            naChangeHandler = new NotApplicableChangeHandler();
        }
        // The handler receives only projectStat, the location id and the template ids. The project
        // id is therefore copied into projectStat from the payload's project object before the
        // call.
        naChange.projectStat.projectId = naChange.project.id;
        naChangeHandler.handleChange(sharedToken, naChange.location.id, naChange.projectStat, naChange.templateIds);

    }

    private void processProjectLocationStatusChange(RemoteMessage remoteMessage) {
        // A message with an empty data map changes nothing.
        if (!remoteMessage.getData().isEmpty()) {
            String statusRemoteData = remoteMessage.getData().get("data");
            StatusWrapper statusWrapper = gson.fromJson(statusRemoteData, StatusWrapper.class);
            Long projectId = statusWrapper.getStatus().getProjectId();
            Long locationId = statusWrapper.getStatus().getLocationId();
            String status = statusWrapper.getStatus().getStatus();

            // a status without a location belongs to the whole project
            if (locationId != null) {
                mCachedData.updateLocationStatus(projectId, locationId, status);
            } else {
                mCachedData.updateProjectStatus(projectId, status);
            }
        }
    }

    /**
     * Turns an UPLOAD or CHANGE payload into Data, may notify the logged user, and then publishes
     * and caches the change. Publishing and caching run for every non-empty message, whether or
     * not the user matched or a notification was shown.
     */
    private void processNotificationData(RemoteMessage remoteMessage) {
        String notificationType = remoteMessage.getData().get("notification_type");
        // The user id is decoded before parsing so the document-user map can be matched against
        // it.
        int loggedUserId = JWToken.decodeUserIdFromJWToken(App.sSharedPreferences.getString("loggedUserToken", null));
        if (!remoteMessage.getData().isEmpty()) {
            String notificationRemoteData = remoteMessage.getData().get("data");
            DataMapper dataMapper = new Gson().fromJson(notificationRemoteData, DataMapper.class);
            String leafType = dataMapper.getLeafType();
            // The title, body and timestamp arrive as top-level keys, not inside the "data" JSON.
            // They are copied into the mapper before convertToData so the resulting Data carries
            // them.
            dataMapper.setNotificationTitle(remoteMessage.getData().get("notificationTitle"));
            dataMapper.setNotificationBody(remoteMessage.getData().get("notificationBody"));
            dataMapper.setUpdateDate(remoteMessage.getData().get("timeStamp"));
            Data data = dataMapper.convertToData();
            data.setNotificationType(notificationType);
            Map<Long, List<DataMapper.DocumentInfo>> documentUserMap = data.getDocumentUserMap();
            // Starts false, so only ACCEPTED or REJECTED statuses can enable a notification. Both
            // preference switches default to true when never set.
            boolean notificationsEnabled = false;

            // only notify when the change concerns the logged user
            if (documentUserMap != null && documentUserMap.keySet().stream()
                    .anyMatch(userId -> loggedUserId == userId.intValue())) {
                if (leafType.equals("PHOTO")) {
                    // The status of the first document in the logged user's list decides the
                    // preference for the whole message.
                    String status = data.getDocuments().get((long) loggedUserId).get(0).getStatus();
                    if ("ACCEPTED".equals(status)) {
                        notificationsEnabled = App.sSharedPreferences.getBoolean("acceptedNotifications", true);
                    } else if ("REJECTED".equals(status)) {
                        notificationsEnabled = App.sSharedPreferences.getBoolean("rejectedNotifications", true);
                    }
                    // This method is only reached for UPLOAD or CHANGE, so a photo notification is
                    // shown only for CHANGE.
                    if (!"UPLOAD".equals(notificationType) && notificationsEnabled) {
                        // Registers "validation-channel" before the builders below post to it.
                        App.registerValidationChannel(this);
                        sendDocumentNotification(data);
                    }
                } else if (leafType.equals("DOCUMENT") && "CHANGE".equals(notificationType)) {
                    String status = data.getDocuments().get((long) loggedUserId).get(0).getStatus();
                    if ("ACCEPTED".equals(status)) {
                        notificationsEnabled = App.sSharedPreferences.getBoolean("acceptedNotifications", true);
                    } else if ("REJECTED".equals(status)) {
                        notificationsEnabled = App.sSharedPreferences.getBoolean("rejectedNotifications", true);
                    }
                    if (notificationsEnabled) {
                        App.registerValidationChannel(this);
                        sendFileApprovalNotification(data);
                    }
                }
            }
            DataUpdater.publish(data);
            mCachedData.cacheChanges(data);
        }
    }

    /**
     * Builds one notification per document info the logged user has in the document-user map. Each
     * one opens the photo status screen for the first leaf of the template path. On API 24 and
     * later, the notifications are posted together with a group summary.
     */
    private void sendDocumentNotification(Data data) {
        Log.d(TAG, "sendDocumentNotification");

        String sharedToken = App.sSharedPreferences.getString("loggedUserToken", null);
        String loggedUserName = JWToken.decodeUserFromJWToken(sharedToken);
        int loggedUserId = JWToken.decodeUserIdFromJWToken(sharedToken);
        boolean mainActive = App.sSharedPreferences.getBoolean("mainActive", false);
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);
        Map<Integer, Notification> notificationMap = new LinkedHashMap<>();
        boolean cameraActive = App.sSharedPreferences.getBoolean("cameraActive", false);
        PhotoParams params = new PhotoParams();

        // If the path has no leaf item, get() throws, and the catch in onMessageReceived drops the
        // message.
        DocumentTemplatePathItem leafDocumentTemplatePathItem =
                data.getDocumentTemplatePath().stream().
                        filter(DocumentTemplatePathItem::isLeaf)
                        .findFirst().get();
        params.setTenantSchema(data.getTenantSchema());
        params.setUserName(loggedUserName);
        params.setPlaceholderId(leafDocumentTemplatePathItem.getId().intValue());
        params.setPlaceholderName(leafDocumentTemplatePathItem.getName());
        params.setLocationId(data.getLocation().getId().intValue());
        params.setLocationName(data.getLocation().getName());
        params.setLocationCode(data.getLocation().getCode());
        params.setProjectId(data.getProject().getId().intValue());
        params.setProjectName(data.getProject().getName());
        params.setProjectCode(data.getProject().getCode());
        // The notification's ResizeModel is rebuilt as the template ResizeModel the status screen
        // expects. A null id or scale stays null, and the size is passed unchanged.
        ResizeModel dto = data.getDocuments().get((long) loggedUserId).get(0).getResizeModel();
        rs.torlabex.closeout.data.rest.template.ResizeModel resizeModel = new rs.torlabex.closeout.data.rest.template.ResizeModel(dto.getId() != null ? Long.valueOf(dto.getId().intValue()) : null, dto.getName(), dto.getScale() != null ? Float.valueOf(dto.getScale().intValue()) : null, dto.getSize());
        params.setResizeModel(resizeModel);
        TemplateTree leafTemplateItem = new TemplateTree();
        leafTemplateItem.setId((long) leafDocumentTemplatePathItem.getId().intValue());
        leafTemplateItem.setName(leafDocumentTemplatePathItem.getName());
        leafTemplateItem.setResizeModel(resizeModel);

        Info info = new Info();
        // Copies the leaf's empty, accepted, pending and rejected counts into a template Info so
        // the opened screen shows them.
        info.setEmpty((long) leafDocumentTemplatePathItem.getInfo().getEmpty().intValue());
        info.setAccepted((long) leafDocumentTemplatePathItem.getInfo().getAccepted().intValue());
        info.setPending((long) leafDocumentTemplatePathItem.getInfo().getPending().intValue());
        info.setRejected((long) leafDocumentTemplatePathItem.getInfo().getRejected().intValue());
        leafTemplateItem.setInfo(info);

        // Each iteration differs only by its DocumentInfo. The status, updater name, comment and
        // date all come from the first document in the user's list, so every notification shows
        // the same values.
        for (int i = 0; i < data.getDocumentUserMap().get((long) loggedUserId).size(); i++) {
            DataMapper.DocumentInfo documentInfo = data.getDocumentUserMap().get((long) loggedUserId).get(i);
            Intent intent = PlaceholderStatusDescriptionActivity.createIntent(this, leafTemplateItem,
                    documentInfo.getType(), documentInfo.getId(),
                    documentInfo.getDocumentId(), null, data.getDocuments().get((long) loggedUserId).get(0).getStatus(),
                    params, data.getDocuments().get((long) loggedUserId).get(0).getUpdateName(),
                    data.getDocuments().get((long) loggedUserId).get(0).getUpdateComment(),
                    getFormattedDate(data.getDocuments().get((long) loggedUserId).get(0).getUpdateDateNew()),
                    data.getRejectReason(), null, null);
            // The request code equals the notification id, 100 plus the document info id, so id 7
            // gives 107 for both. FLAG_UPDATE_CURRENT lets a later message with the same id
            // replace the extras. When the main screen is not active, MainActivity is placed under
            // the detail screen so Back returns to it.
            PendingIntent pendingIntent = mainActive ?
                    PendingIntent.getActivity(this, 100 + documentInfo.getId().intValue(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivities(this, 100 + documentInfo.getId().intValue(), new Intent[]{new Intent(this, MainActivity.class), intent},
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification =
                    new NotificationCompat.Builder(this, "validation-channel")
                            .setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.drawable.ic_notification_photo)
                            .setContentTitle(data.getNotificationTitle())
                            .setContentText(data.getNotificationBody())
                            .setVibrate(cameraActive ? new long[]{0} : new long[]{0, 1000, 500, 1000})
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(data.getNotificationBody()))
                            .setGroup("validation-group")
                            .setContentIntent(pendingIntent)
                            .build();
            // On API 24 and later, notifications are collected and posted after the loop so the
            // summary follows them. A repeated id keeps only the last notification for it. Older
            // versions post each one at once and get no summary.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notificationMap.put(100 + documentInfo.getId().intValue(), notification);
            } else {
                notificationManager.notify(100 + documentInfo.getId().intValue(), notification);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationMap.forEach(notificationManager::notify);
            // The summary shares the group key and uses one fixed id, so repeated messages replace
            // a single summary instead of stacking new ones.
            Notification n = new NotificationCompat.Builder(this, "validation-channel")
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.validation))
                    .setContentText(getString(R.string.some_of_your_documents_have_been_updated))
                    .setSmallIcon(R.drawable.ic_notification_closeout)
                    .setVibrate(cameraActive ? new long[]{0} : new long[]{0, 1000, 500, 1000})
                    .setGroup("validation-group")
                    .setGroupSummary(true)
                    .build();
            notificationManager.notify(Constants.NOTIFICATION_ID_GROUP_SUMMARY, n);
        }
    }

    /**
     * Same flow as sendDocumentNotification, but each notification opens the file status screen
     * with the leaf id, location id and the document's name, and uses the file icon.
     */
    private void sendFileApprovalNotification(Data data) {
        int loggedUserId = JWToken.decodeUserIdFromJWToken(App.sSharedPreferences.getString("loggedUserToken", null));
        DocumentTemplatePathItem leafDocumentTemplatePathItem =
                data.getDocumentTemplatePath().stream().
                        filter(DocumentTemplatePathItem::isLeaf)
                        .findFirst().get();
        boolean mainActive = App.sSharedPreferences.getBoolean("mainActive", false);
        boolean cameraActive = App.sSharedPreferences.getBoolean("cameraActive", false);
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);
        Map<Integer, Notification> notificationMap = new LinkedHashMap<>();
        for (int i = 0; i < data.getDocumentUserMap().get((long) loggedUserId).size(); i++) {
            DataMapper.DocumentInfo documentInfo = data.getDocumentUserMap().get((long) loggedUserId).get(i);
            Intent intent = FileStatusDescriptionActivity.createIntent(this, leafDocumentTemplatePathItem.getId().intValue(),
                    data.getLocation().getId().intValue(),
                    data.getDocuments().get((long) loggedUserId).get(0).getUpdateName(),
                    data.getDocuments().get((long) loggedUserId).get(0).getUpdateComment(),
                    documentInfo.getName(),
                    getFormattedDate(data.getDocuments().get((long) loggedUserId).get(0).getUpdateDateNew()), data.getDocuments().get((long) loggedUserId).get(0).getStatus(),
                    documentInfo.getDocumentId(), data.getRejectReason(), null, null);
            PendingIntent pendingIntent = mainActive ?
                    PendingIntent.getActivity(this, 100 + documentInfo.getId().intValue(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivities(this, 100 + documentInfo.getId().intValue(), new Intent[]{new Intent(this, MainActivity.class), intent},
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification =
                    new NotificationCompat.Builder(this, "validation-channel")
                            .setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.drawable.ic_notification_file)
                            .setContentTitle(data.getNotificationTitle())
                            .setContentText(data.getNotificationBody())
                            .setVibrate(cameraActive ? new long[]{0} : new long[]{0, 1000, 500, 1000})
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(data.getNotificationBody()))
                            .setGroup("validation-group")
                            .setContentIntent(pendingIntent)
                            .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notificationMap.put(100 + documentInfo.getId().intValue(), notification);
            } else {
                notificationManager.notify(100 + documentInfo.getId().intValue(), notification);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationMap.forEach(notificationManager::notify);
            Notification n = new NotificationCompat.Builder(this, "validation-channel")
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.validation))
                    .setContentText(getString(R.string.some_of_your_documents_have_been_updated))
                    .setSmallIcon(R.drawable.ic_notification_closeout)
                    .setVibrate(cameraActive ? new long[]{0} : new long[]{0, 1000, 500, 1000})
                    .setGroup("validation-group")
                    .setGroupSummary(true)
                    .build();
            notificationManager.notify(Constants.NOTIFICATION_ID_GROUP_SUMMARY, n);
        }
    }

    private void sendConferenceCallNotification(RemoteMessage remoteMessage) {
        Log.d(TAG, "sendConferenceCallNotification");

        // Both the notification payload (for title and body) and the data map are needed. A
        // missing notification part throws on getTitle and is caught in onMessageReceived.
        if (remoteMessage == null) {
            Log.d(TAG, "Remote message is null");
            return;
        }

        String title = remoteMessage.getNotification().getTitle();

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Add extras if there are any
        if (!remoteMessage.getData().isEmpty()) {
            // The cast depends on getData returning an ArrayMap. Any other Map type throws and is
            // caught by the outer handler.
            ArrayMap<String, String> m = (ArrayMap<String, String>) remoteMessage.getData();
            String sessionId = m.get("sessionId");
            String sessionName = m.get("sessionName");
            String proposedCallDate = m.get("proposedCallDate");

            intent.putExtra("notification_type", "conference_call_type");
            intent.putExtra("sessionId", sessionId);
            intent.putExtra("sessionName", sessionName);
            intent.putExtra("proposedCallDate", proposedCallDate);
        } else {
            // Without session data there is nothing for MainActivity to open, so no notification
            // is posted.
            Log.d(TAG, "Is date content empty? " + remoteMessage.getData().isEmpty());
            return;
        }

        String body = remoteMessage.getNotification().getBody() + "";
        // A fixed id of 0 means each conference notification replaces the previous one.
        int notificationId = 0;

        // Configure the notification channel.
        final String channelId = "closeout_channel_02";
        final String channelName = "CloseOut Notifications";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating an existing channel id again leaves its
        // importance and vibration settings as first set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent once only.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        int icon = R.drawable.m_ic_video_cam_on;
        mBuilder.setSmallIcon(icon);
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo("Default Info")
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent);

        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Starts the incoming-call service unless VideoCallService is already running, so an ongoing
     * call is not interrupted. From API 26, a background start needs startForegroundService, and
     * the started service must then call startForeground promptly.
     */
    private void handleInstantCall(String callerFullName, String callId) {
        if (!ServiceUtils.isServiceRunning(this, VideoCallService.class.getName())) {
            Context context = this;
            Intent service = IncomingCallService.createIntent(context, callerFullName, callId);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        }
    }

    /**
     * Opens IncomingCallActivity straight from the service without posting any notification. The
     * payload is only checked for null.
     */
    private void sendInstantVideoCallNotification(RemoteMessage remoteMessage) {
        Log.d(TAG, "sendInstantVideoCallNotification");

        if (remoteMessage == null) {
            Log.d(TAG, "Remote message is null");
            return;
        }

        Intent intent = new Intent(this, IncomingCallActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context such as a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Parses an ISO local date-time with no offset, treats it as UTC, converts it to in-app time
     * and formats it with dateFormatter. A null or unparseable string throws, and the exception
     * reaches the catch in onMessageReceived.
     */
    public String getFormattedDate(String date) {
        LocalDateTime updateDateServer = LocalDateTime.parse(date);
        LocalDateTime updateDateInApp = timeZoneHelper.convertFromUtcToInAppTime(updateDateServer);
        return updateDateInApp.format(dateFormatter);
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "onNewToken");
    }
}
