/*
 * Shows one placeholder item's photo or recorded video together with its review status, reviewer,
 * date, reject reason and comment, and lets the user take a new photo with the camera or pick one
 * from the gallery. All displayed values arrive as extras written by createIntent and read back in
 * onCreate. When no local path is given, the view model downloads the image and the observer on
 * vm.getPhoto() fills the view. For videos, the play button either opens a cached .mp4 or starts
 * DownloadService and binds to it. The service connection then watches a progress map and opens
 * the file once the download the user asked for finishes. onResume binds the service and onPause
 * unbinds it, so progress observers exist only while the screen is in the foreground.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.ActivityPlaceholderStatusDescriptionBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.service.sync.DownloadService;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.activities.camera.CameraActivity;
import rs.torlabex.closeout.ui.activities.camera.Common;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.FileManager;

public class PlaceholderStatusDescriptionActivity extends BaseActivity {

    /**
     * Keys shared by createIntent and onCreate; a key changed in one place but not the other makes
     * that value read back as null or -1.
     */
    private static final String EXTRA_PLACEHOLDER = "placeholder";
    private static final String EXTRA_PLACEHOLDER_ITEM_TYPE = "placeholder-item-type";
    private static final String EXTRA_PHOTO_ID = "photo-id";
    private static final String EXTRA_ALFRESCO_ID = "alfresco-id";
    private static final String EXTRA_PHOTO_PATH = "photo-path";
    private static final String EXTRA_PHOTO_STATUS = "photo-status";
    private static final String EXTRA_COMMENTER = "commenter";
    private static final String EXTRA_PHOTO_PARAMS = "photo-params";
    private static final String EXTRA_COMMENT = "comment";
    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_REJECT_REASON = "reject-reason";
    private static final String EXTRA_LOCATION_STATUS = "location-status";
    private static final String EXTRA_ACCESS_PRIVILEGES = "access-privileges";

    private ActivityPlaceholderStatusDescriptionBinding binding;

    /**
     * Kept as a field because the camera launch and onActivityResult both hand it to the camera
     * helpers.
     */
    private PhotoParams photoParams;

    private String placeholderItemType;
    /**
     * Names the cached video file (alfrescoId + ".mp4") and its lock file, keys the Glide
     * signature and is looked up in the download progress map; it is -1 when the extra is missing.
     */
    private long alfrescoId;
    /**
     * Set only when a play click starts a download, so the progress observer opens the video only
     * for a download requested on this visit; cleared after playback and in onPause.
     */
    private boolean playPressed;
    private View ongoingVideoCallView;
    private FileManager fileManager;
    /**
     * Held so onPause can remove this activity's observers; null whenever no service connection
     * has been made since the last pause.
     */
    private LiveData<Map<Long, Integer>> downloadProgress;

    /**
     * The placeholder, photoParams and rejectReason are stored as Parcelables, and the access
     * privileges as a plain string that onCreate turns back into the enum.
     */
    public static Intent createIntent(Context context, TemplateTree placeholder, String placeholderItemType,
                                      long photoId, long alfrescoId, String photoPath, String photoStatus,
                                      PhotoParams photoParams, String commenter, String comment, String date,
                                      RejectReasons rejectReason, String locationStatus,
                                      String accessPrivileges) {
        Intent intent = new Intent(context, PlaceholderStatusDescriptionActivity.class);

        intent.putExtra(EXTRA_PLACEHOLDER, placeholder);
        intent.putExtra(EXTRA_PLACEHOLDER_ITEM_TYPE, placeholderItemType);
        intent.putExtra(EXTRA_PHOTO_ID, photoId);
        intent.putExtra(EXTRA_ALFRESCO_ID, alfrescoId);
        intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
        intent.putExtra(EXTRA_PHOTO_STATUS, photoStatus);
        intent.putExtra(EXTRA_PHOTO_PARAMS, photoParams);
        intent.putExtra(EXTRA_COMMENTER, commenter);
        intent.putExtra(EXTRA_COMMENT, comment);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_REJECT_REASON, rejectReason);
        intent.putExtra(EXTRA_LOCATION_STATUS, locationStatus);
        intent.putExtra(EXTRA_ACCESS_PRIVILEGES, accessPrivileges);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPlaceholderStatusDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // inject runs on every onCreate, so each new activity instance gives the view model a
        // fresh repository built on its own FileManager.
        PlaceholderStatusDescriptionViewModel vm = ViewModelProviders.of(this)
                .get(PlaceholderStatusDescriptionViewModel.class);

        fileManager = new FileManager(getApplicationContext());

        vm.inject(new PlaceholderStatusDescriptionRepository(new SchedulersImpl(),
                HttpClient.getInstance().getUserClient(),
                fileManager));

        TemplateTree placeholder = getIntent().getParcelableExtra(EXTRA_PLACEHOLDER);
        placeholderItemType = getIntent().getStringExtra(EXTRA_PLACEHOLDER_ITEM_TYPE);
        // photoId and alfrescoId fall back to -1 when the caller leaves them out.
        long photoId = getIntent().getLongExtra(EXTRA_PHOTO_ID, -1);
        alfrescoId = getIntent().getLongExtra(EXTRA_ALFRESCO_ID, -1);
        String photoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        String photoStatus = getIntent().getStringExtra(EXTRA_PHOTO_STATUS);
        String commenter = getIntent().getStringExtra(EXTRA_COMMENTER);
        photoParams = getIntent().getParcelableExtra(EXTRA_PHOTO_PARAMS);
        String comment = getIntent().getStringExtra(EXTRA_COMMENT);
        String date = getIntent().getStringExtra(EXTRA_DATE);
        RejectReasons rejectReason = getIntent().getParcelableExtra(EXTRA_REJECT_REASON);
        String locationStatus = getIntent().getStringExtra(EXTRA_LOCATION_STATUS);
        AccessPrivileges accessPrivileges =
                AccessPrivileges.valueOfOrNull(getIntent().getStringExtra(EXTRA_ACCESS_PRIVILEGES));

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        // Allows zooming up to 15x and rotates the photo according to its EXIF orientation tag.
        binding.imgTakenPhoto.setMaxScale(15);
        binding.imgTakenPhoto.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        // With a local path the media loads right away. Without one, the image is fetched by
        // photoId using the stored login token, and the result reaches the screen through the
        // vm.getPhoto() observer further down.
        if (photoPath != null) {
            if ("VIDEO".equals(placeholderItemType)) {
                // The ObjectKey signature mixes alfrescoId into Glide's cache key, so the cached
                // frame belongs to this video and not only to the path string.
                Glide.with(this)
                        .load(photoPath)
                        .signature(new ObjectKey(alfrescoId))
                        .into(binding.imgRecordedVideo);
            } else {
                binding.imgTakenPhoto.setImage(ImageSource.uri(photoPath));
            }
        } else {
            String token = App.sSharedPreferences.getString("loggedUserToken", null);
            vm.fetchPhoto(token, photoId);
        }

        if ("VIDEO".equals(placeholderItemType)) {
            binding.tvTakenPhoto.setText(R.string.recorded_video);
            binding.imgPlay.setVisibility(View.VISIBLE);
            binding.imgRecordedVideo.setVisibility(View.VISIBLE);
            // Play click cases: a lock file older than six minutes counts as stale and the
            // download restarts. With no file and no lock, a new download starts. With the file
            // present and no lock, the video opens. A recent lock matches none of these, so the
            // click does nothing while that download runs. Example: lock last modified at T; a
            // click at T+7 min restarts the download, while a click at T+5 min is ignored.
            binding.imgPlay.setOnClickListener(v -> {
                String filename = alfrescoId + ".mp4";

                File file = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, filename);
                File lockfile = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, filename + ".lock");

                if (lockfile.exists()) {
                    // 6 * 60 * 1000 = 360000 ms.
                    long allowedLagTimeInMillis = 6 * 60 * 1000; // 6 minutes
                    long lockfileLastModifiedMillis = lockfile.lastModified();

                    if (System.currentTimeMillis() > lockfileLastModifiedMillis + allowedLagTimeInMillis) {
                        playPressed = true;
                        // Flag 0 in bindService does not create the service, so startService must
                        // come first; binding then attaches the progress observer to the download
                        // just started.
                        startService(DownloadService.createIntent(PlaceholderStatusDescriptionActivity.this, alfrescoId));

                        Intent bindServiceIntent = new Intent(PlaceholderStatusDescriptionActivity.this, DownloadService.class);
                        bindService(bindServiceIntent, downloadServiceConnection, 0);

                        Toast.makeText(PlaceholderStatusDescriptionActivity.this, R.string.downloading, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // Reached only when no lock exists or the lock is recent; a recent lock fails both
                // conditions here.
                if (file.exists() && !lockfile.exists()) {
                    playVideo();
                } else if (!file.exists() && !lockfile.exists()) {
                    playPressed = true;
                    startService(DownloadService.createIntent(PlaceholderStatusDescriptionActivity.this, alfrescoId));

                    Intent bindServiceIntent = new Intent(PlaceholderStatusDescriptionActivity.this, DownloadService.class);
                    bindService(bindServiceIntent, downloadServiceConnection, 0);

                    Toast.makeText(PlaceholderStatusDescriptionActivity.this, R.string.downloading, Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Closed or suspended locations block new photos. The button is disabled after launching
        // the picker to stop a second launch and is enabled again in onResume.
        binding.btnGallery.setOnClickListener(v -> {
            if ("CLOSED".equals(locationStatus)) {
                Toast.makeText(this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }

            if ("SUSPENDED".equals(locationStatus)) {
                Toast.makeText(this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }

            Common.startPhotoPicker(this);
            binding.btnGallery.setEnabled(false);
        });

        binding.btnCamera.setOnClickListener(v -> {
            if ("CLOSED".equals(locationStatus)) {
                Toast.makeText(this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }

            if ("SUSPENDED".equals(locationStatus)) {
                Toast.makeText(this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The custom camera is the default when the preference is unset. It gets a one-element
            // list holding this placeholder. The native camera app writes to the preview path
            // instead, and its result comes back through onActivityResult.
            boolean useCustomCamera = App.sSharedPreferences.getBoolean("useCustomCamera", true);
            if (useCustomCamera) {
                ArrayList<TemplateTree> placeholderList = new ArrayList<>();
                placeholderList.add(placeholder);

                Intent intent = CameraActivity.createIntent(this, photoParams, placeholderList);
                startActivity(intent);
            } else {
                Common.startNativeCameraApp(this, fileManager.getPhotoPreviewPath());
            }

            binding.btnCamera.setEnabled(false);
        });

        // photoStatus must not be null, because a switch on a null String throws
        // NullPointerException. The camera/gallery container visibility is changed only for
        // REJECTED; it is hidden for EASY privileges and shown otherwise. Unknown statuses clear
        // the icon.
        switch (photoStatus) {
            case "INITIAL":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_pending);
                break;
            case "ACCEPTED":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_accepted);
                break;
            case "REJECTED":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_rejected);
                binding.containerCameraGallery.setVisibility(accessPrivileges == AccessPrivileges.EASY
                        ? View.GONE : View.VISIBLE);
                break;
            case "NOT-NEEDED":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_not_needed);
                break;
            default:
                binding.status.imgStatusIcon.setImageDrawable(null);
        }

        binding.status.tvDate.setText(date);
        binding.status.tvName.setTextColor(getResources().getColor(R.color.blue));
        binding.status.tvName.setText(commenter);

        // Both operands are booleans without side effects, so the non-short-circuit & gives the
        // same result as &&. The comment icon appears when there is a reject reason or a non-empty
        // comment.
        if ((rejectReason == null) & (comment == null || comment.isEmpty())) {
            binding.status.imgCommentIcon.setImageDrawable(null);
        } else {
            binding.status.imgCommentIcon.setImageResource(R.drawable.ic_new_comment);
        }

        String stringComment = getString(R.string.comment_pascal_case);
        String stringThereIsNoComment = getString(R.string.there_is_no_comment);

        // The title is the reject reason's description, except for a reason named OTHER, which
        // uses the generic rejected-reason string. Without a reject reason the title stays the
        // plain comment label.
        if (rejectReason != null) {
            stringComment = "OTHER".equals(rejectReason.getName())
                    ? getString(R.string.rejected_reason) : rejectReason.getDescription();
        }

        // An empty or missing comment is replaced by the no-comment text. The colour check below
        // compares against that same resource string, so the placeholder shows in gray and real
        // comments in black.
        if (comment == null || comment.isEmpty()) {
            comment = stringThereIsNoComment;
        }

        binding.tvTitle.setText(stringComment);

        if (comment.equals(getString(R.string.there_is_no_comment))) {
            binding.tvComment.setTextColor(getResources().getColor(R.color.gray3));
        } else {
            binding.tvComment.setTextColor(getResources().getColor(R.color.black3));
        }

        binding.tvComment.setMovementMethod(new ScrollingMovementMethod());
        binding.tvComment.setText(comment);

        // Fires after a successful fetchPhoto. For videos the downloaded file is passed to Glide
        // with the same alfrescoId signature as the local-path case.
        vm.getPhoto().observe(this, file -> {
            if ("VIDEO".equals(placeholderItemType)) {
                Glide.with(this)
                        .load(file)
                        .signature(new ObjectKey(alfrescoId))
                        .into(binding.imgRecordedVideo);
            } else {
                binding.imgTakenPhoto.setImage(ImageSource.uri(file.getAbsolutePath()));
            }
        });

        vm.getErrorMessage().observe(this, msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());

        vm.isLoading().observe(this, isLoading -> binding.loadingView.setLoading(isLoading));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-enables the buttons disabled when the camera or gallery was launched, since returning
        // from them resumes this activity.
        binding.btnGallery.setEnabled(true);
        binding.btnCamera.setEnabled(true);

        // Flag 0 binds only if a DownloadService is already running, for example from an earlier
        // play click, so the progress bar picks up that download again.
        Intent bindServiceIntent = new Intent(this, DownloadService.class);
        bindService(bindServiceIntent, downloadServiceConnection, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag means a download that finishes after the user leaves and returns does
        // not open on its own; play has to be pressed again.
        playPressed = false;
        if (downloadProgress != null) {
            downloadProgress.removeObservers(this);
            downloadProgress = null;
        }
        // Pairs with the bind in onResume.
        unbindService(downloadServiceConnection);
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }

    /**
     * ActivityNotFoundException from the open intent means no installed app accepts the file, and
     * the user gets a toast instead of a crash.
     */
    private void playVideo() {
        try {
            String filename = alfrescoId + ".mp4";
            rs.torlabex.closeout.ui.fragments.file.Common.openFile(this, new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, filename));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can handle this file.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The binder is cast to DownloadService.DownloadBinder to reach the service's progress
     * LiveData. Example: with alfrescoId 42, an update {42=55} moves the bar to 55 and nothing
     * plays. An update {42=101} while playPressed is true opens the video once.
     */
    private final ServiceConnection downloadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;

            LiveData<Map<Long, Integer>> progressLiveData = binder
                    .getService()
                    .getDownloadProgress();

            downloadProgress = progressLiveData;
            progressLiveData.observe(PlaceholderStatusDescriptionActivity.this, progressMap -> {
                Integer progressForAlfrescoId = progressMap.get(alfrescoId);

                if (progressForAlfrescoId != null) {
                    binding.progressBarVideoDownload.setProgress(progressForAlfrescoId);

                    // 101 marks a finished download
                    boolean downloadFinished = progressForAlfrescoId == 101;
                    // The flag is cleared before playVideo so later emissions that still hold 101
                    // do not open the video again.
                    if (downloadFinished && playPressed) {
                        playPressed = false;
                        playVideo();
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Every activity result is passed to both the native-camera handler and the photo-picker
     * handler with the same codes, along with photoParams.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Common.onNativeCameraAppResult(this, photoParams, requestCode, resultCode);

        Common.onPhotoPickerResult(this, photoParams, requestCode, resultCode, data);
    }
}
