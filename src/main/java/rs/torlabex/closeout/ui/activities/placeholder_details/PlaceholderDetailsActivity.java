/*
 * Shows one captured photo or video of a placeholder, with its status counts, status history, and
 * the accept, not-needed and reject actions. createIntent packs the placeholder, ids, location,
 * project and access data into extras, and onCreate reads them back. onCreate then injects
 * repositories into the view model, starts the photo, history and reject-reason fetches, and
 * updates views as each LiveData result arrives. Each status action builds an UpdateStatus for the
 * single photoId and refetches the history on success. While resumed, the activity listens to
 * DataUpdater pushes to refresh the counts and binds DownloadService to follow video download
 * progress; onPause undoes both.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.status_update.UpdateStatus;
import rs.torlabex.closeout.data.rest.template.ResizeModel;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DataUpdater;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.data.rest.topic_notification.Location;
import rs.torlabex.closeout.databinding.ActivityNewPlaceholderDetailsBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.service.sync.DownloadService;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.adapters.StatusHistoryAdapter;
import rs.torlabex.closeout.ui.drawings.DrawingsActivity;
import rs.torlabex.closeout.ui.drawings.DrawingsRepository;
import rs.torlabex.closeout.ui.fragments.dialog.RejectDialogFragment;
import rs.torlabex.closeout.ui.fragments.file.Common;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.FileManager;
import rs.torlabex.closeout.utils.Status;
import rs.torlabex.closeout.utils.TimeZoneHelper;

/**
 * Implements the reject dialog's callback, so the chosen reason comes back through
 * onRejectReasonConfirm.
 */
public class PlaceholderDetailsActivity extends BaseActivity implements RejectDialogFragment.OnRejectReasonConfirmListener {

    /**
     * Extra keys shared by createIntent and onCreate; a key changed in one place must change in
     * the other, or onCreate reads null or the -1 defaults.
     */
    private static final String EXTRA_PLACEHOLDER = "placeholder";
    private static final String EXTRA_PLACEHOLDER_ITEM_TYPE = "placeholder-item-type";
    private static final String EXTRA_TENANT_SCHEMA = "tenant-schema";
    private static final String EXTRA_USER_NAME = "user-name";
    private static final String EXTRA_PHOTO_ID = "photo-id";
    private static final String EXTRA_ALFRESCO_ID = "alfresco-id";
    private static final String EXTRA_LOCATION_ID = "location-id";
    private static final String EXTRA_LOCATION_NAME = "location-name";
    private static final String EXTRA_LOCATION_CODE = "location-code";
    private static final String EXTRA_LOCATION_STATUS = "location-status";
    private static final String EXTRA_PROJECT_ID = "project-id";
    private static final String EXTRA_PROJECT_NAME = "project-name";
    private static final String EXTRA_PROJECT_CODE = "project-code";
    private static final String EXTRA_RESIZE_MODEL = "resize-model";
    private static final String EXTRA_ACCESS_PRIVILEGES = "access-privileges";

    // Request data
    private TemplateTree placeholderInfo;
    /**
     * Every video branch compares against the exact string "VIDEO", so any other value, null
     * included, takes the photo path.
     */
    private String placeholderItemType;

    /**
     * Read from shared preferences in onCreate and passed to every view model call; it stays null
     * when no token is stored.
     */
    private String token;
    private long photoId;
    /**
     * Names the cached video file as alfrescoId plus .mp4. It also keys the DownloadService
     * progress map and the Glide signature of the video thumbnail.
     */
    private long alfrescoId;
    /**
     * Sent with each status update and used to filter DataUpdater pushes to this location.
     */
    private long locationId;

    private ActivityNewPlaceholderDetailsBinding binding;
    private PlaceholderDetailsViewModel viewModel;
    /**
     * Whether the status history list is shown in full; imgStatusToggle flips it, and it is
     * reapplied whenever new history arrives.
     */
    private boolean isExpanded;
    /**
     * Null until the view model delivers reasons; onButtonRejectClick refuses to open the dialog
     * while it is null.
     */
    private List<RejectReasons> rejectReasons;
    /**
     * Absolute path of the loaded photo or video thumbnail, passed to the status description
     * screen; null until the photo observer fires.
     */
    private String photoPath;
    /**
     * Set when play was tapped but the video first had to be downloaded, so the progress observer
     * starts playback once the download reports 101. onPause clears it, so a later resume does not
     * play on its own.
     */
    private boolean playPressed;
    /**
     * Created on the first reject tap with the reasons known at that moment, then reused.
     */
    private RejectDialogFragment rejectDialog;

    private View ongoingVideoCallView;

    // To auto-update the placeholder info
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Connected from onResume and again after a download is started. The bind flag is 0, so
     * Android does not create the service, and the callback only arrives while DownloadService is
     * already running.
     */
    private final ServiceConnection downloadServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            LiveData<Map<Long, Integer>> downloadProgressData = downloadService.getDownloadProgress();
            // Earlier observers from this activity are removed first, because the connection can
            // fire again on every resume or play tap and would otherwise stack duplicate
            // observers.
            downloadProgressData.removeObservers(PlaceholderDetailsActivity.this);
            downloadProgressData.observe(PlaceholderDetailsActivity.this, downloadProgress -> {
                // Progress is looked up by this screen's alfrescoId; entries for other downloads
                // are ignored, and a missing entry leaves the bar unchanged.
                Integer downloadProgressForId = downloadProgress.get(alfrescoId);
                if (downloadProgressForId != null) {
                    binding.progressBarVideoDownload.setProgress(downloadProgressForId);
                    // 101 marks a finished download
                    if (downloadProgressForId == 101 && playPressed) {
                        // Cleared before playing, so a repeated 101 value does not open the video
                        // again.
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
     * Handles pushes from DataUpdater. An update applies only when it carries a location matching
     * locationId and a non-empty template path whose last item is a leaf with the placeholder's
     * id; for example, a push for location 7 is dropped while locationId is 5. On a match, the
     * four counts, the status and the NA status are copied into placeholderInfo and the header is
     * redrawn. Any exception is logged inside the consumer instead of reaching the stream, which
     * would end the subscription.
     */
    private final Consumer<Data> consumer = data -> {
        if (data == null) {
            return;
        }

        try {
            Location location = data.getLocation();
            if (location == null) {
                return;
            }

            List<DocumentTemplatePathItem> documentTemplatePath = data.getDocumentTemplatePath();
            if (documentTemplatePath == null) {
                return;
            }

            if (documentTemplatePath.isEmpty()) {
                return;
            }

            // The last path item is taken as the node the update is about; earlier items are never
            // examined.
            DocumentTemplatePathItem documentTemplatePathItem = documentTemplatePath.get(documentTemplatePath.size() - 1);
            if (!documentTemplatePathItem.isLeaf()) {
                return;
            }

            if (location.getId().intValue() != locationId
                    || documentTemplatePathItem.getId().intValue() != placeholderInfo.getId().longValue()) {
                return;
            }

            // Changes the placeholderInfo read from the intent in place, so the drawings screen
            // and the status description opened later receive the updated counts too.
            placeholderInfo.getInfo().setEmpty((long) documentTemplatePathItem.getInfo().getEmpty());
            placeholderInfo.getInfo().setAccepted((long) documentTemplatePathItem.getInfo().getAccepted());
            placeholderInfo.getInfo().setPending((long) documentTemplatePathItem.getInfo().getPending());
            placeholderInfo.getInfo().setRejected((long) documentTemplatePathItem.getInfo().getRejected());

            placeholderInfo.getInfo().setStatus(documentTemplatePathItem.getInfo().getStatus());
            placeholderInfo.getInfo().setNaStatus(documentTemplatePathItem.getInfo().getNa_status());

            renderPlaceholderInfo(placeholderInfo);
        } catch (Exception e) {
            Log.e("PhotoDetailsActivity", "Failed to update the placeholder info.", e);
        }
    };

    /**
     * Enables the confirm-reject button with white text while the comment has text, and disables
     * and dims it once the comment becomes empty. It runs on each edit, not at startup.
     */
    private final TextWatcher onCommentChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                binding.btnConfirmReject.setEnabled(false);
                binding.btnConfirmReject.setTextColor(ContextCompat.getColor(PlaceholderDetailsActivity.this, R.color.white_alpha50));
            } else {
                binding.btnConfirmReject.setEnabled(true);
                binding.btnConfirmReject.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds the launch intent. accessPrivileges must be the name of an AccessPrivileges constant,
     * because onCreate passes it to valueOf, which throws on null or on an unknown name.
     */
    public static Intent createIntent(Context context, TemplateTree template, String placeholderItemType, String tenantSchema,
                                      String userName, long photoId, long alfrescoId, long locationId, String locationName, String locationCode,
                                      String locationStatus, long projectId, String projectName, String projectCode,
                                      ResizeModel resizeModel, String accessPrivileges) {
        Intent intent = new Intent(context, PlaceholderDetailsActivity.class);
        intent.putExtra(EXTRA_PLACEHOLDER, template);
        intent.putExtra(EXTRA_PLACEHOLDER_ITEM_TYPE, placeholderItemType);
        intent.putExtra(EXTRA_TENANT_SCHEMA, tenantSchema);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_PHOTO_ID, photoId);
        intent.putExtra(EXTRA_ALFRESCO_ID, alfrescoId);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        intent.putExtra(EXTRA_LOCATION_NAME, locationName);
        intent.putExtra(EXTRA_LOCATION_CODE, locationCode);
        intent.putExtra(EXTRA_LOCATION_STATUS, locationStatus);
        intent.putExtra(EXTRA_PROJECT_ID, projectId);
        intent.putExtra(EXTRA_PROJECT_NAME, projectName);
        intent.putExtra(EXTRA_PROJECT_CODE, projectCode);
        intent.putExtra(EXTRA_RESIZE_MODEL, resizeModel);
        intent.putExtra(EXTRA_ACCESS_PRIVILEGES, accessPrivileges);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewPlaceholderDetailsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        token = App.sSharedPreferences.getString("loggedUserToken", null);

        placeholderInfo = getIntent().getParcelableExtra(EXTRA_PLACEHOLDER);
        placeholderItemType = getIntent().getStringExtra(EXTRA_PLACEHOLDER_ITEM_TYPE);

        String tenantSchema = getIntent().getStringExtra(EXTRA_TENANT_SCHEMA);
        String userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        // The -1 defaults apply only when an extra is absent; createIntent sets all of them.
        photoId = getIntent().getLongExtra(EXTRA_PHOTO_ID, -1);
        alfrescoId = getIntent().getLongExtra(EXTRA_ALFRESCO_ID, -1);
        locationId = getIntent().getLongExtra(EXTRA_LOCATION_ID, -1);
        String locationName = getIntent().getStringExtra(EXTRA_LOCATION_NAME);
        String locationCode = getIntent().getStringExtra(EXTRA_LOCATION_CODE);
        String locationStatus = getIntent().getStringExtra(EXTRA_LOCATION_STATUS);
        long projectId = getIntent().getLongExtra(EXTRA_PROJECT_ID, -1);
        String projectName = getIntent().getStringExtra(EXTRA_PROJECT_NAME);
        String projectCode = getIntent().getStringExtra(EXTRA_PROJECT_CODE);
        ResizeModel resizeModel = getIntent().getParcelableExtra(EXTRA_RESIZE_MODEL);
        AccessPrivileges accessPrivileges = AccessPrivileges.valueOf(getIntent().getStringExtra(EXTRA_ACCESS_PRIVILEGES));

        // Draws the header from the intent's copy at once; later DataUpdater pushes redraw it
        // through the same method.
        renderPlaceholderInfo(placeholderInfo);

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        // Any privilege other than HARD makes the screen read-only: the comment field is hidden,
        // and the three action buttons are made invisible, which keeps their layout space.
        if (accessPrivileges != AccessPrivileges.HARD) {
            binding.tvWriteYourComment.setVisibility(View.GONE);
            binding.etComment.setVisibility(View.GONE);
            binding.btnNotNeeded.setVisibility(View.INVISIBLE);
            binding.btnAccept.setVisibility(View.INVISIBLE);
            binding.btnReject.setVisibility(View.INVISIBLE);
        }


        // The view model survives configuration changes, but inject and the fetches below run on
        // every onCreate, so a rotation repeats the requests.
        viewModel = ViewModelProviders.of(this).get(PlaceholderDetailsViewModel.class);

        App app = (App) getApplication();
        TimeZoneHelper timeZoneHelper = app.appContainer.getTimeZoneHelper();

        // Create the PlaceholderDetailsRepository instance.
        SchedulersImpl schedulers = new SchedulersImpl();
        UserApi userApi = HttpClient.getInstance().getUserClient();
        FileManager fileManager = new FileManager(getApplicationContext());
        // A new pair of repositories sharing one schedulers, API client and file manager is built
        // on each onCreate.
        PlaceholderDetailsRepository detailsRepository = new PlaceholderDetailsRepository(timeZoneHelper, schedulers, userApi, fileManager);
        DrawingsRepository drawingsRepository = new DrawingsRepository(schedulers, userApi, fileManager);

        // Inject the repositories into the PlaceholderDetailsViewModel.
        viewModel.inject(detailsRepository, drawingsRepository);

        // Three requests start together: the photo file, the status history and the reject
        // reasons. Their results arrive through the observers registered at the end of onCreate.
        viewModel.fetchPhoto(token, photoId);
        viewModel.fetchStatusHistory(token, photoId);
        viewModel.fetchRejectReasons(token);

        // Drawings apply only to photos; for videos the drawings icon keeps its layout state and
        // gets no click handler.
        if (!"VIDEO".equals(placeholderItemType)) {
            viewModel.checkIfThereAreDrawings(token, photoId);
            binding.imgDrawings.setOnClickListener(view -> startActivity(DrawingsActivity.createIntent(PlaceholderDetailsActivity.this, photoId, placeholderInfo)));
        }

        // Allows zooming up to 15 times and rotates the image by its EXIF orientation.
        binding.imgTakenPhoto.setMaxScale(15);
        binding.imgTakenPhoto.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        if ("VIDEO".equals(placeholderItemType)) {
            binding.tvTakenPhoto.setText(R.string.recorded_video);
            binding.imgPlay.setVisibility(View.VISIBLE);
            binding.imgRecordedVideo.setVisibility(View.VISIBLE);
            // Chooses between playing the cached file and downloading it, using a .lock file
            // beside the video as the in-progress marker. A lock older than six minutes after its
            // last modification (1000 * 60 * 6 = 360000 ms) starts a new download. A fresh lock
            // means a download is under way, and the tap does nothing. For example, a lock
            // modified 400000 ms ago triggers a download, while one modified 100000 ms ago is left
            // alone.
            binding.imgPlay.setOnClickListener(view -> {
                String fileName = alfrescoId + ".mp4";
                File file = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, fileName);
                File lockFile = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, fileName + ".lock");
                if (lockFile.exists()) {
                    // A lock file older than this is treated as a stale download
                    long expiryInMs = 1000 * 60 * 6;
                    long lastModified = lockFile.lastModified();
                    long expiryAfterMs = lastModified + expiryInMs;
                    if (System.currentTimeMillis() > expiryAfterMs) {
                        // Playback is deferred to the progress observer, which plays once this id
                        // reaches 101.
                        playPressed = true;
                        startService(DownloadService.createIntent(PlaceholderDetailsActivity.this, alfrescoId));
                        bindService(new Intent(PlaceholderDetailsActivity.this, DownloadService.class), downloadServiceConnection, 0);
                        Toast.makeText(PlaceholderDetailsActivity.this, R.string.downloading, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Only a file with no lock beside it is played; when neither the file nor a lock
                // exists, this is the first download for the video.
                if (file.exists() && !lockFile.exists()) {
                    playVideo();
                } else if (!file.exists() && !lockFile.exists()){
                    playPressed = true;
                    startService(DownloadService.createIntent(PlaceholderDetailsActivity.this, alfrescoId));
                    bindService(new Intent(PlaceholderDetailsActivity.this, DownloadService.class), downloadServiceConnection, 0);
                    Toast.makeText(PlaceholderDetailsActivity.this, R.string.downloading, Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Each history row opens the status description for that entry. It passes the location and
        // project context in PhotoParams, the updater's first and last name joined by a space, and
        // photoPath, which is still null if the photo has not loaded yet.
        StatusHistoryAdapter adapter = new StatusHistoryAdapter(documentStatusHistory -> {
            PhotoParams photoParams = new PhotoParams();
            photoParams.setTenantSchema(tenantSchema);
            photoParams.setUserName(userName);
            photoParams.setPlaceholderId(placeholderInfo.getId());
            photoParams.setPlaceholderName(placeholderInfo.getName());
            photoParams.setLocationId(locationId);
            photoParams.setLocationName(locationName);
            photoParams.setLocationCode(locationCode);
            photoParams.setProjectId(projectId);
            photoParams.setProjectName(projectName);
            photoParams.setProjectCode(projectCode);
            photoParams.setResizeModel(resizeModel);

            Intent intent = PlaceholderStatusDescriptionActivity.createIntent(PlaceholderDetailsActivity.this, placeholderInfo, placeholderItemType, photoId, alfrescoId, photoPath,
                    documentStatusHistory.getDocumentStatus().getName(), photoParams,
                    documentStatusHistory.getUpdatedBy().getFirstName() + " " + documentStatusHistory.getUpdatedBy().getLastName(),
                    documentStatusHistory.getUpdatedComment(), documentStatusHistory.getUpdatedDate(),
                    documentStatusHistory.getRejectReasons(), locationStatus, accessPrivileges.toString());
            startActivity(intent);
        });
        binding.recViewStatusHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.recViewStatusHistory.setAdapter(adapter);

        binding.etComment.addTextChangedListener(onCommentChangedListener);

        // Ignored while the history is empty. The collapse icon and background dim appear only
        // when the list is expanded and has more than one entry; with exactly one entry, expanding
        // changes the adapter state but the icon stays on expand.
        binding.imgStatusToggle.setOnClickListener(view -> {
            if (adapter.getItemCount() == 0) {
                return;
            }

            isExpanded = !isExpanded;
            adapter.setExpanded(isExpanded);

            binding.imgStatusToggle.setImageResource(isExpanded && adapter.getItemCount() > 1 ? R.drawable.ic_ico_new_collapse : R.drawable.ic_ico_new_expand);
            binding.viewBackgroundDim.setVisibility(isExpanded && adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        });

        // Accept, not-needed and reject are refused with a toast for SUSPENDED or CLOSED
        // locations; any other status, null included, is allowed.
        binding.btnAccept.setOnClickListener(view -> {
            if ("SUSPENDED".equals(locationStatus)) {
                Toast.makeText(PlaceholderDetailsActivity.this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("CLOSED".equals(locationStatus)) {
                Toast.makeText(PlaceholderDetailsActivity.this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The update targets only this photo, for this location and placeholder, with the
            // trimmed comment, which may be empty.
            UpdateStatus updateStatus = new UpdateStatus();
            List<Long> ids = new ArrayList<>();
            ids.add(photoId);
            updateStatus.setIds(ids);
            updateStatus.setLocationId(locationId);
            updateStatus.setTemplateId(placeholderInfo.getId());
            updateStatus.setComment(binding.etComment.getText().toString().trim());
            viewModel.acceptPhoto(token, updateStatus);
        });

        binding.btnNotNeeded.setOnClickListener(view -> {
            if ("SUSPENDED".equals(locationStatus)) {
                Toast.makeText(PlaceholderDetailsActivity.this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("CLOSED".equals(locationStatus)) {
                Toast.makeText(PlaceholderDetailsActivity.this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Same payload as accept, sent through notNeededPhoto.
            UpdateStatus updateStatus = new UpdateStatus();
            List<Long> ids = new ArrayList<>();
            ids.add(photoId);
            updateStatus.setIds(ids);
            updateStatus.setLocationId(locationId);
            updateStatus.setTemplateId(placeholderInfo.getId());
            updateStatus.setComment(binding.etComment.getText().toString().trim());
            viewModel.notNeededPhoto(token, updateStatus);
        });

        binding.btnReject.setOnClickListener(view -> {
            if ("SUSPENDED".equals(locationStatus)) {
                Toast.makeText(PlaceholderDetailsActivity.this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("CLOSED".equals(locationStatus)) {
                Toast.makeText(PlaceholderDetailsActivity.this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Opens the reason dialog; the request itself is sent from onRejectReasonConfirm.
            onButtonRejectClick();
        });

        // Videos get their thumbnail through Glide with alfrescoId in the cache signature; photos
        // go to the zoomable image view by path.
        viewModel.getPhoto().observe(this, file -> {
            photoPath = file.getAbsolutePath();
            if ("VIDEO".equals(placeholderItemType)) {
                Glide.with(this).load(file).signature(new ObjectKey(alfrescoId)).into(binding.imgRecordedVideo);
            } else {
                binding.imgTakenPhoto.setImage(ImageSource.uri(file.getAbsolutePath()));
            }
        });

        // Reapplies the toggle icon and dim so they match the new entry count, for example after
        // the refetch that follows an accept.
        viewModel.getStatusHistoryList().observe(this, data -> {
            adapter.setData(data);
            binding.imgStatusToggle.setImageResource(isExpanded && adapter.getItemCount() > 1 ? R.drawable.ic_ico_new_collapse : R.drawable.ic_ico_new_expand);
            binding.viewBackgroundDim.setVisibility(isExpanded && adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        });

        viewModel.isLoading().observe(this, aBoolean -> binding.loadingView.setLoading(aBoolean));

        // After a successful accept, the history is refetched to show the new entry and the
        // comment box is cleared.
        viewModel.getAcceptStatus().observe(this, status -> {
            if (status == Status.SUCCESS) {
                viewModel.fetchStatusHistory(token, photoId);
                binding.etComment.setText("");
            }
        });

        // A successful reject also collapses the comment section, which may have been opened for
        // an OTHER reason.
        viewModel.getRejectStatus().observe(this, status -> {
            if (status == Status.SUCCESS) {
                viewModel.fetchStatusHistory(token, photoId);
                binding.etComment.setText("");
                expandCommentSection(false);
            }
        });

        viewModel.getNotNeededStatus().observe(this, status -> {
            if (status == Status.SUCCESS) {
                viewModel.fetchStatusHistory(token, photoId);
                binding.etComment.setText("");
            }
        });

        // The icon and the enabled state follow the drawings check, so a photo without drawings
        // has a disabled drawings button.
        viewModel.hasDrawings().observe(this, hasDrawings -> {
            binding.imgDrawings.setImageResource(hasDrawings ? R.drawable.ic_drawings_enabled : R.drawable.ic_drawings_disabled);
            binding.imgDrawings.setEnabled(hasDrawings);
        });

        // Kept for building the dialog and for getReasonName.
        viewModel.getRejectReasons().observe(this, reasons -> rejectReasons = reasons);

        viewModel.getErrorMessage().observe(this, msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onResume() {
        // Each resume adds a fresh DataUpdater subscription and binds DownloadService, and onPause
        // clears and unbinds them, so the two stay paired.
        super.onResume();
        // Subscribe to placeholder info updates
        Disposable disposable = DataUpdater
                .getSource()
                .subscribe(consumer, e -> Log.e("PhotoDetailsActivity", "Failed to update the placeholder info.", e));

        disposables.add(disposable);
        bindService(new Intent(PlaceholderDetailsActivity.this, DownloadService.class), downloadServiceConnection, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playPressed = false;
        // clear disposes the subscriptions but, unlike dispose, leaves the container usable for
        // the next onResume.
        disposables.clear();
        unbindService(downloadServiceConnection);
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }

    @Override
    public void onBackPressed() {
        // A visible confirm-reject button means the comment section is expanded for an OTHER
        // rejection, so back collapses it instead of leaving.
        if (binding.btnConfirmReject.getVisibility() == View.VISIBLE) {
            expandCommentSection(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the cached alfrescoId.mp4 in another app; when no app accepts the file, a toast is
     * shown instead of letting ActivityNotFoundException escape.
     */
    private void playVideo() {
        try {
            String fileName = alfrescoId + ".mp4";
            File file = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, fileName);
            Common.openFile(PlaceholderDetailsActivity.this, file);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PlaceholderDetailsActivity.this, "No app can handle this file.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each count badge is shown only when its count is above zero and is removed from the layout
     * otherwise. The icon checks the NA status before the normal status, so naStatus NA_INITIAL
     * with status COMPLETE gives the light purple icon, not green. Anything unmatched is gray.
     */
    private void renderPlaceholderInfo(TemplateTree data) {
        binding.tvName.setText(data.getName());

        long emptyCount = data.getInfo().getEmpty();
        long acceptedCount = data.getInfo().getAccepted();
        long pendingCount = data.getInfo().getPending();
        long rejectedCount = data.getInfo().getRejected();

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

        String status = data.getInfo().getStatus();
        String naStatus = data.getInfo().getNaStatus();
        if ("NA_ACCEPTED".equals(naStatus)) {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple);
        } else if ("NA_INITIAL".equals(naStatus)) {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple_light);
        } else if ("COMPLETE".equals(status)) {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_green);
        } else {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_gray);
        }
    }

    /**
     * true turns the screen into a tall comment editor: the action buttons and media are hidden,
     * the comment becomes multiline with height 0 so ConstraintLayout stretches it to its
     * constraints, and the confirm button appears. false restores the buttons, the media and a
     * single-line comment, and hides the confirm button.
     */
    private void expandCommentSection(boolean expand) {
        binding.btnNotNeeded.setVisibility(expand ? View.INVISIBLE : View.VISIBLE);
        binding.btnAccept.setVisibility(expand ? View.INVISIBLE : View.VISIBLE);
        binding.btnReject.setVisibility(expand ? View.INVISIBLE : View.VISIBLE);
        binding.tvTakenPhoto.setVisibility(expand ? View.GONE : View.VISIBLE);
        binding.imgTakenPhoto.setVisibility(expand ? View.GONE : View.VISIBLE);

        // Video views are toggled only for videos, so a photo screen never shows the play
        // controls.
        if ("VIDEO".equals(placeholderItemType)) {
            binding.imgRecordedVideo.setVisibility(expand ? View.GONE : View.VISIBLE);
            binding.imgPlay.setVisibility(expand ? View.GONE : View.VISIBLE);
            binding.progressBarVideoDownload.setVisibility(expand ? View.GONE : View.VISIBLE);
        }

        binding.etComment.setInputType(expand ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.etComment.getLayoutParams();
        layoutParams.height = expand ? 0 : ConstraintLayout.LayoutParams.WRAP_CONTENT;
        binding.etComment.setLayoutParams(layoutParams);
        binding.btnConfirmReject.setVisibility(expand ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onRejectReasonConfirm(int reasonId, String input) {
        if ("OTHER".equals(getReasonName(reasonId))) {
            expandCommentSection(true);

            binding.btnConfirmReject.setOnClickListener(view -> {
                UpdateStatus updateStatus = new UpdateStatus();
                List<Long> ids = new ArrayList<>();
                ids.add(photoId);
                updateStatus.setIds(ids);
                updateStatus.setLocationId(locationId);
                updateStatus.setTemplateId(placeholderInfo.getId());
                updateStatus.setComment(binding.etComment.getText().toString().trim());
                updateStatus.setRejectReasonId((long) reasonId);
                viewModel.rejectPhoto(token, updateStatus);
            });
        } else {
            UpdateStatus updateStatus = new UpdateStatus();
            List<Long> ids = new ArrayList<>();
            ids.add(photoId);
            updateStatus.setIds(ids);
            updateStatus.setLocationId(locationId);
            updateStatus.setTemplateId(placeholderInfo.getId());
            updateStatus.setComment(binding.etComment.getText().toString().trim());
            updateStatus.setRejectReasonId((long) reasonId);
            viewModel.rejectPhoto(token, updateStatus);
        }
    }

    /**
     * If the reasons have not arrived, the tap only retries the fetch. The dialog is built once
     * and reused, and the isAdded check keeps quick repeated taps from showing it twice.
     */
    private void onButtonRejectClick() {
        if (rejectReasons == null) {
            Toast.makeText(PlaceholderDetailsActivity.this, "Failed to set up reject options, try again!", Toast.LENGTH_SHORT).show();
            viewModel.fetchRejectReasons(token);
            return;
        }

        if (rejectDialog == null) {
            rejectDialog = RejectDialogFragment.newInstance(mapReasonsForDialog(rejectReasons));
        }

        if (!rejectDialog.isAdded()) {
            rejectDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Keeps the list order for the dialog; a repeated id keeps its first position but takes the
     * later description.
     */
    private LinkedHashMap<Integer, String> mapReasonsForDialog(List<RejectReasons> rejectReasons) {
        LinkedHashMap<Integer, String> reasonsForDialog = new LinkedHashMap<>();
        for (RejectReasons reasons : rejectReasons) {
            reasonsForDialog.put(reasons.getId(), reasons.getDescription());
        }

        return reasonsForDialog;
    }

    /**
     * Returns the name of the first reason with this id, or null when none matches;
     * onRejectReasonConfirm treats null as a non-OTHER reason.
     */
    private String getReasonName(int id) {
        for (RejectReasons reasons : rejectReasons) {
            if (reasons.getId() == id) {
                return reasons.getName();
            }
        }

        return null;
    }
}
