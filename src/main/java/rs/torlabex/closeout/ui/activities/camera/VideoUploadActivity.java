/*
 * Shows a recorded video file as a preview and lets the user open it, discard it, or send it with
 * a comment. The PhotoParams extra supplied through createIntent holds the file path and upload
 * metadata, and every handler reads it. Discarding by the toolbar arrow, Cancel or system back
 * deletes the file. Send instead hands the path, the metadata and the trimmed comment to
 * UploadService as a VIDEO upload and finishes without deleting the file.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.databinding.ActivityVideoUploadBinding;
import rs.torlabex.closeout.service.sync.UploadService;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.ui.fragments.file.Common;

public class VideoUploadActivity extends BaseActivity {

    /**
     * Key under which createIntent stores the parameters and onCreate reads them back; both sides
     * must use this same constant.
     */
    private static final String EXTRA_PHOTO_PARAMS = "photo-params";
    private PhotoParams photoParams;
    private View ongoingVideoCallView;

    public static Intent createIntent(Context context, PhotoParams photoParams){
        Intent intent = new Intent(context, VideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_PARAMS, photoParams);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoUploadBinding binding = ActivityVideoUploadBinding.inflate(getLayoutInflater());
        final View root = binding.getRoot();
        setContentView(root);
        // Callers must supply this extra, for example through createIntent, because every handler
        // below dereferences photoParams without a check.
        photoParams = getIntent().getParcelableExtra(EXTRA_PHOTO_PARAMS);

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(view -> {
            // The boolean result of delete is ignored, so the activity finishes even if the file
            // could not be removed.
            new File(photoParams.getPhotoPath()).delete();
            finish();
        });

        // Looked up in the layout just set, so it is null if that layout has no view with this id.
        ongoingVideoCallView = VideoUploadActivity.this.findViewById(R.id.constraint_layout_ongoing_video_call);

        Glide.with(this).load(photoParams.getPhotoPath()).into(binding.imgRecordedVideo);

        binding.imgRecordedVideo.setOnClickListener(view -> {
            try {
                // Opening is delegated to Common.openFile; when no installed app accepts the file,
                // the ActivityNotFoundException becomes a short toast instead of a crash.
                Common.openFile(this, new File(photoParams.getPhotoPath()));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app can handle this file.", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnCancel.setOnClickListener(view -> {
            new File(photoParams.getPhotoPath()).delete();
            finish();
        });

        binding.btnSend.setOnClickListener(view -> {
            // Disabled first so a second tap before finish takes effect cannot start a second
            // upload.
            binding.btnSend.setEnabled(false);
            // The comment is trimmed, so a comment of only spaces is sent as an empty string.
            PhotoUploaderParams photoUploaderParams = new PhotoUploaderParams(photoParams.getTenantSchema(),
                    photoParams.getPhotoPath(),
                    photoParams.getProjectName(),
                    photoParams.getProjectId(),
                    photoParams.getUserName(),
                    photoParams.getLocationName(),
                    photoParams.getLocationId(),
                    photoParams.getPlaceholderName(),
                    photoParams.getPlaceholderId(),
                    photoParams.getResizeModel(),
                    binding.etComment.getText().toString().trim(),
                    photoParams.getProjectCode(),
                    photoParams.getLocationCode(),
                    null);
            // The service receives everything it needs in the intent, since this activity finishes
            // right after starting it.
            startService(UploadService.createIntent(this, photoUploaderParams, UploadService.Type.VIDEO));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the file is deleted afterwards, as in the
        // other discard paths.
        super.onBackPressed();
        new File(photoParams.getPhotoPath()).delete();
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
