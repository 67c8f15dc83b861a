/*
 * Keeps a foreground service listening to GPS and saving accurate fixes to a local Room database
 * on a background thread. An ACTION_START intent sets the schema name and key, shows a
 * notification listing the active tracings, registers for updates and asks LocationTracingManager
 * to schedule an alarm broadcast when needed. An ACTION_STOP intent drops GPS updates only once no
 * tracings remain, then either rebuilds the notification or stops the service. The schema fields
 * are shared by every method, and the listener's registration time, kept in the manager, lets
 * onLocationChanged re-register it after 30 minutes.
 */
package rs.torlabex.closeout.service.location.tracing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import java.util.Date;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.room.location_tracking.location_reports.LocationReportsDatabase;

public class LocationTracingService extends Service implements LocationListener {

    /**
     * Key from keyOfTenantSchema, used as the foreground notification id and checked against -1
     * before asking whether an alarm exists; stays 0 if the first start carries no action.
     */
    private int keyForSchema;
    /**
     * Prefix for the per-schema preference keys; null until an ACTION_START intent arrives.
     */
    private String schemaName;

    @Override
    public void onCreate() {
        super.onCreate();
        LocationTracingManager.getInstance().writeToFile(LocationTracingManager.getInstance().getRecordTime() + "Tracing " +
                "Service created!\n");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action falls through to startLocationTrace with whatever schema fields
        // are already set.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("ACTION_START")) {
                this.schemaName = intent.getStringExtra("schemaName");
                this.keyForSchema = LocationTracingManager.getInstance().keyOfTenantSchema(this, schemaName);
                startLocationTrace();
            } else if (intent.getAction().equals("ACTION_STOP")) {
                stopLocationUpdates();
                removeNotification();
            }
        } else {
            startLocationTrace();
        }
        // START_REDELIVER_INTENT has the system redeliver the last intent after a kill, so the
        // schema name can be read again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationTracingManager.getInstance().writeToFile(LocationTracingManager.getInstance().getRecordTime() + "Tracing " +
                "Service destroyed!\n");
    }

    private void startLocationTrace() {
        setForegroundNotification();
        requestLocationUpdates();
        // -1 means no key exists for this schema
        if (!(keyForSchema != -1 && LocationTracingManager.getInstance().isAlarmConfigured(this, keyForSchema))) {
            LocationTracingManager.getInstance().writeToFile(LocationTracingManager.getInstance().getRecordTime() + " -> (" + schemaName + ") START LOCATION TRACE!\n");
            int lastKey = LocationTracingManager.getInstance().getLastKey();
            // Fires 30000 ms (30 s) from now on the elapsed-realtime clock, using lastKey - 1 as
            // its key.
            LocationTracingManager.getInstance().configureAlarmBroadcast(this,
                    (SystemClock.elapsedRealtime() + 30000L), lastKey-1);
        }
    }

    private void requestLocationUpdates() {
        long trackingMinRefreshInterval =
                App.sSharedPreferences
                        .getLong(schemaName + "_trackingMinRefreshInterval",
                                60000L);
        // Stored as a long and widened to float; the default is 10 (metres for
        // requestLocationUpdates).
        float trackingMinDistanceDiff =
                App.sSharedPreferences
                        .getLong(schemaName + "_trackingMinDistanceDiff",
                                10L);

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, trackingMinRefreshInterval, trackingMinDistanceDiff, this);
        // Timestamp read by onLocationChanged for the 30-minute re-registration check.
        LocationTracingManager.getInstance().setLocationListenerInstantiatedAt(new Date().getTime());
    }

    private void stopLocationUpdates() {
        LocationTracingManager.getInstance()
                .writeToFile(LocationTracingManager.getInstance().getRecordTime() + schemaName + " -> STOP LOCATION TRACE!\n");
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Updates are removed only when the manager reports no active tracings, so stopping one
        // schema keeps GPS for the others.
        if (LocationTracingManager.getInstance().getActiveTracings(this).size() == 0) {
            lm.removeUpdates(this);
        }
    }

    /**
     * Unregisters and registers again, rereading the preference intervals and resetting the
     * registration timestamp.
     */
    private void reInstantiateLocationListener() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(this);
        requestLocationUpdates();
    }

    private void setForegroundNotification() {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        String channel = "CHANNEL_ID_101";

        NotificationCompat.Builder builder =
                new NotificationCompat
                        .Builder(this, channel)
                        .setSmallIcon(R.drawable.m_logo_transparent)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.m_logo_transparent))
                        .setContentTitle(this.getResources().getString(R.string.app_name))
                        .setContentText(getContentText())
                        .setStyle(style.bigText(getContentText()))
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setSound(null);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels are required from API 26; low importance with a null sound keeps the
        // notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelDescription = "TracingChannel";
            NotificationChannel notificationChannel =
                    new NotificationChannel(channel, channelDescription, NotificationManager.IMPORTANCE_LOW);

            builder.setChannelId(channel);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationChannel.setSound(null, null);

            manager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        // Called on every start, so the same id is reposted with the current tracing list.
        startForeground(keyForSchema, notification);
    }

    /**
     * Builds one numbered line per active tracing joined by newlines; with 3 tracings it gives
     * "Location tracing 1\nLocation tracing 2\nLocation tracing 3", and with none an empty string.
     */
    private String getContentText() {
        StringBuilder sb = new StringBuilder();
        int allTracings = LocationTracingManager.getInstance().getActiveTracings(this).size();
        int activityNumber = 1;
        for (int i = 0; i < allTracings; i++) {
            sb.append("Location tracing ").append(activityNumber++);
            if (i != allTracings - 1) sb.append("\n");
        }
        return sb.toString();
    }

    private void removeNotification() {
        int activeTracings = LocationTracingManager.getInstance().getActiveTracings(this).size();
        // The notification is removed only when no tracings remain; otherwise it is kept and
        // rebuilt with the new count.
        stopForeground(activeTracings == 0);

        if (activeTracings > 0) {
            setForegroundNotification();
        } else {
            stopSelf();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onLocationChanged(final Location location) {
        String recordTime = LocationTracingManager.getInstance().getRecordTime();
        // Accuracy is a radius in metres: a fix of 40 is stored, one of 120 is only logged as BAD.
        boolean isGoodLocation = location.getAccuracy() <= 85.0F;
        LocationTracingManager.getInstance()
                .writeToFile(recordTime + " -> Location get! ("
                        + (isGoodLocation ? "GOOD)\n" : "BAD)\n"));
        if (isGoodLocation) {
            // Runs the Room update on a new thread so it does not run on the listener's callback
            // thread.
            new Thread(() -> LocationReportsDatabase
                    .getDatabase(this)
                    .currentLocationDao()
                    .updateCurrentLocation(location.getLatitude(), location.getLongitude(),
                            location.getAccuracy())).start();
        }
        // Re-register the listener once it has been active for more than 30 minutes
        if (new Date().getTime() - LocationTracingManager.getInstance().getLocationListenerInstantiatedAt() > 1800000L) {
            reInstantiateLocationListener();
        }
    }

}
