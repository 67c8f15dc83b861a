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
     * The date strings go to the repository as given, without parsing or checking.
     */
    public LiveData<List<UploadDetailsEntity>> getCashedFailedData(String dateFrom, String dateTo) {
        return syncDataRepository.getAllFailed(dateFrom, dateTo);
    }

    public LiveData<List<UploadDetailsEntity>> getCashedInitData(String dateFrom, String dateTo) {
        return syncDataRepository.getAllInit(dateFrom, dateTo);
    }

    /**
     * A null list is ignored, but an empty list is still passed on. An InterruptedException from
     * the repository reaches the caller.
     */
    public void deleteSyncErrorPhoto(List<Long> documentMetaId) throws InterruptedException{
        if (documentMetaId != null){
            syncDataRepository.removeSyncErrors(documentMetaId);
        }
    }
}
