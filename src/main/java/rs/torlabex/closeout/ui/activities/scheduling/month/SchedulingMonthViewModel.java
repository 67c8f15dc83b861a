/*
 * Loads the user's schedule for a date range through SchedulingRepository. It exposes the result,
 * a loading flag and error messages as LiveData. inject must be called before any fetch. Both
 * fetch methods clear earlier subscriptions before starting, so only the newest request can reach
 * the shared OnSuccess and OnError consumers; they differ only in which repository method they
 * call. initialFetch performs its load just once per ViewModel instance.
 */
package rs.torlabex.closeout.ui.activities.scheduling.month;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingRepository;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class SchedulingMonthViewModel extends ViewModel {

    private	SchedulingRepository repository;
    /**
     * Turns false on the first initialFetch and never resets. A view recreated against the same
     * ViewModel therefore skips the initial load.
     */
    private boolean initialFetch = true;

    private final MutableLiveData<List<SchedulingModel>> schedule = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    /**
     * One success and one error consumer are shared by every request. The earlier subscriptions
     * are cleared before each new request, so results from a superseded range cannot overwrite
     * newer ones.
     */
    private final OnSuccess onSuccess = new OnSuccess();
    private final OnError onError = new OnError();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void inject(SchedulingRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<SchedulingModel>> getSchedule() {
        return schedule;
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }


    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Fetches the schedule only on the first call.
     */
    public void initialFetch(String loggedUserToken, String eligibilityStartDate, String eligibilityEndDate, Point location) {
        if (initialFetch) {
            initialFetch = false;
            fetchSchedule(loggedUserToken, eligibilityStartDate, eligibilityEndDate,location);
        }
    }

    public void fetchSchedule(String userToken, String eligibilityStartMonth, String eligibilityEndMonth,Point location){
        // clear disposes the pending subscriptions but leaves the CompositeDisposable usable for
        // the next add, unlike dispose.
        compositeDisposable.clear();
        isLoading.setValue(true);
        Disposable disposable = repository.getMySchedule(userToken,eligibilityStartMonth,eligibilityEndMonth,location,onSuccess,onError);
        compositeDisposable.add(disposable);
    }

    public void fetchFreshSchedule(String userToken, String eligibilityStartMonth, String eligibilityEndMonth,Point location){
        compositeDisposable.clear();
        isLoading.setValue(true);
        Disposable disposable = repository.getMyScheduleFresh(userToken,eligibilityStartMonth,eligibilityEndMonth, location,onSuccess,onError);
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Disposing outstanding requests here stops their consumers from writing LiveData after
        // the ViewModel is gone.
        compositeDisposable.clear();
    }

    private class OnSuccess implements Consumer<List<SchedulingModel>> {

        @Override
        public void accept(List<SchedulingModel> schedulingModels) {
            // setValue requires the main thread, so these consumers must be invoked there. The
            // schedule is published before loading turns false.
            schedule.setValue(schedulingModels);
            isLoading.setValue(false);
        }
    }

    private class OnError implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) {
            // On failure the loading flag is cleared, and the last schedule value is left
            // unchanged on screen.
            isLoading.setValue(false);
            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
        }
    }
}
