/*
 * Shows a paged, searchable and filterable list of one project's locations, sending the device's
 * current position and the sort/filter choices with every page request. Pages come from
 * LocationBasedOnProjectViewModel; each successful page is appended to the CachedData singleton,
 * whose locations LiveData feeds the adapter, so the cache rather than the request result drives
 * what is displayed. Submitting a search, clearing it after a search, or applying the dialog all
 * empty the adapter and reload page 0, which also clears the cache. Tapping a location pushes it
 * onto the shared navigation path and replaces the main container with a tree view for it.
 */
package rs.torlabex.closeout.ui.fragments.location_based_on_project;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.data.rest.paging.response.LocationPage;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.databinding.FragmentLocationBasedOnProjectBinding;
import rs.torlabex.closeout.modelviews.location_based_on_project.LocationBasedOnProjectViewModel;
import rs.torlabex.closeout.modelviews.location_project.LocationsViewModel;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.activities.location_project_documents_info.DocumentsInfoActivity;
import rs.torlabex.closeout.ui.adapters.LocationAdapter;
import rs.torlabex.closeout.ui.fragments.BaseFragment;
import rs.torlabex.closeout.ui.fragments.tree.TreeContentFilterDialogFragment;
import rs.torlabex.closeout.ui.fragments.tree.TreeContentFragment;
import rs.torlabex.closeout.utils.PaginationScrollListener;

public class LocationBasedOnProjectFragment extends BaseFragment implements
    LocationAdapter.OnLocationClickListener,
    LocationSortFilterDialogFragment.OnSortFilterClickListener {

  private static final String EXTRA_PROJECT_INFO = "project-info";

  private FragmentLocationBasedOnProjectBinding binding;
  private NavigationPathViewModel mNavigationPathViewModel;
  private LocationBasedOnProjectViewModel mLocationBasedOnProjectViewModel;
  private LocationAdapter locationAdapter;
  private LocationSortFilterDialogFragment fragment;
  private LocationsViewModel locationsViewModel;
  private MenuItem filter;
  private SearchView searchView = null;
  private boolean isFilterActive = false;

  private long projectId;

  private String token;

  /**
   * Paging state lives on the fragment instance, not the view. Trace: after page 0 of a two-page
   * result, currentPage 0 is below totalPages 2, so scrolling requests page 1.
   */
  private long PAGE_SIZE = 20, FIRST_PAGE= 0, currentPage = 0, totalPages = 0;
  /**
   * Set on the first submitted search and never reset, so an empty query only triggers a reload
   * once some search has been submitted.
   */
  private boolean filterTextChanged = false;
  List<String> orderByList = new ArrayList<>();
  private List<String> filterByList = new ArrayList<>();
  private String startDate = null;
  private String endDate = null;

  /**
   * These defaults pass the no-filter test in onButtonApplyClick (distance_asc present, all three
   * statuses, no dates), so the filter icon starts out unselected consistently.
   */
  public LocationBasedOnProjectFragment() {

    orderByList.add("scheduled_desc");
    orderByList.add("distance_asc");
    filterByList.add("active");
    filterByList.add("closed");
    filterByList.add("suspended");
  }

  @NonNull
  public static LocationBasedOnProjectFragment newInstance(ProjectInfo projectInfo) {
    Bundle args = new Bundle();

    args.putParcelable(EXTRA_PROJECT_INFO, projectInfo);

    LocationBasedOnProjectFragment fragment = new LocationBasedOnProjectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);

    // Arguments must come from newInstance; without the project-info entry getParcelable returns
    // null and getId fails.
    final Bundle args = requireArguments();
    ProjectInfo projectInfo = args.getParcelable(EXTRA_PROJECT_INFO);
    projectId = projectInfo.getId();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentLocationBasedOnProjectBinding.inflate(inflater, container, false);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    // The token is re-read on every view creation and passed unchanged to each request; it is null
    // when no user token is stored.
    token = App.sSharedPreferences.getString("loggedUserToken", null);
    mNavigationPathViewModel = ViewModelProviders.of(requireActivity()).get(NavigationPathViewModel.class);
    locationsViewModel =  ViewModelProviders.of(requireActivity()).get(LocationsViewModel.class);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    binding.recyclerView.setHasFixedSize(true);

    locationAdapter = new LocationAdapter(this);
    binding.recyclerView.setAdapter(locationAdapter);

    // loadMoreItems only asks for the next page while pages remain, and the loading view's state
    // is reported as the in-flight flag.
    binding.recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
      @Override
      protected void loadMoreItems() {
        if (currentPage < totalPages)
          loadPagedData(currentPage + 1);
      }

      @Override
      public boolean isLastPage() {
        return currentPage == totalPages;
      }

      @Override
      public boolean isLoading() {
        return binding.loadingView.isLoading();
      }
    });

    mLocationBasedOnProjectViewModel = ViewModelProviders.of(this).get(
            LocationBasedOnProjectViewModel.class);

    // A new repository is injected on each view creation, while the ViewModel is scoped to the
    // fragment and survives view recreation.
    mLocationBasedOnProjectViewModel.inject(new LocationRepository(
            HttpClient.getInstance().getUserClient(),
            new SchedulersImpl()));

    // The previous filter is read before being reset, because a view recreated during a search
    // must reload the unfiltered list instead of showing cached search results.
    String previousFilter = mLocationBasedOnProjectViewModel.getSearchFilter();
    mLocationBasedOnProjectViewModel.setSearchFilter("");

    // Fields outlive the view, so returning from the back stack keeps totalPages, and with
    // locations still cached and no search in force the list shows without refetching. A fresh
    // instance has totalPages 0 and always loads page 0.
    if (!CachedData.getInstance().areLocationsCached() || totalPages == 0
        || (previousFilter != null && !previousFilter.isEmpty())) {
      loadPagedData(FIRST_PAGE);
    }

    // The adapter receives a copy, so later additions to the cached list do not change the list it
    // already holds.
    CachedData.getInstance().getLocations().observe(getViewLifecycleOwner(), s ->{
      locationAdapter.setItems(new ArrayList<>(s));
    } );

    // On SUCCESS the page number and total are stored before the content enters the cache, and the
    // cache observer then refreshes the adapter. On ERROR a toast is shown and the paging state is
    // left unchanged.
    mLocationBasedOnProjectViewModel.getLocationsRequestStatus().observe(
        getViewLifecycleOwner(),
        requestStatus -> {
          switch (requestStatus.getStatus()){
            case SUCCESS: {
              binding.loadingView.setLoading(false);
              LocationPage page = requestStatus.getData();
              currentPage = page.getNumber();
              totalPages = page.getTotalPages();
              CachedData.getInstance().addLocations(page.getContent());
              break;
            }
            case ERROR: {
              binding.loadingView.setLoading(false);
              Toast.makeText(requireContext(), requestStatus.getErrorMessage(), Toast.LENGTH_LONG).show();
              break;
            }
            case LOADING: {
              binding.loadingView.setLoading(true);
              break;
            }
          }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The fragment can outlive its view on the back stack, so the binding is dropped together with
    // the view.
    this.binding = null;
  }

  /**
   * page is a boxed Long compared with a primitive long, so == unboxes it and compares
   * numerically. Loading page 0 empties the cache first so the new result set starts from nothing.
   * Without a current GPS point nothing is requested, a toast asks for a retry, and the cache
   * stays empty.
   */
  private void loadPagedData(Long page) {

    if(page == FIRST_PAGE) {
      CachedData.getInstance().clearLocations();
    }
    String filter = mLocationBasedOnProjectViewModel.getSearchFilter();

    Point point = locationsViewModel.getCurrentPositionLiveData().getValue();

    if(point == null) {
      Toast.makeText(this.requireContext(), "Unable to obtain GPS location, try again.",
          Toast.LENGTH_LONG).show();
    } else {
      mLocationBasedOnProjectViewModel.fetchLocations(token, filter, projectId,
          orderByList, filterByList, startDate, endDate, point, page,
          PAGE_SIZE);
    }
  }

  /**
   * The shared location cache is emptied both here and in onDestroy, so a later instance does not
   * start with these locations.
   */
  @Override
  public void onBackPressed() {
    CachedData.getInstance().clearLocations();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CachedData.getInstance().clearLocations();
  }

  /**
   * Hides the users and favorite actions and points the filter field at the current menu's item
   * with an icon matching isFilterActive; onButtonApplyClick later sets that same item's icon
   * through this field.
   */
  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem menuItem = menu.findItem(R.id.action_users);
    menuItem.setVisible(false);
    MenuItem menuItemStars = menu.findItem(R.id.action_favorite);
    menuItemStars.setVisible(false);
    filter = menu.findItem(R.id.action_filter_selected);
    filter.setIcon(isFilterActive ? R.drawable.new_ico_filter_selected : R.drawable.new_ico_filter_unselected);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.new_menu_main, menu);

    MenuItem pdfs =  menu.findItem(R.id.action_download_documents);
    pdfs.setOnMenuItemClickListener(item -> {
      startDocumentsInfoActivity();
      return true;
    });
    // This local variable shadows the field; the search listeners below toggle this item's
    // visibility.
    MenuItem filter =  menu.findItem(R.id.action_filter_selected);
    filter.setOnMenuItemClickListener(item -> {
      previewFilterDialog();
      return true;
    });

    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
    searchView = (SearchView) searchMenuItem.getActionView();
    searchView.setMaxWidth(Integer.MAX_VALUE);

    // Opening search hides the documents and filter actions and closing restores them; returning
    // false from the close listener keeps SearchView's default collapse behaviour.
    searchView.setOnSearchClickListener(v -> {
      pdfs.setVisible(false);
      filter.setVisible(false);
      searchView.requestFocus();
    });

    searchView.setOnCloseListener(() -> {
      pdfs.setVisible(true);
      filter.setVisible(true);
      return false;
    });

    // A submitted query is stored, the visible list is emptied and page 0 is reloaded; emptying
    // the text reloads the unfiltered list only when filterTextChanged is set.
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        filterTextChanged = true;
        mLocationBasedOnProjectViewModel.setSearchFilter(s);
        locationAdapter.setItems(Collections.emptyList());
        loadPagedData(FIRST_PAGE);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        if (filterTextChanged && s.isEmpty()) {
          mLocationBasedOnProjectViewModel.setSearchFilter("");
          locationAdapter.setItems(Collections.emptyList());
          loadPagedData(FIRST_PAGE);
        }
        return true;
      }
    });
  }

  /**
   * Each ID extra is added only when that item is on the navigation path, so DocumentsInfoActivity
   * may receive neither, one or both of them.
   */
  private void startDocumentsInfoActivity() {
    Intent intent = new Intent(getActivity().getApplicationContext(), DocumentsInfoActivity.class);
    LocationInfo locationInfo = mNavigationPathViewModel.getLocationItem();
    if (locationInfo != null) {
      intent.putExtra("locationInfoID", locationInfo.getId());
    }
    ProjectInfo projectInfo = mNavigationPathViewModel.getProjectItem();
    if (projectInfo != null) {
      intent.putExtra("projectInfoID", projectInfo.getId());
    }
    startActivity(intent);
  }

  /**
   * The dialog is created once and reused; it targets this fragment, which implements its
   * OnSortFilterClickListener, and the isAdded check stops it from being shown twice.
   */
  private void previewFilterDialog() {
    if (fragment == null) {
      fragment = new LocationSortFilterDialogFragment();
      fragment.setTargetFragment(this, 0);
    }
    if (!fragment.isAdded()) {
      fragment.show(requireActivity().getSupportFragmentManager(), null);
    }
  }

  @Override
  public void onLocationClick(LocationInfo locationInfo) {
    // The tree filter settings are static, so before each location opens they are reset to all
    // items, N/A not hidden and flagged-only off.
    mNavigationPathViewModel.push(locationInfo);
    TreeContentFilterDialogFragment.setIsAll(true);
    TreeContentFilterDialogFragment.setIsHideNa(false);
    TreeContentFilterDialogFragment.setIsFlaggedOnly(false);

    TreeContentFragment fragment = TreeContentFragment.newInstance(
            locationInfo,
            null,
            -1L
    );
    // Added to the back stack so that pressing back returns to this list.
    FragmentTransaction fr = getActivity()
            .getSupportFragmentManager()
        .beginTransaction();
    fr.replace(R.id.fl_main_container, fragment, TreeContentFragment.class.getSimpleName());
    fr.addToBackStack(null);
    fr.commit();
  }

  @Override
  public void onButtonApplyClick(List<String> orderByList, List<String> filterByList,
                                 String startDate, String endDate) {

    // The filter counts as inactive only when distance_asc is among the orderings, all three
    // statuses are chosen and no dates are set; for example, choosing only active and closed shows
    // the selected icon. Extra orderings such as scheduled_desc do not affect this test.
    if(orderByList.contains("distance_asc") &&
            filterByList.contains("active") &&
            filterByList.contains("closed") &&
            filterByList.contains("suspended") && startDate == null && endDate == null) {
      isFilterActive = false;
      filter.setIcon(R.drawable.new_ico_filter_unselected);
    }
    else {
      isFilterActive = true;
      filter.setIcon(R.drawable.new_ico_filter_selected);
    }

    // The dialog's lists are kept by reference and sent with every later page request; the search
    // filter is cleared so the reload is unfiltered.
    this.orderByList = orderByList;
    this.filterByList = filterByList;
    this.startDate = startDate;
    this.endDate = endDate;

    mLocationBasedOnProjectViewModel.setSearchFilter("");
    locationAdapter.setItems(Collections.emptyList());
    loadPagedData(FIRST_PAGE);
  }

}
