/*
 * Lists supervisors so the user can start a video call with one of them. onCreate wires up the
 * toolbar and the list, then gives the ViewModel a fresh repository and fetches with the stored
 * login token. ViewModel LiveData then drives the adapter rows, the loading view, the visibility
 * of the search item and the error toasts. Typing in the search box filters the list through the
 * ViewModel, and pulling down fetches again.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.ActivityInstantCallSupervisorListBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.videocall.VideoCallActivity;
import rs.torlabex.closeout.utils.Status;

public class InstantCallSupervisorsActivity extends BaseActivity {

  private ActivityInstantCallSupervisorListBinding binding;
  private InstantCallVIewModel instantCallViewModel;
  private InstantCallSupervisorsAdapter instantCallSupervisorsAdapter;
  private View ongoingVideoCallView;
  /**
   * Null until onCreateOptionsMenu runs, which is why the status observer checks it before use.
   */
  private MenuItem menuSearch = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityInstantCallSupervisorListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setSupportActionBar(binding.toolbar);
    binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
    binding.toolbar.setNavigationOnClickListener(view -> finish());
    // The token defaults to null when none is stored and is passed on unchanged to every fetch.
    String token = App.sSharedPreferences.getString("loggedUserToken", null);

    // Kept only so the getOngoingVideoCallView override can return it to BaseActivity.
    ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

    // Tapping a row starts an outgoing call with the contact's id and "First Last" name. The
    // session id is null, unlike the incoming path, which carries one.
    instantCallSupervisorsAdapter = new InstantCallSupervisorsAdapter(supervisorContact -> startActivity(
        VideoCallActivity.createIntent(
            this,
            supervisorContact.getId(),
            supervisorContact.getFirstName() + " " + supervisorContact.getLastName(),
            null)));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    itemDecoration.setDrawable(new ColorDrawable(Color.LTGRAY));
    binding.recyclerView.addItemDecoration(itemDecoration);
    binding.recyclerView.setAdapter(instantCallSupervisorsAdapter);

    // ViewModelProviders returns the same ViewModel across configuration changes. inject still
    // runs on every onCreate, so the repository and its cache are replaced each time.
    instantCallViewModel = ViewModelProviders.of(this).get(InstantCallVIewModel.class);
    instantCallViewModel.inject(new InstantCallRepository(HttpClient.getInstance().getUserClient()));
    // The fetch starts before the observers are attached. No value is lost, because LiveData
    // delivers its latest value when an observer becomes active.
    instantCallViewModel.fetchSupervisors(token);

    instantCallViewModel.getSupervisors().observe(this, instantCallSupervisorsAdapter::addData);
    instantCallViewModel.getIsLoading().observe(this, binding.loadingView::setLoading);
    // Shows the search item after a successful load, but only if the menu already exists.
    // Otherwise onCreateOptionsMenu sets its visibility from the adapter's count.
    instantCallViewModel.getSupervisorsStatus().observe(this, status -> {
      if (status == Status.SUCCESS) {
        if (menuSearch != null && !menuSearch.isVisible()) {
          menuSearch.setVisible(true);
        }
      }
    });
    instantCallViewModel.getErrorMessage().observe(this, message -> {
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    });

    binding.swipeRefresh.setOnRefreshListener(() -> {
      instantCallViewModel.fetchSupervisors(token);
      // The swipe spinner is hidden at once, and progress is shown by the loading view, which the
      // isLoading observer drives.
      binding.swipeRefresh.setRefreshing(false);
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_menu, menu);
    menuSearch = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) menuSearch.getActionView();
    searchView.setMaxWidth(Integer.MAX_VALUE);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the default SearchView handling, because filtering
        // already happens on each text change.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        instantCallViewModel.filter(newText);

        return true;
      }
    });

    // Hidden while the adapter is empty, for example when the menu is built before the first load
    // finishes.
    menuSearch.setVisible(instantCallSupervisorsAdapter != null && instantCallSupervisorsAdapter.getItemCount() != 0);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public View getOngoingVideoCallView() {
    return ongoingVideoCallView;
  }
}
