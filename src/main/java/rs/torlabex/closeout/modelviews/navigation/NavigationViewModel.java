/*
 * Fetches the current user's profile with an asynchronous Retrofit call and publishes it in a
 * LiveData that screens observe. loadCurrentUserData reads the saved token, enqueues the request
 * and sets the body on a successful response. An unsuccessful response or a network failure is
 * only logged, so observers keep the previous value.
 */
package rs.torlabex.closeout.modelviews.navigation;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.user.User;
import rs.torlabex.closeout.service.HttpClient;

public class NavigationViewModel extends ViewModel {

    private static final String TAG = "Class " + NavigationViewModel.class.getSimpleName();

    private MutableLiveData<User> mUserLiveData;
    private Application mApplication;
    private String mUsername;

    public NavigationViewModel(Application mApplication, String mUsername) {
        this.mApplication = mApplication;
        this.mUsername = mUsername;
        this.mUserLiveData = new MutableLiveData<>();
    }

    public void loadCurrentUserData(String username) {
        Log.d(TAG, "[loadCurrentUserData]");
        // The token is read on every call, so a newly saved token is used; if none is stored, null
        // is passed to the API as is.
        String mToken = App.sSharedPreferences.getString("loggedUserToken", null);
        Log.d(TAG, "[loggedUserToken] present: " + (mToken != null));

        Call<User> userCall = HttpClient.getInstance().getUserClient().getCurrentUserInfoApi(mToken, username);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    // On Android, Retrofit delivers callbacks on the main thread, which setValue
                    // requires.
                    mUserLiveData.setValue(response.body());
                    Log.d(TAG, "[loadCurrentUserData] onResponse: " + response.body().toString());

                } else {
                    Log.d(TAG, "[loadCurrentUserData] onResponse: Not successful! Body: " + response.toString());
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Log.d(TAG, "onFailure");
            }
        });
    }

    public MutableLiveData<User> getUserLiveData() {
        return mUserLiveData;
    }
}
