/*
 * Shows one level of a location's template tree as a list, with an optional schedule header above
 * it. On view creation it reads the filter flags held by the filter dialog and wires the view
 * models, the adapter and the observers. It fetches the tree only when CachedData has no entry for
 * the (location, template) key. A successful fetch is written into CachedData, and the list is
 * redrawn only from the observed cache map, filtered each time. Clicking a child opens a deeper
 * instance of this fragment or a file, placeholder or question screen, and the cache entry is
 * removed on back press and on destroy.
 */
package rs.torlabex.closeout.ui.fragments.tree;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.scheduled_location.LocationPeriod;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.FragmentTreeContentBinding;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.modelviews.tree.TreeContentViewModel;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.activities.location_project_documents_info.DocumentsInfoActivity;
import rs.torlabex.closeout.ui.adapters.TreeContentAdapter;
import rs.torlabex.closeout.ui.fragments.BaseFragment;
import rs.torlabex.closeout.ui.fragments.dialog.FlagDialogFragment;
import rs.torlabex.closeout.ui.fragments.file.FileFragment;
import rs.torlabex.closeout.ui.fragments.placeholder.PlaceholderFragment;
import rs.torlabex.closeout.ui.fragments.questions.QuestionFragment;
import rs.torlabex.closeout.utils.TimeZoneHelper;

/**
 * Acts as the filter dialog's target, so an applied filter comes back through onButtonApplyClick.
 */
public class TreeContentFragment extends BaseFragment implements TreeContentFilterDialogFragment.OnFilterNAClickListener {
    /**
     * Bundle keys under which newInstance stores the arguments that onCreate reads back.
     */
    private static final String EXTRA_LOCATION_INFO = "location-info";
    private static final String EXTRA_TEMPLATE_TREE = "template-tree";
    private static final String EXTRA_SCHEDULED_ID = "scheduling-id";
    private NavigationPathViewModel navigationViewModel;
    private TreeContentViewModel treeViewModel;
    private LocationInfo locationInfo;
    /**
     * Null at the root level; otherwise it is the node whose children this instance lists.
     */
    private TemplateTree tree;
    /**
     * Together these form the CachedData key for this level; templateId is the node's id at nested
     * levels and the location's template root id at the root.
     */
    private Long locationId, templateId;
    private FragmentTreeContentBinding binding;
    /**
     * Filter dialog, created on first use and then reused.
     */
    private TreeContentFilterDialogFragment fragment;
    private TreeContentAdapter adapter;
    private MenuItem naFilter;
    private FlagDialogFragment flagDialogFragment;
    private String token;
    /**
     * Copies of the filter dialog's static flags; they are reread on every cache emission, and
     * showAll also picks the filter icon.
     */
    private boolean showAll, showFlaggedOnly, hideNa;
    private TimeZoneHelper timeZoneHelper;
    private boolean isScheduleInfoExpanded;
    /**
     * Set to -1 when no schedule id was passed; the schedule is then looked up through its
     * periods.
     */
    private long locationScheduleId;

    /**
     * True only for HARD privileges, which come from combining the project and location roles. It
     * needs navigationViewModel, set in onViewCreated, and non-null project and location items,
     * since getRoles is called on both.
     */
    private boolean hasPermissionToSetOrRemoveFlag() {
        final ProjectInfo projectItem = navigationViewModel.getProjectItem();
            final LocationInfo locationItem = navigationViewModel.getLocationItem();
            return AccessPrivileges.getPrivileges(projectItem.getRoles(), locationItem.getRoles()) == AccessPrivileges.HARD;
    }

    /**
     * A null tree means the root level, where templateId falls back to the location's template
     * root. Deeper levels are created with -1 as the schedule id, so they never fetch a schedule
     * by id.
     */
    public static TreeContentFragment newInstance(@NonNull LocationInfo info, @Nullable TemplateTree tree, long locationScheduleId) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_LOCATION_INFO, info);
        args.putParcelable(EXTRA_TEMPLATE_TREE, tree);
        args.putLong(EXTRA_SCHEDULED_ID, locationScheduleId);
        final TreeContentFragment fragment = new TreeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        locationInfo = requireArguments().getParcelable(EXTRA_LOCATION_INFO);
        tree = requireArguments().getParcelable(EXTRA_TEMPLATE_TREE);
        // The default of -1 matches the "no schedule id" value used throughout the fragment.
        locationScheduleId = requireArguments().getLong(EXTRA_SCHEDULED_ID, -1);
        // At the root this takes locationInfo.getTemplateRootId(); for a clicked child it takes
        // that child's id, so each level gets its own cache key.
        templateId = tree != null ? tree.getId() : locationInfo.getTemplateRootId();
        locationId = locationInfo.getId();
        timeZoneHelper = ((App) requireActivity().getApplication())
                .appContainer
                .getTimeZoneHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTreeContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The token is null if no logged-user token is stored; it is passed as-is to every
        // request.
        token = App.sSharedPreferences.getString("loggedUserToken", null);
        showAll = TreeContentFilterDialogFragment.isAll();
        hideNa = TreeContentFilterDialogFragment.isIsHideNa();
        showFlaggedOnly = TreeContentFilterDialogFragment.isIsFlaggedOnly();
        // The schedule is shown only at the root level, and only when getScheduled is TRUE. The
        // null check comes first so that the Boolean is never unboxed when it is null.
        boolean shouldShowSchedule = tree == null && locationInfo.getScheduled() != null && locationInfo.getScheduled();
        // Scoped to the activity, so every level of the tree pushes onto the same navigation path.
        navigationViewModel = ViewModelProviders.of(requireActivity()).get(NavigationPathViewModel.class);
        // Scoped to this fragment, so each level has its own request state; the repository must be
        // injected before any fetch is made.
        treeViewModel = ViewModelProviders.of(this).get(TreeContentViewModel.class);
        treeViewModel.inject(new TreeContentRepository(HttpClient.getInstance().getUserClient(), new SchedulersImpl()));
        // Row clicks go to onItemClick. A flag click opens a FlagDialogFragment that is told
        // whether the user has HARD privileges, and the isAdded check keeps the same dialog from
        // being shown twice.
        adapter = new TreeContentAdapter(this::onItemClick,(tree, isGrayFlag) -> {
            flagDialogFragment = FlagDialogFragment
                    .newInstance(tree, locationId, isGrayFlag, hasPermissionToSetOrRemoveFlag());
            flagDialogFragment.setTargetFragment(this, 0);
            if (!flagDialogFragment.isAdded()) {
                flagDialogFragment.show(requireActivity().getSupportFragmentManager(), null);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Items are replaced wholesale through setItems, so the list's own size is not tied to its
        // contents.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        treeViewModel.getErrorMessage().observe(getViewLifecycleOwner(), msg -> Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show());
        if (shouldShowSchedule) {
            binding.containerSchedule.setVisibility(View.VISIBLE);
            // With a known schedule id the info is fetched directly. Otherwise the periods are
            // fetched, and the schedulePeriod observer below fetches the info for the first
            // period.
            if (locationScheduleId != -1) {
                treeViewModel.fetchScheduleInfo(token, locationScheduleId);
            } else {
                treeViewModel.fetchScheduledLocationPeriods(token, locationInfo.getId(), timeZoneHelper.getStartDateForLocationPeriods());
            }
        } else binding.containerSchedule.setVisibility(View.GONE);

        // Toggles the schedule panel. Expanded, the container fills the parent's height and shows
        // the details; collapsed, it wraps its content again.
        binding.containerSchedule.setOnClickListener(v -> {
            if (!isScheduleInfoExpanded) {
                binding.imgScheduleArrow.setImageResource(R.drawable.ic_new_black_collapse);
                binding.containerScheduleInfo.setVisibility(View.VISIBLE);
                binding.containerSchedule.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                binding.imgScheduleArrow.setImageResource(R.drawable.ic_new_black_expand);
                binding.containerScheduleInfo.setVisibility(View.GONE);
                binding.containerSchedule.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            isScheduleInfoExpanded = !isScheduleInfoExpanded;
        });
        // When the key is already cached, no request is made, and the trees observer below renders
        // the cached entry as soon as it is registered.
        final CachedData.LocationTreeKey key = new CachedData.LocationTreeKey(locationId, templateId);
        if (!CachedData.getInstance().isTreeCached(key))
            treeViewModel.fetchTemplatesByLocationTemplateId(token, templateId, locationId);

        // Renders whenever the cached map changes, but only if this level's key is present.
        // Because && binds tighter than ||, a child is kept if showAll is set, if hideNa is set
        // and its NA status is not NA_ACCEPTED, or if showFlaggedOnly is set and it is flagged.
        // With all three flags false, the list is empty.
        CachedData.getInstance().getTrees().observe(getViewLifecycleOwner(), map -> {
            final TemplateTree tree = map.get(key);
            if (tree != null) {
                final List<TemplateTree> trees = tree.getChildren();
                hideNa = TreeContentFilterDialogFragment.isIsHideNa();
                showFlaggedOnly = TreeContentFilterDialogFragment.isIsFlaggedOnly();
                showAll = TreeContentFilterDialogFragment.isAll();
                final List<TemplateTree> filteredChildren = trees.stream()
                        .filter(it -> showAll || hideNa && !"NA_ACCEPTED".equals(it.getInfo().getNaStatus()) || showFlaggedOnly && it.isFlag())
                        .collect(Collectors.toList());
                adapter.setItems(filteredChildren);
            }
        });
        // Only the first period is used; an empty list leaves the schedule text unchanged.
        treeViewModel.getSchedulePeriod().observe(getViewLifecycleOwner(), locationPeriods -> {
            if (!locationPeriods.isEmpty()) {
                LocationPeriod period = locationPeriods.get(0);
                treeViewModel.fetchScheduleInfo(token, period.getLocationScheduleId());
            }
        });
        // Both dates are parsed as ISO local date-times without an offset, and the month name
        // follows the default locale. A start and end on the same day give "MMM d, yyyy · HH:mm -
        // HH:mm"; different days repeat the full date on both sides.
        treeViewModel.getScheduleInfo().observe(getViewLifecycleOwner(), locationScheduleInfo -> {
            LocalDateTime startDate = LocalDateTime.parse(locationScheduleInfo.getPlannedFrom());
            LocalDate dateFrom = startDate.toLocalDate();
            LocalDateTime endDate = LocalDateTime.parse(locationScheduleInfo.getPlannedTo());
            LocalDate dateTo = endDate.toLocalDate();
            String schedulePeriodText;
            if (dateFrom.equals(dateTo)) {
                schedulePeriodText = "" + startDate.format(DateTimeFormatter.ofPattern("MMM d, yyyy"));
                schedulePeriodText += " · " + startDate.format(DateTimeFormatter.ofPattern("HH:mm"));
                schedulePeriodText += " - " + endDate.format(DateTimeFormatter.ofPattern("HH:mm"));
            } else {
                schedulePeriodText = "" + startDate.format(DateTimeFormatter.ofPattern("MMM d, yyyy · HH:mm"));
                schedulePeriodText += " - " + endDate.format(DateTimeFormatter.ofPattern("MMM d, yyyy · HH:mm"));
            }
            binding.tvSchedulePeriod.setText(schedulePeriodText);
            String description = locationScheduleInfo.getDescription();
            // A null or empty description shows the no_added_description string instead.
            if (!TextUtils.isEmpty(description))
                binding.tvDescription.setText(description);
            else
                binding.tvDescription.setText(R.string.no_added_description);
            // The staff line is whatever teamMembersToString returns for the schedule info.
            binding.tvStaffMembers.setText(locationScheduleInfo.teamMembersToString());
        });
        // A successful fetch is not sent to the adapter directly. It is stored in CachedData, and
        // the trees observer then filters and shows it. An error shows the message for a long
        // duration and stops the loading view.
        treeViewModel.getTemplateTreeRequestStatus().observe(getViewLifecycleOwner(), status -> {
            switch (status.getStatus()) {
                case SUCCESS:
                    CachedData.getInstance().addTree(key, status.getData());
                    binding.loadingView.setLoading(false);
                    break;
                case ERROR:
                    Toast.makeText(requireContext(), status.getErrorMessage(), Toast.LENGTH_LONG).show();
                    binding.loadingView.setLoading(false);
                    break;
                case LOADING:
                    binding.loadingView.setLoading(true);
                    break;
            }
        });
        // A refresh always refetches, ignoring the cache. For the schedule it loads a passed
        // schedule id directly, otherwise it goes through the periods lookup. The swipe spinner is
        // cleared at once, and loadingView shows progress instead.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            treeViewModel.fetchTemplatesByLocationTemplateId(token, templateId, locationId);
            if (shouldShowSchedule && locationScheduleId != -1)
                treeViewModel.fetchScheduleInfo(token, locationScheduleId);
            else if (shouldShowSchedule)
                treeViewModel.fetchScheduledLocationPeriods(token, locationInfo.getId(), timeZoneHelper.getStartDateForLocationPeriods());
            binding.swipeRefresh.setRefreshing(false);
        });
    }

    /**
     * Inflates the shared main menu. The download item opens the documents screen, and the filter
     * item opens the filter dialog.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_menu_main, menu);

        MenuItem codeMenu = menu.findItem(R.id.action_download_documents);
        codeMenu.setOnMenuItemClickListener(item -> {
            startDocumentsInfoActivity();
            return true;
        });

        MenuItem filterMenu = menu.findItem(R.id.action_filter_selected);
        filterMenu.setOnMenuItemClickListener(item -> {
            previewFilterDialog();
            return true;
        });
    }

    /**
     * The filter icon shows as unselected only when showAll is set. The search, favorite and users
     * items, which belong to the shared menu, are hidden here.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        naFilter = menu.findItem(R.id.action_filter_selected);
        // naFilter is kept so that onButtonApplyClick can update the icon later; that method
        // relies on this having run first.
        naFilter.setIcon(showAll ? R.drawable.new_ico_filter_unselected : R.drawable.new_ico_filter_selected);

        MenuItem searchMenu = menu.findItem(R.id.action_search);
        searchMenu.setVisible(false);

        MenuItem favoriteMenu = menu.findItem(R.id.action_favorite);
        favoriteMenu.setVisible(false);

        MenuItem usersMenu = menu.findItem(R.id.action_users);
        usersMenu.setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are tied to the view lifecycle, so none of them runs against this cleared
        // binding after the view is gone.
        binding = null;
    }

    /**
     * Drops this level's cached tree so that a later instance fetches it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        final CachedData.LocationTreeKey key = new CachedData.LocationTreeKey(locationId, templateId);
        CachedData.getInstance().removeTree(key);
    }

    /**
     * The dialog is created once with this fragment as its target; the isAdded check avoids a
     * second show while it is visible.
     */
    private void previewFilterDialog() {
        if (fragment == null) {
            fragment = new TreeContentFilterDialogFragment();
            fragment.setTargetFragment(this, 0);
        }
        if (!fragment.isAdded())
            fragment.show(requireActivity().getSupportFragmentManager(), null);
    }

    /**
     * Removes the same cache entry as onDestroy, at the point where the user leaves this level.
     */
    @Override
    public void onBackPressed() {
        final CachedData.LocationTreeKey key = new CachedData.LocationTreeKey(locationId, templateId);
        CachedData.getInstance().removeTree(key);
    }
    /**
     * Each id is added only when its item is present, under the keys locationInfoID and
     * projectInfoID.
     */
    private void startDocumentsInfoActivity() {
        Intent intent = new Intent(requireContext(), DocumentsInfoActivity.class);

        LocationInfo locationItem = navigationViewModel.getLocationItem();
        if (locationItem != null) {
            intent.putExtra("locationInfoID", locationItem.getId());
        }

        ProjectInfo projectItem = navigationViewModel.getProjectItem();
        if (projectItem != null) {
            intent.putExtra("projectInfoID", projectItem.getId());
        }

        startActivity(intent);
    }
    /**
     * A click pushes onto the navigation path only when it opens a screen. Children
     * built by the repository always have a non-null LeafType, possibly with a null code.
     */
    private void onItemClick(TemplateTree tree) {
        // Leaf codes other than the three listed are not pushed and open nothing.
        if (!tree.isLeaf() || "TEMPLATE_DOCUMENT".equals(tree.getLeafType().getCode())
                || "DOCUMENT".equals(tree.getLeafType().getCode()) || "QUESTION".equals(tree.getLeafType().getCode()))
            navigationViewModel.push(tree);
        if (!tree.isLeaf()) {
            // Opens the next level for the same location, passing the clicked node as its tree and
            // -1 as its schedule id, so no schedule is shown there.
            final TreeContentFragment fragment = TreeContentFragment.newInstance(locationInfo, tree, -1);
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_main_container, fragment, TreeContentFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }else if("TEMPLATE_DOCUMENT".equals(tree.getLeafType().getCode())) {
            // Cache the clicked leaf under its own key
            CachedData.getInstance().addTree(new CachedData.LocationTreeKey(locationId, tree.getId()), tree);
            ProjectInfo projectItem = navigationViewModel.getProjectItem();
            LocationInfo locationItem = navigationViewModel.getLocationItem();

            // Determine access privileges
            AccessPrivileges privileges = AccessPrivileges.getPrivileges(projectItem.getRoles(), locationItem.getRoles());

            // Extract necessary values from the tree
            String treeName = tree.getName();
            // Counts and statuses taken from the Info built by the repository; the filter reads
            // the same naStatus.
            long empty = tree.getInfo().getEmpty();
            long accepted = tree.getInfo().getAccepted();
            long pending = tree.getInfo().getPending();
            long naNo = tree.getInfo().getNaNo();
            long rejected = tree.getInfo().getRejected();
            String naStatus = tree.getInfo().getNaStatus();
            String status = tree.getInfo().getStatus();
            // Create the FileFragment using the static method
            FileFragment fragment = FileFragment.newInstance(tree, privileges.toString(), treeName, tree.getId(), locationId, empty, accepted, pending, naNo, rejected, naStatus, status, locationInfo.getLocationStatusName());

            // Start the FileFragment
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_main_container, fragment, FileFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();

        } else if("DOCUMENT".equals(tree.getLeafType().getCode())) {
            // Cache the clicked leaf under its own key
            CachedData.getInstance().addTree(new CachedData.LocationTreeKey(locationId, tree.getId()), tree);
            // Collects the DOCUMENT leaves among the siblings at this level. It relies on this
            // level's tree still being in CachedData, which holds while its list is shown, because
            // removal happens only on back press or destroy.
            List<TemplateTree> trees = CachedData.getInstance().getTree(new CachedData.LocationTreeKey(locationId, templateId)).getChildren().stream()
                    .filter(it -> it.isLeaf() && "DOCUMENT".equals(it.getLeafType().getCode()))
                    .collect(Collectors.toList());
            // The siblings are copied into an ArrayList before being passed on.
            PlaceholderFragment placeholderFragment = PlaceholderFragment.newInstance(tree, new ArrayList<>(trees));
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_main_container, placeholderFragment, PlaceholderFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        } else if ("QUESTION".equals(tree.getLeafType().getCode())) {
            ProjectInfo projectItem = navigationViewModel.getProjectItem();
            LocationInfo locationItem = navigationViewModel.getLocationItem();
            // Privileges are passed on as their string form, as in the file branch.
            AccessPrivileges privileges = AccessPrivileges.getPrivileges(projectItem.getRoles(), locationItem.getRoles());
            QuestionFragment questionFragment = QuestionFragment.newInstance(
                    locationId,
                    tree.getId(),
                    privileges.toString(),
                    locationInfo.getLocationStatusName());

            FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.fl_main_container, questionFragment, QuestionFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }


    /**
     * The filterType "All" gives the unselected icon. This method relies on naFilter having been
     * set by onPrepareOptionsMenu.
     */
    @Override
    public void onButtonApplyClick(String filterType) {
        naFilter.setIcon("All".equals(filterType) ? R.drawable.new_ico_filter_unselected : R.drawable.new_ico_filter_selected);
        final CachedData.LocationTreeKey key = new CachedData.LocationTreeKey(locationId, templateId);
        final TemplateTree tree = CachedData.getInstance().getTree(key);
        // Feeds the cached tree back into the request status so that the list can be filtered
        // again with the new flags; nothing happens if this level is not cached.
        if (tree != null) treeViewModel.setTemplateTreeRequestStatus(tree);
    }
}
