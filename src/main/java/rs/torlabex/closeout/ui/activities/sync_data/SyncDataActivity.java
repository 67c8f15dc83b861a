/*
 * Lists the locally cached upload records for the logged-in user. The tenant schema and user name
 * are decoded from the stored token and used to query a view model whose LiveData feeds the
 * adapter. Each non-null emission replaces the list, and an information message is shown while it
 * is empty.
 */
package rs.torlabex.closeout.ui.activities.sync_data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.modelviews.sync_data.SyncDataViewModel;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.adapters.SyncProgressAdapter;

public class SyncDataActivity extends BaseActivity {

    //VIEWS
    private TextView progressInformation;
    /**
     * Its adapter is created in onCreate and attached in showRecyclerView before any data arrives.
     */
    private RecyclerView recyclerView;
    private SyncProgressAdapter syncProgressAdapter;
    private View ongoingVideoCallView;

    //CLASSES
    private SyncDataViewModel syncDataViewModel;
    /**
     * Holds the most recent non-null list from the view model.
     */
    private List<UploadDetailsEntity> mUploadDetailsEntityList = null;

    //VARIABLES
    boolean isLocalDataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_data);
        progressInformation = findViewById(R.id.progress_sync_information);
        Toolbar toolbar = findViewById(R.id.sync_progress_toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);
        recyclerView = findViewById(R.id.rv_list_sync_progress);
        syncProgressAdapter = new SyncProgressAdapter();
        // Scoped to this activity, so the same view model is returned across configuration
        // changes.
        syncDataViewModel = ViewModelProviders.of(this).get(SyncDataViewModel.class);

        // Reads the token saved under loggedUserToken; the tenant schema and user decoded from it
        // select whose records are loaded.
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        getPhotosInSyncProgress(JWToken.decodeTenantSchemaFromJWToken(token),
                JWToken.decodeUserFromJWToken(token));
    }

    private void getPhotosInSyncProgress(String tenantSchema, String user){
        // The adapter is attached before observing, so the first emission updates a list that is
        // already displayed.
        showRecyclerView();
        // Observes with this activity as lifecycle owner, so updates arrive only while it is
        // started and the observer is dropped on destroy.
        syncDataViewModel.getCashedInitData(tenantSchema, user).observe(this, new Observer<List<UploadDetailsEntity>>() {
            @Override
            public void onChanged(List<UploadDetailsEntity> uploadDetailsEntities) {
                // A null emission is ignored, and the previous list stays shown.
                if(uploadDetailsEntities != null) {
                    mUploadDetailsEntityList = uploadDetailsEntities;
                    syncProgressAdapter.setSyncProgressList(mUploadDetailsEntityList);
                    // INVISIBLE hides the message while keeping its layout space.
                    if(mUploadDetailsEntityList.isEmpty()) progressInformation.setVisibility(View.VISIBLE);
                    else progressInformation.setVisibility(View.INVISIBLE);
                    isLocalDataLoaded = true;
                }
            }
        });
    }

    private void showRecyclerView(){
        // Declares that item changes do not change the RecyclerView's own size, so the list can
        // skip re-measuring itself on adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(syncProgressAdapter);
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
