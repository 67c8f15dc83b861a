/*
 * Builds the one process-wide Room database holding the cached_documents table and hands out its
 * DAO.
 */
package rs.torlabex.closeout.data.room.cached_data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {CachedDocEntity.class}, version = 1, exportSchema = false)
public abstract class CachedDocsDatabase extends RoomDatabase {

    private static CachedDocsDatabase dbInstance;

    public abstract CachedDocDao cachedDocDao();

    // The method is synchronized so that concurrent first calls cannot build two instances; later
    // calls ignore their context argument.
    public static synchronized CachedDocsDatabase getDatabase(Context context) {
        if (dbInstance == null) {
            dbInstance = createDatabase(context);
        }

        return dbInstance;
    }

    // With destructive fallback, a version change without a migration drops and recreates the
    // table, losing all cached rows.
    private static CachedDocsDatabase createDatabase(Context context) {
        return Room.databaseBuilder(context, CachedDocsDatabase.class, "cached_documents_database.db")
                .fallbackToDestructiveMigration()
                .build();
    }
}
