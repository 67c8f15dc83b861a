/*
 * Shows the instructions for one template node: its name, a status icon, per-state count badges,
 * the description text and, for document leaves with a stored file, a zoomable example image.
 * Callers start it through createIntent, which packs the TemplateTree as an extra that onCreate
 * reads back. onCreate wires a PhotoInstructionsViewModel to a repository built from a file
 * manager, the user API client and schedulers. It starts the image download only when one is
 * needed and observes the request status to switch between loading, the image and an error
 * message. getOngoingVideoCallView overrides the BaseActivity hook with the ongoing-call view
 * found in this layout.
 */
package rs.torlabex.closeout.ui.activities.photo_instructions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.ActivityPhotoInstructionsBinding;
import rs.torlabex.closeout.databinding.PhotoInstructionsBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.utils.FileManager;

public class PhotoInstructionsActivity extends BaseActivity {

    /**
     * onCreate reads this extra and dereferences it without a null check, so a non-null
     * placeholder must be passed.
     */
    public static Intent createIntent(Context context, TemplateTree placeholder) {
        Intent intent = new Intent(context, PhotoInstructionsActivity.class);
        intent.putExtra(EXTRA_PLACEHOLDER, placeholder);
        return intent;
    }

    /**
     * Single key shared by createIntent and onCreate for the TemplateTree extra.
     */
    private static final String EXTRA_PLACEHOLDER = "placeholder";

    private ActivityPhotoInstructionsBinding binding;
    private PhotoInstructionsBinding innerBinding;
    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoInstructionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TemplateTree placeholder = getIntent().getParcelableExtra(EXTRA_PLACEHOLDER);
        binding.infoToolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.infoToolbar.setTitle(R.string.instructions);
        binding.infoToolbar.setNavigationOnClickListener(view -> onBackPressed());

        innerBinding = binding.llPhotoInstructionsRoot;
        // Lets the user zoom the example image up to a scale of 15.
        innerBinding.imgPhotoPreview.setMaxScale(15);
        // Rotates the image according to the EXIF orientation tag stored in the downloaded file.
        innerBinding.imgPhotoPreview.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        // Looked up by id outside the binding and handed out through getOngoingVideoCallView.
        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        String token = App.sSharedPreferences.getString("loggedUserToken", null);

        // ViewModelProviders returns the same ViewModel across configuration changes, but inject
        // runs on every onCreate and replaces its repository with a fresh one.
        PhotoInstructionsViewModel instructionsViewModel
                = ViewModelProviders.of(this).get(PhotoInstructionsViewModel.class);
        instructionsViewModel.inject(
                new PhotoInstructionsRepository(
                        new FileManager(getApplicationContext()),
                        HttpClient.getInstance().getUserClient(),
                        new SchedulersImpl()
                )
        );

        // There are three cases. A DOCUMENT leaf with an alfrescoId downloads its image. A
        // DOCUMENT leaf without one shows the no-image panel. Any other leaf type hides both the
        // image and its example label.
        if ("DOCUMENT".equals(placeholder.getLeafType().getCode())) {
            if (placeholder.getAlfrescoId() != null) {
                instructionsViewModel.fetchPhotoInstructions(token, placeholder.getId());
            } else {
                innerBinding.imgPhotoPreview.setVisibility(View.GONE);
                innerBinding.rlNoImageAvailable.setVisibility(View.VISIBLE);
            }
        } else {
            innerBinding.imgPhotoPreview.setVisibility(View.GONE);
            innerBinding.tvExampleImage.setVisibility(View.GONE);
        }

        renderPlaceholderInfo(placeholder);

        // The observer is registered after the fetch has already set LOADING, but LiveData
        // delivers its latest value once the activity is active, so the loading state is still
        // shown.
        instructionsViewModel.getInstructionsRequestStatus().observe(this, fileRequestStatus -> {
            switch (fileRequestStatus.getStatus()) {
                case LOADING:
                    binding.loadingView.setLoading(true);
                    break;
                case SUCCESS:
                    // Hides the no-image panel in case an earlier state left it visible.
                    innerBinding.rlNoImageAvailable.setVisibility(View.GONE);
                    File file = fileRequestStatus.getData();
                    innerBinding.imgPhotoPreview.setImage(ImageSource.uri(file.getAbsolutePath()));
                    binding.loadingView.setLoading(false);
                    break;
                case ERROR:
                    innerBinding.imgPhotoPreview.setVisibility(View.GONE);
                    innerBinding.tvErrorMessage.setVisibility(View.VISIBLE);
                    String errorMessage = fileRequestStatus.getErrorMessage();
                    // The error text is appended straight after the resource prefix with no
                    // separator, so any spacing has to come from the string resource.
                    innerBinding.tvErrorMessage.setText(String.format("%s%s", getString(R.string.failed_to_load_image), errorMessage));
                    binding.loadingView.setLoading(false);
                    break;
            }
        });

        // Makes long instruction text scroll inside the TextView instead of being cut off.
        innerBinding.tvInstruction.setMovementMethod(new ScrollingMovementMethod());

        String description = placeholder.getDescription();
        // A null or empty description shows a gray fallback text instead.
        if (description == null || 0 == description.length()) {
            innerBinding.tvInstruction.setTextColor(getResources().getColor(R.color.gray3));
            innerBinding.tvInstruction.setText(R.string.there_is_no_information);
        } else {
            innerBinding.tvInstruction.setText(description);
        }

    }

    /**
     * Fills the header with the node's name, a badge for each non-zero count and an icon chosen
     * from the leaf type and statuses.
     */
    private void renderPlaceholderInfo(TemplateTree placeholder) {
        binding.tvName.setText(placeholder.getName());

        long empty = placeholder.getInfo().getEmpty();
        long accepted = placeholder.getInfo().getAccepted();
        long pending = placeholder.getInfo().getPending();
        long rejected = placeholder.getInfo().getRejected();

        // Each badge is shown only for a count above zero. For example, empty = 3 and accepted = 0
        // shows a "3" badge and hides the accepted badge.
        if (empty > 0) {
            binding.tvEmptyCount.setVisibility(View.VISIBLE);
            binding.tvEmptyCount.setText(String.valueOf(empty));
        } else {
            binding.tvEmptyCount.setVisibility(View.GONE);
        }
        if (accepted > 0) {
            binding.tvAcceptedCount.setVisibility(View.VISIBLE);
            binding.tvAcceptedCount.setText(String.valueOf(accepted));
        } else {
            binding.tvAcceptedCount.setVisibility(View.GONE);
        }
        if (pending > 0) {
            binding.tvPendingCount.setVisibility(View.VISIBLE);
            binding.tvPendingCount.setText(String.valueOf(pending));
        } else {
            binding.tvPendingCount.setVisibility(View.GONE);
        }
        if (rejected > 0) {
            binding.tvRejectedCount.setVisibility(View.VISIBLE);
            binding.tvRejectedCount.setText(String.valueOf(rejected));
        } else {
            binding.tvRejectedCount.setVisibility(View.GONE);
        }

        String leafStatus = placeholder.getInfo().getStatus();
        String naLeafStatus = placeholder.getInfo().getNaStatus();

        // The leaf type picks the icon family. Within a family the checks run in the order
        // NA_ACCEPTED, then NA_INITIAL, then COMPLETE, and anything else gets gray. For example,
        // naStatus NA_INITIAL together with status COMPLETE gives the light purple icon. Comparing
        // from the literal keeps null statuses on the gray branch.
        if ("DOCUMENT".equals(placeholder.getLeafType().getCode())) {
            if ("NA_ACCEPTED".equals(naLeafStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple);
            } else if ("NA_INITIAL".equals(naLeafStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple_light);
            } else if ("COMPLETE".equals(leafStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_gray);
            }
        } else {
            if ("NA_ACCEPTED".equals(naLeafStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple);
            } else if ("NA_INITIAL".equals(naLeafStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple_light);
            } else if ("COMPLETE".equals(leafStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_gray);
            }
        }
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
