/*
 * Loads a week's schedule and the project info for a tapped location through SchedulingRepository,
 * and exposes the results, a combined loading flag and error messages as LiveData. Schedule
 * requests share the OnSuccess and OnError consumers and are held in compositeDisposable, which
 * every new schedule request clears first, so only the latest range can deliver. The info request
 * is kept separately in locationProjectDisposable and is likewise replaced by each new one. inject
 * must be called before any fetch, because repository starts out null.
 */
package rs.torlabex.closeout.ui.activities.scheduling.week;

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

public class SchedulingWeekViewModel extends ViewModel {

    private SchedulingRepository repository;
    /**
     * True until the first initialFetch call, which lets the fragment call initialFetch on every
     * view creation while the fetch happens only once per view model.
     */
    private boolean initialFetch = true;
    private final MutableLiveData<List<SchedulingModel>> schedule = new MutableLiveData<>();
    private final SingleLiveEvent<LocationProjectWrapper> projectLocationInfo = new SingleLiveEvent<>();
    /**
     * Starts at false and must never be null, because isLoading unboxes each source's value.
     */
    private final MutableLiveData<Boolean> scheduleStatus = new MutableLiveData<>(false);
    /**
     * Same rule as scheduleStatus, for the project and location info request.
     */
    private final MutableLiveData<Boolean> projectLocationStatus = new MutableLiveData<>(false);
    /**
     * Has no value until one of the sources changes while the mediator is observed.
     */
    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private Disposable locationProjectDisposable;

    private final OnSuccess onSuccess = new OnSuccess();
    private final OnError onError = new OnError();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LiveData<List<SchedulingModel>> getSchedule() {
        return schedule;
    }

    public LiveData<LocationProjectWrapper> getProjectLocationInfo() {
        return projectLocationInfo;
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public SchedulingWeekViewModel() {
        // Loading while any of the requests is in progress
        final List<LiveData<Boolean>> loadingSources = new ArrayList<>();
        loadingSources.add(scheduleStatus);
        loadingSources.add(projectLocationStatus);
        for (LiveData<Boolean> source : loadingSources) {
            // Any change recomputes the flag from all sources: with the schedule finished (false)
            // but the info request running (true), isLoading stays true.
            isLoading.addSource(source, status -> {
                boolean isLoadingStatus = loadingSources
                        .stream()
                        .anyMatch(LiveData::getValue);
                isLoading.setValue(isLoadingStatus);
            });
        }
    }

    public void inject(SchedulingRepository repository) {
        this.repository = repository;
    }

    /**
     * Guards the one-time fetch; the flag is cleared before fetching, so a repeated call does
     * nothing even if the first request fails.
     */
    public void initialFetch(String token, String startDate, String endDate, Point location) {
        if (initialFetch) {
            initialFetch = false;
            fetchSchedule(token, startDate, endDate, location);
        }
    }

    public void fetchSchedule(String token, String startDate, String endDate, Point location) {
        // Disposing the pending schedule request keeps a slow response for a previous week from
        // overwriting the newly requested one.
        compositeDisposable.clear();
        scheduleStatus.setValue(true);
        Disposable disposable = repository.getMySchedule(token, startDate, endDate, location, onSuccess, onError);
        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as fetchSchedule, but through the repository's fresh variant; used by
     * pull-to-refresh.
     */
    public void fetchFreshSchedule(String token, String startDate, String endDate, Point location) {
        compositeDisposable.clear();
        scheduleStatus.setValue(true);
        Disposable disposable = repository.getMyScheduleFresh(token, startDate, endDate, location, onSuccess, onError);
        compositeDisposable.add(disposable);
    }

    public void getProjectLocationInfo(
            String token,
            long projectId,
            long locationId,
            Point location
    ) {
        // Disposing the earlier request leaves its status unreset, but the status is set true
        // again on the next line, so the flag stays consistent.
        if (locationProjectDisposable != null) locationProjectDisposable.dispose();
        projectLocationStatus.setValue(true);
        locationProjectDisposable = repository
                .getProjectLocationInfo(token, projectId, locationId, location)
                .subscribe(info -> {
                    projectLocationStatus.setValue(false);
                    projectLocationInfo.setValue(info);
                }, error -> {
                    projectLocationStatus.setValue(false);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes all pending requests so no callback writes to LiveData after the view model is
        // gone.
        compositeDisposable.clear();
        if (locationProjectDisposable != null) locationProjectDisposable.dispose();
    }

    /**
     * Publishes the list before dropping the status, so observers see the new schedule by the time
     * loading turns false.
     */
    private class OnSuccess implements Consumer<List<SchedulingModel>> {

        @Override
        public void accept(List<SchedulingModel> schedulingModels) {
            schedule.setValue(schedulingModels);
            scheduleStatus.setValue(false);
        }
    }

    /**
     * Clears the schedule status and sends a readable message built from the failure; the previous
     * schedule list stays in place.
     */
    private class OnError implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) {
            scheduleStatus.setValue(false);
            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
        }
    }
}
