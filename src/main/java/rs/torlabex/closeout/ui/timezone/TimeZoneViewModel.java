/*
 * Holds time zone screen state as LiveData fed by TimeZoneRepository, which must be injected
 * before any fetch or update. Each operation sets its own Status to LOADING and subscribes. On
 * success it sets SUCCESS along with its data; on failure it sets ERROR and pushes a message to
 * the error stream. A mediator folds the three statuses into one loading flag. Every subscription
 * goes into a CompositeDisposable that is cleared with the view model.
 */
package rs.torlabex.closeout.ui.timezone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class TimeZoneViewModel extends ViewModel {

    private final MutableLiveData<List<TimeZone>> allTimeZones = new MutableLiveData<>();
    private final MutableLiveData<TimeZone> myTimeZone = new MutableLiveData<>();

    private final MutableLiveData<Status> allTimeZonesStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> myTimeZoneStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> updateTimeZoneStatus = new MutableLiveData<>();

    /**
     * True while any of the three statuses is LOADING.
     */
    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private TimeZoneRepository repository;

    public TimeZoneViewModel() {
        List<MutableLiveData<Status>> statuses = new ArrayList<>();
        statuses.add(allTimeZonesStatus);
        statuses.add(myTimeZoneStatus);
        statuses.add(updateTimeZoneStatus);

        for (LiveData<Status> status : statuses) {
            isLoading.addSource(status, (value) -> {
                // Each change rechecks all three sources, not just the one that fired. For
                // example, with the list at SUCCESS, my zone at LOADING and the update at ERROR,
                // the flag stays true until my zone leaves LOADING.
                boolean loading = statuses.stream().anyMatch((source) -> source.getValue() == Status.LOADING);
                isLoading.setValue(loading);
            });
        }
    }

    public void inject(TimeZoneRepository repository) {
        this.repository = repository;
    }

    public void fetchAllTimeZones(String token) {
        // Set before subscribing, because a cached list from the repository can arrive
        // synchronously and turn this to SUCCESS before the method returns.
        allTimeZonesStatus.setValue(Status.LOADING);
        Disposable disposable = repository.getAllTimeZones(token)
                .subscribe((timeZonesList) -> {
                    allTimeZones.setValue(timeZonesList);
                    allTimeZonesStatus.setValue(Status.SUCCESS);
                }, (throwable) -> {
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                    allTimeZonesStatus.setValue(Status.ERROR);
                });
        // Kept so onCleared can cancel the request if the screen goes away before it finishes.
        disposables.add(disposable);
    }

    public void fetchMyTimeZone(String token, long userId) {
        myTimeZoneStatus.setValue(Status.LOADING);
        Disposable disposable = repository.getUserTimeZone(token, userId)
                .subscribe((timeZone) -> {
                    myTimeZone.setValue(timeZone);
                    myTimeZoneStatus.setValue(Status.SUCCESS);
                }, (throwable) -> {
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                    myTimeZoneStatus.setValue(Status.ERROR);
                });
        disposables.add(disposable);
    }

    public void updateMyTimeZone(String token, long myId, long timeZoneId) {
        // Only the status changes on success, since a Completable carries no data.
        updateTimeZoneStatus.setValue(Status.LOADING);
        Disposable disposable = repository.updateUserTimeZone(token, myId, timeZoneId)
                .subscribe(() -> updateTimeZoneStatus.setValue(Status.SUCCESS), (throwable) -> {
                    updateTimeZoneStatus.setValue(Status.ERROR);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                });
        disposables.add(disposable);
    }

    public LiveData<List<TimeZone>> getAllTimeZones() {
        return allTimeZones;
    }

    public LiveData<TimeZone> getMyTimeZone() {
        return myTimeZone;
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
        // clear disposes pending requests, so none of the callbacks above run after the view model
        // is gone.
        disposables.clear();
    }
}
