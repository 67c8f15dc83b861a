package rs.torlabex.closeout;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

import rs.torlabex.closeout.data.room.UploadDetailsDatabase;

import timber.log.Timber;

/**
 * Sets the static instance, preferences, analytics and the RxJava error handler before activities,
 * services and receivers are created.
 */
public class App extends Application {

    private static final String TAG = "Class " + App.class.getSimpleName();
    public static final String PREFERENCES = "CloseOutPreferences";
    /**
     * These statics stay null until onCreate has run.
     */
    public static App sInstance;
    public static SharedPreferences sSharedPreferences;

    public static Location currentLocation;

    public static UploadDetailsDatabase mDatabase;

    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    public AppContainer appContainer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The planted tree drops every message, so Timber calls produce no output.
        Timber.plant(new CrashReportingTree());
        sInstance = this;

        sSharedPreferences = getSharedPreferences(PREFERENCES,
                Context.MODE_PRIVATE);
        appContainer = new AppContainer(this);

        sAnalytics = GoogleAnalytics.getInstance(this);

        // Global handler for RxJava errors that cannot be delivered to a subscriber, for example
        // after dispose. UndeliverableException is unwrapped so the real cause decides the
        // handling.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            if ((e instanceof OnErrorNotImplementedException)) {
                // No return follows, so once the thread handler returns, the exception also
                // reaches the final log call.
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
            if ((e instanceof IOException)) {
                // fine, irrelevant network problem or API that throws on cancellation
                Log.e("RxJavaPlugins", "Undeliverable exception received.", e);
                return;
            }
            if ((e instanceof InterruptedException)) {
                // fine, some blocking code was interrupted by a dispose call
                Log.e("RxJavaPlugins", "Undeliverable exception received.", e);
                return;
            }
            // Passing to the thread's uncaught handler normally ends the process, so these surface
            // as crashes instead of being swallowed.
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // that's likely a bug in the application
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if ((e instanceof IllegalStateException)) {
                // that's a bug in RxJava or in a custom operator
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Any other type is only logged and execution continues.
            Log.e("RxJavaPlugins", "Undeliverable exception received.", e);
        });

        // Runs on every launch; registering an id that already exists is allowed and does not
        // reset the user's settings for that channel.
        registerNotificationChannels();
    }

    /**
     * The channel ids below must match the ids used when posting notifications; a changed id
     * creates a new channel and leaves the old one in system settings.
     */
    private void registerNotificationChannels() {
        registerValidationChannel(this);
        registerSyncChannel(this);
        registerUploadChannel(this);
        registerDownloadChannel(this);
        registerIncomingVideoCallChannel(this);
        registerVideoCallChannel(this);
    }

    public static void registerValidationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Validation";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("validation-channel", name, importance);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManagerCompat
                    .from(context)
                    .createNotificationChannel(channel);
        }
    }

    public static void registerSyncChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Synchronization";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("sync-channel", name, importance);
            // Configure the notification channel.
            channel.setSound(null, null);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManagerCompat
                    .from(context)
                    .createNotificationChannel(channel);
        }
    }

    public static void registerUploadChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Upload";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("upload-channel", name, importance);
            channel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManagerCompat
                    .from(context)
                    .createNotificationChannel(channel);
        }
    }

    public static void registerDownloadChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Download";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("download-channel", name, importance);
            channel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManagerCompat
                    .from(context)
                    .createNotificationChannel(channel);
        }
    }

    public static void registerIncomingVideoCallChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Incoming video call";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The id differs from the display name; high importance allows heads-up display for
            // incoming calls.
            NotificationChannel channel = new NotificationChannel("instant-call-channel", name, importance);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManagerCompat
                    .from(context)
                    .createNotificationChannel(channel);
        }
    }

    public static void registerVideoCallChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Video call";
            // Low importance shows the ongoing-call notification without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("video-call-channel", name, importance);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManagerCompat
                    .from(context)
                    .createNotificationChannel(channel);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @return tracker
     */
    synchronized public static Tracker getDefaultTracker() {
        // Synchronized, so only one tracker is created. It requires onCreate to have set
        // sAnalytics first.
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }
}
