/*
 * Gives the placeholder screen the placeholder repository's LiveData: history documents, server
 * error, throwable, REST status and upload success. It also exposes the photo sender repository's
 * sent-upload flag, and forwards history loading and not-applicable requests. The setters write
 * values back into the repository's holders, so the UI can reset a status or error it has handled.
 * requestNotApplicable is the only flow with state of its own. It publishes loading at once, then
 * success or error once the repository calls back.
 */
package rs.torlabex.closeout.modelviews.placeholder;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import rs.torlabex.closeout.data.rest.RestResponseStatus;
import rs.torlabex.closeout.data.rest.api_response_info.ApiResponse;
import rs.torlabex.closeout.data.rest.photo_detail_info.DocumentMeta;
import rs.torlabex.closeout.repositories.PhotoSenderRepository;
import rs.torlabex.closeout.repositories.PlaceholderRepository;
import rs.torlabex.closeout.utils.RequestStatus;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class PlaceholderModelView extends AndroidViewModel {

    private static final String TAG = "Class " + PlaceholderModelView.class.getSimpleName();
    private PlaceholderRepository placeholderRepository;
    /**
     * Holds the status of the latest not-applicable request only; a new request overwrites it with
     * loading.
     */
    private SingleLiveEvent<RequestStatus<Void>> naRequestStatus = new SingleLiveEvent<>();
    private PhotoSenderRepository photoSenderRepository;

    public PlaceholderModelView(Application application){
        super(application);
        placeholderRepository = PlaceholderRepository.getInstance(application.getApplicationContext());
        photoSenderRepository = PhotoSenderRepository.getInstance(application.getApplicationContext());
    }

    /**
     * Reports uploads made through PhotoSenderRepository, as distinct from
     * isPlaceholderPhotoUploadedSuccessful, which comes from PlaceholderRepository.
     */
    public LiveData<Boolean> isSentPhotoUploadedSuccessful(){
        return photoSenderRepository.isSentPhotoUploadedSuccessful();
    }

    /**
     * Returns the repository's mutable holder itself, so anything a caller posts is seen by every
     * other observer of the repository.
     */
    public MutableLiveData<List<DocumentMeta>> getPhotoDocumentsHistoryDataLiveData(){
        return placeholderRepository.getPhotoDocumentsHistoryData();
    }

    public MutableLiveData<ApiResponse> getServerError(){
        return placeholderRepository.getServerError();
    }

    public MutableLiveData<Throwable> getThrowable() {
        return placeholderRepository.getThrowable();
    }

    /**
     * Writes into the repository's throwable holder, for example to clear an error the UI has
     * already shown.
     */
    public void setThrowable(Throwable throwable){
        placeholderRepository.setThrowable(throwable);
    }

    public MutableLiveData<RestResponseStatus> getRestResponseStatusMutableLiveData() {
        return placeholderRepository.getRestResponseStatusMutableLiveData();
    }

    public void setRestResponseStatusMutableLiveData(RestResponseStatus restResponseStatus) {
        placeholderRepository.setRestResponseStatusMutableLiveData(restResponseStatus);
    }

    public LiveData<Boolean> isPlaceholderPhotoUploadedSuccessful(){
        return placeholderRepository.isUploadingSuccessful();
    }

    /**
     * Only starts the load; results arrive through getPhotoDocumentsHistoryDataLiveData,
     * getServerError or getThrowable.
     */
    public void loadHistoryData(Long locationId, Long templateId){
        placeholderRepository.loadHistoryData(locationId,templateId);
    }

    public void requestNotApplicable(Long locationId, Long placeholderId) {
        // setValue must run on the main thread, so this method and both callbacks have to be
        // invoked there.
        naRequestStatus.setValue(RequestStatus.loading());
        placeholderRepository.requestNotApplicable(new PlaceholderRepository.OnRequestNotApplicableResponse() {
            @Override
            public void onSuccess() {
                // The status type is Void, so success carries null as its data.
                naRequestStatus.setValue(RequestStatus.success(null));
            }

            @Override
            public void onError(String errorMessage) {
                naRequestStatus.setValue(RequestStatus.error(errorMessage));
            }
        }, locationId, placeholderId);
    }

    public LiveData<RequestStatus<Void>> getStatus() {
        return naRequestStatus;
    }
}
