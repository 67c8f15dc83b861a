/*
 * Singleton that coordinates periodic location reporting for each tenant schema. It keeps the
 * active tracings (schema name plus odd numeric key) in memory and in the location reports
 * database, schedules exact wake-up alarms aimed at ReportingBroadcastReceiver, and starts or
 * stops LocationTracingService. On each cycle, processCurrentLocation builds a GeoLocationTracking
 * from the stored current location and cached device info, schedules the next alarm after the
 * schema's configured interval, retries cached failed reports and posts the new one over REST. A
 * fresh report that fails is saved to the database for later resending, and a 208 response for the
 * current phase ends the day on the server and cancels that schema's tracing. Database work runs
 * on separate threads, most of them joined so the caller sees the result.
 */
package rs.torlabex.closeout.service.location.tracing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.time.ZoneId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.location.GeoLocationTracking;
import rs.torlabex.closeout.data.rest.location.LocationTrackingModel;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingEntity;
import rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationEntity;
import rs.torlabex.closeout.data.room.location_tracking.location_reports.LocationReportEntity;
import rs.torlabex.closeout.data.room.location_tracking.location_reports.LocationReportsDatabase;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.location.LocationConstants;
import rs.torlabex.closeout.utils.DateTimeUtils;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class LocationTracingManager {
    private static final String TAG = "LocationTracingManager";
    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    private static LocationTracingManager locationTracingManager;
    /**
     * Device details (OS version, app version, device model) built once and then reused for every
     * report.
     */
    private Bundle tracingBundle;
    private long locationListenerInstantiatedAt;
    private ArrayList<ActiveTracingEntity> activeTracings; // Holds schema key and tenant schema name of each active tracing

    /**
     * Lazily creates the single instance on first call; later calls return the same object and its
     * cached state.
     */
    public static LocationTracingManager getInstance() {
        if (locationTracingManager == null)
            locationTracingManager = new LocationTracingManager();
        return locationTracingManager;
    }

    /**
     * Entry point that starts tracing for a schema. It first caches the device bundle and makes
     * sure the tracing list exists, then resets the stored current location before starting the
     * foreground service.
     */
    public void scheduleLocationTrace(Context context, String schemaName) {
        if (tracingBundle == null)
            tracingBundle = getTracingBundle(context);

        if (activeTracings == null)
            activeTracings = new ArrayList<>();

        // Zeroes the stored longitude, latitude and precision. The join makes the reset finish
        // before the service starts, so a report cannot pick up a location left over from an
        // earlier session.
        Thread thread = new Thread(() -> LocationReportsDatabase.getDatabase(context).currentLocationDao().updateCurrentLocation(0.0, 0.0, 0.0));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        startForegroundService(context, schemaName);
    }

    /**
     * Collects the OS release, app version name and "manufacturer - model" string into a Bundle
     * under fixed keys that getGeoTrackingObject reads back.
     */
    @NotNull
    private Bundle getTracingBundle(Context context) {

        // Get OS version
        String osVersion = Build.VERSION.RELEASE;
        // Get App version
        String appVersion = "";
        // If the package lookup fails, the app version stays an empty string rather than null.
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Get Device model
        String deviceModel = Build.MANUFACTURER + " - " + Build.MODEL;

        Bundle bundle = new Bundle();
        bundle.putString("osVersion", osVersion);
        bundle.putString("appVersion", appVersion);
        bundle.putString("deviceModel", deviceModel);
        return bundle;
    }

    /**
     * Sends ACTION_START with the schema name to LocationTracingService.
     */
    private void startForegroundService(Context context, String schemaName) {
        Intent serviceIntent = new Intent(context, LocationTracingService.class);
        serviceIntent.setAction("ACTION_START");
        serviceIntent.putExtra("schemaName", schemaName);
        // From Android O, a service started in the background must be started with
        // startForegroundService and must then call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(serviceIntent);
        else
            context.startService(serviceIntent);
    }

    /**
     * Stores the flag under the tenant schema decoded from the logged-in user's token, not a
     * schema passed in. For example, schema "acme" gives the key "acme_serviceActivated".
     */
    private void setServiceActivated(boolean isActive) {
        String loggedUserToken = App.sSharedPreferences.getString("loggedUserToken", null);
        String tenantSchema = JWToken.decodeTenantSchemaFromJWToken(loggedUserToken);

        App.sSharedPreferences.edit().putBoolean(tenantSchema + "_" + LocationConstants.SERVICE_ACTIVATED, isActive).apply();
    }

    /**
     * Matching is by request code and receiver component only; extras such as schemaName do not
     * affect whether a PendingIntent counts as existing.
     */
    public boolean isAlarmConfigured(Context context, int key) {
        Intent serviceIntent = new Intent(context, ReportingBroadcastReceiver.class);
        serviceIntent.setComponent(new ComponentName(context, ReportingBroadcastReceiver.class));

        PendingIntent intent = PendingIntent.getBroadcast(context, key, serviceIntent, PendingIntent.FLAG_NO_CREATE); // With FLAG_NO_CREATE getBroadcast returns null if no matching PendingIntent exists
        return intent != null;
    }

    /**
     * Schedules one exact wake-up alarm at the given elapsed-realtime instant that broadcasts to
     * ReportingBroadcastReceiver with the schema name. Keys are odd (see addNewTracing), and an
     * even uniqueCode is read as the slot just below its schema's key.
     */
    void configureAlarmBroadcast(Context context, long elapsedRealTime, int uniqueCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmReceiverIntent = new Intent(context, ReportingBroadcastReceiver.class);

        // Maps any code to its schema key: 3 stays 3, while 4 becomes 5.
        int keyForCheck = uniqueCode % 2 == 1 ? uniqueCode : uniqueCode + 1;
        int indexOfSchema = indexOfTenantSchemaKey(context, keyForCheck);
        // If no active tracing owns the key (for example after cancellation), nothing is
        // scheduled, so the reporting chain stops here.
        if (indexOfSchema == -1) return;
        String schemaName = activeTracings.get(indexOfSchema).getSchemaName();
        alarmReceiverIntent.putExtra("schemaName", schemaName);
        alarmReceiverIntent.setComponent(new ComponentName(context, ReportingBroadcastReceiver.class));

        // The request code is the uniqueCode itself, which is what isAlarmConfigured and
        // cancelAlarmBroadcast later look up.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, uniqueCode, alarmReceiverIntent, 0);

        // From Android M, setExactAndAllowWhileIdle lets the alarm fire in Doze; older versions
        // use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealTime, alarmIntent);
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealTime, alarmIntent);
        }
        // Only an alarm under the schema's own odd key marks the service as active.
        if (uniqueCode % 2 == 1) setServiceActivated(true);

        String uniqueId = getRecordTime();
        // Checks right after scheduling that a PendingIntent with this code now exists, and logs
        // the result.
        String configured = uniqueId + " -> Service " + uniqueCode + (isAlarmConfigured(context, uniqueCode) ? " configured!\n" : " not configured!\n");
        writeToFile(configured);
    }

    /**
     * Stops tracing for the schema owning uniqueCode: removes its entry, cancels its pending
     * alarms, stops the service and clears the active flag.
     */
    public void cancelAlarmBroadcast(Context context, int uniqueCode) {
        // removeTracing returns false for an unknown key, so a repeated or stale cancel does
        // nothing.
        if (removeTracing(context, uniqueCode)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, ReportingBroadcastReceiver.class);
            intent.setComponent(new ComponentName(context, ReportingBroadcastReceiver.class));
            // The service sets the tracing's first alarm under the key below it
            for (int code : new int[]{uniqueCode - 1, uniqueCode}) {
                // FLAG_NO_CREATE only looks up an existing PendingIntent. The alarm is unscheduled
                // and the PendingIntent itself cancelled, so isAlarmConfigured returns false
                // afterwards.
                PendingIntent activeService = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_NO_CREATE);
                if (activeService != null) {
                    alarmManager.cancel(activeService);
                    activeService.cancel();
                }
            }

            // Stop the foreground service
            Intent serviceIntent = new Intent(context, LocationTracingService.class);
            // The stop request is delivered through a start call; LocationTracingService is
            // expected to handle ACTION_STOP.
            serviceIntent.setAction("ACTION_STOP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(serviceIntent);
            else
                context.startService(serviceIntent);
            setServiceActivated(false);
        }
    }

    /**
     * One report cycle. Builds the report from stored data, logs it, schedules the next alarm,
     * resends cached failures, then posts the new report.
     */
    void processCurrentLocation(Context context, String schemaName) {

        GeoLocationTracking geoLocationTracking = getGeoTrackingObject(context, schemaName);

        double longitude = geoLocationTracking.getPoint().getLongitude(), latitude = geoLocationTracking.getPoint().getLatitude();

        String output = geoLocationTracking.getRecordTime() + " -> Location processed\n";
        writeToFile(output);

        // The interval is read as a long in minutes, defaulting to 3, and cast to int. For 3
        // minutes the next alarm is 3 * 60 * 1000 = 180000 ms after now on the elapsed-realtime
        // clock.
        int minutes = (int) App.sSharedPreferences.getLong(schemaName + "_trackingFrequencyInterval", 3);
        // The next alarm is scheduled before the REST call, so the chain continues whatever the
        // network outcome.
        configureAlarmBroadcast(context, SystemClock.elapsedRealtime() + (minutes * 60 * 1000), keyOfTenantSchema(context, schemaName));
        checkFailedReports(context);
        traceLocation(context, geoLocationTracking, 0, schemaName);
        Log.d(TAG, "Location: lon: " + longitude + " lat: " + latitude);
    }

    /**
     * Posts one report asynchronously. reportId 0 marks a fresh report; any other value is the
     * database id of a cached report being resent.
     */
    private void traceLocation(Context context, GeoLocationTracking geoLocationTracking, int reportId, String schemaName) {
        writeToFile(getRecordTime() + " -> Pozivam REST\n");
        String userSchemaToken = App.sSharedPreferences.getString(schemaName + "_userSchemaToken", null);
        Call<ResponseBody> callTrace = HttpClient.getInstance().getUserClient().sendGeoLocationTrackingData(userSchemaToken, geoLocationTracking, geoLocationTracking.getRecordTime());
        callTrace.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                Log.d(TAG, "RESPONSE CODE " + response.code());
                if (response.isSuccessful()) {
                    Log.d(TAG, "[onResponse]: SUCCESSFUL " + response.body());

                    // A 208 response ends tracking, but only when the report's phase matches the
                    // phase stored for the schema.
                    if (response.code() == 208) {
                        long phaseIdFromREST = geoLocationTracking.getPhaseId();
                        long phaseIdInMemory = App.sSharedPreferences.getLong(schemaName + "_geolocationPhaseId", -1);
                        // Stop tracking only if the report belongs to the currently stored phase
                        if (phaseIdFromREST == phaseIdInMemory) {
                            stopGeolocationTracking(context, schemaName);
                        }
                    }
                    // A resent report that succeeds is deleted from the cache.
                    if (reportId != 0) {
                        removeCachedReportFor(context, reportId);
                    }
                } else {
                    Log.d(TAG, "[onResponse]: NOT SUCCESSFUL" + response.errorBody());
                    // Only fresh reports are cached on failure; a resend that fails keeps its
                    // existing row, so it is not duplicated.
                    if (reportId == 0) {
                        insertFailedReport(context, geoLocationTracking, schemaName);
                    }
                }
                writeToFile(getRecordTime() + " -> REST response: " + (response.isSuccessful() ? "SUCCESSFUL (" + response.code() + ")" : "NOT SUCCESSFUL") + "\n\n");
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                Log.d(TAG, "[onFailure]");
                // Same rule as an unsuccessful response: only fresh reports are stored for later
                // retry.
                if (reportId == 0) {
                    insertFailedReport(context, geoLocationTracking, schemaName);
                }
                writeToFile("REST failure -> " + t.getLocalizedMessage() + "\n\n");
            }
        });
    }

    /**
     * Builds a report from the stored current location, the cached device bundle, the schema's
     * phase id, the local record time, the system zone id and the time zone helper's event date.
     */
    public GeoLocationTracking getGeoTrackingObject(Context context, String schemaName) {
        // AtomicReference lets the lambda set values that this method reads after the join, since
        // a lambda cannot assign local variables.
        AtomicReference<Double> longitude = new AtomicReference<>(0.0);
        AtomicReference<Double> latitude = new AtomicReference<>(0.0);
        AtomicReference<Double> precision = new AtomicReference<>(0.0);

        // The database read runs on a separate thread and the join blocks until it completes. This
        // assumes a current location row exists.
        Thread thread = new Thread(() -> {
            CurrentLocationEntity currentLocation = LocationReportsDatabase.getDatabase(context).currentLocationDao().getCurrentLocation();
            longitude.set(currentLocation.getLongitude());
            latitude.set(currentLocation.getLatitude());
            precision.set(currentLocation.getPrecision());
            Log.d("CURRENT LOCATION", "currentLocation " + currentLocation.getLatitude());
        });

        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Rebuilds the bundle if this path runs before scheduleLocationTrace in a new process.
        if (tracingBundle == null)
            tracingBundle = getTracingBundle(context);

        String recordTime = getRecordTime();
        // The phase id is -1 when none has been stored for the schema.
        long phaseId = App.sSharedPreferences.getLong(schemaName + "_geolocationPhaseId", -1);

        String osVersion = tracingBundle.getString("osVersion");
        String appVersion = tracingBundle.getString("appVersion");
        String deviceModel = tracingBundle.getString("deviceModel");

        Point point = new Point(longitude.get(), latitude.get());

        TimeZoneHelper timeZoneHelper = ((App) context.getApplicationContext()).appContainer.getTimeZoneHelper();
        return new GeoLocationTracking(phaseId, point, precision.get(), recordTime, ZoneId.systemDefault().getId(), timeZoneHelper.getEventDateForTimeTracking(), osVersion, appVersion, deviceModel);
    }

    /**
     * Ends a schema's tracking after the server reports it done. It ends the day over REST,
     * cancels alarms and the service, clears location data if no tracings remain, and marks the
     * saved tracking model as ended.
     */
    private void stopGeolocationTracking(Context context, String schemaName) {
        // The schema's own odd key, or -1 if the schema is not active, in which case the alarm
        // check fails and nothing happens.
        int keyForCheck = keyOfTenantSchema(context, schemaName);
        // If Location tracing for schema is configured endGeolocation data on server
        if (LocationTracingManager.getInstance().isAlarmConfigured(context, keyForCheck)) {
            TimeZoneHelper timeZoneHelper = ((App) context.getApplicationContext()).appContainer.getTimeZoneHelper();
            // Sent before the cancel, while the token and phase id are still read from
            // preferences.
            sendEndDayRequest(schemaName, timeZoneHelper);

            // Cancel alarm broadcast and  stop foreground service
            getInstance().cancelAlarmBroadcast(context, keyForCheck);
            // Runs after cancelAlarmBroadcast has removed this tracing, so the emptiness check
            // sees the updated list.
            getInstance().clearLocationData(context);


            // Update the saved tracking model for the ended shift
            try {
                Gson gson = new Gson();
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("TMP_SHARED", Context.MODE_PRIVATE);
                String locationTrackingJson = sharedPreferences.getString(schemaName + "_locationTrackingModel", "");
                // A missing or empty stored model gives a null result, and the
                // NullPointerException on the next line is caught below along with malformed JSON.
                LocationTrackingModel trackingModel = gson.fromJson(locationTrackingJson, LocationTrackingModel.class);
                trackingModel.setTrackingStatus(3);

                Date nowAsDate = new Date();
                // Seconds since the stored leaving timestamp (milliseconds). For example, if the
                // user left 120 s ago and secondsPassed is 3600, the total passed on is 3720 s.
                int currentLeavingOffset = (int) ((nowAsDate.getTime() - trackingModel.getLeavingTimestamp()) / 1000);

                String totalTime = DateTimeUtils.getTimeForSeconds("0h 0m", (trackingModel.getSecondsPassed() + currentLeavingOffset));
                trackingModel.setLastShiftDuration(totalTime);
                // Clears the shift and pause markers so the next shift starts from zero.
                trackingModel.setShiftStartTimestamp("");
                trackingModel.setShiftPauseTimestamp("");
                trackingModel.setPauseSeconds(0);
                trackingModel.setLeavingTimestamp(0L);

                trackingModel.saveData(context, schemaName);
            } catch (NullPointerException | JsonSyntaxException e) {
                Log.d("SERIALIZATION ERROR", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Posts the end-of-day call with the record time, zone id, event date and phase; the result is
     * only logged.
     */
    private void sendEndDayRequest(String schemaName, TimeZoneHelper timeZoneHelper) {
        // End geolocation day on REST endpoint
        String userSchemaToken = App.sSharedPreferences.getString(schemaName + "_userSchemaToken", "");
        long phaseId = App.sSharedPreferences.getLong(schemaName + "_geolocationPhaseId", -1);

        // Skipped when no schema token is stored or no phase id exists (-1).
        if (!userSchemaToken.equals("") && phaseId != -1) {
            String recordTime = LocationTracingManager.getInstance().getRecordTime();
            String timeZoneId = ZoneId.systemDefault().getId();

            Call<ResponseBody> endGeolocationDay = HttpClient.getInstance().getUserClient().endGeolocationDay(userSchemaToken, recordTime, timeZoneId, timeZoneHelper.getEventDateForTimeTracking(), phaseId);
            endGeolocationDay.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        Log.d("END DAY", "SUCCESSFUL");
                    } else {
                        Log.d(TAG, "END DAY NOT SUCCESSFUL" + response.errorBody());
                    }
                }

                @Override
                public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                    Log.d(TAG, "[onFailure]");
                }
            });
        }
    }

    /**
     * Reloads the tracings from the database. If none remain, it zeroes the stored location
     * without waiting for the write.
     */
    public void clearLocationData(Context context) {
        // Clear data if no more active tracings
        if (getActiveTracings(context).size() == 0) {
            Thread currentLocationRemove = new Thread(() -> LocationReportsDatabase.getDatabase(context).currentLocationDao().updateCurrentLocation(0.0, 0.0, 0.0));
            currentLocationRemove.start();
        }
    }

    /**
     * Replaces the in-memory list with the database contents and waits for the read, so the
     * returned list is current.
     */
    public ArrayList<ActiveTracingEntity> getActiveTracings(Context context) {
        Thread threadLocations = new Thread(() -> activeTracings = (ArrayList<ActiveTracingEntity>) LocationReportsDatabase.getDatabase(context).activeTracingDao().getActiveTracings());
        threadLocations.start();
        try {
            threadLocations.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return activeTracings;
    }

    /**
     * Registers a tracing for the logged-in user's tenant schema, writing it to the database
     * before adding it to memory.
     */
    public void addNewTracing(Context context) {
        if (activeTracings == null)
            activeTracings = getActiveTracings(context);

        int highestId = getLastKey();
        String loggedUserToken = App.sSharedPreferences.getString("loggedUserToken", null);
        String tenantSchema = JWToken.decodeTenantSchemaFromJWToken(loggedUserToken);

        // Keys step by two from the last one; an empty list gives -1, so the first key is 1 and
        // the next are 3, 5, and so on. This keeps every key odd and leaves the even slot below it
        // for the first alarm.
        ActiveTracingEntity activeTracingEntity = new ActiveTracingEntity(highestId + 2, tenantSchema);
        Thread thread = new Thread(() -> LocationReportsDatabase.getDatabase(context).activeTracingDao().insertActiveTracing(activeTracingEntity));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activeTracings.add(activeTracingEntity);
    }

    /**
     * Treats the last list element as the highest key; -1 when the list is empty. Requires
     * activeTracings to be non-null.
     */
    public int getLastKey() {
        int highestId = -1;
        if (activeTracings.size() > 0)
            highestId = activeTracings.get(activeTracings.size() - 1).getSchemaKey();

        return highestId;
    }

    /**
     * Looks up the schema in the in-memory list, loading it from the database only if it is still
     * null; returns -1 if not found.
     */
    public int keyOfTenantSchema(Context context, String schemaName) {
        if (activeTracings == null)
            activeTracings = getActiveTracings(context);

        int schemaIndex = indexOfTenantSchema(schemaName);
        if (schemaIndex != -1) {
            return activeTracings.get(schemaIndex).getSchemaKey();
        }

        return -1;
    }

    /**
     * Refreshes activeTracings from the database first, so lookups by key reflect tracings removed
     * or added elsewhere.
     */
    private int indexOfTenantSchemaKey(Context context, int key) {
        getActiveTracings(context);
        for (int i = 0; i < activeTracings.size(); i++) {
            ActiveTracingEntity tracing = activeTracings.get(i);
            if (tracing.getSchemaKey() == key) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses the current in-memory list without refreshing, and the first match wins.
     */
    private int indexOfTenantSchema(String schemaName) {
        for (int i = 0; i < activeTracings.size(); i++) {
            ActiveTracingEntity tracing = activeTracings.get(i);
            if (tracing.getSchemaName().equals(schemaName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Deletes the entry from the database, waits for that, then removes it from memory at the
     * index found by the refreshed lookup. Returns false if the key is unknown.
     */
    private boolean removeTracing(Context context, int key) {
        int indexOfElement = indexOfTenantSchemaKey(context, key);
        if (indexOfElement >= 0) {
            Thread removeThread = new Thread(() -> LocationReportsDatabase.getDatabase(context).activeTracingDao().deleteActiveTracing(key));
            removeThread.start();
            try {
                removeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activeTracings.remove(indexOfElement);
            return true;
        }
        return false;
    }

    /**
     * The delete is not awaited.
     */
    private void removeCachedReportFor(Context context, int id) {
        Thread removeThread = new Thread(() -> LocationReportsDatabase.getDatabase(context).locationReportDao().removeLocationReport(id));
        removeThread.start();
    }

    /**
     * Deletes every cached report for the phase in the background and logs how many remain.
     */
    public void removeCachedReports(Context context, long phaseId) {
        Thread threadRemove = new Thread(() -> {
            LocationReportsDatabase.getDatabase(context).locationReportDao().removeReportsFor(phaseId);
            Log.d("LOCATION REPORTS", "SIZE OF REPORTS LIST" + LocationReportsDatabase.getDatabase(context).locationReportDao().getAllLocationReports().size());
        });
        threadRemove.start();
    }

    /**
     * Resends every cached report with its own id and schema, so each success deletes its row and
     * each failure keeps it. The database read runs off the calling thread, and the calls
     * themselves are enqueued asynchronously.
     */
    private void checkFailedReports(Context context) {
        Thread thread = new Thread(() -> {
            List<LocationReportEntity> allLocationReports = LocationReportsDatabase.getDatabase(context).locationReportDao().getAllLocationReports();
            if (allLocationReports.size() > 0) {
                for (LocationReportEntity locationReport : allLocationReports) {
                    traceLocation(context, new GeoLocationTracking(locationReport), locationReport.getId(), locationReport.getSchemaName());
                }
            }
        });
        thread.start();
    }

    /**
     * Caches a report with its schema in the background; the next processCurrentLocation cycle
     * resends it through checkFailedReports.
     */
    private void insertFailedReport(Context context, GeoLocationTracking geoLocationTracking, String schemaName) {
        Thread threadInsert = new Thread(() -> {
            LocationReportsDatabase.getDatabase(context).locationReportDao().insertLocationReport(new LocationReportEntity(geoLocationTracking, schemaName));
            Log.d("LOCATION REPORTS", "SIZE OF REPORTS LIST" + LocationReportsDatabase.getDatabase(context).locationReportDao().getAllLocationReports().size());
        });
        threadInsert.start();
    }

    /**
     * Plain setter for a timestamp that this class only stores and returns.
     */
    public void setLocationListenerInstantiatedAt(long locationListenerInstantiatedAt) {
        this.locationListenerInstantiatedAt = locationListenerInstantiatedAt;
    }

    public long getLocationListenerInstantiatedAt() {
        return this.locationListenerInstantiatedAt;
    }


    /**
     * Appends the text to a log file in the public Downloads directory, creating the file first if
     * needed. The writer is opened and closed on every call; an IOException is only logged.
     */
    void writeToFile(String data) {
        try {
            String logFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/CloseOutTrackingLog.txt";
            File logFile = new File(logFilePath);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(logFile, true);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.close();
        } catch (IOException e) {
            Log.d("WRITE TO FILE ERROR", e.getLocalizedMessage());
        }
    }

    /**
     * Current local time as "yyyy-MM-dd'T'HH:mm:ss" with no zone offset. A new SimpleDateFormat is
     * built per call, so concurrent callers never share one.
     */
    public String getRecordTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date nowAsDate = new Date();
        return sdf.format(nowAsDate);
    }
}
