/*
 * Lists the conference calls loaded by VideoViewModel, reloads them on swipe, reports failures in
 * a text view, and opens SessionActivity for a tapped call. Loading is started in onCreate and on
 * each refresh. Results arrive through three LiveData streams: the call list, the server response
 * and a throwable. The flag mWasError is shared by the response and throwable observers. The first
 * error message stays until a 200 response clears it. Server error codes only change the text,
 * while any throwable also hides the info layout.
 */
package rs.torlabex.closeout.ui.activities.created_video_sessions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import rs.torlabex.closeout.utils.Constants;

public class CreatedVideoSessionsActivity extends AppCompatActivity implements CreatedVideoSessionsAdapter.sessionInterface{

    private static final String TAG = "Class " + CreatedVideoSessionsActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private CreatedVideoSessionsAdapter mCreatedVideoSessionsAdapter;
    private VideoViewModel mVideoViewModel;
    /**
     * Null until onCreate assigns it; the refresh listener relies on that assignment.
     */
    private SwipeRefreshLayout mRefreshLayout = null;

    private TextView tvErrorMessage = null;
    /**
     * True while an error text is on screen. It stops later errors from replacing that text, and
     * only a 200 response resets it.
     */
    private boolean mWasError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created_video_sessions);

        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        TextView tv_title = toolbar.findViewById(R.id.tv_settings_toolbar);
        tv_title.setText(R.string.created_sessions);
        toolbar.setNavigationIcon(R.drawable.m_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onBackPressed();
            }
        });

        mRefreshLayout = findViewById(R.id.srl_video_call_info);
        tvErrorMessage = findViewById(R.id.tv_video_call_info_error_message);

        mRecyclerView = findViewById(R.id.created_sessions);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Scoped to this activity, so the ViewModel and its LiveData survive configuration changes
        // such as rotation.
        mVideoViewModel = ViewModelProviders.of(this).get(VideoViewModel.class);

        // Starts with a null list; the call-list observer fills it once data arrives.
        mCreatedVideoSessionsAdapter = new CreatedVideoSessionsAdapter(getApplicationContext(),null, this);
        mRecyclerView.setAdapter(mCreatedVideoSessionsAdapter);

        // Loading starts before observing, but LiveData delivers its latest value when the
        // observer becomes active, so an early result still reaches the adapter.
        mVideoViewModel.loadConferenceCallResource();
        mVideoViewModel.getConfereceCallMutableLiveData().observe(this, new Observer<List<ConferenceCall>>() {
            @Override
            public void onChanged(List<ConferenceCall> conferenceCallEntities) {
                android.util.Log.d(TAG,"[onChanged]");
                // A null list is ignored, so the adapter keeps whatever it showed before.
                if(conferenceCallEntities != null) {
                    mCreatedVideoSessionsAdapter.setConferenceCallList(conferenceCallEntities);
                }

            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mVideoViewModel.loadConferenceCallResource();
                // The spinner is stopped as soon as the load is requested, not when its result
                // arrives.
                mRefreshLayout.setRefreshing(false);
            }
        });

        mVideoViewModel.getServerError().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse myServerError) {
                // Example: a 404 followed by a 500 keeps the 404 text, because the flag is already
                // set. A later 200 clears the text and shows the info layout again, so a following
                // 500 is displayed. A 200 with no error showing only logs.
                switch (myServerError.getResponseServerCode()) {
                    case 200:
                        Log.d(TAG, getResources().getString(R.string.server_code_200));
                        if(mWasError){
                            tvErrorMessage.setText("");
                            mWasError = false;
                            findViewById(R.id.rl_video_call_info).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 404:
                        Log.d(TAG, getResources().getString(R.string.server_code_404));
                        if(!mWasError){
                            tvErrorMessage.setText(getResources().getString(R.string.server_code_404));
                            mWasError = true;
                        }
                        break;
                    case 500:
                        Log.d(TAG, getResources().getString(R.string.server_code_500));
                        if(!mWasError) {
                            tvErrorMessage.setText(getResources().getString(R.string.server_code_500));
                            mWasError = true;
                        }
                        break;
                    default:
                        Log.d(TAG, getResources().getString(R.string.server_error_unknown));
                        if(!mWasError) {
                            tvErrorMessage.setText(getResources().getString(R.string.server_error_unknown));
                            mWasError = true;
                        }
                        break;
                }
            }
        });

        mVideoViewModel.getThrowable().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // Network-level failures such as no connection or a timeout surface as IOException
                // and get the check-connection text; any other throwable gets the generic text.
                if (throwable instanceof IOException) {
                    Log.d(TAG, getResources().getString(R.string.network_check_network_connection));
                    if(!mWasError) {
                        tvErrorMessage.setText(getResources().getString(R.string.network_check_network_connection));
                        mWasError = true;
                    }
                } else {
                    Log.d(TAG, getResources().getString(R.string.network_unknown_error));
                    if(!mWasError) {
                        tvErrorMessage.setText(getResources().getString(R.string.network_unknown_error));
                        mWasError = true;
                    }
                }

                // Runs for every throwable, even when an earlier error text was kept. INVISIBLE
                // keeps the layout's space, and only a later 200 response makes it visible again.
                findViewById(R.id.rl_video_call_info).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSessionItemClick(int adapterPosition) {

        // The position comes from the adapter, so it indexes the same list the adapter is showing.
        ConferenceCall videoCall = mCreatedVideoSessionsAdapter.getConferenceCallList().get(adapterPosition);
        Intent intent = new Intent(getApplicationContext(), SessionActivity.class);
        // The tapped call travels under the key "session_joined", which SessionActivity must read
        // with the same key.
        intent.putExtra("session_joined", videoCall);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, Constants.REQUEST_CODE_VIDEO_SESSIONS);

    }
}
