/*
 * Writes a version-1 SQLite file by hand, with a location_reports table that has no recordTimeZone
 * column. It then opens the file through Room with MIGRATION_1_2 as the only migration. The row
 * from version 1 must survive with a null time zone, and a row inserted after the migration must
 * keep its own zone.
 */
package rs.torlabex.closeout.data.room.location_tracking.location_reports;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationReportsDatabaseTest {

    /**
     * A complete report for schema and zone, for the insert made after the migration.
     */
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
    public void versionOneFileKeepsItsReportsThroughTheMigration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file name must equal the name given to Room.databaseBuilder below, so that Room
        // opens this same file.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("reports_v1.db"), null);
        // Each of the three version-1 tables is created, so the migrated file holds the full old
        // layout Room checks against.
        v1.execSQL("CREATE TABLE `location_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phaseId` INTEGER, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `precision` REAL NOT NULL, `recordTime` TEXT, `osVersion` TEXT, `appVersion` TEXT, `deviceModel` TEXT, `schemaName` TEXT)");
        v1.execSQL("CREATE TABLE `active_tracings` (`schemaKey` INTEGER NOT NULL, `schemaName` TEXT, PRIMARY KEY(`schemaKey`))");
        v1.execSQL("CREATE TABLE `current_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `precision` REAL NOT NULL)");
        // Only the NOT NULL columns and schemaName are set, so the other old columns stay null.
        ContentValues row = new ContentValues();
        row.put("longitude", 20.46);
        row.put("latitude", 44.81);
        row.put("precision", 3.0);
        row.put("schemaName", "tenant_north");
        v1.insert("location_reports", null, row);
        // setVersion writes SQLite's user_version, which Room reads to pick the 1-to-2 migration.
        v1.setVersion(1);
        // The raw connection is closed before Room opens the file.
        v1.close();

        // No destructive fallback here: a migration that does not match the schema throws.
        LocationReportsDatabase db = Room.databaseBuilder(context, LocationReportsDatabase.class, "reports_v1.db")
                .addMigrations(LocationReportsDatabase.MIGRATION_1_2)
                .build();
        // The first DAO call opens the database, so the migration runs here, off the main thread.
        List<LocationReportEntity> reports = offMain(() -> {
            db.locationReportDao().insertLocationReport(report("tenant_north", "UTC"));
            return db.locationReportDao().getAllLocationReports();
        });
        db.close();

        // There are two rows: the one carried over from version 1, then the new one.
        assertEquals(2, reports.size());
        assertEquals("tenant_north", reports.get(0).getSchemaName());
        // The migrated row has no time zone, so the added column reads null for it.
        assertNull(reports.get(0).getRecordTimeZone());
        assertEquals("UTC", reports.get(1).getRecordTimeZone());
    }
}
