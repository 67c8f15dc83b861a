/*
 * Gives access to upload records in the local database for one tenant schema and user: failed and
 * init uploads come back as database-backed LiveData, and failed ones can be deleted by id.
 */
package rs.torlabex.closeout.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.UserApi;

public class SyncDataRepository {

    private static SyncDataRepository mInstance = null;

    private UploadDetailsDatabase mDbase = null;

    private UserApi userApi;

    /**
     * Creates the instance on the first call; only the first context is used.
     */
    public static SyncDataRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SyncDataRepository(context);
        }
        return mInstance;
    }

    private SyncDataRepository(Context context) {

        mDbase = UploadDetailsDatabase.getDatabase(context);

        userApi = HttpClient.getInstance().getUserClient();
    }

    public LiveData<List<UploadDetailsEntity>> getAllFailed(String tenantSchemaName, String username) {
        return mDbase.detailsDao().selectAllFailedUploads(tenantSchemaName, username);
    }

    public  LiveData<List<UploadDetailsEntity>> getAllInit(String tenantSchemaName, String username) {
        return mDbase.detailsDao().selectAllInitUploads(tenantSchemaName, username);
    }

    /**
     * Deletes the ids one at a time on a worker thread and waits for it, so the caller is blocked
     * until every delete has run; an interrupt while waiting is thrown to the caller, and an empty
     * list does nothing.
     */
    public void removeSyncErrors(List<Long> failedUploadIds) throws InterruptedException {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (Long id : failedUploadIds) {
                    mDbase.detailsDao().deleteDetailsById(id);
                }
            }
        });
        t.start();
        t.join();
    }
}
