/*
 * Shows a locally stored photo, lets the user add a comment, and hands the photo's upload
 * parameters to a view model for sending. onCreate sets up the toolbar's back navigation, creates
 * the view model, then reads a PhotoUploaderParams parcel from the intent extras under the key
 * "uploadPhoto". The image is loaded from that parcel's local path, and the send and cancel
 * buttons are wired to it. Sending writes the trimmed comment and the resize settings into the
 * same params object, starts the upload and closes the screen straight away, without waiting for
 * the upload's outcome.
 */
package rs.torlabex.closeout.ui.activities.photo_sender;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.data.rest.template.ResizeModel;
import rs.torlabex.closeout.modelviews.photo_sender.PhotoSenderViewModel;

public class PhotoSenderActivity extends AppCompatActivity {
    private static final String TAG = "Class " + PhotoSenderActivity.class.getSimpleName();

    private SubsamplingScaleImageView mPhotoImageView;
    private MaterialButton mSendPhotoButton;
    private EditText mPhotoCommentEditText;
    /**
     * Holds the trimmed comment from the most recent send tap; it is written only in the send
     * listener.
     */
    private String mComment;

    private PhotoSenderViewModel mPhotoSenderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_sender);

        Toolbar toolbar = findViewById(R.id.tool_toolbar2);
        TextView textView = toolbar.findViewById(R.id.tv_camera_toolbar);
        textView.setText(R.string.camera);

        toolbar.setNavigationIcon(R.drawable.m_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The view model has to exist before the extras branch below, because that branch observes
        // it and the send listener calls it.
        initPhotoSenderViewModel();

        mPhotoImageView = findViewById(R.id.imv_photo);
        // Raises the pinch-zoom limit of the image view to 15.
        mPhotoImageView.setMaxScale(15.0f);
        mSendPhotoButton = findViewById(R.id.imv_send_photo);
        MaterialButton cancelPhotoButton = findViewById(R.id.imv_cancel_photo_sending);
        mPhotoCommentEditText = findViewById(R.id.et_photo_comment);

        Bundle extras = getIntent().getExtras();
        // Without extras no image is loaded and neither button gets a listener, so only the
        // toolbar arrow can leave the screen.
        if (extras != null) {
            // The key must match the one the launching screen uses when it puts the parcel into
            // the intent.
            final PhotoUploaderParams photoUploaderParams = extras.getParcelable("uploadPhoto");
            // Captured once here and written back onto the same params object when send is tapped.
            final ResizeModel resizeModel = photoUploaderParams.getResizeModel();
            // Uses the file's EXIF orientation tag so that rotated camera photos are shown
            // upright.
            mPhotoImageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            mPhotoImageView.setImage(ImageSource.uri(photoUploaderParams.getImageLocalPath()));

            mPhotoSenderViewModel.isSentPhotoUploadedSuccessful().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isSent) {
                    // The upload result is not acted upon here
                }
            });

            mSendPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling and greying the button stops a second tap from starting a
                    // duplicate upload before the screen closes.
                    mSendPhotoButton.setEnabled(false);
                    mSendPhotoButton.setBackgroundColor(getResources().getColor(R.color.cod_gray));
                    mComment = mPhotoCommentEditText.getText().toString().trim();

                    photoUploaderParams.setResizeModel(resizeModel);
                    photoUploaderParams.setComment(mComment);

                    // The upload is only started here; the activity finishes on the next line
                    // without waiting for a result.
                    mPhotoSenderViewModel.uploadPhoto(photoUploaderParams);
                    onBackPressed();
                }
            });

            cancelPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Gets a PhotoSenderViewModel scoped to this activity, so the same instance is returned for as
     * long as the activity's ViewModelStore lives.
     */
    private void initPhotoSenderViewModel() {
        mPhotoSenderViewModel = ViewModelProviders.of(this).get(PhotoSenderViewModel.class);
    }
}
