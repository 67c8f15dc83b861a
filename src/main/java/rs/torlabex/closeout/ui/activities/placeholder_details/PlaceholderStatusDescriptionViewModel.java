/*
 * Holds the photo-loading state for the status screen: a loading flag, one-off error messages and
 * the downloaded file, all exposed as read-only LiveData. inject must be called before fetchPhoto,
 * because the repository field starts out null. fetchPhoto turns loading on, subscribes to the
 * repository, and on either success or failure turns it off again. Subscriptions are collected and
 * cleared in onCleared, so a fetch still running when the view model is discarded no longer
 * updates it.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class PlaceholderStatusDescriptionViewModel extends ViewModel {

    private PlaceholderStatusDescriptionRepository repository;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<File> photo = new MutableLiveData<>();

    public void inject(PlaceholderStatusDescriptionRepository repository) {
        this.repository = repository;
    }

    public void fetchPhoto(String token, long alfrescoId) {
        // setValue must run on the main thread; the repository observes on the main thread, so the
        // callbacks below meet this too.
        isLoading.setValue(true);

        Disposable d = repository.getPhoto(token, alfrescoId)
                .subscribe(file -> {
                    photo.setValue(file);
                    isLoading.setValue(false);
                }, throwable -> {
                    // The throwable is turned into display text by ErrorMessenger, and loading is
                    // reset so the spinner does not stay on after a failure.
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                    isLoading.setValue(false);
                });

        disposables.add(d);
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<File> getPhoto() {
        return photo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
