/*
 * Process-wide entry point to the Room database file upload_details_database.db. getDatabase
 * builds the database lazily, once, under the class lock and returns that same instance on every
 * later call, and detailsDao gives access to the upload rows.
 */
package rs.torlabex.closeout.data.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class UploadDetailsDatabase extends RoomDatabase {

    private static final String TAG = "Class " + UploadDetailsDatabase.class.getSimpleName();

    //volatile so the instance is visible to all threads once created
    private static  volatile UploadDetailsDatabase INSTANCE = null;

    /**
     * Synchronized so that two threads arriving together cannot both see null and build two
     * databases; later calls ignore their context argument.
     */
    public synchronized static UploadDetailsDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = create(context);
        }
        return INSTANCE;
    }

    private static UploadDetailsDatabase create(final Context context) {
        return Room.databaseBuilder(context, UploadDetailsDatabase.class, "upload_details_database.db").build();
    }

    public abstract UploadDetailsDao detailsDao();
}
