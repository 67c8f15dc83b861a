/*
 * Holds the supervisor screen's state as LiveData for the activity to observe. inject must be
 * called before fetchSupervisors, which marks the state as loading and asks the repository. On
 * success, the full list is stored and published; on error, the ERROR status and a message are
 * published. filter rebuilds the visible list from the last full fetch, so successive queries do
 * not narrow an already filtered list.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class InstantCallVIewModel extends ViewModel {
  private InstantCallRepository instantCallRepository;
  /**
   * The unfiltered copy that filter searches. It stays empty, so every query yields no rows, until
   * the first successful fetch.
   */
  private List<SupervisorContact> fetchedSupervisorList = new ArrayList<>();

  private final MutableLiveData<List<SupervisorContact>> supervisors = new MutableLiveData<>();
  private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
  private final MutableLiveData<Status> supervisorsStatus = new MutableLiveData<>();
  private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

  public void inject(InstantCallRepository instantCallRepository) {
    this.instantCallRepository = instantCallRepository;
  }

  public LiveData<List<SupervisorContact>> getSupervisors() {
    return supervisors;
  }

  public LiveData<Boolean> getIsLoading() {
    return isLoading;
  }

  public MutableLiveData<Status> getSupervisorsStatus() {
    return supervisorsStatus;
  }

  public LiveData<String> getErrorMessage() {
    return errorMessage;
  }

  public void filter(String query) {
    List<SupervisorContact> filteredList = new ArrayList<>();
    for (SupervisorContact contact : fetchedSupervisorList) {
      String fullName = contact.getFirstName() + " " + contact.getLastName();
      // This is a case-insensitive substring match on "First Last". For example, the query "SMITH"
      // matches "Anna Smith" because "anna smith" contains "smith". An empty query keeps every
      // contact.
      if (fullName.toLowerCase().contains(query.toLowerCase())) {
        filteredList.add(contact);
      }
    }

    supervisors.setValue(filteredList);
  }

  public void fetchSupervisors(String idToken) {
    // setValue is used throughout, so fetchSupervisors and the repository callbacks must run on
    // the main thread.
    supervisorsStatus.setValue(Status.LOADING);
    isLoading.setValue(true);

    instantCallRepository.getSupervisorList(idToken, new InstantCallRepository.OnSupervisorListResponse() {
      @Override
      public void onSuccess(List<SupervisorContact> supervisors) {
        fetchedSupervisorList = supervisors;
        // Qualified with InstantCallVIewModel.this because the callback parameter has the same
        // name as the LiveData field.
        InstantCallVIewModel.this.supervisors.setValue(supervisors);
        supervisorsStatus.setValue(Status.SUCCESS);
        isLoading.setValue(false);
      }

      @Override
      public void onError(String message) {
        supervisorsStatus.setValue(Status.ERROR);
        isLoading.setValue(false);
        // An error leaves the displayed list and fetchedSupervisorList unchanged, so the previous
        // results and filtering keep working.
        errorMessage.setValue(message);
      }
    });
  }
}
