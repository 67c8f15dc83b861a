/*
 * Loads a page of locations for a project and publishes every stage of the request through one
 * RequestStatus LiveData. fetchLocations posts loading, calls the LocationRepository with the
 * given filters, dates, position and paging, and then posts either success with the LocationPage
 * or an error message. inject must run before fetchLocations. The stored search filter is only
 * kept and returned; fetchLocations does not read it, so callers pass the filter explicitly.
 */
package rs.torlabex.closeout.modelviews.location_based_on_project;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.data.rest.paging.response.LocationPage;
import rs.torlabex.closeout.ui.fragments.location_based_on_project.LocationRepository;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.RequestStatus;

public class LocationBasedOnProjectViewModel extends ViewModel {

    // Fields ------------------------------------------------------------------------------------

    private LocationRepository repository;
    private final MutableLiveData<RequestStatus<LocationPage>> locationsRequestStatus = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts empty rather than null, so getSearchFilter returns null only after
     * setSearchFilter(null).
     */
    private String mSearchFilter = "";

    // Dependency injection ----------------------------------------------------------------------

    public void inject(LocationRepository repository) {
        this.repository = repository;
    }

    public LiveData<RequestStatus<LocationPage>> getLocationsRequestStatus() {
        return locationsRequestStatus;
    }

    // Custom methods ----------------------------------------------------------------------------

    public void setSearchFilter(String searchFilter) {
        mSearchFilter = searchFilter;
    }

    public String getSearchFilter() {
        return mSearchFilter;
    }

    public void fetchLocations(String accessToken, String searchFilter, Long projectId, List<String> orderBy, List<String> filterBy,
                               String startDate, String endDate, Point lonLat, Long page, Long size) {
        // Loading is posted before the old request is cancelled, so observers see loading even
        // when a previous request is being replaced.
        locationsRequestStatus.setValue(RequestStatus.loading());
        // Disposes any earlier request still in flight, so only the latest call can post a result;
        // without this, a slower older page could overwrite a newer one.
        disposables.clear();
        Disposable getLocationPageDisposable =
                repository.getLocations(accessToken, searchFilter, projectId, orderBy, filterBy, startDate, endDate, lonLat, page, size)
                        .subscribe(
                                locationPage -> locationsRequestStatus.setValue(RequestStatus.success(locationPage)),
                                error -> locationsRequestStatus.setValue(RequestStatus.error(ErrorMessenger.getErrorMessage(error)))
                        );
        disposables.add(getLocationPageDisposable);
    }

    // Other methods -----------------------------------------------------------------------------

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels a pending request so its callback cannot post to locationsRequestStatus after
        // the ViewModel is cleared.
        disposables.clear();
    }
}
