/*
 * Lists the signed-in user's projects and lets the user search, sort, filter, mark favorites and
 * open a project. Fetches go through ProjectsViewModel with the current sort, status filter,
 * favorites flag and tags. A SUCCESS status writes the list to CachedData, whose projects LiveData
 * fills the adapter, so every fetch reaches the screen by that route. Opening a project pushes it
 * onto the shared NavigationPathViewModel and shows its locations fragment. onPrepareOptionsMenu
 * must run before onButtonApplyClick, which uses the filter item it stores.
 */
package rs.torlabex.closeout.ui.fragments.project;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.databinding.FragmentProjectBinding;
import rs.torlabex.closeout.modelviews.location_project.ProjectsViewModel;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.adapters.ProjectAdapter;
import rs.torlabex.closeout.ui.fragments.BaseFragment;
import rs.torlabex.closeout.ui.fragments.location_based_on_project.LocationBasedOnProjectFragment;

public class ProjectFragment extends BaseFragment
        implements ProjectSortFilterDialog.OnSortFilterClickListener,
        ProjectItemTouchHelper.Callback.FavoriteCallback,
        ProjectItemTouchHelper.Callback.SwipeCallback {
    private static final String TAG = "Class " + ProjectFragment.class.getSimpleName();
    private ProjectsViewModel mProjectsViewModel;
    private FragmentProjectBinding binding;
    private ProjectAdapter mProjectAdapter = null;
    private MenuItem menuSearch = null;
    private String token;
    private SearchView searchView = null;
    /**
     * Sent with every fetch; flipped by the favorites menu item, which also swaps its icon.
     */
    private boolean isOnlyFavorites;
    private MenuItem filter;
    private List<String> tags = new ArrayList<>();
    /**
     * True when the last applied options differ from the defaults: name_asc, both OPEN and CLOSED,
     * and no tags. Read again when the menu is prepared, to restore the filter icon.
     */
    private boolean isFilterActive = false;
    private String sortParam = "name_asc";
    private List<String> filterByList = new ArrayList<>();
    /**
     * Created on the first filter click and reused afterwards; the isAdded check stops it being
     * shown twice.
     */
    private ProjectSortFilterDialog fragment;
    private TagsDialog tagsDialog;
    /**
     * Time of the last projects fetch
     */
    private long lastFetchTime;
    /**
     * 60 * 3 * 1000 = 180000 ms, the window in which a cached project list is reused.
     */
    private long THREE_MINUTES_IN_MILLIS = (60 * 3 * 1000);


    private NavigationPathViewModel mNavigationPathViewModel;

    /**
     * Both statuses start selected, matching the defaults that onButtonApplyClick treats as no
     * active filter.
     */
    public ProjectFragment() {
        filterByList.add("OPEN");
        filterByList.add("CLOSED");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProjectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View newView, @Nullable Bundle savedInstanceState) {
        // getString returns null when "loggedUserToken" is absent; the value is passed unchanged
        // to every request.
        token = App.sSharedPreferences.getString("loggedUserToken", null);

        // 1. get reference to view model
        mNavigationPathViewModel = ViewModelProviders.of(requireActivity())
                .get(NavigationPathViewModel.class);


        mProjectsViewModel = ViewModelProviders.of(requireActivity()).get(ProjectsViewModel.class);
        // A new ProjectRepository is injected into the activity-scoped view model each time the
        // view is created.
        mProjectsViewModel.inject(new ProjectRepository(HttpClient.getInstance().getUserClient(), new SchedulersImpl()));

        mProjectAdapter = new ProjectAdapter(
                p -> {
                    // addToBackStack adds one back stack entry per pushed project. This keeps the
                    // back stack aligned with the navigation stack that PathFragment pops by
                    // index.
                    mNavigationPathViewModel.push(p);

                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_main_container, LocationBasedOnProjectFragment.newInstance(p))
                            .addToBackStack(null)
                            .commit();
                },
                (tags, projectName) -> {
                    // The tags dialog gets this fragment as its target and is shown through the
                    // activity's fragment manager.
                    tagsDialog = TagsDialog.newInstance((ArrayList<String>) tags, projectName);
                    tagsDialog.setTargetFragment(this, 0);
                    if (!tagsDialog.isAdded()) {
                        tagsDialog.show(requireActivity().getSupportFragmentManager(), null);
                    }
                });
        setUpRecycleView();

        // optimization - do not fetch projects again if they are cached and 3 minutes have not passed
        if (!CachedData.getInstance().areProjectsCached()
                || System.currentTimeMillis() > (lastFetchTime + THREE_MINUTES_IN_MILLIS)) {
            mProjectsViewModel.fetchProjectsByCurrentUser(token, sortParam, filterByList, isOnlyFavorites, tags);
            lastFetchTime = System.currentTimeMillis();
        }


        // Data reaches the screen here: the SUCCESS branch below stores the projects in
        // CachedData, and this observer passes them to the adapter.
        CachedData.getInstance().getProjects().observe(getViewLifecycleOwner(), projects -> {
            mProjectAdapter.setItems(projects);
        });

        binding.srlProjects.setOnRefreshListener(() -> {
            mProjectsViewModel.fetchProjectsByCurrentUser(token, sortParam, filterByList, isOnlyFavorites, tags);
            // The pull spinner is hidden at once; progress is shown instead by loadingView through
            // the LOADING status.
            binding.srlProjects.setRefreshing(false);
        });

        mProjectsViewModel.getStatus().observe(getViewLifecycleOwner(), r -> {
                    switch (r.getStatus()) {
                        case LOADING:
                            binding.loadingView.setLoading(true);
                            break;
                        case SUCCESS:
                            binding.loadingView.setLoading(false);
                            List<ProjectInfo> projects = r.getData();
                            // The search item is shown once data arrives, because
                            // onCreateOptionsMenu hides it while the adapter is empty.
                            if (menuSearch != null && !menuSearch.isVisible()) menuSearch.setVisible(true);
                            CachedData.getInstance().setProjects(projects);
                            break;
                        case ERROR:
                            binding.loadingView.setLoading(false);
                            Log.d("aa", "aa");
                            Toast.makeText(requireContext(), r.getErrorMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }
                }

        );

        // Messages on this separate stream are toasted independently of the ERROR status above.
        mProjectsViewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show());
    }

    private void setUpRecycleView() {
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mProjectAdapter);
        binding.recyclerView.setItemAnimator(new ProjectItemAnimator());

        ProjectItemTouchHelper.Callback callback = new ProjectItemTouchHelper.Callback(
                requireContext(), this, this, mProjectAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view. Observers tied to
        // getViewLifecycleOwner stop before this point.
        binding = null;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The filter item is stored in the field that onButtonApplyClick uses. The local variable
        // of the same name in onCreateOptionsMenu does not set that field.
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_download_documents).setVisible(false);
        menu.findItem(R.id.action_users).setVisible(false);

        // set correct icon when going back from enabled filter
        filter = menu.findItem(R.id.action_filter_selected);
        filter.setIcon(isFilterActive
                ? R.drawable.new_ico_filter_selected
                : R.drawable.new_ico_filter_unselected);
    }

    /**
     * Invoked only when options menu needs to be created
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.new_menu_main, menu);
        menuSearch = menu.findItem(R.id.action_search);

        searchView = (SearchView) menuSearch.getActionView();

        MenuItem filter = menu.findItem(R.id.action_filter_selected);
        filter.setOnMenuItemClickListener(item -> {
            previewSortFilterDialog();
            return true;
        });

        MenuItem favorites = menu.findItem(R.id.action_favorite);
        favorites.setIcon(isOnlyFavorites
                ? R.drawable.new_ico_fav_selected : R.drawable.new_ico_fav_unselected);
        favorites.setOnMenuItemClickListener(item -> {
            // Each toggle refetches at once, leaving sort, status filter and tags unchanged.
            isOnlyFavorites = !isOnlyFavorites;
            favorites.setIcon(isOnlyFavorites
                    ? R.drawable.new_ico_fav_selected : R.drawable.new_ico_fav_unselected);
            mProjectsViewModel.fetchProjectsByCurrentUser(token, sortParam, filterByList, isOnlyFavorites, tags);
            return true;
        });

        searchView.setOnSearchClickListener(v -> {
            // Favorites and filter are hidden while the search field is open and shown again on
            // close. Returning false from the close listener keeps SearchView's default closing.
            favorites.setVisible(false);
            filter.setVisible(false);
            searchView.requestFocus();
        });

        searchView.setOnCloseListener(() -> {
            favorites.setVisible(true);
            filter.setVisible(true);
            return false;
        });

        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // False leaves submit to SearchView's default handling, since filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing to an empty string, is sent to the view model
                // filter.
                mProjectsViewModel.searchFilter(newText);
                return true;
            }
        });
        // The adapter is null-checked because the menu may be created before onViewCreated sets
        // it.
        menuSearch.setVisible(mProjectAdapter != null && mProjectAdapter.getItemCount() != 0);
    }

    private void previewSortFilterDialog() {
        if (fragment == null) {
            fragment = new ProjectSortFilterDialog();
            fragment.setTargetFragment(this, 0);
        }
        if (!fragment.isAdded()) {
            fragment.show(requireActivity().getSupportFragmentManager(), null);
        }
    }

    // Callbacks

    /**
     * Callback from {@link ProjectSortFilterDialog ProjectsSortFilterDialog} on <i>onClick</i> btn.
     */
    @Override
    public void onButtonApplyClick(String sortBy, List<String> filterBy, List<String> tags) {
        // "name_desc" with both statuses and no tags counts as active, and so does "name_asc" with
        // only OPEN; only the exact defaults clear it. The given lists are stored by reference and
        // reused in later fetches.
        if (sortBy.equals("name_asc") && filterBy.contains("OPEN") && filterBy.contains("CLOSED") && tags.isEmpty()) {
            isFilterActive = false;
            filter.setIcon(R.drawable.new_ico_filter_unselected);
        } else {
            isFilterActive = true;
            filter.setIcon(R.drawable.new_ico_filter_selected);
        }
        sortParam = sortBy;
        this.tags = tags;
        filterByList = filterBy;
        mProjectsViewModel.fetchProjectsByCurrentUser(token, sortParam, filterByList, isOnlyFavorites, this.tags);
    }

    /**
     * Callback from {@link ProjectItemTouchHelper.Callback ProjectItemTouchHelper} to add a
     * project to favorites
     */
    @Override
    public void onAddToFavorites(long id) {
        // The id comes from the swipe helper; the stored token is sent with it.
        mProjectsViewModel.addToFavorites(token, id);
    }

    /**
     * Callback from {@link ProjectItemTouchHelper.Callback ProjectItemTouchHelper} to remove a
     * project from favorites
     */
    @Override
    public void onRemoveFromFavorites(long id) {
        mProjectsViewModel.removeFromFavorites(token, id);
    }

    /**
     * Callback from {@link ProjectItemTouchHelper.Callback ProjectItemTouchHelper} when the
     * swipe state of an item changes
     */
    @Override
    public void onSwipeStateChanged(boolean isActive) {
        // disable SwipeRefreshLayout while swiping
        binding.srlProjects.setEnabled(!isActive);
    }
}
