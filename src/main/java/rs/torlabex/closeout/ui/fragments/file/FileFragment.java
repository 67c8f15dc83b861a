/*
 * Shows the documents of one location and template leaf, fetched through FileViewModel with the
 * current sort order and status filter. From the list the user can upload through the system
 * document picker, open a document's details, download and open a file, or ask for the leaf to be
 * marked not applicable through a confirmation dialog. The leaf's counts and statuses live in
 * fields. They are seeded from the arguments or saved state, refreshed from the CachedData trees
 * and from the DataUpdater stream while resumed, saved with the instance state, and passed on to
 * FileDetailsActivity. The filter dialog reports back through onButtonApplyClick, which stores the
 * new order and statuses and fetches again. onCreate must read the token before onViewCreated
 * injects the repository and makes the first fetch.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DataUpdater;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.data.rest.topic_notification.Location;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.LoadingView;
import rs.torlabex.closeout.ui.activities.location_project_documents_info.DocumentsInfoActivity;
import rs.torlabex.closeout.ui.activities.photo_instructions.PhotoInstructionsActivity;
import rs.torlabex.closeout.ui.fragments.BaseFragment;
import rs.torlabex.closeout.ui.fragments.dialog.PhotoFileFilterDialogFragment;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.TimeZoneHelper;

/**
 * Implements the filter dialog's listener so that, as the dialog's target fragment, its apply
 * button calls onButtonApplyClick here.
 */
public class FileFragment extends BaseFragment implements PhotoFileFilterDialogFragment.OnFilterOptionClickListener {

    private static final String TAG = FileFragment.class.getSimpleName();
    /**
     * Holds the DataUpdater subscription from onResume to onPause. clear() disposes it but keeps
     * the container usable, so the next onResume can add a new one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int userId;
    private String token;
    private FileViewModel viewModel;
    private TemplateTree fileInfo;
    private FileAdapter adapter;
    private long templateId;
    private long locationId;
    private CheckBox checkBoxNotApplicable;
    /**
     * These five counts and the two status strings describe the leaf. They are written from the
     * arguments, saved state, cached trees or pushed updates, and read when opening the details
     * screen and when setting up the NA checkbox.
     */
    private long emptyCount;
    private long acceptedCount;
    private long pendingCount;
    private long rejectedCount;
    private long naCount;
    private String naStatus;
    private String leafStatus;
    private String leafName;
    private NavigationPathViewModel navigationPathViewModel;
    /**
     * The default order, together with all four statuses from the constructor, is the combination
     * that onButtonApplyClick treats as no filter.
     */
    private String orderBy = "status_asc";
    private List<String> statuses = new ArrayList<>();
    private boolean isFilterActive = false;
    private MenuItem fileFilter;
    private PhotoFileFilterDialogFragment dialogFragment;

    /**
     * Fills the default status filter, so a fresh instance lists documents of every status until
     * the filter dialog changes it.
     */
    public FileFragment() {
        statuses.add("accepted");
        statuses.add("rejected");
        statuses.add("initial");
        statuses.add("not-needed");
    }

    /**
     * Packs everything into the arguments bundle so it survives fragment recreation; the keys must
     * match the ones read in onViewCreated. accessPrivileges must be the name of an
     * AccessPrivileges constant, because onViewCreated passes it to valueOf, which throws for any
     * other string, null included.
     */
    public static FileFragment newInstance(TemplateTree fileInfo, String accessPrivileges,
                                           String leafName, long templateId, long locationId,
                                           long emptyCount, long acceptedCount, long pendingCount, long naCount,
                                           long rejectedCount, String naStatus, String leafStatus,
                                           String locationStatus) {
        FileFragment fragment = new FileFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("fileInfo", fileInfo);
        bundle.putString("accessPrivileges", accessPrivileges);
        bundle.putString("leafName", leafName);
        bundle.putLong("templateId", templateId);
        bundle.putLong("locationId", locationId);
        bundle.putLong("emptyCount", emptyCount);
        bundle.putLong("acceptedCount", acceptedCount);
        bundle.putLong("pendingCount", pendingCount);
        bundle.putLong("naCount", naCount);
        bundle.putLong("rejectedCount", rejectedCount);
        bundle.putString("naStatus", naStatus);
        bundle.putString("leafStatus", leafStatus);
        bundle.putString("locationStatus", locationStatus);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The token is read once per fragment instance and is used by every fetch, download and NA
        // request below; it is null when the preference is missing.
        token = App.sSharedPreferences.getString("loggedUserToken", null);
        userId = JWToken.decodeUserIdFromJWToken(token);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counts and statuses come from the saved state when present, are kept when only the view
        // is recreated, and otherwise come from the arguments.
        boolean viewRecreated = fileInfo != null;
        // These values never change for a given fragment, so they are simply read from the
        // arguments again on each view creation.
        fileInfo = requireArguments().getParcelable("fileInfo");
        AccessPrivileges privileges = AccessPrivileges.valueOf(requireArguments().getString("accessPrivileges"));
        leafName = requireArguments().getString("leafName");
        templateId = requireArguments().getLong("templateId");
        locationId = requireArguments().getLong("locationId");
        // First creation (no saved state, fields unset) reads the arguments. A return from the
        // back stack (fileInfo already set, no saved state) keeps the fields, which may hold newer
        // pushed values. A restore after the fragment was recreated reads the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState != null || !viewRecreated) {
            Bundle state = savedInstanceState != null ? savedInstanceState : requireArguments();
            emptyCount = state.getLong("emptyCount");
            acceptedCount = state.getLong("acceptedCount");
            pendingCount = state.getLong("pendingCount");
            rejectedCount = state.getLong("rejectedCount");
            naCount = state.getLong("naCount");
            naStatus = state.getString("naStatus");
            leafStatus = state.getString("leafStatus");
        }
        String locationStatus = requireArguments().getString("locationStatus");

        // Scoped to the activity, so it holds the location and project chosen on earlier screens;
        // only startDocumentsInfoActivity reads it.
        navigationPathViewModel = ViewModelProviders.of(requireActivity()).get(NavigationPathViewModel.class);
        // Scoped to this fragment, so it outlives view recreation; the repository must be injected
        // before the first fetch below.
        viewModel = ViewModelProviders.of(this).get(FileViewModel.class);

        TimeZoneHelper timeZoneHelper = ((App) requireActivity().getApplication()).appContainer.getTimeZoneHelper();
        FileRepository fileRepository = new FileRepository(timeZoneHelper,
                new SchedulersImpl(), HttpClient.getInstance().getUserClient());
        viewModel.inject(fileRepository);

        // Uses the stored orderBy and statuses, so a filter chosen earlier still applies when the
        // view is recreated.
        viewModel.fetchDocumentsList(token, orderBy, statuses, locationId, templateId);

        LoadingView loading = view.findViewById(R.id.loading_view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_file);
        Button btnUpload = view.findViewById(R.id.btn_file_upload);
        checkBoxNotApplicable = view.findViewById(R.id.checkbox_file_na);
        // An NA request that is pending or accepted shows the box checked and locked, so it cannot
        // be sent twice.
        if ("NA_ACCEPTED".equals(naStatus)
                || "NA_INITIAL".equals(naStatus)) {
            checkBoxNotApplicable.setEnabled(false);
            checkBoxNotApplicable.setChecked(true);
        }

        View imageViewInstructions = view.findViewById(R.id.img_instructions);

        // EASY users only browse and download, so the upload button, the NA checkbox and their
        // divider are hidden.
        if (privileges == AccessPrivileges.EASY) {
            btnUpload.setVisibility(View.GONE);
            checkBoxNotApplicable.setVisibility(View.GONE);
            view.findViewById(R.id.view_file_divider).setVisibility(View.GONE);
        }

        // Non-cancelable spinner driven by the download status below; the observer that follows
        // dismisses it when the view is destroyed, so it is not left showing after the view is
        // gone.
        ProgressDialog progressDialogDownload = new ProgressDialog(requireContext(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialogDownload.setMessage("Please wait, downloading...");
        progressDialogDownload.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogDownload.setCancelable(false);
        progressDialogDownload.setIndeterminate(true);
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                progressDialogDownload.dismiss();
            }
        });
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(),
                R.style.CustomMaterialAlertDialog);
        View viewDialog = getLayoutInflater().inflate(R.layout.m_dialog_not_applicable, null);
        View buttonSend = viewDialog.findViewById(R.id.sendButton);
        View buttonCancel = viewDialog.findViewById(R.id.cancelButton);

        // Not cancelable, so only Send or Cancel can close it, and each of them puts the checkbox
        // into a consistent state.
        AlertDialog dialogNotApplicable = builder.setView(viewDialog)
                .setCancelable(false).create();
        Window window = dialogNotApplicable.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // The checkbox stays disabled until the NA request status arrives; only ERROR enables it
        // again.
        buttonSend.setOnClickListener(v -> {
            viewModel.requestNotApplicable(token, templateId, locationId);
            checkBoxNotApplicable.setEnabled(false);
            dialogNotApplicable.dismiss();
        });

        // The tap on the checkbox has already checked it, so Cancel clears that check and unlocks
        // it.
        buttonCancel.setOnClickListener(v -> {
            checkBoxNotApplicable.setEnabled(true);
            checkBoxNotApplicable.setChecked(false);
            dialogNotApplicable.dismiss();
        });

        // A CheckBox toggles itself before calling this listener, so the box shows as checked
        // while the dialog is open; disabling it blocks more taps until Send or Cancel.
        checkBoxNotApplicable.setOnClickListener(v -> {
            checkBoxNotApplicable.setEnabled(false);
            dialogNotApplicable.show();
        });

        // The touch listener runs before click handling. Returning true on ACTION_UP for a closed
        // location consumes the release, so neither the toggle nor the dialog happens. Returning
        // false in every other case lets the normal click proceed.
        checkBoxNotApplicable.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if ("CLOSED".equals(locationStatus)) {
                    Toast.makeText(requireContext(), "Location is closed.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            return false;
        });

        imageViewInstructions.setOnClickListener(v -> {
            Intent intent = PhotoInstructionsActivity.createIntent(requireContext(), fileInfo);
            startActivity(intent);
        });
        // A suspended or closed location blocks uploads with a toast. Otherwise the picker accepts
        // any openable file of any type, and its result arrives in onActivityResult under
        // REQUEST_CODE_FILE_PICKER.
        btnUpload.setOnClickListener(v -> {
            if ("SUSPENDED".equals(locationStatus)) {
                Toast.makeText(
                        requireContext(),
                        "Location is suspended",
                        Toast.LENGTH_SHORT
                ).show();
            } else if ("CLOSED".equals(locationStatus)) {
                Toast.makeText(
                        requireContext(),
                        "Location is closed",
                        Toast.LENGTH_SHORT
                ).show();
            } else {
                Intent fileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                fileIntent.setType("*/*");
                startActivityForResult(fileIntent, Constants.REQUEST_CODE_FILE_PICKER);
            }

        });

        // The details screen gets the full leaf state and the document's ids, status and label. It
        // is started for a result so that returning from it fetches the list again in
        // onActivityResult.
        adapter = new FileAdapter(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FileModel model) {
                Intent intent = new Intent(requireContext(), FileDetailsActivity.class);
                intent.putExtra("fileInfo", fileInfo);
                intent.putExtra("locationId", locationId);
                intent.putExtra("document-id", model.getId());
                intent.putExtra("documentStatus", model.getStatus().getName());
                intent.putExtra("accessPrivileges", privileges.toString());
                intent.putExtra("leafName", leafName);
                intent.putExtra("emptyCount", emptyCount);
                intent.putExtra("acceptedCount", acceptedCount);
                intent.putExtra("pendingCount", pendingCount);
                intent.putExtra("naCount", naCount);
                intent.putExtra("rejectedCount", rejectedCount);
                intent.putExtra("naStatus", naStatus);
                intent.putExtra("leafStatus", leafStatus);
                intent.putExtra("locationStatus", locationStatus);
                intent.putExtra("alfrescoDocumentId", model.getAlfrescoDocumentId());
                intent.putExtra("fileName", model.getLabel());
                startActivityForResult(intent, Constants.REQUEST_CODE_FILE_DETAILS_ACTIVITY);
            }
        }, new FileAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(FileModel model) {
                // The download uses the model's second document id, not getId, and the label
                // becomes the saved file name.
                long documentId = model.getAlfrescoDocumentId();
                String filename = model.getLabel();
                viewModel.downloadDocumentFile(token, documentId, filename, Constants.PATH_TO_DOWNLOAD_DOCUMENTS);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        // Each list the view model emits is handed to the adapter; this fires again with the
        // latest list after view recreation.
        viewModel.getList().observe(getViewLifecycleOwner(), adapter::addData);

        // Opening can fail with ActivityNotFoundException when no installed app handles the file's
        // type; that is reported with a toast instead of crashing.
        viewModel.getDownloadedFile().observe(getViewLifecycleOwner(), downloadedFile -> {
            try {
                Common.openFile(requireContext(), downloadedFile);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Toast.makeText(requireContext(), "No app can handle this file.", Toast.LENGTH_SHORT).show();
            }
        });

        // LOADING shows the spinner, while both SUCCESS and ERROR hide it, so a failed download
        // does not leave the screen blocked.
        viewModel.getFileDownloadStatus().observe(getViewLifecycleOwner(), fileDownloadStatus -> {
            switch (fileDownloadStatus) {
                case LOADING:
                    progressDialogDownload.show();
                    break;
                case SUCCESS:
                    progressDialogDownload.dismiss();
                    break;
                case ERROR:
                    progressDialogDownload.dismiss();
                    Log.d("tag", "tagError");
                    break;
                default:
                    break;
            }
        });

        viewModel.getIsLoading().observe(getViewLifecycleOwner(), loading::setLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(),
                errorMessage -> Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        );
        // On SUCCESS the checkbox stays checked and disabled. On ERROR it is reset to unchecked
        // and enabled so the user can try again.
        viewModel.getRequestNotApplicableStatus().observe(getViewLifecycleOwner(), requestNotApplicableStatus -> {
            switch (requestNotApplicableStatus) {
                case SUCCESS:
                    Toast.makeText(requireContext(), "NA request sent successfully!",
                            Toast.LENGTH_LONG).show();
                    break;
                case ERROR:
                    checkBoxNotApplicable.setEnabled(true);
                    checkBoxNotApplicable.setChecked(false);
                    break;
                default:
                    break;
            }
        });

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_file);
        // The swipe indicator is switched off at once; the fetch's own progress is shown by the
        // loading view bound to getIsLoading.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.fetchDocumentsList(token, orderBy, statuses, locationId, templateId);
            swipeRefreshLayout.setRefreshing(false);
        });

        // The cache is keyed by the (locationId, templateId) pair. When no tree is cached for this
        // leaf the fields and checkbox stay as they are.
        CachedData.getInstance().getTrees().observe(getViewLifecycleOwner(),
                cachedTreeMap -> {
                    CachedData.LocationTreeKey locationTreeKey = new CachedData.LocationTreeKey(locationId, templateId);
                    TemplateTree selectedLocationTree = cachedTreeMap.get(locationTreeKey);

                    if (selectedLocationTree != null) {
                        emptyCount = selectedLocationTree.getInfo().getEmpty();
                        acceptedCount = selectedLocationTree.getInfo().getAccepted();
                        pendingCount = selectedLocationTree.getInfo().getPending();
                        naCount = selectedLocationTree.getInfo().getNaNo();
                        rejectedCount = selectedLocationTree.getInfo().getRejected();
                        naStatus = selectedLocationTree.getInfo().getNaStatus();
                        leafStatus = selectedLocationTree.getInfo().getStatus();
                        setUpNACheckBox();
                    }
                }
        );
    }

    /**
     * Unlike the setup in onViewCreated, this also unlocks and unchecks the box for any other
     * status, null included, so a rejected NA request lets the user ask again.
     */
    private void setUpNACheckBox() {
        if ("NA_ACCEPTED".equals(naStatus)
                || "NA_INITIAL".equals(naStatus)) {
            checkBoxNotApplicable.setEnabled(false);
            checkBoxNotApplicable.setChecked(true);
        } else {
            checkBoxNotApplicable.setEnabled(true);
            checkBoxNotApplicable.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing here and clearing in onPause means pushed updates are applied only while the
        // fragment is resumed.
        Disposable disposable = DataUpdater.getSource().subscribe(consumer,
                e -> Log.e(TAG, "Failed to update the data.", e));
        disposables.add(disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    /**
     * The last item of the pushed template path is taken as the target leaf. The update applies
     * only when it is a leaf and both its id and the location id match this screen. Any exception,
     * for example an empty path making get(-1) throw, is caught and logged. Letting it escape
     * would end the RxJava subscription, and later updates would stop arriving.
     */
    private final Consumer<Data> consumer = new Consumer<Data>() {
        @Override
        public void accept(Data data) {
            try {
                Location location = data.getLocation();
                List<DocumentTemplatePathItem> documentTemplatePath = data.getDocumentTemplatePath();
                DocumentTemplatePathItem item = documentTemplatePath.get(documentTemplatePath.size() - 1);
                if (location.getId().intValue() == locationId && item.isLeaf() && templateId == item.getId().intValue()) {
                    emptyCount = item.getInfo().getEmpty().intValue();
                    acceptedCount = item.getInfo().getAccepted().intValue();
                    pendingCount = item.getInfo().getPending().intValue();
                    naCount = item.getInfo().getNa_no().intValue();
                    rejectedCount = item.getInfo().getRejected().intValue();
                    naStatus = item.getInfo().getNa_status();
                    leafStatus = item.getInfo().getStatus();
                    setUpNACheckBox();
                    try {
                        // Flattens the document lists of every group and applies each document's
                        // own status to its id. Failures go to the inner catch, and the counts
                        // updated above are kept.
                        data.getDocuments().values().stream()
                                .flatMap(List::stream)
                                .forEach(document -> adapter.updateItem(
                                        Collections.singletonList(document.getId()), document.getStatus()));
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to update file adapter.", e);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to update the data.", e);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on first, picker results from the upload button included; the two
        // checks below then fetch the list again after an upload screen or the details screen
        // returns.
        Common.onFilePickerResult(this, templateId, locationId, requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_CODE_FILE_UPLOAD_ACTIVITY) {
            String token = App.sSharedPreferences.getString("loggedUserToken", null);
            viewModel.fetchDocumentsList(token, orderBy, statuses, locationId, templateId);
        }

        if (requestCode == Constants.REQUEST_CODE_FILE_DETAILS_ACTIVITY) {
            String token = App.sSharedPreferences.getString("loggedUserToken", null);
            viewModel.fetchDocumentsList(token, orderBy, statuses, locationId, templateId);
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back in onViewCreated when savedInstanceState is present, so pushed or cached
        // counts are not replaced by the older argument values.
        outState.putLong("emptyCount", emptyCount);
        outState.putLong("acceptedCount", acceptedCount);
        outState.putLong("pendingCount", pendingCount);
        outState.putLong("naCount", naCount);
        outState.putLong("rejectedCount", rejectedCount);
        outState.putString("naStatus", naStatus);
        outState.putString("leafStatus", leafStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each id is added only when the shared view model holds that item, so the activity may
     * receive either id, both or neither.
     */
    private void startDocumentsInfoActivity() {
        Intent intent = new Intent(getContext(), DocumentsInfoActivity.class);

        LocationInfo location = navigationPathViewModel.getLocationItem();
        if (location != null) intent.putExtra("locationInfoID", location.getId());
        ProjectInfo project = navigationPathViewModel.getProjectItem();
        if (project != null) intent.putExtra("projectInfoID", project.getId());

        startActivity(intent);
    }

    /**
     * The dialog is created once and reused, so it keeps its selection between openings. The
     * target fragment routes its apply click here, and the isAdded check stops a second tap from
     * showing it twice.
     */
    private void previewFilterDialog() {
        if (dialogFragment == null) {
            dialogFragment = new PhotoFileFilterDialogFragment();
            dialogFragment.setTargetFragment(this, 0);
        }

        if (!dialogFragment.isAdded()) {
            dialogFragment.show(requireActivity().getSupportFragmentManager(), null);
        }
    }

    /**
     * Hides menu items this screen does not use and keeps the filter item for onButtonApplyClick.
     * The icon is set from isFilterActive, so a rebuilt menu keeps showing the filter state.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem users = menu.findItem(R.id.action_users);
        users.setVisible(false);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        favorite.setVisible(false);
        MenuItem search = menu.findItem(R.id.action_search);
        search.setVisible(false);
        fileFilter = menu.findItem(R.id.action_filter_selected);
        fileFilter.setIcon(isFilterActive ? R.drawable.new_ico_filter_selected : R.drawable.new_ico_filter_unselected);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.new_menu_main, menu);

        menu.findItem(R.id.action_download_documents).setOnMenuItemClickListener(item -> {
            startDocumentsInfoActivity();
            return true;
        });
        menu.findItem(R.id.action_filter_selected).setOnMenuItemClickListener(item -> {
            previewFilterDialog();
            return true;
        });
    }

    /**
     * The filter counts as inactive only when the order is status_asc and all four statuses are
     * present. For example, status_asc with only accepted and rejected, or any other order with
     * all statuses, shows the selected icon. This relies on fileFilter having been set in
     * onPrepareOptionsMenu.
     */
    @Override
    public void onButtonApplyClick(String orderBy, List<String> statuses) {
        if (orderBy.equals("status_asc")
                && statuses.contains("initial")
                && statuses.contains("accepted")
                && statuses.contains("rejected")
                && statuses.contains("not-needed")) {
            isFilterActive = false;
            fileFilter.setIcon(R.drawable.new_ico_filter_unselected);
        } else {
            isFilterActive = true;
            fileFilter.setIcon(R.drawable.new_ico_filter_selected);
        }

        // Stored so that refresh, returns from other screens and view recreation fetch with the
        // same filter.
        this.orderBy = orderBy;
        this.statuses = statuses;
        viewModel.fetchDocumentsList(token, orderBy, statuses, locationId, templateId);
    }
}
