/*
 * Holds the state of the flag screens: one Status for each of the three requests, the loaded
 * history list, error messages and a combined loading flag. Each request method marks its status
 * LOADING, subscribes to the matching FlagRepository call, then sets SUCCESS, or ERROR plus an
 * error message. inject must be called first, because the repository is not created here. Every
 * subscription goes into one CompositeDisposable, which is cleared along with the view model.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.rest.flag.FlagModel;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class FlagViewModel extends ViewModel {

    /**
     * Null until inject; setFlag, removeFlag and fetchFlagHistory all call through it.
     */
    private FlagRepository flagRepository;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();

    private final MutableLiveData<Status> setFlagStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> removeFlagStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> flagHistoryStatus = new MutableLiveData<>();

    private final MutableLiveData<List<FlagModel>> flagHistoryList = new MutableLiveData<>();

    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    /**
     * isLoading is recomputed whenever any of the three statuses changes and is true while at
     * least one of them is LOADING. For example, history LOADING with setFlag SUCCESS gives true,
     * and once history turns SUCCESS it becomes false. Statuses start as null, which counts as not
     * loading. Being a MediatorLiveData, it follows its sources only while it has an active
     * observer.
     */
    public FlagViewModel() {
        List<MutableLiveData<Status>> observedStatuses = new ArrayList<>();
        observedStatuses.add(setFlagStatus);
        observedStatuses.add(removeFlagStatus);
        observedStatuses.add(flagHistoryStatus);
        for (MutableLiveData<Status> status : observedStatuses) {
            isLoading.addSource(status, changedStatus -> {
                boolean statusLoading = observedStatuses
                        .stream()
                        .anyMatch(observed -> observed.getValue() == Status.LOADING);
                isLoading.setValue(statusLoading);
            });
        }
    }

    public void inject(FlagRepository flagRepository) {
        this.flagRepository = flagRepository;
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<Status> getSetFlagStatus() {
        return setFlagStatus;
    }

    public LiveData<Status> getRemoveFlagStatus() {
        return removeFlagStatus;
    }

    public LiveData<List<FlagModel>> getFlagHistoryList() {
        return flagHistoryList;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Status> getFlagHistoryStatus() {
        return flagHistoryStatus;
    }

    public void setFlag(String token, FlagModel flagModel) {
        setFlagStatus.setValue(Status.LOADING);
        Disposable d = flagRepository.setFlag(token, flagModel)
                .subscribe(
                        () -> setFlagStatus.setValue(Status.SUCCESS),
                        throwable -> {
                            setFlagStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        }
                );
        disposables.add(d);
    }

    public void removeFlag(String token, FlagModel flagModel) {
        removeFlagStatus.setValue(Status.LOADING);
        Disposable d = flagRepository.removeFlag(token, flagModel)
                .subscribe(
                        () -> removeFlagStatus.setValue(Status.SUCCESS),
                        throwable -> {
                            removeFlagStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        }
                );
        disposables.add(d);
    }

    public void fetchFlagHistory(String token, long templateId, long locationId) {
        flagHistoryStatus.setValue(Status.LOADING);
        Disposable d = flagRepository.getFlagHistory(token, templateId, locationId)
                .subscribe(
                        list -> {
                            // The list is published before the status turns SUCCESS, so an
                            // observer reacting to SUCCESS already finds the new list.
                            flagHistoryList.setValue(list);
                            flagHistoryStatus.setValue(Status.SUCCESS);
                        },
                        throwable -> {
                            flagHistoryStatus.setValue(Status.ERROR);
                            // All three requests report failures through the same errorMessage, as
                            // text produced by ErrorMessenger from the throwable.
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        }
                );
        disposables.add(d);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending subscription, so no late callback writes to this view
        // model's LiveData after it is cleared.
        disposables.clear();
    }
}
