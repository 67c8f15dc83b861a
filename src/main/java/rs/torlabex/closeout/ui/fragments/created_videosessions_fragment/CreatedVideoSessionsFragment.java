/*
 * Shows the conference calls held by VideoViewModel in a RecyclerView, and opens SessionActivity
 * for the item the user taps. onViewCreated binds the views, sets an adapter with no list, and
 * starts a load. It then observes the call list, the server status and the thrown errors, while
 * swipe-to-refresh repeats the load. The mWasError flag is shared by the error observers: the
 * first error writes its message, and later errors leave that message in place until a 200
 * response clears it and shows the content layout again.
 */
package rs.torlabex.closeout.ui.fragments.created_videosessions_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.api_response_info.ApiResponse;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.modelviews.video.VideoViewModel;
import rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity;
import rs.torlabex.closeout.ui.adapters.CreatedVideoSessionsAdapter;
import rs.torlabex.closeout.ui.fragments.project.ProjectFragment;
import rs.torlabex.closeout.utils.Constants;

/**
 * The adapter calls back into onSessionItemClick with the position of the tapped row.
 */
public class CreatedVideoSessionsFragment extends Fragment implements CreatedVideoSessionsAdapter.sessionInterface {

    /**
     * Class TAG.
     */
    private static final String TAG = "Class " + CreatedVideoSessionsFragment.class.getSimpleName();

    /**
     * RecyclerView for Video Session list.
     */
    private RecyclerView mRecyclerView;

    /**
     * Adapter class for RecyclerView, binding videoCalls (rooms) list to Items holder.
     */
    private CreatedVideoSessionsAdapter mCreatedVideoSessionsAdapter;

    /**
     * View model class for observing access to repository functions
     */
    private VideoViewModel mVideoViewModel;

    /**
     * Swipe-to-refresh layout for reloading the list.
     */
    private SwipeRefreshLayout mRefreshLayout = null;

    /**
     * View for showing error message when server validaton or unknown error occurs.
     */
    private TextView tvErrorMessage = null;

    /**
     * Boolean variable for holding error state.
     */
    private boolean mWasError = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_created_video_sessions, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        /** Binding views.*/
        mRefreshLayout = view.findViewById(R.id.srl_video_call_info);
        tvErrorMessage = view.findViewById(R.id.tv_video_call_info_error_message);
        mRecyclerView = view.findViewById(R.id.created_sessions);
        // Lays the sessions out as a single vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        /** View model objects fetching. */
        mVideoViewModel = ViewModelProviders.of(this).get(VideoViewModel.class);

        /** Setting up the adapter without a list; it is filled once calls are loaded.*/
        mCreatedVideoSessionsAdapter = new CreatedVideoSessionsAdapter(view.getContext(),
                null,
                this);
        // The adapter is attached before any data arrives, so the list stays empty until the list
        // observer supplies calls.
        mRecyclerView.setAdapter(mCreatedVideoSessionsAdapter);

        /** Obtaining video calls list from backend.*/
        mVideoViewModel.loadConferenceCallResource();

        /** Retrieve and observe ViewModel MutableLiveData object for binding views.*/
        mVideoViewModel.getConfereceCallMutableLiveData().observe(this,
                new Observer<List<ConferenceCall>>() {
                    @Override
                    public void onChanged(List<ConferenceCall> conferenceCalls) {
                        Log.d(TAG, "[onChanged]");
                        // A null emission is ignored, so the adapter keeps whatever list it showed
                        // before.
                        if (conferenceCalls != null) {
                            // Replaces the adapter's list; onSessionItemClick reads from this same
                            // list, so tapped positions match the rows shown.
                            mCreatedVideoSessionsAdapter.setConferenceCallList(conferenceCalls);
                        }
                    }
                });

        /** Reload the list on swipe to refresh.*/
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts a new load; the result comes through the observers above, not through
                // this listener.
                mVideoViewModel.loadConferenceCallResource();
                // The spinner is cleared right after the load starts, not when the data arrives.
                mRefreshLayout.setRefreshing(false);
            }
        });

        /** Error handling via observing ViewModel LiveData objects.*/
        mVideoViewModel.getServerError().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Each branch logs the string resource for the code it handles and updates the
                // message only under the mWasError rule.
                int code = apiResponse.getResponseServerCode();
                switch (code) {
                    case 200:
                        Log.d(TAG, getResources().getString(R.string.server_code_200));
                        // A 200 changes the screen only after an earlier error: it empties the
                        // message, resets the flag and shows the content layout again.
                        if (mWasError) {
                            tvErrorMessage.setText("");
                            mWasError = false;
                            view.findViewById(R.id.rl_video_call_info).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 404:
                        Log.d(TAG, getResources().getString(R.string.server_code_404));
                        // The first error wins: for example, a 404 followed by a 500 leaves the
                        // 404 text shown until a 200 resets mWasError.
                        if (!mWasError) {
                            tvErrorMessage.setText(getResources().getString(R.string.server_code_404));
                            mWasError = true;
                        }
                        break;
                    case 500:
                        Log.d(TAG, getResources().getString(R.string.server_code_500));
                        if (!mWasError) {
                            tvErrorMessage.setText(getResources().getString(R.string.server_code_500));
                            mWasError = true;
                        }
                        break;
                    // Any other code, such as 401 or 503, shows the generic unknown-error text.
                    default:
                        Log.d(TAG, getResources().getString(R.string.server_error_unknown));
                        if (!mWasError) {
                            tvErrorMessage.setText(getResources().getString(R.string.server_error_unknown));
                            mWasError = true;
                        }
                }
            }
        });

        /** Observe liveData exceptions.*/
        mVideoViewModel.getThrowable().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // An IOException gets the check-your-connection text; any other throwable gets the
                // generic network error.
                if (throwable instanceof IOException) {
                    Log.d(TAG, getResources().getString(R.string.network_check_network_connection));
                    if (!mWasError) {
                        tvErrorMessage.setText(getResources().getString(R.string.network_check_network_connection));
                        mWasError = true;
                    }
                } else {
                    Log.d(TAG, getResources().getString(R.string.network_unknown_error));
                    if (!mWasError) {
                        tvErrorMessage.setText(getResources().getString(R.string.network_unknown_error));
                        mWasError = true;
                    }

                }
                /** If any error occurs, hide content layout view. */
                view.findViewById(R.id.rl_video_call_info).setVisibility(View.INVISIBLE);
            }
        });

        /**
         * Go to app root when app name in toolbar is clicked.
         */
        LinearLayout llAppName = getActivity().findViewById(R.id.tv_app_name_toolbar);
        // The app-name view belongs to the host activity's toolbar. A click swaps a new
        // ProjectFragment into the main container without adding a back-stack entry.
        llAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getSupportFragmentManager() != null) {
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_main_container, new ProjectFragment())
                            .commit();
                }
            }
        });
    }

    @Override
    public void onSessionItemClick(int p) {
        // p indexes the adapter's current list, so it must lie within the list last passed to
        // setConferenceCallList.
        ConferenceCall conferenceCall = mCreatedVideoSessionsAdapter.getConferenceCallList().get(p);
        Intent intent = new Intent(getContext(), SessionActivity.class);
        // The whole ConferenceCall goes into the intent under "session_joined", so the type must
        // be one that putExtra can carry, such as Parcelable or Serializable.
        intent.putExtra("session_joined", conferenceCall);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code tags any result delivered back to this fragment's onActivityResult.
        startActivityForResult(intent, Constants.REQUEST_CODE_VIDEO_SESSIONS);
    }
}
