/*
 * Lets the user enter a comment and confirm adding or removing a flag for a template at a
 * location. The template, the location and the mode come from the intent extras. onCreate wires
 * FlagViewModel to a FlagRepository built from the app's TimeZoneHelper, new schedulers and the
 * user HTTP client, then observes the loading, status and error data. On a successful call, or on
 * Cancel, it sets the static FlagDialogFragment.toCloseDialog so that the dialog that opened this
 * screen dismisses itself when it resumes.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.flag.FlagModel;
import rs.torlabex.closeout.databinding.ActivityAddEditFlagBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.utils.Status;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class AddEditFlagActivity extends BaseActivity {

    private ActivityAddEditFlagBinding binding;
    private FlagViewModel flagViewModel;
    private String token;
    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddEditFlagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        flagViewModel = ViewModelProviders.of(this).get(FlagViewModel.class);
        TimeZoneHelper timeZoneHelper = ((App) getApplication()).appContainer.getTimeZoneHelper();
        SchedulersImpl schedulers = new SchedulersImpl();
        FlagRepository flagRepository = new FlagRepository(
                timeZoneHelper,
                schedulers,
                HttpClient.getInstance().getUserClient()
        );
        // The repository must be injected before setFlag or removeFlag runs; those run only when
        // Confirm is clicked.
        flagViewModel.inject(flagRepository);

        // The token is null if no logged-in user token has been stored.
        token = App.sSharedPreferences.getString("loggedUserToken", null);
        // Missing extras fall back to -1 for both ids.
        long templateId = getIntent().getLongExtra("templateId", -1);
        long locationId = getIntent().getLongExtra("locationId", -1);
        // A missing extra means remove mode.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", false);

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        binding.edComment.requestFocus();

        // Only remove mode changes the title; add mode keeps the title from the layout.
        if (!isAdd) binding.tvTitle.setText(R.string.remove_flag);

        // The back arrow leaves without setting toCloseDialog, so the flag options dialog stays
        // open.
        binding.imgBack.setOnClickListener(view -> onBackPressed());

        binding.btnCancel.setOnClickListener(view -> {
            FlagDialogFragment.toCloseDialog = true;
            onBackPressed();
        });

        binding.btnConfirm.setOnClickListener(view -> {
            FlagModel flagModel = new FlagModel();
            // The comment is trimmed, so text made only of spaces is sent as an empty string.
            flagModel.setComment(binding.edComment.getText().toString().trim());
            flagModel.setLocationId(locationId);
            flagModel.setTemplateId(templateId);

            // The request's outcome arrives through the status observers below, which finish the
            // screen on SUCCESS.
            if (isAdd) flagViewModel.setFlag(token, flagModel);
            else flagViewModel.removeFlag(token, flagModel);
        });

        flagViewModel.isLoading().observe(this, isLoading -> {
            binding.loadingView.setLoading(isLoading);
        });

        flagViewModel.getSetFlagStatus().observe(this, setFlagStatus -> {
            if (setFlagStatus == Status.SUCCESS) {
                FlagDialogFragment.toCloseDialog = true;

                finish();
            }
        });

        flagViewModel.getRemoveFlagStatus().observe(this, removeFlagStatus -> {
            if (removeFlagStatus == Status.SUCCESS) {
                FlagDialogFragment.toCloseDialog = true;

                finish();
            }
        });

        flagViewModel.getErrorMessage().observe(this, errorMessage -> {
            // On an error the screen stays open, so the user can try again.
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public View getOngoingVideoCallView() {
        // Gives BaseActivity the ongoing-video-call view found in this screen's layout.
        return ongoingVideoCallView;
    }
}
