/*
 * Fetches the supervisor contact list through UserApi and caches it in memory for this repository
 * instance. Results and error messages go back through the OnSupervisorListResponse callbacks. A
 * cached non-empty list answers at once, without a request.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.ErrorMessenger;

public class InstantCallRepository {
  public interface OnSupervisorListResponse {
    void onSuccess(List<SupervisorContact> supervisors);
    void onError(String message);
  }

  /**
   * Starts empty and is replaced by the body of each successful response.
   */
  private List<SupervisorContact> supervisorList = new ArrayList<>();
  private final UserApi userApi;

  public InstantCallRepository(UserApi userApi) {
    this.userApi = userApi;
  }

  public void getSupervisorList(String idToken, OnSupervisorListResponse onSupervisorListResponse) {
    // A non-empty cache short-circuits the request and ignores the token, so pull-to-refresh on
    // the same instance returns the old list. An empty cached list falls through to a new request.
    if (supervisorList != null && !supervisorList.isEmpty()) {
      onSupervisorListResponse.onSuccess(supervisorList);

      return;
    }

    // enqueue runs the request asynchronously, and Retrofit on Android delivers these callbacks on
    // the main thread.
    userApi.getListOfSupervisors(idToken)
        .enqueue(new Callback<List<SupervisorContact>>() {
          @Override
          public void onResponse(
              Call<List<SupervisorContact>> call, Response<List<SupervisorContact>> response) {
            if (response.isSuccessful()) {
              supervisorList = response.body();
              onSupervisorListResponse.onSuccess(supervisorList);
            } else {
              // Non-2xx responses turn the error body into a message.
              onSupervisorListResponse.onError(ErrorMessenger.getErrorMessage(response.errorBody()));
            }
          }

          @Override
          public void onFailure(Call<List<SupervisorContact>> call, Throwable throwable) {
            // Network or conversion failures turn the throwable into a message.
            onSupervisorListResponse.onError(ErrorMessenger.getErrorMessage(throwable));
          }
        });
  }
}
