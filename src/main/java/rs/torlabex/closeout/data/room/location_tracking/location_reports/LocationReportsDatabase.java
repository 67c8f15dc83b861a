/*
 * Opens the shared SQLite database holding location reports, active tracings and the current
 * location at schema version 2, and hands out a DAO for each. Callers obtain it through
 * getDatabase, which builds it once on first use and returns that same instance afterwards.
 */
package rs.torlabex.closeout.data.room.location_tracking.location_reports;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingDao;
import rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingEntity;
import rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationDao;
import rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationEntity;

@Database(entities = {LocationReportEntity.class, ActiveTracingEntity.class, CurrentLocationEntity.class}, version = 2)
public abstract class LocationReportsDatabase extends RoomDatabase {

    public abstract LocationReportDao locationReportDao();

    public abstract ActiveTracingDao activeTracingDao();

    public abstract CurrentLocationDao currentLocationDao();

    private static LocationReportsDatabase dbInstance;

    // synchronized keeps two threads from each creating an instance; the first caller's context is
    // the one used.
    public static synchronized LocationReportsDatabase getDatabase(Context context) {
        if (dbInstance == null) {
            dbInstance = createDatabase(context);
        }
        return dbInstance;
    }


    // Adds the two time columns as nullable TEXT, so rows saved before version 2 read back with
    // null there.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE location_reports ADD COLUMN recordTimeZone TEXT");
            database.execSQL("ALTER TABLE location_reports ADD COLUMN recordTimeUtc TEXT");
        }
    };

    private static LocationReportsDatabase createDatabase(Context context) {
        // A version step with no migration drops and recreates the tables, losing stored reports;
        // multi-instance invalidation notifies other instances of this database file, such as in
        // another process, when tables change.
        return Room.databaseBuilder(
                context,
                LocationReportsDatabase.class,
                "location_reports_database.db")
                .addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .build();
    }
}
