package rs.torlabex.closeout.modelviews.placeholder;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.repositories.PlaceholderRepository;

public class PlaceholderViewModel extends AndroidViewModel {

    private LiveData<List<UploadDetailsEntity>> failedAndInitPhotos;
    private boolean isFailedAndInitPhotosLoaded = false;

    private PlaceholderRepository placeholderRepository;

    public PlaceholderViewModel(Application application){
        super(application);
        placeholderRepository = PlaceholderRepository.getInstance(application.getApplicationContext());
    }

    /**
     * Only the first call loads. Later calls are ignored, even with another tenant, user, location
     * or template, and the first LiveData is kept for this view model's life.
     */
    public void loadPhotoByFailedStatus(String tenantSchemaName, String username, Long locationId, Long templateId){
        if (!isFailedAndInitPhotosLoaded){
            isFailedAndInitPhotosLoaded = true;
            failedAndInitPhotos = placeholderRepository.loadPhotoByFailedStatus(tenantSchemaName, username, locationId, templateId);
        }
    }

    /**
     * Returns null until loadPhotoByFailedStatus has been called.
     */
    public LiveData<List<UploadDetailsEntity>> getFailedPhotoDocumentsHistoryDataLiveData(){
        return failedAndInitPhotos;
    }
}
