/*
 * Fetches the conference calls available today for the logged-in user and publishes the outcome
 * through LiveData fields that a view observes. loadConferenceCallResource reads the stored token
 * and enqueues an asynchronous request. Its callback publishes either the call list plus an HTTP
 * status holder, or the network failure. The status-code getter and the server-error getter return
 * the same LiveData object.
 */
package rs.torlabex.closeout.modelviews.video;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.RestResponseStatus;
import rs.torlabex.closeout.data.rest.api_response_info.ApiResponse;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.service.HttpClient;

@SuppressWarnings("WeakerAccess")
public class VideoViewModel extends ViewModel {

    private static final String TAG = "Class " + VideoViewModel.class.getSimpleName();
    private Application mApplication;

    /**
     * Written only by a successful response or by the public setter, so an unsuccessful HTTP
     * response leaves the previous list in place.
     */
    private MutableLiveData<List<ConferenceCall>> mConfereceCallMutableLiveData = new MutableLiveData<>();
    /**
     * Shared by getServerCode and getServerError, and set to the HTTP code and message after every
     * response, successful or not.
     */
    private MutableLiveData<ApiResponse> mServerError = new MutableLiveData<>();
    /**
     * Set only when the request produces no HTTP response at all, for example on a connection or
     * parse error.
     */
    private MutableLiveData<Throwable> mThrowable = new MutableLiveData<>();
    private MutableLiveData<RestResponseStatus> restResponseStatusMutableLiveData  = new MutableLiveData<>();

    public MutableLiveData<List<ConferenceCall>> getConfereceCallMutableLiveData() {
        return mConfereceCallMutableLiveData;
    }

    public void setConfereceCallMutableLiveData(List<ConferenceCall> mConfereceCallList) {
        this.mConfereceCallMutableLiveData.setValue(mConfereceCallList);
    }

    public MutableLiveData<ApiResponse> getServerCode() {
        return mServerError;
    }

    public MutableLiveData<Throwable> getThrowable() {
        return mThrowable;
    }

    public MutableLiveData<RestResponseStatus> getRestResponseStatusMutableLiveData() {
        return restResponseStatusMutableLiveData;
    }

    public void setRestResponseStatusMutableLiveData(RestResponseStatus restResponseStatus) {
        this.restResponseStatusMutableLiveData.setValue(restResponseStatus);
    }

    public MutableLiveData<ApiResponse> getServerError() {
        return mServerError;
    }

    public void loadConferenceCallResource() {
        Log.d(TAG, "[loadConferenceCallResource]");
        // The token defaults to null when nothing was stored under this key, and that null is
        // passed on to the request unchanged.
        String userToken = App.sSharedPreferences.getString("loggedUserToken", null);
        HttpClient.getInstance().getUserClient()
                .getAvailableTodayCalls(userToken)
                .enqueue(new Callback<List<ConferenceCall>>() {
            @Override
            public void onResponse(Call<List<ConferenceCall>> call, Response<List<ConferenceCall>> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "[loadConferenceCallResource] onResponse: " + response.body().toString());
                    mConfereceCallMutableLiveData.setValue(response.body());
                } else
                    Log.d(TAG, "[loadConferenceCallResource] onResponse: Not successful! Body: " + response.toString());
                // Runs for both branches, because the else above covers only the log line, so
                // observers get a status together with a successful list.
                mServerError.setValue(new ApiResponse(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<List<ConferenceCall>> call, Throwable t) {
                Log.d(TAG,"onFailure");
                // A failure sets only this field, and the list and server status keep their last
                // values.
                mThrowable.setValue(t);
            }
        });
    }

}
