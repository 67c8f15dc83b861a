/*
 * Runs one user's work day for the current tenant schema from a single screen: clock in, pause or
 * resume, and clock out, each confirmed by the server before the local shift model changes. Clock
 * in chains three steps: the tracking properties, the start of the day that returns a phase id,
 * then startTracing. Pause and resume share PauseCallback, and clock out ends the day and tears
 * down the tracing. Every change writes the shift model back under the tenant's key and then
 * renders it, and a one-second ticker re-reads the stored model while the screen is visible. The
 * field tenantSchema, decoded in onCreate, prefixes every stored key and picks the token for every
 * server call.
 */
package rs.torlabex.closeout.ui.activities;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.location.GeoLocationTracking;
import rs.torlabex.closeout.data.rest.location.LocationTrackingModel;
import rs.torlabex.closeout.data.rest.location.TrackingSystemProperty;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationEntity;
import rs.torlabex.closeout.data.room.location_tracking.location_reports.LocationReportsDatabase;
import rs.torlabex.closeout.databinding.ActivityTrackLocationBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.analytics_tracking.ga_events.GoogleAnalyticsEventTracking;
import rs.torlabex.closeout.service.location.LocationConstants;
import rs.torlabex.closeout.service.location.tracing.LocationTracingManager;
import rs.torlabex.closeout.service.location.tracing.LocationTracingStatus;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.DateTimeUtils;
import rs.torlabex.closeout.utils.TimeZoneHelper;

/**
 * Time tracking: clock in starts the day on the server and the location tracing, pause and resume
 * go through the server, clock out ends the day and stops the tracing. The shift is kept in the
 * tenant's LocationTrackingModel, which LocationTracingManager also updates when the server ends
 * the day.
 *
 * In the model, leavingTimestamp is the moment the running segment (work or pause) began, so the
 * worked time is always secondsPassed plus the seconds since leavingTimestamp while STARTED, as
 * LocationTracingManager counts it.
 */
public class TrackLocationActivity extends BaseActivity {

    private ActivityTrackLocationBinding binding;
    private View ongoingVideoCallView;
    private TimeZoneHelper timeZoneHelper;
    /**
     * Decoded from the logged-in token in onCreate; every preference key read or written here
     * starts with it.
     */
    private String tenantSchema;
    /**
     * The token stored for this schema, sent with every server call here instead of
     * loggedUserToken; if none was stored it stays null and is passed on as is.
     */
    private String userSchemaToken;

    /**
     * Bound to the main looper, so the ticker's render runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-reads the model every second, so a day ended by the server shows at once.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Each tick recomputes the running segment from the clock and the stored
            // leavingTimestamp, so no counter is kept in memory between ticks.
            render(loadModel());
            // Re-posting after rendering keeps the cycle at one tick per second until onStop
            // removes the callback.
            handler.postDelayed(this, 1000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrackLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);
        timeZoneHelper = ((App) getApplication()).appContainer.getTimeZoneHelper();

        // The tracing pieces keep everything per tenant schema and call the server with the
        // schema's own token.
        String loggedUserToken = App.sSharedPreferences.getString("loggedUserToken", null);
        tenantSchema = JWToken.decodeTenantSchemaFromJWToken(loggedUserToken);
        userSchemaToken = App.sSharedPreferences.getString(tenantSchema + Constants.USER_SCHEMA_TOKEN, null);

        binding.trackingToolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.trackingToolbar.setNavigationOnClickListener(v -> onBackPressed());

        binding.btnClockIn.setOnClickListener(v -> {
            // The tracing service reads GPS fixes, so the permission comes first.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                clockIn();
            } else {
                // The answer arrives in onRequestPermissionsResult, which goes on with clock in
                // only on a grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LocationConstants.PERMISSION_REQUEST_LOCATION);
            }
        });
        binding.btnPause.setOnClickListener(v -> {
            // The action follows the stored status rather than the button label, so a model
            // changed elsewhere since the last tick still picks the right call.
            if (loadModel().getTrackingStatus() == LocationTracingStatus.PAUSED) {
                stopPause();
            } else {
                checkPause();
            }
        });
        binding.btnClockOut.setOnClickListener(v -> clockOut());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting rather than running the ticker renders on the next loop pass and starts the
        // one-second cycle; onStop removes it, so nothing ticks while the screen is hidden.
        handler.post(ticker);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(ticker);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; a denial or an
        // empty result leaves the screen clocked out with no message.
        if (requestCode == LocationConstants.PERMISSION_REQUEST_LOCATION
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            clockIn();
        }
    }

    /**
     * Stores the server's tracking properties, then starts the day. Without the properties the
     * tracing keeps its defaults.
     */
    private void clockIn() {
        // The spinner set here stays on through the second request and is cleared only in
        // startDay's callbacks.
        binding.loadingView.setLoading(true);
        HttpClient.getInstance().getUserClient().getTrackingProperties(userSchemaToken).enqueue(new Callback<List<TrackingSystemProperty>>() {
            @Override
            public void onResponse(@NotNull Call<List<TrackingSystemProperty>> call, @NotNull Response<List<TrackingSystemProperty>> response) {
                // A failed or empty reply, like a network failure below, does not stop clock in.
                if (response.isSuccessful() && response.body() != null) {
                    saveTrackingProperties(response.body());
                }
                startDay();
            }

            @Override
            public void onFailure(@NotNull Call<List<TrackingSystemProperty>> call, @NotNull Throwable t) {
                startDay();
            }
        });
    }

    /**
     * Saved under "<schema>_<key>", where LocationTracingService and LocationTracingManager read
     * them. Properties without a value are skipped.
     */
    private void saveTrackingProperties(List<TrackingSystemProperty> properties) {
        SharedPreferences.Editor editor = App.sSharedPreferences.edit();
        // Codes other than the three tracked ones fall through the switch and are ignored; when a
        // code repeats, the last value put into the editor is the one written.
        for (TrackingSystemProperty property : properties) {
            if (property.getCode() == null || property.getDefaultValue() == null) continue;
            switch (property.getCode()) {
                case Constants.TRACKING_MINIMUM_REFRESH_INTERVAL:
                    editor.putLong(tenantSchema + "_" + Constants.TRACKING_MINIMUM_REFRESH_INTERVAL_KEY, property.getDefaultValue());
                    break;
                case Constants.TRACKING_MINIMUM_DISTANCE_DIFF:
                    editor.putLong(tenantSchema + "_" + Constants.TRACKING_MINIMUM_DISTANCE_DIFF_KEY, property.getDefaultValue());
                    break;
                case Constants.TRACKING_FREQUENCY_INTERVAL:
                    editor.putLong(tenantSchema + "_" + Constants.TRACKING_FREQUENCY_INTERVAL_KEY, property.getDefaultValue());
                    break;
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers see the values before startDay's reply arrives.
        editor.apply();
    }

    private void startDay() {
        // The start time, the device zone id and the event date in the in-app zone go to the
        // server; the Long in its reply is the new phase id.
        HttpClient.getInstance().getUserClient().startGeolocationDay(userSchemaToken,
                LocationTracingManager.getInstance().getRecordTime(), ZoneId.systemDefault().getId(),
                timeZoneHelper.getEventDateForTimeTracking()).enqueue(new Callback<Long>() {
            @Override
            public void onResponse(@NotNull Call<Long> call, @NotNull Response<Long> response) {
                binding.loadingView.setLoading(false);
                // A successful reply without a body counts as a failure, since there would be no
                // phase id to store.
                if (response.isSuccessful() && response.body() != null) {
                    startTracing(response.body());
                } else {
                    Toast.makeText(TrackLocationActivity.this, "Clock in failed.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Long> call, @NotNull Throwable t) {
                binding.loadingView.setLoading(false);
                Toast.makeText(TrackLocationActivity.this, "Clock in failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The phase id is what every report and the end of the day refer to. The current location row
     * (id 1) must exist before the tracing service updates it.
     */
    private void startTracing(long phaseId) {
        // Stored first, because clockOut reads it back from this key to end the day and to drop
        // the phase's cached reports.
        App.sSharedPreferences.edit().putLong(tenantSchema + "_geolocationPhaseId", phaseId).apply();

        // Room refuses database access on the main thread by default, so the check and insert run
        // on a worker; join then blocks until it finishes, so the row exists before the tracing is
        // scheduled below.
        Thread thread = new Thread(() -> {
            if (LocationReportsDatabase.getDatabase(this).currentLocationDao().getCurrentLocation() == null) {
                LocationReportsDatabase.getDatabase(this).currentLocationDao().insertCurrentLocation(new CurrentLocationEntity(0.0, 0.0, 0.0));
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // clockOut undoes this registration and schedule through the manager's cancel and clear
        // calls, keyed by the same tenant.
        LocationTracingManager.getInstance().addNewTracing(this);
        LocationTracingManager.getInstance().scheduleLocationTrace(this, tenantSchema);
        GoogleAnalyticsEventTracking.sendStartTrackingEvent(App.getDefaultTracker());

        // A fresh model rather than the loaded one, so no totals or durations of the previous
        // shift carry into the new day.
        LocationTrackingModel model = new LocationTrackingModel();
        model.setTrackingStatus(LocationTracingStatus.STARTED);
        model.setShiftStartTimestamp(LocationTracingManager.getInstance().getRecordTime());
        // The date and clock-in time are fixed text taken in the in-app zone, not the device zone,
        // and stay unchanged until the next clock in; a shift begun at five past eight shows
        // 08:05.
        model.setLastShiftDate(LocalDate.now(timeZoneHelper.getInAppTimeZone()).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
        model.setLastShiftClockIn(timeZoneHelper.getInAppTime().format(DateTimeFormatter.ofPattern("HH:mm")));
        // Now is the start of the first work segment; render and closeSegment measure from it.
        model.setLeavingTimestamp(System.currentTimeMillis());
        model.saveData(this, tenantSchema);
        render(model);
    }

    private void checkPause() {
        binding.loadingView.setLoading(true);
        HttpClient.getInstance().getUserClient().isPauseAllowed(userSchemaToken).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(@NotNull Call<Boolean> call, @NotNull Response<Boolean> response) {
                // Only an explicit true allows a pause; false, an empty body and an error status
                // all end with the same message.
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    // The spinner stays on here; PauseCallback turns it off.
                    startPause();
                } else {
                    binding.loadingView.setLoading(false);
                    Toast.makeText(TrackLocationActivity.this, "Pause is not allowed.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Boolean> call, @NotNull Throwable t) {
                binding.loadingView.setLoading(false);
                Toast.makeText(TrackLocationActivity.this, "Pause failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startPause() {
        GeoLocationTracking tracking = LocationTracingManager.getInstance().getGeoTrackingObject(this, tenantSchema);
        // Both pause calls send the tracing manager's current tracking object and its record time;
        // only the reply's status is read, never its body.
        HttpClient.getInstance().getUserClient().startGeolocationPause(userSchemaToken, tracking, tracking.getRecordTime()).enqueue(new PauseCallback(true));
    }

    private void stopPause() {
        binding.loadingView.setLoading(true);
        GeoLocationTracking tracking = LocationTracingManager.getInstance().getGeoTrackingObject(this, tenantSchema);
        HttpClient.getInstance().getUserClient().stopGeolocationPause(userSchemaToken, tracking, tracking.getRecordTime()).enqueue(new PauseCallback(false));
    }

    /**
     * On success closes the running segment into the worked or pause seconds and starts the next
     * one.
     */
    private class PauseCallback implements Callback<GeoLocationTracking> {
        /**
         * True for a pause request, false for a resume; it picks the new status, the pause
         * timestamp and the failure text.
         */
        private final boolean pause;

        PauseCallback(boolean pause) {
            this.pause = pause;
        }

        @Override
        public void onResponse(@NotNull Call<GeoLocationTracking> call, @NotNull Response<GeoLocationTracking> response) {
            binding.loadingView.setLoading(false);
            if (!response.isSuccessful()) {
                Toast.makeText(TrackLocationActivity.this, pause ? "Pause failed." : "Resume failed.", Toast.LENGTH_SHORT).show();
                return;
            }
            LocationTrackingModel model = loadModel();
            // Must run before the status changes, so the ended segment is added to the counter of
            // the state it was spent in: STARTED with secondsPassed 600 and leavingTimestamp 90 s
            // ago becomes 690, then the pause begins now.
            closeSegment(model);
            model.setTrackingStatus(pause ? LocationTracingStatus.PAUSED : LocationTracingStatus.STARTED);
            // Resuming clears the pause start to an empty string rather than null.
            model.setShiftPauseTimestamp(pause ? LocationTracingManager.getInstance().getRecordTime() : "");
            model.setLeavingTimestamp(System.currentTimeMillis());
            model.saveData(TrackLocationActivity.this, tenantSchema);
            render(model);
        }

        @Override
        public void onFailure(@NotNull Call<GeoLocationTracking> call, @NotNull Throwable t) {
            binding.loadingView.setLoading(false);
            Toast.makeText(TrackLocationActivity.this, pause ? "Pause failed." : "Resume failed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the day on the server, then stops the tracing as LocationTracingManager does when the
     * server ends it.
     */
    private void clockOut() {
        // -1 when no phase id was ever stored under this schema; it is sent as is.
        long phaseId = App.sSharedPreferences.getLong(tenantSchema + "_geolocationPhaseId", -1);
        binding.loadingView.setLoading(true);
        HttpClient.getInstance().getUserClient().endGeolocationDay(userSchemaToken,
                LocationTracingManager.getInstance().getRecordTime(), ZoneId.systemDefault().getId(),
                timeZoneHelper.getEventDateForTimeTracking(), phaseId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                binding.loadingView.setLoading(false);
                if (!response.isSuccessful()) {
                    Toast.makeText(TrackLocationActivity.this, "Clock out failed.", Toast.LENGTH_SHORT).show();
                    return;
                }
                LocationTracingManager manager = LocationTracingManager.getInstance();
                // Tracing is torn down only after the server confirmed the end of the day; on
                // failure everything keeps running and the user can try again.
                manager.cancelAlarmBroadcast(TrackLocationActivity.this, manager.keyOfTenantSchema(TrackLocationActivity.this, tenantSchema));
                manager.clearLocationData(TrackLocationActivity.this);
                manager.removeCachedReports(TrackLocationActivity.this, phaseId);

                LocationTrackingModel model = loadModel();
                // Closes the last work or pause segment before STOPPED is set, so the formatted
                // totals below include it.
                closeSegment(model);
                model.setTrackingStatus(LocationTracingStatus.STOPPED);
                // The durations are kept as formatted text so render can show them after stop,
                // when there is no running segment.
                model.setLastShiftDuration(DateTimeUtils.getTimeForSeconds(Constants.TIME_FORMAT_TOTAL, model.getSecondsPassed()));
                model.setPauseDuration(DateTimeUtils.getTimeForSeconds(Constants.TIME_FORMAT_PAUSE, model.getPauseSeconds()));
                model.setShiftStartTimestamp("");
                model.setShiftPauseTimestamp("");
                // The pause counter and segment start are reset while the worked seconds stay; the
                // next clock in replaces the whole model anyway.
                model.setPauseSeconds(0);
                model.setLeavingTimestamp(0L);
                model.saveData(TrackLocationActivity.this, tenantSchema);
                render(model);
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                binding.loadingView.setLoading(false);
                Toast.makeText(TrackLocationActivity.this, "Clock out failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the seconds since the running segment began to the worked (STARTED) or pause (PAUSED)
     * seconds.
     */
    private void closeSegment(LocationTrackingModel model) {
        int segment = segmentSeconds(model);
        if (model.getTrackingStatus() == LocationTracingStatus.STARTED) {
            model.setSecondsPassed(model.getSecondsPassed() + segment);
        } else if (model.getTrackingStatus() == LocationTracingStatus.PAUSED) {
            model.setPauseSeconds(model.getPauseSeconds() + segment);
        }
    }

    private int segmentSeconds(LocationTrackingModel model) {
        // Whole seconds, truncated: 90900 ms since the segment start give 90. With
        // leavingTimestamp at 0 after clock out this would count from the epoch, which is why
        // render calls it only while active.
        return (int) ((System.currentTimeMillis() - model.getLeavingTimestamp()) / 1000);
    }

    /**
     * The tenant's saved shift; a new INITIAL one when none is saved.
     */
    private LocationTrackingModel loadModel() {
        String json = getSharedPreferences("TMP_SHARED", MODE_PRIVATE).getString(tenantSchema + "_locationTrackingModel", "");
        // Gson returns null for the empty default, which the next line turns into a new model.
        LocationTrackingModel model = new Gson().fromJson(json, LocationTrackingModel.class);
        return model != null ? model : new LocationTrackingModel();
    }

    private void render(LocationTrackingModel model) {
        int status = model.getTrackingStatus();
        // STARTED and PAUSED both count as a running shift: clock out and pause stay reachable and
        // clock in is hidden.
        boolean active = status == LocationTracingStatus.STARTED || status == LocationTracingStatus.PAUSED;
        binding.btnClockIn.setVisibility(active ? View.GONE : View.VISIBLE);
        binding.clockOutPauseLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        binding.btnPause.setText(status == LocationTracingStatus.PAUSED ? "Resume" : "Pause");
        binding.timeTrackingStatus.setText(status == LocationTracingStatus.STARTED ? "Clocked in"
                : status == LocationTracingStatus.PAUSED ? "On pause" : "Clocked out");

        binding.tvTimeTrackingDate.setText(model.getLastShiftDate());
        binding.tvTimeTrackingClockIn.setText(model.getLastShiftClockIn());
        if (active) {
            int segment = segmentSeconds(model);
            // Only the counter of the current state grows by the running segment: PAUSED with
            // secondsPassed 3600, pauseSeconds 300 and a 120 s segment shows 3600 worked and 420
            // paused.
            int worked = model.getSecondsPassed() + (status == LocationTracingStatus.STARTED ? segment : 0);
            int paused = model.getPauseSeconds() + (status == LocationTracingStatus.PAUSED ? segment : 0);
            binding.tvForTimer.setText(DateTimeUtils.getTimeForSeconds(Constants.TIME_FORMAT_CURRENT, worked));
            binding.tvTimeTrackingTotal.setText(DateTimeUtils.getTimeForSeconds(Constants.TIME_FORMAT_TOTAL, worked));
            binding.tvTimeTrackingPause.setText(DateTimeUtils.getTimeForSeconds(Constants.TIME_FORMAT_PAUSE, paused));
        } else {
            // When stopped, the timer shows the TIME_FORMAT_CURRENT constant itself, and the
            // totals show the texts saved at clock out.
            binding.tvForTimer.setText(Constants.TIME_FORMAT_CURRENT);
            binding.tvTimeTrackingTotal.setText(model.getLastShiftDuration());
            binding.tvTimeTrackingPause.setText(model.getPauseDuration());
        }
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
