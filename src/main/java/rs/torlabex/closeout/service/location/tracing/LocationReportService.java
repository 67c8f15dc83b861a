/*
 * An IntentService that runs one location report cycle for each intent it is given, using the
 * tenant schema named in the intent's "schemaName" extra. It resolves that schema's numeric key
 * through the LocationTracingManager singleton and puts itself in the foreground with a silent,
 * ongoing notification. It then appends a start line to the tracking log file and hands off to
 * processCurrentLocation, which schedules the next alarm and sends the report. onDestroy removes
 * the notification and clears the static foregroundStarted flag.
 */
package rs.torlabex.closeout.service.location.tracing;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import rs.torlabex.closeout.R;

public class LocationReportService extends IntentService {
    private static final String TAG = "LocationTracingTag";
    /**
     * Static, so it is shared across service instances; it is set once startForeground has run and
     * cleared in onDestroy.
     */
    private static boolean foregroundStarted = false;
    private String schemaName;
    private int keyForSchema;

    public LocationReportService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate called");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.i(TAG, "onHandleIntent called " + intent);
        schemaName = intent.getStringExtra("schemaName");
        // Returns -1 when the schema has no active tracing entry.
        keyForSchema = LocationTracingManager.getInstance().keyOfTenantSchema(this, schemaName);

        setForegroundNotification();
        String time = LocationTracingManager.getInstance().getRecordTime();
        String serviceActivated = time + " -> (" + schemaName + ") Service started\n";
        LocationTracingManager.getInstance().writeToFile(serviceActivated);
        LocationTracingManager.getInstance().processCurrentLocation(this, schemaName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy called");

        // Passing true also removes the ongoing notification.
        stopForeground(true);

        foregroundStarted = false;
    }

    /**
     * Builds a low-importance, soundless, non-dismissable notification and promotes the service to
     * the foreground with it.
     */
    private void setForegroundNotification() {
        String CHANNEL_ID = "CHANNEL_ID_102";

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.m_logo_transparent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.m_logo_transparent))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("Location tracing")
                .setStyle(bigTextStyle.bigText("Location tracing"))
                .setOngoing(true)
                .setAutoCancel(false)
                .setSound(null);

        // Notification channels exist only from Android O. Creating a channel that already exists
        // with this id does not replace it, so repeating this each cycle is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "ReportChannel";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, description, NotificationManager.IMPORTANCE_LOW);
            builder.setChannelId(CHANNEL_ID);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            channel.setSound(null, null);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        // The notification id is the schema key plus one, so each schema gets its own id; for
        // example, key 1 gives id 2 and key 3 gives id 4.
        startForeground(keyForSchema + 1, notification);

        foregroundStarted = true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
