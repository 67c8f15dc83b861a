package rs.torlabex.closeout.ui.activities.main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.BuildConfig;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.NotificationDataModel;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.tenant.Tenant;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.databinding.ActivityMainBinding;
import rs.torlabex.closeout.databinding.MDialogAboutAppBinding;
import rs.torlabex.closeout.databinding.MNavMenuMainBinding;
import rs.torlabex.closeout.modelviews.item.Item;
import rs.torlabex.closeout.modelviews.location_project.LocationsViewModel;
import rs.torlabex.closeout.modelviews.navigation.NavigationFactory;
import rs.torlabex.closeout.modelviews.navigation.NavigationViewModel;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.modelviews.sync_data.SyncDataViewModel;
import rs.torlabex.closeout.modelviews.tenant.TenantViewModel;
import rs.torlabex.closeout.service.sync.UploadService;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.activities.TrackLocationActivity;
import rs.torlabex.closeout.ui.activities.instant_call.InstantCallSupervisorsActivity;
import rs.torlabex.closeout.ui.activities.login.LoginActivity;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingActivity;
import rs.torlabex.closeout.ui.activities.settings.SettingsActivity;
import rs.torlabex.closeout.ui.activities.sync_data.SyncDataActivity;
import rs.torlabex.closeout.ui.activities.sync_error.SyncErrorActivity;
import rs.torlabex.closeout.ui.activities.user_certificate_info.UserDocumentationActivity;
import rs.torlabex.closeout.ui.fragments.created_videosessions_fragment.CreatedVideoSessionsFragment;
import rs.torlabex.closeout.ui.fragments.OnBackPressed;
import rs.torlabex.closeout.ui.fragments.location_based_on_project.LocationBasedOnProjectFragment;
import rs.torlabex.closeout.ui.fragments.path.PathFragment;
import rs.torlabex.closeout.ui.fragments.policy_to_access_location.PolicyToAccessLocationDialog;
import rs.torlabex.closeout.ui.fragments.project.ProjectFragment;
import rs.torlabex.closeout.ui.fragments.tree.TreeContentFilterDialogFragment;
import rs.torlabex.closeout.ui.fragments.tree.TreeContentFragment;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.ServiceUtils;
import rs.torlabex.closeout.utils.SharedPrefsUtil;

/**
 * The main screen: a drawer, a toolbar, the breadcrumb path in fl_user_path and the browsing
 * screens in fl_main_container, with ProjectFragment as the root. The screens replace each other
 * there themselves and push their items onto the activity-scoped NavigationPathViewModel.
 * <p>
 * It also keeps the state that only this screen writes: "mainActive" while resumed,
 * "loggedUserEmail", and the device position for LocationsViewModel, SharedPrefsUtil and
 * App.currentLocation, taken once the location policy dialog has been accepted.
 */
public class MainActivity extends BaseActivity implements PathFragment.NavigationBehaviorListener,
        PolicyToAccessLocationDialog.OnButtonClickListener {

    private static final String TAG = "Class " + MainActivity.class.getSimpleName();

    private static final String TAG_LOCATION_POLICY = "location-policy";
    private static final String STATE_LOCATION_ACCEPTED = "location-accepted";

    /**
     * Sent by AppFirebaseMessagingService for a scheduled conference call.
     */
    private static final String EXTRA_NOTIFICATION_TYPE = "notification_type";

    /**
     * The same defaults LocationTracingService uses: 60000 ms between updates and 10 m of movement.
     */
    private static final long LOCATION_MIN_TIME_MILLIS = 60000L;
    private static final float LOCATION_MIN_DISTANCE_METERS = 10f;

    private ActivityMainBinding binding;
    private MNavMenuMainBinding navMenuBinding;
    private View ongoingVideoCallView;
    private Guideline pathGuideline;
    private View backgroundDim;
    private TextView tenantNameToolbar;

    private NavigationPathViewModel navigationPathViewModel;
    private LocationsViewModel locationsViewModel;
    private TenantViewModel tenantViewModel;
    private SyncDataViewModel syncDataViewModel;

    private LiveData<List<UploadDetailsEntity>> failedUploads;
    private LiveData<List<UploadDetailsEntity>> initUploads;

    private LocationManager locationManager;
    private boolean isLocationAccepted;
    private boolean isPathExpanded;

    private String userName;
    private String tenantSchema;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            MainActivity.this.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly. A token of another
     * tenant, stored by TenantRepository after a switch, reloads the screen.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener tokenListener = (preferences, key) -> {
        if ("loggedUserToken".equals(key)) {
            onTokenChanged(preferences.getString(key, null));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // A notification can open this screen after logout. Without a token there is nobody to
        // show, so the user signs in first. finish() here skips straight to onDestroy.
        if (token == null) {
            startLoginActivity();
            return;
        }
        userName = JWToken.decodeUserFromJWToken(token);
        tenantSchema = JWToken.decodeTenantSchemaFromJWToken(token);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        final Toolbar toolbar = findViewById(R.id.tool_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar shows the app name and the tenant in its own views. The fragments add their
        // menu items to it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        tenantNameToolbar = findViewById(R.id.tv_tenant_name_toolbar);
        // The app name goes back to the root of the browsing screens, as it does in
        // CreatedVideoSessionsFragment.
        findViewById(R.id.tv_app_name_toolbar).setOnClickListener(v -> goToRoot());

        pathGuideline = findViewById(R.id.path_guideline);
        backgroundDim = findViewById(R.id.view_background_dim);
        // The dim covers the screens while the path is expanded. A tap on it collapses the path.
        backgroundDim.setOnClickListener(v -> navigationPathViewModel.toggle());

        navigationPathViewModel = ViewModelProviders.of(this).get(NavigationPathViewModel.class);
        locationsViewModel = ViewModelProviders.of(this).get(LocationsViewModel.class);
        tenantViewModel = ViewModelProviders.of(this).get(TenantViewModel.class);
        syncDataViewModel = ViewModelProviders.of(this).get(SyncDataViewModel.class);

        setUpDrawer();
        showTenantName(token);
        observeSyncCounts();

        // The time-zone claim is needed by every date shown in the in-app zone. The helper asks
        // for a new token only when the stored one lacks it.
        ((App) getApplication()).appContainer.getTimeZoneHelper().checkTimeZone();
        App.sSharedPreferences.registerOnSharedPreferenceChangeListener(tokenListener);

        if (savedInstanceState == null) {
            markDiedUploadsAsFailed();
            // ProjectFragment is the root and stays off the back stack: PathFragment maps back
            // stack entry i to path item i, and the first item pushed is the project.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_user_path, new PathFragment())
                    .add(R.id.fl_main_container, new ProjectFragment())
                    .commitNow();
            // The position is used only after the user has read and accepted the policy.
            new PolicyToAccessLocationDialog().show(getSupportFragmentManager(), TAG_LOCATION_POLICY);
            handleIntent(getIntent());
        } else {
            isLocationAccepted = savedInstanceState.getBoolean(STATE_LOCATION_ACCEPTED);
            if (isLocationAccepted) {
                startLocationUpdates();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The scheduling screens bring this activity to the front with
        // FLAG_ACTIVITY_REORDER_TO_FRONT, so their intent arrives here.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by AppFirebaseMessagingService: while this screen is active, a notification opens
        // only its detail screen, otherwise this screen is stacked beneath it.
        App.sSharedPreferences.edit()
                .putBoolean("mainActive", true)
                .apply();
        // A tenant switch stored while the state was saved is shown now.
        onTokenChanged(App.sSharedPreferences.getString("loggedUserToken", null));
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.sSharedPreferences.edit()
                .putBoolean("mainActive", false)
                .apply();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LOCATION_ACCEPTED, isLocationAccepted);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.sSharedPreferences.unregisterOnSharedPreferenceChangeListener(tokenListener);
        // Updates run while this screen exists, so the camera screens above it still get
        // App.currentLocation.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }

    /**
     * The activity-scoped instance, the same one the fragments get with
     * ViewModelProviders.of(requireActivity()).
     */
    public NavigationPathViewModel getNavigationPathViewModel() {
        return ViewModelProviders.of(this).get(NavigationPathViewModel.class);
    }

    /**
     * Back closes the drawer first. Otherwise the screen in fl_main_container gets its
     * OnBackPressed call, the path drops the item of the screen that is left, and the back stack
     * pops; with an empty back stack the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentById(R.id.fl_main_container);
        if (fragment instanceof OnBackPressed) {
            ((OnBackPressed) fragment).onBackPressed();
        }
        // Only screens on the back stack have a path item. The root has none.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            navigationPathViewModel.pop();
        }
        super.onBackPressed();
    }

    // PathFragment.NavigationBehaviorListener

    /**
     * PathFragment then pops every screen above the project's location list without their
     * OnBackPressed calls, which would have dropped the cached trees one by one.
     */
    @Override
    public void onProjectClick() {
        CachedData.getInstance().clearTrees();
    }

    /**
     * While collapsed, the screens start below the path. While expanded, the path lies over them
     * and the guideline keeps the collapsed height.
     */
    @Override
    public void heightChanged(int height) {
        if (!isPathExpanded) {
            pathGuideline.setGuidelineBegin(height);
        }
    }

    @Override
    public void expand() {
        isPathExpanded = true;
        backgroundDim.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapse() {
        isPathExpanded = false;
        backgroundDim.setVisibility(View.GONE);
    }

    // PolicyToAccessLocationDialog.OnButtonClickListener

    /**
     * Declining goes on without a position; the location list then asks for one when it loads.
     * The place a notification leads to opens after the answer, because its location list is
     * ordered by distance from the position.
     */
    @Override
    public void onButtonCLick(boolean accept) {
        isLocationAccepted = accept;
        if (accept) {
            startLocationUpdates();
        }
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            openNotificationTarget(getIntent().getStringExtra("notificationDataModel"));
        }
    }

    // Device position

    /**
     * The last known position is published at once, then every update of the GPS and network
     * providers. SplashActivity has asked for the permission; without it nothing is requested.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        final List<String> providers = locationManager.getAllProviders();
        Location lastLocation = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)) {
                continue;
            }
            final Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
            locationManager.requestLocationUpdates(provider, LOCATION_MIN_TIME_MILLIS,
                    LOCATION_MIN_DISTANCE_METERS, locationListener, Looper.getMainLooper());
        }
        if (lastLocation != null) {
            onLocationChanged(lastLocation);
        }
    }

    /**
     * App.currentLocation tags the camera's photos, SharedPrefsUtil serves the scheduling screens,
     * and LocationsViewModel the location list. Point takes the longitude first.
     */
    private void onLocationChanged(Location location) {
        App.currentLocation = location;
        SharedPrefsUtil.putLocation(location.getLatitude(), location.getLongitude());
        locationsViewModel.setCurrenPosition(new Point(location.getLongitude(), location.getLatitude()));
    }

    // Drawer

    private void setUpDrawer() {
        navMenuBinding = MNavMenuMainBinding.bind(binding.navView.findViewById(R.id.m_nav_menu_main_layout));

        // The user's profile gives the name in the drawer and the e-mail that the instant video
        // call sends for this participant.
        final NavigationViewModel navigationViewModel = ViewModelProviders
                .of(this, new NavigationFactory(getApplication(), userName))
                .get(NavigationViewModel.class);
        navigationViewModel.getUserLiveData().observe(this, user -> {
            navMenuBinding.navUserTv.setText(user.getFirstName() + " " + user.getLastName());
            App.sSharedPreferences.edit()
                    .putString("loggedUserEmail", user.getEmail())
                    .apply();
        });
        if (navigationViewModel.getUserLiveData().getValue() == null) {
            navigationViewModel.loadCurrentUserData(userName);
        }

        navMenuBinding.navUserDocs.setOnClickListener(v ->
                openScreenForResult(UserDocumentationActivity.class, Constants.REQUEST_CODE_USER_DOCS));
        navMenuBinding.navScheduling.setOnClickListener(v -> openScreen(SchedulingActivity.class));
        navMenuBinding.navTimeTracking.setOnClickListener(v -> openScreen(TrackLocationActivity.class));
        navMenuBinding.navVideoCall.setOnClickListener(v -> openScreen(InstantCallSupervisorsActivity.class));
        navMenuBinding.navSync.setOnClickListener(v -> openScreen(SyncErrorActivity.class));
        navMenuBinding.navSyncInit.setOnClickListener(v -> openScreen(SyncDataActivity.class));
        navMenuBinding.navSettings.setOnClickListener(v ->
                openScreenForResult(SettingsActivity.class, Constants.REQUEST_CODE_SETTINGS));
        navMenuBinding.navAbout.setOnClickListener(v -> showAboutDialog());
        navMenuBinding.navLogout.setOnClickListener(v -> logout());

        navMenuBinding.tenantList.setVisibility(View.GONE);
        navMenuBinding.currentTenantName.setOnClickListener(v -> toggleTenantList());
        navMenuBinding.navSwitchTenant.setOnClickListener(v -> toggleTenantList());
        navMenuBinding.navSwitchTenantDown.setOnClickListener(v -> toggleTenantList());
        tenantViewModel.getUserTenants().observe(this, this::showTenants);
    }

    private void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void openScreen(Class<?> screen) {
        closeDrawer();
        startActivity(new Intent(this, screen));
    }

    private void openScreenForResult(Class<?> screen, int requestCode) {
        closeDrawer();
        startActivityForResult(new Intent(this, screen), requestCode);
    }

    private void showTenantName(String token) {
        final String tenantName = JWToken.decodeTenantNameFromJWToken(token);
        tenantNameToolbar.setText(tenantName);
        navMenuBinding.currentTenantName.setText(tenantName);
    }

    /**
     * The counts of failed uploads (sync errors) and of uploads in progress of this user and
     * tenant. The queries take the tenant schema first.
     */
    private void observeSyncCounts() {
        if (failedUploads != null) {
            failedUploads.removeObservers(this);
            initUploads.removeObservers(this);
        }
        failedUploads = syncDataViewModel.getCashedFailedData(tenantSchema, userName);
        failedUploads.observe(this, uploads -> navMenuBinding.navSyncNumber.setText(String.valueOf(uploads.size())));
        initUploads = syncDataViewModel.getCashedInitData(tenantSchema, userName);
        initUploads.observe(this, uploads -> navMenuBinding.navSyncInitNumber.setText(String.valueOf(uploads.size())));
    }

    private void showAboutDialog() {
        closeDrawer();
        final MDialogAboutAppBinding aboutBinding = MDialogAboutAppBinding.inflate(getLayoutInflater());
        aboutBinding.messageAppVersion.setText(BuildConfig.VERSION_NAME);
        new MaterialAlertDialogBuilder(this)
                .setView(aboutBinding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The tenants are loaded each time the list opens.
     */
    private void toggleTenantList() {
        if (navMenuBinding.tenantList.getVisibility() == View.VISIBLE) {
            navMenuBinding.tenantList.setVisibility(View.GONE);
        } else {
            navMenuBinding.tenantList.setVisibility(View.VISIBLE);
            tenantViewModel.loadCurrentTenants();
        }
    }

    /**
     * One row per tenant, styled like the current tenant's name. Choosing another tenant asks for
     * its token; tokenListener reloads the screen once TenantRepository has stored it.
     */
    private void showTenants(List<Tenant> tenants) {
        navMenuBinding.tenantList.removeAllViews();
        // TenantRepository publishes the body of an unsuccessful reply too, which is null.
        if (tenants == null) {
            return;
        }
        final TextView current = navMenuBinding.currentTenantName;
        for (Tenant tenant : tenants) {
            final TextView row = new TextView(this);
            row.setText(tenant.getName());
            row.setTextColor(current.getCurrentTextColor());
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, current.getTextSize());
            row.setPadding(current.getPaddingLeft(), current.getPaddingTop(),
                    current.getPaddingRight(), current.getPaddingBottom());
            if (Objects.equals(tenant.getSchema(), tenantSchema)) {
                row.setEnabled(false);
            } else {
                row.setOnClickListener(v -> {
                    navMenuBinding.tenantList.setVisibility(View.GONE);
                    tenantViewModel.setCurrentUserTenants(tenant);
                });
            }
            navMenuBinding.tenantList.addView(row);
        }
    }

    /**
     * A new token of the same tenant (TimeZoneHelper adds the time-zone claim) changes nothing on
     * screen. Another tenant's token clears the caches and starts again from its project list.
     */
    private void onTokenChanged(String token) {
        if (token == null) {
            return;
        }
        final String schema = JWToken.decodeTenantSchemaFromJWToken(token);
        if (Objects.equals(schema, tenantSchema)) {
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        tenantSchema = schema;
        showTenantName(token);
        observeSyncCounts();
        closeDrawer();
        CachedData.getInstance().clearAll();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        navigationPathViewModel.setNavigationStack(new ArrayList<>());
        fragmentManager
                .beginTransaction()
                .replace(R.id.fl_main_container, new ProjectFragment())
                .commit();
    }

    /**
     * Only the token is removed: the per-tenant "_userSchemaToken" copies belong to the location
     * tracing, which reports for its tenant on its own schedule.
     */
    private void logout() {
        App.sSharedPreferences.unregisterOnSharedPreferenceChangeListener(tokenListener);
        App.sSharedPreferences.edit()
                .remove("loggedUserToken")
                .remove("loggedUserEmail")
                .apply();
        CachedData.getInstance().clearAll();
        startLoginActivity();
    }

    private void startLoginActivity() {
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Start-up

    /**
     * Uploads left in INIT by a process that died before UploadService finished them are marked
     * FAILED, so that they show among the sync errors and can be sent again. While the service
     * runs, its uploads are alive. Room refuses the main thread.
     */
    private void markDiedUploadsAsFailed() {
        if (ServiceUtils.isServiceRunning(this, UploadService.class.getName())) {
            return;
        }
        final UploadDetailsDatabase database = UploadDetailsDatabase.getDatabase(getApplicationContext());
        final String schema = tenantSchema;
        final String user = userName;
        new Thread(() -> database.detailsDao().updateAllDiedInitStatusUploads(schema, user)).start();
    }

    // Intents

    private void handleIntent(Intent intent) {
        if (SchedulingActivity.ACTION_SCHEDULED_LOCATION.equals(intent.getAction())) {
            openScheduledLocation(intent);
        } else if (Constants.VIDEO_CALL_NOTIFICATION_TYPE.equals(intent.getStringExtra(EXTRA_NOTIFICATION_TYPE))) {
            openCreatedVideoSessions();
        }
    }

    /**
     * Today's scheduled sessions replace the root, off the back stack, as the fragment itself puts
     * ProjectFragment back when the app name is tapped.
     */
    private void openCreatedVideoSessions() {
        goToRoot();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_main_container, new CreatedVideoSessionsFragment())
                .commit();
    }

    /**
     * Rebuilds the path [project, location] and the back stack above the root: the project's
     * location list, then the location's tree with its schedule.
     */
    private void openScheduledLocation(Intent intent) {
        final ProjectInfo project = intent.getParcelableExtra(SchedulingActivity.EXTRA_PROJECT_INFO);
        final LocationInfo location = intent.getParcelableExtra(SchedulingActivity.EXTRA_LOCATION_INFO);
        final long scheduleId = intent.getLongExtra(SchedulingActivity.EXTRA_SCHEDULED_ID, -1L);
        goToRoot();
        openProject(project);
        openLocation(location, scheduleId);
    }

    /**
     * The notification payload that LoginActivity passes on: the data map of the message as a JSON
     * object. The project and then the location it names are opened once their lists hold them.
     */
    private void openNotificationTarget(String notificationData) {
        if (notificationData == null) {
            return;
        }
        final NotificationDataModel model = new NotificationDataModel();
        try {
            final JSONObject json = new JSONObject(notificationData);
            final ArrayMap<String, String> map = new ArrayMap<>();
            final Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                map.put(key, json.getString(key));
            }
            model.setData(map);
        } catch (JSONException e) {
            Log.e(TAG, "Unreadable notification data.", e);
            return;
        }
        final long projectId = model.getProjectId();
        final long locationId = model.getLocationId();
        CachedData.getInstance().getProjects().observe(this, new Observer<List<ProjectInfo>>() {
            @Override
            public void onChanged(List<ProjectInfo> projects) {
                for (ProjectInfo project : projects) {
                    if (Objects.equals(project.getId(), projectId)) {
                        CachedData.getInstance().getProjects().removeObserver(this);
                        openProject(project);
                        openLocationWhenListed(locationId);
                        return;
                    }
                }
            }
        });
    }

    private void openLocationWhenListed(long locationId) {
        CachedData.getInstance().getLocations().observe(this, new Observer<Set<LocationInfo>>() {
            @Override
            public void onChanged(Set<LocationInfo> locations) {
                for (LocationInfo location : locations) {
                    if (Objects.equals(location.getId(), locationId)) {
                        CachedData.getInstance().getLocations().removeObserver(this);
                        openLocation(location, -1L);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The same step as a tap in ProjectFragment.
     */
    private void openProject(ProjectInfo project) {
        navigationPathViewModel.push(project);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_main_container, LocationBasedOnProjectFragment.newInstance(project))
                .addToBackStack(null)
                .commit();
    }

    /**
     * The same step as a tap in LocationBasedOnProjectFragment, with the schedule id when there is
     * one (-1 otherwise).
     */
    private void openLocation(LocationInfo location, long scheduleId) {
        navigationPathViewModel.push(location);
        TreeContentFilterDialogFragment.setIsAll(true);
        TreeContentFilterDialogFragment.setIsHideNa(false);
        TreeContentFilterDialogFragment.setIsFlaggedOnly(false);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_main_container, TreeContentFragment.newInstance(location, null, scheduleId),
                        TreeContentFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Pops every screen above the root and empties the path.
     */
    private void goToRoot() {
        closeDrawer();
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        final List<Item> emptyPath = new ArrayList<>();
        navigationPathViewModel.setNavigationStack(emptyPath);
    }
}
