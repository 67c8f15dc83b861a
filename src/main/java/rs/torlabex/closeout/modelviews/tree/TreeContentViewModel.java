/*
 * Loads the template tree, the scheduled periods of a location and one schedule's info through an
 * injected repository. It publishes each result to its own LiveData. The tree fetch reports
 * loading, success or error through a RequestStatus. The other two fetches publish plain values
 * and send failures to one shared errorMessage. inject must run before any fetch. Each
 * subscription goes into one CompositeDisposable, which onCleared clears. The callbacks use
 * setValue, which LiveData accepts only on the main thread, so the repository's streams must emit
 * there.
 */
package rs.torlabex.closeout.modelviews.tree;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rs.torlabex.closeout.data.rest.scheduled_location.LocationPeriod;
import rs.torlabex.closeout.data.rest.scheduled_location.LocationScheduleInfo;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.ui.fragments.tree.TreeContentRepository;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.RequestStatus;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class TreeContentViewModel extends ViewModel {

    private TreeContentRepository repository;
    /**
     * Passes through loading, then success or error, for each tree request; a newer request
     * overwrites an older one.
     */
    private final MutableLiveData<RequestStatus<TemplateTree>> templateTreeRequestStatus = new MutableLiveData<>();
    private final MutableLiveData<List<LocationPeriod>> schedulePeriod = new MutableLiveData<>();
    private final MutableLiveData<LocationScheduleInfo> scheduleInfo = new MutableLiveData<>();
    /**
     * Shared by the period and schedule-info fetches, so an observer cannot tell which of the two
     * failed.
     */
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void inject(TreeContentRepository repository) {
        this.repository = repository;
    }

    public LiveData<RequestStatus<TemplateTree>> getTemplateTreeRequestStatus() {
        return templateTreeRequestStatus;
    }

    /**
     * Publishes a tree as a success without any request, replacing whatever status is current.
     */
    public void setTemplateTreeRequestStatus(TemplateTree templateTree){
        templateTreeRequestStatus.setValue(RequestStatus.success(templateTree));
    }

    public LiveData<List<LocationPeriod>> getSchedulePeriod() {
        return schedulePeriod;
    }

    public LiveData<LocationScheduleInfo> getScheduleInfo() {
        return scheduleInfo;
    }

    public LiveData<String> getErrorMessage(){
        return errorMessage;
    }

    /**
     * Fetches the template tree and publishes loading, success or error status.
     */
    public void fetchTemplatesByLocationTemplateId(String token,
                                                   Long templateId,
                                                   Long locationId) {
        // Set before subscribing, so observers show loading even when the stream answers at once.
        templateTreeRequestStatus.setValue(RequestStatus.loading());
        Disposable disposable = repository.getTemplatesByLocationTemplateId(
                token,
                templateId,
                locationId
        ).subscribe(
                templateTree -> templateTreeRequestStatus.setValue(RequestStatus.success(templateTree)),
                throwable -> templateTreeRequestStatus.setValue(
                        RequestStatus.error(ErrorMessenger.getErrorMessage(throwable)))
        );
        // Kept so that onCleared can stop a request still running when the view model goes away.
        disposables.add(disposable);
    }

    /**
     * The date string goes to the repository as given, without parsing or checking.
     */
    public void fetchScheduledLocationPeriods(String token, Long locationId, String date){
        Disposable disposable = repository.getScheduledLocationPeriods(token, locationId, date)
                .subscribe(
                        schedulePeriod::setValue,
                        throwable -> errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable))
                );
        disposables.add(disposable);
    }

    public void fetchScheduleInfo(String token, Long locationScheduleId){
        Disposable disposable = repository.getScheduleInfo(token, locationScheduleId)
                .subscribe(
                        scheduleInfo::setValue,
                        throwable -> errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable))
                );
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending subscription, and their callbacks then no longer write to
        // the LiveData.
        disposables.clear();
    }
}
