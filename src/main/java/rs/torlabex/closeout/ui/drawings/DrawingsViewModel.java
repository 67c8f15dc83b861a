/*
 * Holds the drawing list, a loading flag and error messages for DrawingsActivity, and fills them
 * from DrawingsRepository. inject must be called before fetchDrawings. Each fetch sets the loading
 * flag and then publishes either the list or an error message, clearing the flag in both cases.
 */
package rs.torlabex.closeout.ui.drawings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class DrawingsViewModel extends ViewModel {

    private DrawingsRepository repository;
    private final MutableLiveData<List<Drawing>> drawings = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void inject(DrawingsRepository repository) {
        this.repository = repository;
    }

    public void fetchDrawings(String accessToken, Long photoId) {
        // Clearing first disposes any request still running. Without this, an older response could
        // arrive after a refresh and overwrite its list.
        disposables.clear();
        isLoading.setValue(true);
        Disposable disposable = repository.getDrawings(accessToken, photoId)
                .subscribe(list -> {
                    drawings.setValue(list);
                    isLoading.setValue(false);
                }, throwable -> {
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                    isLoading.setValue(false);
                });
        disposables.add(disposable);
    }

    public LiveData<List<Drawing>> getDrawings() {
        return drawings;
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any pending request when the view model is destroyed, so its callbacks no
        // longer set the LiveData.
        disposables.clear();
    }
}
