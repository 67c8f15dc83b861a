/*
 * Shows the drawings attached to one photo, under a header that summarises a template placeholder.
 * The caller builds the launch Intent with createIntent. onCreate reads the stored login token and
 * both extras, connects a DrawingsViewModel to a DrawingsRepository and starts a fetch. From then
 * on the view model's LiveData drives the screen: the drawing list feeds DrawingsAdapter, the
 * loading flag drives the loading view, and each error message is shown as a long toast.
 * Pull-to-refresh repeats the same fetch with the same token and photo id.
 */
package rs.torlabex.closeout.ui.drawings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.ActivityDrawingsBinding;
import rs.torlabex.closeout.databinding.PlaceholderInfoBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.utils.FileManager;

public class DrawingsActivity extends BaseActivity {

    private static final String EXTRA_PHOTO_ID = "photo-id";
    private static final String EXTRA_PLACEHOLDER = "placeholder";

    /**
     * onCreate reads both extras back under the same keys. The placeholder must be present,
     * because renderPlaceholderInfo reads its name and info without checking.
     */
    public static Intent createIntent(Context context, long photoId, TemplateTree placeholder) {
        Intent i = new Intent(context, DrawingsActivity.class);
        i.putExtra(EXTRA_PHOTO_ID, photoId);
        i.putExtra(EXTRA_PLACEHOLDER, placeholder);
        return i;
    }

    private PlaceholderInfoBinding placeholderInfoBinding;
    private View ongoingViewCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityDrawingsBinding binding = ActivityDrawingsBinding.inflate(getLayoutInflater());
        placeholderInfoBinding = binding.constraintLayoutPlaceholderInfo;
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // The token is null when nothing is stored under that key, and photoId is -1 when the
        // extra is missing. Both values are passed to every fetch unchanged.
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        long photoId = getIntent().getLongExtra(EXTRA_PHOTO_ID, -1);
        TemplateTree placeholder = getIntent().getParcelableExtra(EXTRA_PLACEHOLDER);

        // The view model survives configuration changes, so each recreation gives it a new
        // repository through inject and starts another fetch. inject must run before
        // fetchDrawings.
        DrawingsViewModel viewModel = ViewModelProviders.of(this).get(DrawingsViewModel.class);
        SchedulersImpl schedulers = new SchedulersImpl();
        UserApi api = HttpClient.getInstance().getUserClient();
        FileManager fileManager = new FileManager(getApplicationContext());
        viewModel.inject(new DrawingsRepository(schedulers, api, fileManager));
        viewModel.fetchDrawings(token, photoId);

        renderPlaceholderInfo(placeholder);

        // This lookup comes after setContentView, so the view already exists. It is handed out
        // through getOngoingVideoCallView.
        ongoingViewCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);

        DrawingsAdapter adapter = new DrawingsAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The swipe spinner stops at once. Progress during the refetch is shown by loadingView,
        // through the isLoading observer.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.fetchDrawings(token, photoId);
            binding.swipeRefresh.setRefreshing(false);
        });

        viewModel.getDrawings().observe(this, adapter::setList);
        viewModel.isLoading().observe(this, binding.loadingView::setLoading);
        viewModel.getErrorMessage().observe(this, message ->
                Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Each count label is shown with its number only when that count is above zero, and hidden
     * otherwise. For example, empty 3 and rejected 0 shows "3" and hides the rejected label.
     */
    private void renderPlaceholderInfo(TemplateTree data) {
        placeholderInfoBinding.tvName.setText(data.getName());
        final long empty = data.getInfo().getEmpty();
        final long accepted = data.getInfo().getAccepted();
        final long pending = data.getInfo().getPending();
        final long rejected = data.getInfo().getRejected();

        if (empty > 0) {
            placeholderInfoBinding.tvEmptyCount.setVisibility(View.VISIBLE);
            placeholderInfoBinding.tvEmptyCount.setText(String.valueOf(empty));
        } else {
            placeholderInfoBinding.tvEmptyCount.setVisibility(View.GONE);
        }

        if (accepted > 0) {
            placeholderInfoBinding.tvAcceptedCount.setVisibility(View.VISIBLE);
            placeholderInfoBinding.tvAcceptedCount.setText(String.valueOf(accepted));
        } else {
            placeholderInfoBinding.tvAcceptedCount.setVisibility(View.GONE);
        }

        if (pending > 0) {
            placeholderInfoBinding.tvPendingCount.setVisibility(View.VISIBLE);
            placeholderInfoBinding.tvPendingCount.setText(String.valueOf(pending));
        } else {
            placeholderInfoBinding.tvPendingCount.setVisibility(View.GONE);
        }

        if (rejected > 0) {
            placeholderInfoBinding.tvRejectedCount.setVisibility(View.VISIBLE);
            placeholderInfoBinding.tvRejectedCount.setText(String.valueOf(rejected));
        } else {
            placeholderInfoBinding.tvRejectedCount.setVisibility(View.GONE);
        }

        String templateStatus = data.getInfo().getStatus();
        String naStatus = data.getInfo().getNaStatus();

        // The N/A status takes priority over the template status. NA_ACCEPTED gives the purple
        // icon even when the status is COMPLETE, and NA_INITIAL gives light purple. Otherwise
        // COMPLETE gives green, and anything else, including null, gives gray.
        if ("NA_ACCEPTED".equals(naStatus)) {
            placeholderInfoBinding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple);
        } else if ("NA_INITIAL".equals(naStatus)) {
            placeholderInfoBinding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple_light);
        } else if ("COMPLETE".equals(templateStatus)) {
            placeholderInfoBinding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_green);
        } else {
            placeholderInfoBinding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_gray);
        }
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingViewCallView;
    }
}
