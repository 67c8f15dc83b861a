/*
 * Serves the sync screen. It reads the cached upload records in failed and in init state for one
 * tenant and user, and deletes failed records by id, all through SyncDataRepository.
 */
package rs.torlabex.closeout.modelviews.sync_data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.repositories.SyncDataRepository;

public class SyncDataViewModel extends AndroidViewModel {

    private SyncDataRepository syncDataRepository;

    public SyncDataViewModel(Application application){
        super(application);
        syncDataRepository = SyncDataRepository.getInstance(application.getApplicationContext());
    }

    /**
     * The tenant schema name and username go to the repository as given, without parsing or checking.
     */
    public LiveData<List<UploadDetailsEntity>> getCashedFailedData(String tenantSchemaName, String username) {
        return syncDataRepository.getAllFailed(tenantSchemaName, username);
    }

    /**
     * Same arguments as getCashedFailedData, but reads records in init state.
     */
    public LiveData<List<UploadDetailsEntity>> getCashedInitData(String tenantSchemaName, String username) {
        return syncDataRepository.getAllInit(tenantSchemaName, username);
    }

    public void deleteSyncErrorPhoto(List<Long> failedUploadIds) throws InterruptedException{
        // A null list is skipped, while an empty list still goes to the repository. An
        // InterruptedException from the repository reaches the caller.
        if (failedUploadIds != null){
            syncDataRepository.removeSyncErrors(failedUploadIds);
        }
    }
}
