/*
 * Starts an outgoing call to the callee given by the intent extras "calleeName" and "calleeId" and
 * shows a screen whose decline button simply finishes it. The ViewModel sends the request once
 * through Repository on an IO thread and publishes either the resulting ConferenceCall or the
 * error as LiveData on the main thread. On success the call is handed to InstantSessionActivity
 * with an empty attendee list, and on error a toast is shown. Either way this activity finishes.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.databinding.ActivityOutgoingCallBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.UserApi;

public class OutgoingCallActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityOutgoingCallBinding binding = ActivityOutgoingCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ViewModel outlives configuration changes, so it is re-injected on each creation but
        // keeps its call state.
        ViewModel viewModel = ViewModelProviders.of(this).get(ViewModel.class);
        viewModel.inject(new Repository(HttpClient.getInstance().getUserClient()));

        String loggedUserToken = App.sSharedPreferences.getString("loggedUserToken", null);

        String calleeName = getIntent().getStringExtra("calleeName");
        // Missing extras give a null name and an id of -1, and the call is still requested with
        // them.
        long calleeId = getIntent().getLongExtra("calleeId", -1L);

        binding.tvCalleeName.setText(calleeName);
        binding.imgDeclineCall.setOnClickListener(view -> finish());
        // Runs on every creation, but the ViewModel's callInitiated flag sends the request only
        // once.
        viewModel.initiateCall(loggedUserToken, calleeId);

        viewModel.getConferenceCall().observe(this, conferenceCall -> {
            // With an empty attendee list, InstantSessionActivity finds no display names and
            // leaves the name labels null.
            conferenceCall.setConferenceCallAttendees(Collections.emptyList());

            Intent startSessionIntent = new Intent(getApplicationContext(), InstantSessionActivity.class);
            startSessionIntent.putExtra("session_joined", conferenceCall);
            startActivity(startSessionIntent);

            finish();
        });

        viewModel.getCallError().observe(this, throwable -> {
            Toast.makeText(this, "Call could not be started", Toast.LENGTH_LONG).show();
            finish();
        });
    }

    private static class Repository {
        private UserApi network;

        public Repository(UserApi userApi) {
            this.network = userApi;
        }

        public Single<ConferenceCall> initiateCall(String loggedUserToken, long calleeId) {
            return network.initiateCall(loggedUserToken, calleeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public static class ViewModel extends androidx.lifecycle.ViewModel {
        private Repository repository;
        private MutableLiveData<ConferenceCall> conferenceCall = new MutableLiveData<>();
        private MutableLiveData<Throwable> callError = new MutableLiveData<>();
        /**
         * Guards against repeat requests across activity recreation. It is never reset, so each
         * ViewModel instance starts at most one call.
         */
        private boolean callInitiated;

        private CompositeDisposable disposables = new CompositeDisposable();

        public void inject(Repository repository) {
            this.repository = repository;
        }

        public LiveData<ConferenceCall> getConferenceCall() {
            return this.conferenceCall;
        }

        public LiveData<Throwable> getCallError() {
            return this.callError;
        }

        public void initiateCall(String loggedUserToken, long calleeId) {
            if (callInitiated) {
                return;
            }
            callInitiated = true;
            Disposable disposable = repository.initiateCall(loggedUserToken, calleeId)
                    .subscribe(conferenceCall -> this.conferenceCall.setValue(conferenceCall), throwable -> {
                        this.callError.setValue(throwable);
                    });

            disposables.add(disposable);
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            // Disposing the subscription stops a pending result from being delivered once the
            // ViewModel is gone.
            disposables.clear();
        }
    }
}
