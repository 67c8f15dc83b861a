/*
 * Shows one template leaf of a location: a three-column grid of its uploaded photo documents, a
 * grid of cached uploads that failed, camera and gallery buttons and a not-applicable check box.
 * Location, project and template values come from the navigation path view model and the fragment
 * arguments in onViewCreated. They are also copied into the TMP_SHARED preferences, and
 * onActivityResult reads them back to build photo parameters. History, loading state, errors and
 * the not-applicable request go through the activity-scoped PlaceholderModelView, and failed
 * uploads through the fragment-scoped PlaceholderViewModel. Live notifications arrive through a
 * subscription opened in onResume and cleared in onPause.
 */
package rs.torlabex.closeout.ui.fragments.placeholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.rest.RestResponseStatus;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.photo_detail_info.DocumentMeta;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.template.ResizeModel;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DataUpdater;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.data.rest.topic_notification.Location;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.databinding.MFragmentPlaceholderBinding;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.modelviews.placeholder.PlaceholderModelView;
import rs.torlabex.closeout.modelviews.placeholder.PlaceholderViewModel;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.activities.camera.CameraActivity;
import rs.torlabex.closeout.ui.activities.camera.Common;
import rs.torlabex.closeout.ui.activities.location_project_documents_info.DocumentsInfoActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.photo_instructions.PhotoInstructionsActivity;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.ui.activities.placeholder_details.PlaceholderDetailsActivity;
import rs.torlabex.closeout.ui.adapters.CachedPhotosDataAdapter;
import rs.torlabex.closeout.ui.adapters.PlaceholderDataAdapter;
import rs.torlabex.closeout.ui.fragments.BaseFragment;
import rs.torlabex.closeout.ui.fragments.dialog.PhotoFileFilterDialogFragment;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.FileManager;
import rs.torlabex.closeout.utils.Status;

/**
 * Implements the filter dialog's listener, so onButtonApplyClick receives the chosen sort order
 * and status list.
 */
public class PlaceholderFragment extends BaseFragment implements PhotoFileFilterDialogFragment.OnFilterOptionClickListener {
    private static final String TAG = "Class " + PlaceholderFragment.class.getSimpleName();
    /**
     * Intent extra key under which the custom camera returns the placeholder to switch to;
     * onActivityResult reads it.
     */
    public final static String EXTRA_SELECTED_PLACEHOLDER = "selected-placeholder";
    private Long mProjectId = null;
    private String mProjectName = null;
    private String mProjectCode = null;
    private Long mLocationId = null;
    private String mLocationName = null;
    private String mLocationCode = null;
    private String mLocationStatusName = null;
    private Long mTemplateId = null;
    private String mTemplateName = null;

    /**
     * Taken from the template in onViewCreated and passed with every photo parameter set. It is
     * not stored in TMP_SHARED, so onActivityResult uses whatever value this instance still holds.
     */
    private ResizeModel mResizeModel = null;

    private SwipeRefreshLayout mRefreshLayout = null;

    /**
     * Set when the first error toast is shown, so later errors stay silent; only an HTTP_OK from
     * the server error observer clears it.
     */
    private boolean mWasError = false;

    private View mView;
    private RecyclerView mCachedPhotosRecyclerView;
    private RecyclerView mRecyclerView;
    private Button mCameraButton;
    private Button mGalleryButton;
    private CheckBox mNotApplicableCheckBox;
    private NavigationPathViewModel mNavigationPathViewModel;
    private PlaceholderModelView mPlaceholderModelView;
    private PlaceholderDataAdapter mPlaceholderDataAdapter;
    private CachedPhotosDataAdapter mCachedPhotosDataAdapter;
    private PlaceholderViewModel mCachedDataViewModel;
    private FileManager fileManager;

    private String jwtToken;
    private String mTenantSchemaName = null;
    private String mUserName = null;
    private String mCurrentPhotoPath;
    private TemplateTree mTemplate;
    /**
     * Sibling leaves from the arguments; handed to the custom camera and copied into the
     * replacement fragment after a camera result.
     */
    private ArrayList<TemplateTree> placeholders;
    /**
     * Sort key from the filter dialog. Any value containing status sorts by the statuses order,
     * created_asc sorts by date ascending, and any other value sorts by date with ascending turned
     * off.
     */
    private String orderBy = "status_asc";
    private boolean isFilterActive = false;
    /**
     * Serves as both filter and sort order: a document's rank is the index of its lower-cased
     * status name in this list.
     */
    private List<String> statuses = new ArrayList<>();

    private ConstraintLayout mButtonsView;
    private ConstraintLayout mMenuView;
    private PhotoFileFilterDialogFragment dialogFragment;
    private MFragmentPlaceholderBinding binding;
    private MenuItem photoFilter;
    /**
     * Holds the notification subscription made in onResume; onPause clears it, so a resumed
     * fragment holds a single live subscription.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Applies a live notification only when it targets the shown location and the leaf at the end
     * of its template path. Any notification with a missing template, location or path, or an
     * empty path, is ignored.
     */
    private final Consumer<Data> consumer = data -> {
        try {
            if (mTemplate == null) {
                return;
            }

            if (data == null) {
                return;
            }

            final Location location = data.getLocation();

            if (location == null) {
                return;
            }

            final List<DocumentTemplatePathItem> paths = data.getDocumentTemplatePath();

            if (paths == null) {
                return;
            }

            if (paths.isEmpty()) {
                return;
            }

            // The last path entry is the deepest node, and only a leaf there can match this
            // placeholder.
            final DocumentTemplatePathItem item = paths.get(paths.size() - 1);

            if (!item.isLeaf()) {
                return;
            }

            // Both ids must match. For example, a notification for location 12 and leaf 40 updates
            // a fragment showing location 12 and template 40, and is dropped by one showing
            // template 41.
            if (location.getId().longValue() == mLocationId.longValue()
                    && mTemplate.getId().longValue() == item.getId().intValue()) {
                // Copies the notification's not-applicable status into the template, so
                // checkNAStatus redraws the check box from it.
                mTemplate.getInfo().setNaStatus(item.getInfo().getNa_status());
                checkNAStatus();
                try {
                    // Each document's own status is applied to its id. A failure is logged by the
                    // catch below.
                    data
                            .getDocuments()
                            .values()
                            .stream()
                            .flatMap(List::stream)
                            .forEach(document -> mPlaceholderDataAdapter.updateItem(
                                    Collections.singletonList(document.getId()), document.getStatus()));
                } catch (Exception ex) {
                    Log.e("PlaceholderFragment", "Failed to update PlaceholderData adapter.", ex);
                }

                // An UPLOAD notification triggers a full history reload; other types stop after
                // the in-place status updates above.
                if ("UPLOAD".equals(data.getNotificationType())) {
                    mPlaceholderModelView.loadHistoryData(mLocationId, mTemplateId);
                }
            }
        } catch (Exception ex) {
            // Catches anything thrown above, such as a null id, so the failure is logged instead
            // of escaping from the consumer.
            Log.e("PlaceholderFragment", "Failed to update the data.", ex);
        }
    };

    /**
     * Packs the leaf under leaf and the sibling list under placeholders; onViewCreated reads both
     * back and dereferences the leaf, so it must be present.
     */
    public static PlaceholderFragment newInstance(TemplateTree template, ArrayList<TemplateTree> placeholders) {
        PlaceholderFragment fragment = new PlaceholderFragment();

        Bundle args = new Bundle();
        args.putParcelable("leaf", template);
        args.putParcelableArrayList("placeholders", placeholders);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Seeds the default filter with all four statuses in this order, which is also the rank order
     * used by the status_asc sort.
     */
    public PlaceholderFragment() {
        statuses.add("initial");
        statuses.add("accepted");
        statuses.add("rejected");
        statuses.add("not-needed");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The token is read once here; onViewCreated decodes the tenant schema and user name from
        // it.
        jwtToken = App.sSharedPreferences.getString("loggedUserToken", null);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.new_menu_main, menu);
        menu.findItem(R.id.action_download_documents).setOnMenuItemClickListener(item -> {
            Log.d(TAG, "[onCreateOptionsMenu] Open documents info is clicked!");
            startDocumentsInfoActivity();
            return true;
        });

        menu.findItem(R.id.action_filter_selected).setOnMenuItemClickListener(item -> {
            previewFilterDialog();
            return true;
        });

    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the items of the shared menu resource that this screen does not use.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_users).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(false);
        // The filter item is kept so onButtonApplyClick can swap its icon; each time the menu is
        // prepared, the icon is restored here from isFilterActive.
        photoFilter = menu.findItem(R.id.action_filter_selected);
        photoFilter.setIcon(isFilterActive ? R.drawable.new_ico_filter_selected : R.drawable.new_ico_filter_unselected);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Reuse the existing view if there is one
        mView = getView() != null ? getView() : inflater.inflate(R.layout.m_fragment_placeholder, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mPlaceholderModelView and the view lifecycle owner that
        // registerObservers uses already exist.
        registerObservers();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = MFragmentPlaceholderBinding.bind(view);

        // The navigation path view model is owned by MainActivity, and the cast relies on that
        // host.
        mNavigationPathViewModel = ((MainActivity) getActivity()).getNavigationPathViewModel();
        // Activity-scoped, so its LiveData outlive this fragment's view; registerObservers checks
        // for active observers before adding its own. PlaceholderViewModel on the next line is
        // scoped to this fragment instead.
        mPlaceholderModelView = ViewModelProviders.of(getActivity()).get(PlaceholderModelView.class);
        mCachedDataViewModel = ViewModelProviders.of(this).get(PlaceholderViewModel.class);
        fileManager = new FileManager(requireContext().getApplicationContext());
        placeholders = requireArguments().getParcelableArrayList("placeholders");

        //Retrieve location info from navigationPath
        LocationInfo locationInfo = mNavigationPathViewModel.getLocationItem();
        if (locationInfo != null) {
            mLocationId = locationInfo.getId();
            mLocationName = locationInfo.getName();
            mLocationCode = locationInfo.getCode();
            mLocationStatusName = locationInfo.getLocationStatusName();
            // Each value is also written to TMP_SHARED, so onActivityResult can rebuild the photo
            // parameters from stored values.
            saveParameter("locationId", mLocationId);
            saveParameter("locationName", mLocationName);
            saveParameter("locationCode", mLocationCode);
            saveParameter("locationStatusName", mLocationStatusName);
        }

        //Retrieve project info from navigationPath
        ProjectInfo projectInfo = mNavigationPathViewModel.getProjectItem();
        if (projectInfo != null) {
            mProjectId = projectInfo.getId();
            mProjectName = projectInfo.getName();
            mProjectCode = projectInfo.getCode();
            saveParameter("projectId", mProjectId);
            saveParameter("projectName", mProjectName);
            saveParameter("projectCode", mProjectCode);
        }

        // Retrieve bundle object
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The template is dereferenced right away and again further down, so the leaf argument
            // is required.
            mTemplate = bundle.getParcelable("leaf");
            mTemplateId = mTemplate.getId();
            mTemplateName = mTemplate.getName();
            mResizeModel = mTemplate.getResizeModel();
            saveParameter("templateId", mTemplateId);
            saveParameter("templateName", mTemplateName);
        } else {
            Log.d(TAG, "onViewCreated: bundle object is NULL!");
        }

        //Get tenant schema and user name from token
        mTenantSchemaName = JWToken.decodeTenantSchemaFromJWToken(jwtToken);
        mUserName = JWToken.decodeUserFromJWToken(jwtToken);
        saveParameter("tenantSchemaName", mTenantSchemaName);
        saveParameter("username", mUserName);

        // load data from cached photo database
        mCachedDataViewModel.loadPhotoByFailedStatus(mTenantSchemaName, mUserName, mLocationId, mTemplateId);
        mButtonsView = view.findViewById(R.id.cam_gallery_buttons);
        mMenuView = view.findViewById(R.id.menu);
        // The swipe-refresh layout is found in the activity's view, not this fragment's. A pull
        // starts a history reload and hides the spinner at once, without waiting for the load to
        // finish.
        mRefreshLayout = getActivity().findViewById(R.id.srl_placeholder);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPlaceholderModelView.loadHistoryData(mLocationId, mTemplateId);
                mRefreshLayout.setRefreshing(false);
            }
        });

        mRecyclerView = view.findViewById(R.id.recyclerViewHistoryData);
        // Three-column grid with its own vertical scrolling turned off.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mCachedPhotosDataAdapter = new CachedPhotosDataAdapter(requireActivity());
        mCachedPhotosRecyclerView = view.findViewById(R.id.recyclerViewCachedPhotos);
        mCachedPhotosRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        mCachedPhotosRecyclerView.setAdapter(mCachedPhotosDataAdapter);

        mCameraButton = view.findViewById(R.id.buttonCamera);
        mGalleryButton = view.findViewById(R.id.buttonGallery);
        mNotApplicableCheckBox = view.findViewById(R.id.checkNAStatus);
        ImageView imgDesription = view.findViewById(R.id.imageDesc);

        // For a suspended or closed location the button only shows a toast. Otherwise it starts
        // the camera and is disabled until onResume re-enables it, so further taps do nothing
        // meanwhile.
        mCameraButton.setOnClickListener(v -> {
            if (mLocationStatusName.equals("SUSPENDED")) {
                Toast.makeText(getActivity(), "Location is suspended", Toast.LENGTH_SHORT).show();
            } else if (mLocationStatusName.equals("CLOSED")) {
                Toast.makeText(getActivity(), "Location is closed", Toast.LENGTH_SHORT).show();
            } else {
                startCamera();
                mCameraButton.setEnabled(false);
            }
        });

        mGalleryButton.setOnClickListener(v -> {
            if (mLocationStatusName.equals("SUSPENDED")) {
                Toast.makeText(getActivity(), "Location is suspended", Toast.LENGTH_SHORT).show();
            } else if (mLocationStatusName.equals("CLOSED")) {
                Toast.makeText(getActivity(), "Location is closed", Toast.LENGTH_SHORT).show();
            } else {
                // The pick result reaches onActivityResult, which passes every result on to
                // Common.onPhotoPickerResult.
                Common.startPhotoPicker(this);
                mGalleryButton.setEnabled(false);
            }
        });

        mNotApplicableCheckBox.setOnClickListener(v -> previewNotApplicableDialog());
        // Returning true on ACTION_UP consumes the release for a closed location, so the click
        // listener above and its dialog never fire. In every other case the event falls through to
        // the normal click.
        mNotApplicableCheckBox.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && "CLOSED".equals(mLocationStatusName)) {
                Toast.makeText(requireContext(), "Location is closed.", Toast.LENGTH_SHORT).show();
                return true;
            }

            return false;
        });

        // The instructions screen opens only for leaf templates; otherwise the image has no click
        // action.
        if (mTemplate.isLeaf()) {
            imgDesription.setOnClickListener(s -> {
                startActivity(PhotoInstructionsActivity.createIntent(requireContext(), mTemplate));
            });
        }

        // Draws the check box from the argument template's status before any notification or
        // cached tree update arrives.
        checkNAStatus();

        // loading preview
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toggles the loading view from the request state; states other than LOADING and
                // FINISHED leave it as it is.
                mPlaceholderModelView.getRestResponseStatusMutableLiveData().observe(getViewLifecycleOwner(), new Observer<RestResponseStatus>() {
                    @Override
                    public void onChanged(RestResponseStatus responseStatus) {
                        Log.d(TAG, "Loader register for previewing from thread");
                        switch (responseStatus) {
                            case LOADING:
                                binding.loadingView.setLoading(true);
                                break;
                            case FINISHED:
                                binding.loadingView.setLoading(false);
                                break;
                        }
                    }
                });
            }
        });

        // Failed uploads feed their own grid. The empty-state image and text show only when both
        // these and the current server history are empty; the history observer in
        // registerObservers applies the same rule from the other side.
        mCachedDataViewModel.getFailedPhotoDocumentsHistoryDataLiveData().observe(getViewLifecycleOwner(), documentMetaList -> {
            mCachedPhotosDataAdapter.setData(documentMetaList);
            List<DocumentMeta> meta = mPlaceholderModelView.getPhotoDocumentsHistoryDataLiveData().getValue();

            if (meta == null) {
                meta = Collections.emptyList();
            }

            if (documentMetaList == null) {
                documentMetaList = Collections.emptyList();
            }

            if (meta.isEmpty() && documentMetaList.isEmpty()) {
                binding.imgNotAvailable.setVisibility(View.VISIBLE);
                binding.tvNotAvailable.setVisibility(View.VISIBLE);
            } else {
                binding.imgNotAvailable.setVisibility(View.GONE);
                binding.tvNotAvailable.setVisibility(View.GONE);
            }
        });

        // A successful upload triggers a history reload, so the new document appears in the grid.
        mPlaceholderModelView.isSentPhotoUploadedSuccessful().observe(getViewLifecycleOwner(), sent -> {
            if (sent != null && sent) {
                mPlaceholderModelView.loadHistoryData(mLocationId, mTemplateId);
            }
        });

        // A status error, such as a failed not-applicable request, reverts the check box to
        // unchecked and enabled, undoing the disable done by the dialog.
        mPlaceholderModelView.getStatus().observe(getViewLifecycleOwner(), resource -> {
            if (resource.getStatus().equals(Status.ERROR)) {
                mNotApplicableCheckBox.setEnabled(true);
                mNotApplicableCheckBox.setChecked(false);
                Toast.makeText(requireContext(), resource.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Cached trees are keyed by location and template id. When this pair is present, its
        // not-applicable status replaces the template's and the box is redrawn.
        CachedData.getInstance().getTrees().observe(getViewLifecycleOwner(), locationTreeItemMap -> {
            TemplateTree info = locationTreeItemMap.get(new CachedData.LocationTreeKey(mLocationId, mTemplateId));


            if (info != null) {
                mTemplate.getInfo().setNaStatus(info.getInfo().getNaStatus());
                checkNAStatus();
            }
        });
    }

    /**
     * Maps the template's not-applicable status to the check box. NA_ACCEPTED and NA_INITIAL show
     * it checked and locked, null or NA_REJECTED show it unchecked and usable, and any other value
     * leaves the box as it was.
     */
    private void checkNAStatus() {
        String status = mTemplate.getInfo().getNaStatus();

        if (status != null && !status.equals("NA_REJECTED")) {
            if (status.equals("NA_ACCEPTED")) {
                mNotApplicableCheckBox.setChecked(true);
                mNotApplicableCheckBox.setEnabled(false);
            } else if (status.equals("NA_INITIAL")) {
                mNotApplicableCheckBox.setChecked(true);
                mNotApplicableCheckBox.setEnabled(false);
            }
        } else {
            mNotApplicableCheckBox.setChecked(false);
            mNotApplicableCheckBox.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting an empty list first makes the history observer rebuild an empty grid until
        // loadHistoryData delivers the new list.
        mPlaceholderModelView.getPhotoDocumentsHistoryDataLiveData().setValue(new ArrayList<>());
        mPlaceholderModelView.loadHistoryData(mLocationId, mTemplateId);
        mCachedDataViewModel.loadPhotoByFailedStatus(mTenantSchemaName, mUserName, mLocationId, mTemplateId);

        // isButtonsAllowed reads roles from both the project and location items, so both must be
        // set in the navigation path when the fragment resumes.
        boolean isAllowed = isButtonsAllowed();
        mButtonsView.setVisibility(isAllowed ? View.VISIBLE : View.GONE);
        mMenuView.setVisibility(isAllowed ? View.VISIBLE : View.GONE);

        // Subscribes the consumer to live notifications; onPause disposes the subscription, so
        // updates apply only while the fragment is resumed.
        final Disposable disposable = DataUpdater
                .getSource()
                .subscribe(consumer,
                        err -> Log.e("PlaceholderFragment", "Failed to update the data.", err));

        disposables.add(disposable);

        // Re-enables the capture buttons that were disabled when the camera or picker was
        // launched.
        mCameraButton.setEnabled(true);
        mGalleryButton.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "[onActivityResult]");
        // A custom-camera result carrying a placeholder switches to that placeholder. The current
        // path entry and back-stack entry are removed, the new leaf is pushed, and a fresh
        // fragment replaces this one with the same sibling list.
        if (requestCode == Constants.REQUEST_CODE_CUSTOM_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TemplateTree selected = data.getParcelableExtra(EXTRA_SELECTED_PLACEHOLDER);
                mNavigationPathViewModel.pop();
                requireActivity().getSupportFragmentManager().popBackStack();

                mNavigationPathViewModel.push(selected);

                // A copy of the sibling list is handed over, so the new fragment's arguments hold
                // their own list.
                PlaceholderFragment fragment = PlaceholderFragment.newInstance(selected, new ArrayList<>(placeholders));

                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_main_container, fragment, PlaceholderFragment.class.getSimpleName());
                transaction.addToBackStack(null);
                transaction.commit();

            }
        }

        // Fields are reloaded from TMP_SHARED after any result. Absent numeric keys read back as 0
        // and absent strings as null; without a context, every value becomes null.
        mTenantSchemaName = getParameterStr("tenantSchemaName");
        mCurrentPhotoPath = getParameterStr("currentPhotoPath");
        mProjectName = getParameterStr("projectName");
        mProjectId = getParameterLong("projectId");
        mUserName = getParameterStr("username");
        mLocationName = getParameterStr("locationName");
        mLocationId = getParameterLong("locationId");
        mTemplateName = getParameterStr("templateName");
        mTemplateId = getParameterLong("templateId");
        mProjectCode = getParameterStr("projectCode");
        mLocationCode = getParameterStr("locationCode");
        mLocationStatusName = getParameterStr("locationStatusName");

        // Builds the upload parameters from the restored fields plus the resize model held by this
        // instance.
        PhotoParams params = new PhotoParams();
        params.setTenantSchema(mTenantSchemaName);
        params.setUserName(mUserName);
        params.setPlaceholderId(mTemplateId);
        params.setPlaceholderName(mTemplateName);
        params.setLocationId(mLocationId);
        params.setLocationName(mLocationName);
        params.setLocationCode(mLocationCode);
        params.setProjectId(mProjectId);
        params.setProjectName(mProjectName);
        params.setProjectCode(mProjectCode);
        params.setResizeModel(mResizeModel);

        // Both helpers are called for every result, with its request and result codes, after the
        // custom-camera branch above.
        Common.onNativeCameraAppResult(requireContext(), params, requestCode, resultCode);
        Common.onPhotoPickerResult(requireContext(), params, requestCode, resultCode, data);
    }

    private void startCamera() {
        // The preference defaults to true, so the custom camera is used unless it has been
        // switched off. Its result returns under REQUEST_CODE_CUSTOM_CAMERA, while the native app
        // is given the file manager's preview path.
        boolean useCustomCamera = App.sSharedPreferences.getBoolean("useCustomCamera", true);

        if (getActivity() != null) {
            if (useCustomCamera) {
                final PhotoParams params = new PhotoParams(mTenantSchemaName, mUserName, mTemplateId,
                        mTemplateName, mLocationId, mLocationName, mLocationCode,
                        mProjectId, mProjectName, mProjectCode, mResizeModel, null);
                final Intent intent = CameraActivity.createIntent(requireContext(), params, placeholders);
                startActivityForResult(intent, Constants.REQUEST_CODE_CUSTOM_CAMERA);
            } else {
                Common.startNativeCameraApp(this, fileManager.getPhotoPreviewPath());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only logs; this fragment adds no back handling of its own.
        Log.d(TAG, "[onBackPressed]");
    }

    private void previewFilterDialog() {
        // Creates the filter dialog once and reuses it. The target fragment links it back to this
        // fragment's listener, and the isAdded check keeps a second tap from showing it twice.
        if (dialogFragment == null) {
            dialogFragment = new PhotoFileFilterDialogFragment();
            dialogFragment.setTargetFragment(this, 0);
        }

        if (!dialogFragment.isAdded()) {
            dialogFragment.show(requireActivity().getSupportFragmentManager(), null);
        }
    }

    private void startDocumentsInfoActivity() {
        Intent intent = new Intent(getContext(), DocumentsInfoActivity.class);

        LocationInfo locationInfo = mNavigationPathViewModel.getLocationItem();
        // Location and project ids are added only when the navigation path holds them; otherwise
        // that extra is left out.
        if (locationInfo != null) {
            intent.putExtra("locationInfoID", locationInfo.getId());
        }

        ProjectInfo projectInfo = mNavigationPathViewModel.getProjectItem();
        if (projectInfo != null) {
            intent.putExtra("projectInfoID", projectInfo.getId());
        }

        startActivity(intent);
    }

    private void previewNotApplicableDialog() {
        // Asks for confirmation before a not-applicable request. The box stays disabled while the
        // dialog is open; cancel unchecks and re-enables it, and send issues the request and keeps
        // it disabled until a status update or an error redraws it.
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.CustomMaterialAlertDialog);
        // Not cancelable, so the dialog can only be closed through one of its two buttons, each of
        // which sets the check box state.
        alertDialogBuilder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.m_dialog_not_applicable, null);
        final Dialog dialog = alertDialogBuilder.setView(view).create();

        view.<MaterialTextView>findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotApplicableCheckBox.setEnabled(true);
                mNotApplicableCheckBox.setChecked(false);
                dialog.dismiss();
            }
        });

        view.<MaterialTextView>findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlaceholderModelView.requestNotApplicable(mTemplate.getId(), mLocationId);
                mNotApplicableCheckBox.setEnabled(false);
                dialog.dismiss();
            }
        });

        dialog.show();
        mNotApplicableCheckBox.setEnabled(false);

        // Moves the shown dialog to the bottom of the screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    private String getPathFromUri(final Intent data) {
        // Resolves a picked content URI to a file path through the MediaStore data column of the
        // first row, and also keeps the path in mCurrentPhotoPath. Returns null for missing data,
        // an empty cursor, an absent column or a failure reading the row.
        File file = null;
        if (data != null && data.getData() != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                    filePathColumn, null, null, null);

            if (cursor != null && cursor.getCount() >= 1) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    try {
                        file = new File(cursor.getString(columnIndex));
                    } catch (Exception e) {
                        file = null;
                    } finally {
                        cursor.close();
                    }
                }
            }
        }

        if (file != null) {
            mCurrentPhotoPath = file.getAbsolutePath();
            return mCurrentPhotoPath;
        } else {
            return null;
        }
    }

    private void saveParameter(String key, String value) {
        // Writes to the private TMP_SHARED preferences, the same file the getParameter methods
        // read; without a context nothing is written.
        if (getContext() != null) {
            getContext().getSharedPreferences("TMP_SHARED", Context.MODE_PRIVATE)
                    .edit().putString(key, value).apply();
        }
    }

    private void saveParameter(String key, Long value) {
        if (getContext() != null) {
            getContext().getSharedPreferences("TMP_SHARED", Context.MODE_PRIVATE)
                    .edit().putLong(key, value).apply();
        }
    }

    private String getParameterStr(String key) {
        String value = null;
        if (getContext() != null) {
            value = getContext().getSharedPreferences("TMP_SHARED", Context.MODE_PRIVATE)
                    .getString(key, null);
        }
        return value;
    }

    private Long getParameterLong(String key) {
        // Returns 0 for an absent key when a context exists, and null only when there is no
        // context.
        Long value = null;
        if (getContext() != null) {
            value = getContext().getSharedPreferences("TMP_SHARED", Context.MODE_PRIVATE)
                    .getLong(key, 0L);
        }

        return value;
    }

    private void registerObservers() {
        // Each observer is added only when its LiveData has no active observer, so the
        // activity-scoped view model does not collect duplicates across views. All of them are
        // tied to the view lifecycle.
        if (!mPlaceholderModelView.getPhotoDocumentsHistoryDataLiveData().hasActiveObservers()) {
            Log.d(TAG, "REGISTER HISTORY DATA");
            mPlaceholderModelView.getPhotoDocumentsHistoryDataLiveData().observe(getViewLifecycleOwner(), documentMetaList -> {
                if (documentMetaList != null) {
                    // Ranks documents by the index of their lower-cased status name in statuses; a
                    // name not in the list gets -1 and sorts first. With the default list, initial
                    // ranks 0 and not-needed ranks 3.
                    Comparator<DocumentMeta> byStatus = Comparator.comparing(t -> statuses.indexOf(t.getDocumentStatus().getName().toLowerCase()));

                    DocumentMetaCreatedByComparator byDate = new DocumentMetaCreatedByComparator();
                    // Only created_asc sorts dates ascending; any other order that reaches the
                    // date comparator sorts with ascending off.
                    byDate.setAscOrder(orderBy.equals("created_asc"));

                    // With more than one status, every document passes and only the sort applies;
                    // with exactly one, only documents of that status remain. An orderBy
                    // containing status picks the status ranking, otherwise the date comparator is
                    // used.
                    List<DocumentMeta> filtered = documentMetaList.stream()
                            .filter(t -> statuses.size() > 1 || statuses.get(0).equals(t.getDocumentStatus().getName().toLowerCase()))
                            .sorted(orderBy.contains("status") ? byStatus : byDate)
                            .collect(Collectors.toList());

                    // A new adapter is built on every emission. A click opens the details screen
                    // for the tapped document, with access privileges derived from the project and
                    // location roles.
                    mPlaceholderDataAdapter = new PlaceholderDataAdapter(getActivity(), filtered,
                            (v, i) -> {
                                final DocumentMeta meta = mPlaceholderDataAdapter.getDocumentMetaItem(i);
                                final ProjectInfo projectItem = mNavigationPathViewModel.getProjectItem();
                                final LocationInfo locationItem = mNavigationPathViewModel.getLocationItem();
                                final AccessPrivileges privileges = AccessPrivileges.getPrivileges(projectItem.getRoles(), locationItem.getRoles());

                                final Intent intent = PlaceholderDetailsActivity
                                        .createIntent(requireContext(), mTemplate,
                                                meta.getPlaceholderItemType(), mTenantSchemaName, mUserName,
                                                meta.getDocumentId(), meta.getAlfrescoDocumentId(),
                                                mLocationId, mLocationName, mLocationCode, mLocationStatusName,
                                                mProjectId, mProjectName, mProjectCode, mResizeModel, privileges.toString());
                                startActivity(intent);
                            });
                    mRecyclerView.setAdapter(mPlaceholderDataAdapter);
                }

                // Same empty-state rule as the failed-upload observer, applied from the history
                // side.
                List<DocumentMeta> meta = documentMetaList;
                List<UploadDetailsEntity> entities = mCachedDataViewModel.getFailedPhotoDocumentsHistoryDataLiveData().getValue();

                if (meta == null) {
                    meta = Collections.emptyList();
                }

                if (entities == null) {
                    entities = Collections.emptyList();
                }

                if (meta.isEmpty() && entities.isEmpty()) {
                    binding.imgNotAvailable.setVisibility(View.VISIBLE);
                    binding.tvNotAvailable.setVisibility(View.VISIBLE);
                } else {
                    binding.imgNotAvailable.setVisibility(View.GONE);
                    binding.tvNotAvailable.setVisibility(View.GONE);
                }
            });
        }

        if (!mPlaceholderModelView.getServerError().hasActiveObservers()) {
            mPlaceholderModelView.getServerError().observe(getViewLifecycleOwner(), responseApiServerError -> {
                // Server errors show one toast until the flag is reset; an HTTP_OK reply clears
                // it, so the next failure is reported again.
                switch (responseApiServerError.getResponseServerCode()) {
                    case HttpURLConnection.HTTP_OK:
                        Log.d(TAG, getResources().getString(R.string.server_code_200));
                        if (mWasError) {
                            mWasError = false;
                        }
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        Log.d(TAG, getResources().getString(R.string.server_code_404));
                        if (!mWasError) {
                            Toast.makeText(requireContext(), getResources().getString(R.string.server_code_404), Toast.LENGTH_LONG).show();
                            mWasError = true;
                        }
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Log.d(TAG, getResources().getString(R.string.server_code_500));
                        if (!mWasError) {
                            Toast.makeText(requireContext(), getResources().getString(R.string.server_code_500), Toast.LENGTH_LONG).show();
                            mWasError = true;
                        }
                        break;
                    default:
                        Log.d(TAG, getResources().getString(R.string.server_error_unknown));
                        if (!mWasError) {
                            Toast.makeText(requireContext(), getResources().getString(R.string.server_error_unknown), Toast.LENGTH_LONG).show();
                            mWasError = true;
                        }
                        break;
                }
            });
        }

        if (!mPlaceholderModelView.getThrowable().hasActiveObservers()) {
            mPlaceholderModelView.getThrowable().observe(getViewLifecycleOwner(), throwable -> {
                // Network failures use the same single-toast flag, with separate messages for a
                // timeout, other IO errors and non-IO errors.
                if (throwable != null) {
                    if (throwable instanceof IOException) {
                        if (throwable instanceof SocketTimeoutException) {
                            Log.d(TAG, getResources().getString(R.string.network_connection_timeout));
                            if (!mWasError) {
                                Toast.makeText(requireContext(), getResources().getString(R.string.network_connection_timeout), Toast.LENGTH_LONG).show();
                                mWasError = true;
                            }
                        } else {
                            Log.d(TAG, getResources().getString(R.string.network_check_network_connection));
                            if (!mWasError) {
                                Toast.makeText(requireContext(), getResources().getString(R.string.network_check_network_connection), Toast.LENGTH_LONG).show();
                                mWasError = true;
                            }
                        }
                    } else {
                        Log.d(TAG, getResources().getString(R.string.network_unknown_error));
                        if (!mWasError) {
                            Toast.makeText(requireContext(), getResources().getString(R.string.network_unknown_error), Toast.LENGTH_LONG).show();
                            mWasError = true;
                        }
                    }

                    // Hands null back to the view model once the error is reported; the null check
                    // above makes that emission do nothing here.
                    mPlaceholderModelView.setThrowable(null);

                }
            });
        }
    }

    /**
     * True when either the project or the location roles include MEMBER, SUPERVISOR, OWNER, PM or
     * VALIDATOR; onResume uses it to show or hide the capture buttons and menu.
     */
    private boolean isButtonsAllowed() {
        List<String> pRoles = mNavigationPathViewModel.getProjectItem().getRoles();
        List<String> lRoles = mNavigationPathViewModel.getLocationItem().getRoles();

        boolean pVisible = pRoles.contains("MEMBER") || pRoles.contains("SUPERVISOR") || pRoles.contains("OWNER") || pRoles.contains("PM") || pRoles.contains("VALIDATOR");
        boolean lVisible = lRoles.contains("MEMBER") || lRoles.contains("SUPERVISOR") || lRoles.contains("OWNER") || lRoles.contains("PM") || lRoles.contains("VALIDATOR");

        return lVisible || pVisible;
    }

    /**
     * Same check as isButtonsAllowed, but without MEMBER.
     */
    private boolean isAcceptRejectAllowed() {
        List<String> pRoles = mNavigationPathViewModel.getProjectItem().getRoles();
        List<String> lRoles = mNavigationPathViewModel.getLocationItem().getRoles();

        boolean pVisible = pRoles.contains("SUPERVISOR") || pRoles.contains("OWNER") || pRoles.contains("PM") || pRoles.contains("VALIDATOR");
        boolean lVisible = lRoles.contains("SUPERVISOR") || lRoles.contains("OWNER") || lRoles.contains("PM") || lRoles.contains("VALIDATOR");

        return lVisible || pVisible;
    }

    @Override
    public void onButtonApplyClick(String orderBy, List<String> statuses) {
        // The plain icon appears only for the default choice, status_asc with all four statuses
        // present; any other order or a missing status marks the filter active.
        if (orderBy.equals("status_asc") && statuses.contains("initial") && statuses.contains("accepted") && statuses.contains("rejected") && statuses.contains("not-needed")) {
            photoFilter.setIcon(R.drawable.new_ico_filter_unselected);
            isFilterActive = false;
        } else {
            isFilterActive = true;
            photoFilter.setIcon(R.drawable.new_ico_filter_selected);
        }

        // For status_desc the received list is reversed in place, which flips the rank order:
        // initial, accepted, rejected, not-needed becomes not-needed at index 0 through initial at
        // index 3.
        if (orderBy.equals("status_desc")) {
            Collections.reverse(statuses);
        }

        this.orderBy = orderBy;
        this.statuses = statuses;

        // The reload makes the history observer apply the new order and statuses.
        mPlaceholderModelView.loadHistoryData(mLocationId, mTemplateId);
    }
}
