/*
 * Lists the failed uploads cached for the logged-in user and lets the user delete them or restart
 * the background sync. onCreate wires the views and click handlers, creates the adapter and view
 * model, then getSyncErrors observes the cached failed rows for the tenant schema and user name
 * decoded from the stored token. Each emission refills the adapter and switches between the empty
 * message and the remove button. The adapter calls onListChange to enable or disable the remove
 * button, and onPictureClick to open a bottom dialog with one row's error text and a remove option
 * for that row.
 */
package rs.torlabex.closeout.ui.activities.sync_error;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.modelviews.sync_data.SyncDataViewModel;
import rs.torlabex.closeout.service.sync.SyncService;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.adapters.RecyclerViewSyncErrorAdapter;

/**
 * Activity to show list of sync errors. Activity contains recyclerview list with items of sync errors
 * for current log-in user. Items in recyclerview can be removed by user from sqlLite database.
 * User can try to sync by pressing sync button.
 *
 * @see BaseActivity
 * @see RecyclerViewSyncErrorAdapter.OnListStateChangeListener
 * @see RecyclerViewSyncErrorAdapter.OnPictureClickListener
 * @see UploadDetailsEntity
 * @see RecyclerViewSyncErrorAdapter
 * @see SyncDataViewModel
 * */
public class SyncErrorActivity extends BaseActivity implements RecyclerViewSyncErrorAdapter.OnListStateChangeListener,
        RecyclerViewSyncErrorAdapter.OnPictureClickListener {
    private Button removeButton;
    private RecyclerView recyclerView;
    private TextView noErrorsInfo;
    private RecyclerViewSyncErrorAdapter recyclerViewSyncErrorAdapter;
    private SyncDataViewModel syncDataViewModel;
    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_sync_errors);

        Toolbar toolbar = findViewById(R.id.sync_errors_toolbar);
        ImageView syncImage = findViewById(R.id.tb_sync_errors_sync_image);
        TextView tvToolbar = findViewById(R.id.tv_sync_errors_toolbar);
        tvToolbar.setText(R.string.sync_error_info);

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);
        noErrorsInfo = findViewById(R.id.error_location_sync_information);
        removeButton = findViewById(R.id.btn_remove_sync_error);
        // The remove button starts disabled and gray; only onListChange(false) from the adapter
        // turns it red and clickable.
        stateOfRemoveButton(true);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        //create recycler view instance
        recyclerView = findViewById(R.id.rv_list_sync_errors);

        syncImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToSync();
                // Starting a sync clears the adapter's pending removal ids and disables the
                // button, so rows selected before the sync are not removed afterwards.
                recyclerViewSyncErrorAdapter.makeListIdToRemoveEmpty();
                stateOfRemoveButton(true);
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty list from the adapter deletes nothing and shows no toast, but the
                    // selection is still cleared and the button disabled.
                    deleteFromDatabase(recyclerViewSyncErrorAdapter.getList());
                    recyclerViewSyncErrorAdapter.makeListIdToRemoveEmpty();
                    stateOfRemoveButton(true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter must exist before getSyncErrors runs, because showRecyclerView attaches it
        // and the observer writes into it; the click handlers read the field only when clicked.
        recyclerViewSyncErrorAdapter = new RecyclerViewSyncErrorAdapter(this, this);

        //create view model to talk with Repository and sqlite database
        syncDataViewModel = ViewModelProviders.of(this).get(SyncDataViewModel.class);

        // Runs last because it needs both the adapter and the view model created above.
        getSyncErrors(getTenantSchema(), getUserName());
    }

    private String getTenantSchema() {
        // The tenant schema and the user name come from the same stored token, so the cached query
        // is scoped to the logged-in account.
        return JWToken.decodeTenantSchemaFromJWToken(App.sSharedPreferences.getString("loggedUserToken", null));
    }

    private String getUserName() {
        return JWToken.decodeUserFromJWToken(App.sSharedPreferences.getString("loggedUserToken", null));
    }

    private void getSyncErrors(String tenantSchema, String userName) {

        // Called once per getSyncErrors; each call adds another divider decoration, so it is not
        // meant to run repeatedly.
        showRecyclerView();

        // call getCashedFailedData() to get list from database with sync errors for current log-in user
        LiveData<List<UploadDetailsEntity>> listLiveData = syncDataViewModel.getCashedFailedData(tenantSchema, userName);
        listLiveData.observe(this, new Observer<List<UploadDetailsEntity>>() {
            @Override
            public void onChanged(List<UploadDetailsEntity> uploadDetailsEntities) {
                // The list reaches the adapter before visibility changes; INVISIBLE keeps the
                // remove button's space in the layout when the list is empty.
                recyclerViewSyncErrorAdapter.setErrorSyncList(uploadDetailsEntities);
                if (uploadDetailsEntities.isEmpty()) {
                    noErrorsInfo.setVisibility(View.VISIBLE);
                    removeButton.setVisibility(View.INVISIBLE);
                } else {
                    noErrorsInfo.setVisibility(View.INVISIBLE);
                    removeButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void deleteFromDatabase(List<UploadDetailsEntity> entities) throws InterruptedException {
        // An empty list skips both the delete and the toast.
        if (!entities.isEmpty()) {
            List<Long> itemIds = new ArrayList<>();
            for (int i = 0; i < entities.size(); i++) {
                itemIds.add(entities.get(i).getId());
            }
            // No row is removed locally here; the screen changes only when the observed LiveData
            // emits a new list.
            syncDataViewModel.deleteSyncErrorPhoto(itemIds);

            Toast.makeText(this, "Deleting in background", Toast.LENGTH_SHORT).show();
        }
    }

    private void tryToSync() {
        Intent intent = new Intent(this, SyncService.class);
        // Each tap starts SyncService again, so repeated taps send repeated start requests.
        startService(intent);
        Toast.makeText(this, "Syncing in background", Toast.LENGTH_SHORT).show();
    }

    private void showRecyclerView() {
        // use this setting to set on performance in case known changing content
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // function for vertical line to recycler view
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // function to set items animation on false
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //It's set adapter to recycler view
        recyclerView.setAdapter(recyclerViewSyncErrorAdapter);
    }

    /**
     * The argument means disabled: true gives a gray, unclickable button and false gives a red,
     * enabled one.
     */
    private void stateOfRemoveButton(boolean disabled) {
        if (disabled) {
            removeButton.setEnabled(false);
            removeButton.setBackgroundColor(getResources().getColor(R.color.gray3));
        } else {
            removeButton.setEnabled(true);
            removeButton.setBackgroundColor(getResources().getColor(R.color.red2));
        }
    }

    /**
     * The entities list comes from onPictureClick and holds one row. Because the dialog is not
     * cancelable, only the OK or remove button closes it.
     */
    private void previewErrorMessageDialog(final List<UploadDetailsEntity> entities, String errorMessage) {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog);
        alertDialogBuilder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.m_dialog_delete_from_sync_error, null);
        final Dialog dialog = alertDialogBuilder.setView(dialogView).create();
        TextView dialogText = dialogView.findViewById(R.id.tv_message);
        dialogText.setText(errorMessage);

        // Lets a long error message scroll inside the dialog text view instead of being cut off.
        dialogText.setMovementMethod(new ScrollingMovementMethod());

        MaterialTextView btnOk = dialogView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MaterialTextView btnRemove = dialogView.findViewById(R.id.btn_remove);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    deleteFromDatabase(entities);
                    // get(0) relies on the one-element list, and it unchecks that row in the
                    // adapter so a later bulk remove does not include it again.
                    recyclerViewSyncErrorAdapter.removeFromCheckedEntities(entities.get(0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        //To set window position to custom position
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        // Lifts the dialog above the bottom edge; for example, 60dp at density 2.0 becomes an
        // offset of 120 pixels.
        wlp.y = dpToPx(60f);
        window.setAttributes(wlp);

        //Set background of dialog to transparent
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    @Override
    public void onListChange(boolean disabled) {
        stateOfRemoveButton(disabled);
    }

    @Override
    public void onPictureClick(UploadDetailsEntity item) {
        // Wraps the single row in a list so deleteFromDatabase can be reused for one item.
        List<UploadDetailsEntity> listToDelete = new ArrayList<>();
        listToDelete.add(item);
        previewErrorMessageDialog(listToDelete, item.getErrorDesc());
    }

    /**
     * Function to get dp translation to px
     *
     * @param pixel amount of dp that has to be converted into pixels
     *              return pixels
     */
    private int dpToPx(float pixel) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The cast truncates rather than rounds; for example, 60dp at density 2.625 is 157.5,
        // which becomes 157 pixels.
        return (int) (pixel * displayMetrics.density);
    }

    @Override
    public View getOngoingVideoCallView() {
        // Returns the banner view found in onCreate for BaseActivity, so it is null if called
        // before onCreate.
        return ongoingVideoCallView;
    }
}
