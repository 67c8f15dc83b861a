/*
 * Loads the schedule for a date range, and the project and location info for a tapped row, through
 * SchedulingRepository. Results, errors and a combined loading flag are exposed as LiveData.
 * inject must be called before any fetch, because every request goes through the repository field.
 * Schedule requests share one CompositeDisposable and the OnSuccess and OnError consumers, so a
 * new request cancels the one in flight; project-info requests are tracked by their own Disposable
 * in the same way.
 */
package rs.torlabex.closeout.ui.activities.scheduling.day;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.rest.location.LocationProjectWrapper;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingRepository;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class SchedulingDayViewModel extends ViewModel {

    /**
     * Cleared by the first initialFetch, so later calls from a recreated view do nothing while
     * this ViewModel lives.
     */
    private boolean initialFetch = true;

    private SchedulingRepository repository;

    private final MutableLiveData<List<SchedulingModel>> schedule = new MutableLiveData<>();

    public LiveData<List<SchedulingModel>> getSchedule() {
        return schedule;
    }

    private final SingleLiveEvent<LocationProjectWrapper> projectLocationInfo =
            new SingleLiveEvent<>();

    public LiveData<LocationProjectWrapper> getProjectLocationInfo() {
        return projectLocationInfo;
    }

    /**
     * Both start false, so the mediator's getValue calls below never unbox null.
     */
    private final MutableLiveData<Boolean> scheduleStatus = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> projectLocationStatus = new MutableLiveData<>(false);

    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public SchedulingDayViewModel() {
        List<LiveData<Boolean>> status = new ArrayList<>();
        status.add(scheduleStatus);
        status.add(projectLocationStatus);

        // Loading while any of the requests is in progress
        for (LiveData<Boolean> s : status) {
            // Each change recomputes the flag from both sources. For example, schedule true and
            // project false gives true, and both false gives false.
            isLoading.addSource(s, b -> {
                boolean loading = status.stream().anyMatch(LiveData::getValue);
                isLoading.setValue(loading);
            });
        }
    }

    private final OnSuccess onSuccess = new OnSuccess();

    private final OnError onError = new OnError();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable locationProjectDisposable;

    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public void inject(SchedulingRepository repository) {
        this.repository = repository;
    }

    public void initialFetch(String token, String firstDate, String lastDate, Point lastLocation) {
        if (initialFetch) {
            initialFetch = false;
            fetchSchedule(token, firstDate, lastDate, lastLocation);
        }
    }

    public void fetchSchedule(String token, String firstDate, String lastDate, Point lastLocation) {
        // Disposing the earlier schedule request keeps a late response for an older range from
        // overwriting the newer one.
        compositeDisposable.clear();

        scheduleStatus.setValue(true);

        Disposable disposable = repository.getMySchedule(token, firstDate, lastDate, lastLocation,
                onSuccess, onError);

        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as fetchSchedule but through the repository's fresh variant, with the same cancel
     * rule and consumers.
     */
    public void fetchFreshSchedule(String token, String firstDate,
                                   String lastDate, Point lastLocation) {
        compositeDisposable.clear();

        scheduleStatus.setValue(true);

        Disposable disposable = repository.getMyScheduleFresh(token, firstDate, lastDate, lastLocation,
                onSuccess, onError);

        compositeDisposable.add(disposable);
    }

    public void getProjectLocationInfo(String token, long projectId,
                                       long locationId, Point lastLocation) {
        // A pending request from an earlier tap is cancelled, so only the latest tap leads to a
        // result.
        if (locationProjectDisposable != null) {
            locationProjectDisposable.dispose();
        }

        projectLocationStatus.setValue(true);

        locationProjectDisposable = repository
                .getProjectLocationInfo(token, projectId, locationId, lastLocation)
                .subscribe(
                        locationInfo -> {
                            // The status is cleared on both the success and the error path, so the
                            // loading flag drops even when the request fails.
                            projectLocationStatus.setValue(false);
                            projectLocationInfo.setValue(locationInfo);
                        },
                        e -> {
                            projectLocationStatus.setValue(false);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(e));
                        }
                );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // All subscriptions end with the ViewModel, so no callback sets LiveData after it is
        // cleared.
        compositeDisposable.clear();
        if (locationProjectDisposable != null) {
            locationProjectDisposable.dispose();
        }
    }

    private class OnSuccess implements Consumer<List<SchedulingModel>> {
        @Override
        public void accept(List<SchedulingModel> models) {
            // The schedule is published first and the status cleared after, which lets isLoading
            // fall to false once the data is out.
            schedule.setValue(models);
            scheduleStatus.setValue(false);
        }
    }

    private class OnError implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            // The message text comes from ErrorMessenger; the schedule keeps its last value.
            scheduleStatus.setValue(false);
            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
        }
    }
}
