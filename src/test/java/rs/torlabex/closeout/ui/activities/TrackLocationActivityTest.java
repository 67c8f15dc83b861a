/*
 * Drives the time-tracking screen through whole workdays in Robolectric against the test server,
 * as the user "field" in tenant "north". Each test first calls clockIn, which sets screen and
 * service; every later helper reads one of them, so clockIn must run first. The reports database
 * and the tracing manager persist between tests, so setUp empties the tables and resets their id
 * counters before each one. The other helpers deliver GPS locations to every registered listener,
 * fire the soonest scheduled alarm, read the first tracking phase from the server's store, and
 * shift the saved segment start to make minutes pass.
 */
package rs.torlabex.closeout.ui.activities;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.location.LocationTrackingModel;
import rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingEntity;
import rs.torlabex.closeout.data.room.location_tracking.location_reports.LocationReportsDatabase;
import rs.torlabex.closeout.service.location.tracing.LocationTracingManager;
import rs.torlabex.closeout.service.location.tracing.LocationTracingService;

/**
 * Time tracking from the drawer against stubs/server: clock in with the tracing service, the
 * alarm's reports, pause, resume and clock out. The user "field" works for tenant north.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackLocationActivityTest extends HostedTest {

    /**
     * Room database shared with the app; the tests read its cached reports, current location and
     * active tracings.
     */
    private LocationReportsDatabase db;
    /**
     * Shadow of the app's AlarmManager, so a report alarm can be fired at once instead of waited
     * for.
     */
    private ShadowAlarmManager alarms;
    /**
     * Set by clockIn and null until then.
     */
    private ActivityController<TrackLocationActivity> screen;
    /**
     * Built by clockIn from the ACTION_START intent; assertServiceStopped later delivers
     * ACTION_STOP to it by hand.
     */
    private ServiceController<LocationTracingService> service;

    @Before
    public void setUp() throws Exception {
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The database and the manager outlive a test; ids restart so the screen's row is id 1.
        db = LocationReportsDatabase.getDatabase(app);
        // Room refuses to clear tables on the main thread, so the wipe runs through offMain.
        offMain(() -> {
            db.clearAllTables();
            // sqlite_sequence keeps the AUTOINCREMENT counters, and clearAllTables leaves them as
            // they are.
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM sqlite_sequence");
            return null;
        });
        // Runs after the wipe, so anything the manager loads from the database reflects the empty
        // tables.
        LocationTracingManager.getInstance().getActiveTracings(app);
    }

    /** Opens the screen from the drawer, clocks in and runs the service the screen started. */
    private void clockIn() throws Exception {
        // Signs in with a starting position and taps the drawer item; the screen it starts is
        // picked up from TestHost.nextStarted.
        TestHost.openMain("field", "field-pass", 44.8176, 20.4569).get().findViewById(R.id.nav_time_tracking).performClick();
        screen = Robolectric.buildActivity(TrackLocationActivity.class, TestHost.nextStarted()).setup();
        screen.get().findViewById(R.id.btn_clock_in).performClick();
        Intent[] start = new Intent[1];
        // The service start arrives some time after the click, so the started-service queue is
        // polled for up to 10000 ms; the one-element array lets the lambda keep what it found.
        assertTrue(TestHost.idleUntil(() -> (start[0] = nextTracingIntent()) != null, 10000));
        assertEquals("ACTION_START", start[0].getAction());
        // startId 1 here; assertServiceStopped delivers its stop with startId 2.
        service = Robolectric.buildService(LocationTracingService.class, start[0]).create().startCommand(0, 1);
    }

    /**
     * Drains the started-service queue until it finds an intent for the tracing service; intents
     * for other services are consumed and dropped, and null means none is queued.
     */
    private Intent nextTracingIntent() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(LocationTracingService.class.getName())) return intent;
        }
        return null;
    }

    /** A GPS fix as the platform delivers it. */
    private void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // A 12 m accuracy with the current time makes the location look fresh and precise.
        location.setAccuracy(12);
        location.setTime(System.currentTimeMillis());
        // The shadow delivers the location to every GPS listener, both the service's and the main
        // screen's.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The condition never holds, so this only lets 300 ms of background work run.
        TestHost.idleUntil(() -> false, 300);
    }

    private JsonObject phase() {
        // Reads index 0, so it needs the clock-in to have created a phase; an empty array throws.
        return server.store().data.getAsJsonArray("trackingPhases").get(0).getAsJsonObject();
    }

    private int traces() {
        return phase().getAsJsonArray("traces").size();
    }

    private int cachedReports() throws Exception {
        // Reports saved locally while waiting to be sent; counted off the main thread because of
        // Room.
        return offMain(() -> db.locationReportDao().getAllLocationReports().size());
    }

    private void fireAlarm() {
        // Fires whichever alarm is due soonest, which in these tests is the service's report
        // alarm.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    /** The tracing's service handles the stop the app sent and stops itself. */
    private void assertServiceStopped() {
        // Consumes the stop the app queued; the stop is checked before it is delivered by hand.
        Intent stop = nextTracingIntent();
        assertEquals("ACTION_STOP", stop.getAction());
        // The main screen keeps its own listener.
        List<?> requests = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationRequests(LocationManager.GPS_PROVIDER);
        service.get().onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertEquals(requests.size() - 1, shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        // The report alarm has to be cancelled as well, not only the listener.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** Moves the running segment's start back, as if that many minutes had passed. */
    private void minutesPass(int minutes) {
        // The key carries the tenant prefix "north_"; the model is read, changed and written back
        // under the same tenant.
        String json = app.getSharedPreferences("TMP_SHARED", Context.MODE_PRIVATE).getString("north_locationTrackingModel", "");
        LocationTrackingModel model = new Gson().fromJson(json, LocationTrackingModel.class);
        // The shift is computed in long milliseconds; 65 minutes moves the start 3,900,000 ms
        // earlier.
        model.setLeavingTimestamp(model.getLeavingTimestamp() - minutes * 60_000L);
        model.saveData(app, "north");
        // Nothing prompts the screen to redraw, so just over a second is left for it to show the
        // shifted times.
        TestHost.idleUntil(() -> false, 1100);
    }

    @Test
    public void clockInStartsTheDayAndTheTracing() throws Exception {
        clockIn();

        // The -1 default makes a missing setting fail instead of matching.
        assertEquals(60000, App.sSharedPreferences.getLong("north_trackingMinRefreshInterval", -1));
        assertEquals(10, App.sSharedPreferences.getLong("north_trackingMinDistanceDiff", -1));
        assertEquals(3, App.sSharedPreferences.getLong("north_trackingFrequencyInterval", -1));
        // The stored phase id must be the one the server created for this clock-in.
        assertEquals(phase().get("id").getAsLong(), App.sSharedPreferences.getLong("north_geolocationPhaseId", -1));
        List<ActiveTracingEntity> tracings = offMain(() -> db.activeTracingDao().getActiveTracings());
        assertEquals(1, tracings.size());
        assertEquals("north", tracings.get(0).getSchemaName());

        // A foreground notification on this channel shows that the service went to the foreground.
        assertEquals("CHANNEL_ID_101", shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        fix(44.80, 20.47);
        // The location delivered to the service ends up in the current-location table; 1e-9 is the
        // allowed error.
        assertEquals(44.80, offMain(() -> db.currentLocationDao().getCurrentLocation().getLatitude()), 1e-9);
        // Exactly one alarm is scheduled once the first location has arrived.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // "&ea" is the event-action field of an analytics hit.
        assertTrue(App.getDefaultTracker().getSentHits().stream().anyMatch(hit -> "Start tracking".equals(hit.get("&ea"))));
        assertEquals("Clocked in", text(R.id.time_tracking_status));
        assertTrue(screen.get().findViewById(R.id.btn_pause).isShown());
        assertFalse(screen.get().findViewById(R.id.btn_clock_in).isShown());
    }

    @Test
    public void reportsReachTheServerAndItsEndOfDayStopsTheTracing() throws Exception {
        clockIn();
        fix(44.80, 20.47);

        fireAlarm();
        // The first alarm's report has to reach the server as the first trace of the phase.
        assertTrue(TestHost.idleUntil(() -> traces() == 1, 10000));
        JsonObject trace = phase().getAsJsonArray("traces").get(0).getAsJsonObject();
        assertEquals(44.80, trace.getAsJsonObject("longLat").get("latitude").getAsDouble(), 1e-9);
        assertEquals(20.47, trace.getAsJsonObject("longLat").get("longitude").getAsDouble(), 1e-9);

        // Offline: the report is kept, then sent with the next one.
        String online = System.getProperty("closeout.server");
        // Nothing listens on port 1 of the loopback address, so sending the report fails.
        System.setProperty("closeout.server", "http://127.0.0.1:1");
        try {
            fireAlarm();
            TestHost.idleUntil(() -> false, 2000);
        } finally {
            // Restored in finally, so a failing wait cannot leave the later tests offline.
            System.setProperty("closeout.server", online);
        }
        // The failed report stays in the local cache.
        assertEquals(1, cachedReports());
        fireAlarm();
        // One earlier trace plus the cached report plus the new one gives 3.
        assertTrue(TestHost.idleUntil(() -> traces() == 3, 10000));
        // The cache is emptied after the send succeeds, so the count is checked only after a short
        // wait.
        TestHost.idleUntil(() -> false, 500);
        assertEquals(0, cachedReports());

        // The day was closed on the server: the next report gets 208.
        phase().addProperty("end", "2024-05-01T17:00:00");
        fireAlarm();
        // The app clocks out by itself in answer to the closed day.
        assertTrue(TestHost.idleUntil(() -> "Clocked out".equals(text(R.id.time_tracking_status)), 10000));
        assertTrue(screen.get().findViewById(R.id.btn_clock_in).isShown());
        // Closing the day from the server also has to stop the service, its listener and its
        // alarm.
        assertServiceStopped();
    }

    @Test
    public void pauseResumeAndClockOut() throws Exception {
        clockIn();

        screen.get().findViewById(R.id.btn_pause).performClick();
        // The pause goes to the server first; the screen shows it once the answer arrives, and the
        // server records one pause.
        assertTrue(TestHost.idleUntil(() -> "On pause".equals(text(R.id.time_tracking_status)), 10000));
        assertEquals(1, phase().getAsJsonArray("pauses").size());
        assertEquals("Resume", text(R.id.btn_pause));
        // While paused, the running segment is the pause, so shifting its start by 10 minutes
        // gives a pause of "10 m".
        minutesPass(10);
        assertEquals("10 m", text(R.id.tv_time_tracking_pause));

        // The same button now reads "Resume"; a second click ends the pause, and the server gives
        // that pause an "end".
        screen.get().findViewById(R.id.btn_pause).performClick();
        assertTrue(TestHost.idleUntil(() -> "Clocked in".equals(text(R.id.time_tracking_status)), 10000));
        assertTrue(phase().getAsJsonArray("pauses").get(0).getAsJsonObject().has("end"));
        minutesPass(65);
        // 65 minutes of work show as 01:05 on the timer and as "1 h 5 m" in the total; the total
        // leaves out the 10 paused minutes.
        assertEquals("01:05", text(R.id.tv_for_timer));
        assertEquals("1 h 5 m", text(R.id.tv_time_tracking_total));
        assertEquals("10 m", text(R.id.tv_time_tracking_pause));

        // Before the first report: only the service's first alarm is set.
        screen.get().findViewById(R.id.btn_clock_out).performClick();
        // The server marks the phase ended before the screen changes, so the screen is checked
        // after a further 300 ms.
        assertTrue(TestHost.idleUntil(() -> phase().has("end"), 10000));
        TestHost.idleUntil(() -> false, 300);
        assertEquals("Clocked out", text(R.id.time_tracking_status));
        // The total stays as it was at clock-out.
        assertEquals("1 h 5 m", text(R.id.tv_time_tracking_total));
        assertServiceStopped();
    }
}
