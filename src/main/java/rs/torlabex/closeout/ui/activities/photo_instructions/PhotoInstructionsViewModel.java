/*
 * Holds the example-image request state for the instructions screen and survives configuration
 * changes. inject must be called before fetchPhotoInstructions, which uses the repository
 * directly. A fetch publishes LOADING, subscribes to the repository's Single, then publishes
 * SUCCESS with the file or ERROR with a message from ErrorMessenger.
 */
package rs.torlabex.closeout.ui.activities.photo_instructions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.RequestStatus;

public class PhotoInstructionsViewModel extends ViewModel {
    private PhotoInstructionsRepository repository;
    private final MutableLiveData<RequestStatus<File>> instructionsRequestStatus
            = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void inject(PhotoInstructionsRepository repository) {
        this.repository = repository;
    }

    public LiveData<RequestStatus<File>> getInstructionsRequestStatus() {
        return instructionsRequestStatus;
    }

    public void fetchPhotoInstructions(String token, Long templateTreeId) {
        // setValue must run on the main thread. The repository delivers its result there as well,
        // so both callbacks below can use setValue.
        instructionsRequestStatus.setValue(RequestStatus.loading());
        Disposable disposable = repository.getPhotoInstructions(token, templateTreeId)
                .subscribe(
                        file -> instructionsRequestStatus.setValue(RequestStatus.success(file)),
                        throwable -> instructionsRequestStatus.setValue(
                                RequestStatus.error(ErrorMessenger.getErrorMessage(throwable))
                        )
                );
        // Collected so onCleared can dispose a request that is still running.
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing pending subscriptions stops their callbacks from updating LiveData after the
        // screen is gone for good.
        disposables.clear();
    }
}
