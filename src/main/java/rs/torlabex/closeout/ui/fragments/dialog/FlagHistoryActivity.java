/*
 * Shows the flag history of one template at one location. It reads the template and location id
 * from the launching intent, draws the template's name, status counts and icon, then has
 * FlagViewModel load the history and lists it through FlagHistoryAdapter. The view model gets a
 * FlagRepository, built from the app's time zone helper and HTTP user client, before any request
 * is made. Tapping a row opens FlagHistoryDescriptionActivity with that entry's author, comment,
 * formatted date and action.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.ActivityFlagHistoryBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class FlagHistoryActivity extends BaseActivity {
    private ActivityFlagHistoryBinding binding;

    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when nothing was saved under this key; it is passed on to the request as is.
        String token = App.sSharedPreferences
                .getString("loggedUserToken", null);

        binding = ActivityFlagHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Looked up once here so getOngoingVideoCallView can hand the same view to BaseActivity
        // later.
        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        // ViewModelProviders keeps the same FlagViewModel across configuration changes, so on
        // recreation a new repository is injected into it and the history is fetched again below.
        FlagViewModel viewModel = ViewModelProviders.of(this).get(FlagViewModel.class);
        TimeZoneHelper timeZoneHelper = ((App) getApplication()).appContainer.getTimeZoneHelper();
        // Must come before fetchFlagHistory, because the view model makes every request through
        // this repository.
        viewModel.inject(new FlagRepository(
                timeZoneHelper,
                new SchedulersImpl(),
                HttpClient.getInstance().getUserClient())
        );

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Only this button sets the static toCloseDialog flag on FlagDialogFragment before going
        // back; the toolbar arrow goes back without touching it.
        binding.btnClose.setOnClickListener(view -> {
            FlagDialogFragment.toCloseDialog = true;
            onBackPressed();
        });

        Intent intent = getIntent();
        // -1 is used when the launching intent carries no location id.
        long locationId = intent.getLongExtra("locationId", -1L);
        TemplateTree template = intent.getParcelableExtra("template");
        long templateId = template.getId();

        renderFileInfo(template);

        viewModel.fetchFlagHistory(token, templateId, locationId);

        // The author is built as first name, a space and last name, and the date passed on is the
        // text already formatted by FlagRepository.
        FlagHistoryAdapter adapter = new FlagHistoryAdapter(item ->
                startActivity(FlagHistoryDescriptionActivity.createIntent(
                        this,
                        item.getActionBy().getFirstName()
                                + " "
                                + item.getActionBy().getLastName(),
                        item.getComment(),
                        item.getActionDate(),
                        item.getAction())));
        binding.recHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.recHistory.setAdapter(adapter);

        // Each observer is tied to this activity's lifecycle, so updates stop when it is
        // destroyed; each error message is shown as a short toast.
        viewModel.isLoading().observe(this, binding.loadingView::setLoading);
        viewModel.getFlagHistoryList().observe(this, adapter::setData);
        viewModel.getErrorMessage().observe(this, errorMsg ->
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Fills the header from the template's info block. A count badge is shown only when its value
     * is above zero: emptyCount 3 shows "3", while 0 sets GONE so the badge takes no space.
     */
    private void renderFileInfo(TemplateTree template) {
        binding.tvName.setText(template.getName());

        long emptyCount = template.getInfo().getEmpty();
        long acceptedCount = template.getInfo().getAccepted();
        long pendingCount = template.getInfo().getPending();
        long rejectedCount = template.getInfo().getRejected();

        if (emptyCount > 0) {
            binding.tvEmptyCount.setVisibility(View.VISIBLE);
            binding.tvEmptyCount.setText(String.valueOf(emptyCount));
        } else {
            binding.tvEmptyCount.setVisibility(View.GONE);
        }

        if (acceptedCount > 0) {
            binding.tvAcceptedCount.setVisibility(View.VISIBLE);
            binding.tvAcceptedCount.setText(String.valueOf(acceptedCount));
        } else {
            binding.tvAcceptedCount.setVisibility(View.GONE);
        }

        if (pendingCount > 0) {
            binding.tvPendingCount.setVisibility(View.VISIBLE);
            binding.tvPendingCount.setText(String.valueOf(pendingCount));
        } else {
            binding.tvPendingCount.setVisibility(View.GONE);
        }

        if (rejectedCount > 0) {
            binding.tvRejectedCount.setVisibility(View.VISIBLE);
            binding.tvRejectedCount.setText(String.valueOf(rejectedCount));
        } else {
            binding.tvRejectedCount.setVisibility(View.GONE);
        }

        // The icon family comes from the leaf type code and the colour from the two statuses. The
        // NA status is checked before the status, so a TEMPLATE_DOCUMENT with naStatus NA_INITIAL
        // and status COMPLETE gets the light purple document icon, not the green one. Comparing
        // with the literal on the left sends a null status to the gray branch.
        String status = template.getInfo().getStatus();
        String naStatus = template.getInfo().getNaStatus();

        if ("DOCUMENT".equals(template.getLeafType().getCode())) {
            if ("NA_ACCEPTED".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple);
            } else if ("NA_INITIAL".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple_light);
            } else if ("COMPLETE".equals(status)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_gray);
            }
        } else if ("TEMPLATE_DOCUMENT".equals(template.getLeafType().getCode())) {
            if ("NA_ACCEPTED".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple);
            } else if ("NA_INITIAL".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple_light);
            } else if ("COMPLETE".equals(status)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_gray);
            }
        } else {
            if ("NA_ACCEPTED".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_purple);
            } else if ("NA_INITIAL".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_purple_light);
            } else if ("COMPLETE".equals(status)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_gray);
            }
        }
    }

    /**
     * Returns the view found in onCreate; it is null before onCreate has run.
     */
    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
