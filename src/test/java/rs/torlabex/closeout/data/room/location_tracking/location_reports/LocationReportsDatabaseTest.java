package rs.torlabex.closeout.data.room.location_tracking.location_reports;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingEntity;
import rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationEntity;

@RunWith(RobolectricTestRunner.class)
public class LocationReportsDatabaseTest {

    static LocationReportEntity report(String schemaName, String recordTimeZone) {
        LocationReportEntity report = new LocationReportEntity();
        report.phaseId = 9L;
        report.longitude = 20.46;
        report.latitude = 44.81;
        report.precision = 12.5;
        report.recordTime = "2024-05-01T10:00:00";
        report.recordTimeZone = recordTimeZone;
        report.schemaName = schemaName;
        return report;
    }

    @Test
    public void reportsTracingsAndCurrentLocationRoundTrip() throws Exception {
        LocationReportsDatabase db = LocationReportsDatabase.getDatabase(RuntimeEnvironment.getApplication());
        List<LocationReportEntity> reports = offMain(() -> {
            db.clearAllTables();
            db.locationReportDao().insertLocationReport(report("tenant_north", "Europe/Belgrade"));
            return db.locationReportDao().getAllLocationReports();
        });
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).getId() > 0);
        assertEquals(44.81, reports.get(0).getLatitude(), 0);
        assertEquals("Europe/Belgrade", reports.get(0).getRecordTimeZone());
        assertEquals(0, offMain(() -> {
            db.locationReportDao().removeReportsFor(9L);
            return db.locationReportDao().getAllLocationReports();
        }).size());

        // LocationTracingManager casts the list to ArrayList and takes the last entry as the highest key.
        List<ActiveTracingEntity> tracings = offMain(() -> {
            db.activeTracingDao().insertActiveTracing(new ActiveTracingEntity(3, "tenant_south"));
            db.activeTracingDao().insertActiveTracing(new ActiveTracingEntity(1, "tenant_north"));
            db.activeTracingDao().insertActiveTracing(new ActiveTracingEntity(5, "tenant_east"));
            db.activeTracingDao().deleteActiveTracing(3);
            return db.activeTracingDao().getActiveTracings();
        });
        assertTrue(tracings instanceof ArrayList);
        assertEquals(2, tracings.size());
        assertEquals("tenant_north", tracings.get(0).getSchemaName());
        assertEquals(5, tracings.get(1).getSchemaKey());

        // The tracing job only ever updates the row with id 1.
        CurrentLocationEntity current = offMain(() -> {
            CurrentLocationEntity first = new CurrentLocationEntity(0, 0, 0);
            first.id = 1;
            db.currentLocationDao().insertCurrentLocation(first);
            db.currentLocationDao().updateCurrentLocation(44.81, 20.46, 7.0);
            return db.currentLocationDao().getCurrentLocation();
        });
        assertEquals(44.81, current.getLatitude(), 0);
        assertEquals(20.46, current.getLongitude(), 0);
        assertEquals(7.0, current.getPrecision(), 0);
    }

    @Test
    public void versionOneFileKeepsItsReportsThroughTheMigration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("reports_v1.db"), null);
        v1.execSQL("CREATE TABLE `location_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phaseId` INTEGER, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `precision` REAL NOT NULL, `recordTime` TEXT, `osVersion` TEXT, `appVersion` TEXT, `deviceModel` TEXT, `schemaName` TEXT)");
        v1.execSQL("CREATE TABLE `active_tracings` (`schemaKey` INTEGER NOT NULL, `schemaName` TEXT, PRIMARY KEY(`schemaKey`))");
        v1.execSQL("CREATE TABLE `current_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `precision` REAL NOT NULL)");
        ContentValues row = new ContentValues();
        row.put("longitude", 20.46);
        row.put("latitude", 44.81);
        row.put("precision", 3.0);
        row.put("schemaName", "tenant_north");
        v1.insert("location_reports", null, row);
        v1.setVersion(1);
        v1.close();

        // No destructive fallback here: a migration that does not match the schema throws.
        LocationReportsDatabase db = Room.databaseBuilder(context, LocationReportsDatabase.class, "reports_v1.db")
                .addMigrations(LocationReportsDatabase.MIGRATION_1_2)
                .build();
        List<LocationReportEntity> reports = offMain(() -> {
            db.locationReportDao().insertLocationReport(report("tenant_north", "UTC"));
            return db.locationReportDao().getAllLocationReports();
        });
        db.close();

        assertEquals(2, reports.size());
        assertEquals("tenant_north", reports.get(0).getSchemaName());
        assertNull(reports.get(0).getRecordTimeZone());
        assertEquals("UTC", reports.get(1).getRecordTimeZone());
    }
}
