/*
 * Previews one photo and, on Send, hands it to UploadService for background upload, together with
 * the fields of the PhotoParams passed in as an intent extra. createIntent stores those params
 * under the key that onCreate reads. The screen closes right after Send or Cancel.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.databinding.ActivityImageUploadBinding;
import rs.torlabex.closeout.service.sync.UploadService;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.utils.FileManager;

public class ImageUploadActivity extends BaseActivity {

    private static final String EXTRA_PHOTO_PARAMS = "photo-params";

    private View ongoingVideoCallView;

    public static Intent createIntent(Context context, PhotoParams photoParams) {
        Intent i = new Intent(context, ImageUploadActivity.class);
        i.putExtra(EXTRA_PHOTO_PARAMS, photoParams);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityImageUploadBinding binding = ActivityImageUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getParcelableExtra returns null if the intent lacks this extra, and the calls on
        // photoParams below would then throw, so callers should build the intent with
        // createIntent.
        PhotoParams photoParams = getIntent().getParcelableExtra(EXTRA_PHOTO_PARAMS);

        FileManager fm = new FileManager(getApplicationContext());

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Looked up by id rather than through the binding; it is null when the inflated layout has
        // no view with that id.
        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        binding.imgTakenPhoto.setMaxScale(15);
        binding.imgTakenPhoto.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        // A null or empty path in photoParams falls back to FileManager's preview path. The same
        // chosen path is captured for the upload below, so the previewed file is the one that is
        // sent.
        String photoPath = !TextUtils.isEmpty(photoParams.getPhotoPath()) ? photoParams.getPhotoPath() : fm.getPhotoPreviewPath();
        binding.imgTakenPhoto.setImage(ImageSource.uri(photoPath));

        binding.btnCancel.setOnClickListener(v -> finish());
        binding.btnSend.setOnClickListener(v -> {
            // Disabling Send at once keeps repeated taps from starting more than one upload before
            // finish takes effect.
            binding.btnSend.setEnabled(false);
            startService(UploadService.createIntent(this, new PhotoUploaderParams(
                    photoParams.getTenantSchema(),
                    photoPath,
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
                    null
            ), UploadService.Type.PHOTO));

            Toast.makeText(ImageUploadActivity.this, "Uploading in background.", Toast.LENGTH_SHORT).show();

            finish();
        });
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
