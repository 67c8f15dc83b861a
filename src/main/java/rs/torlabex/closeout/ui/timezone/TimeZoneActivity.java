/*
 * Screen that loads the time zone list and the logged-in user's own time zone through
 * TimeZoneViewModel. onCreate first injects the repository from the App container, then reads the
 * stored token and starts both fetches. It binds the view model's loading flag to the loading view
 * and shows each error message as a long toast.
 */
package rs.torlabex.closeout.ui.timezone;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.auth0.android.jwt.JWT;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.ActivityTimeZoneBinding;
import rs.torlabex.closeout.ui.BaseActivity;

public class TimeZoneActivity extends BaseActivity {

    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTimeZoneBinding binding = ActivityTimeZoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        TimeZoneViewModel viewModel = ViewModelProviders.of(this).get(TimeZoneViewModel.class);
        viewModel.inject(((App) getApplication()).appContainer.getTimeZoneRepository());

        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // The JWT parser gets the token with its "Bearer " prefix removed. The user id is the
        // "user" string claim parsed as a long. Both fetches below still receive the full stored
        // token, prefix included.
        long userId = Long.parseLong(new JWT(token.replace("Bearer ", "")).getClaim("user").asString());

        viewModel.fetchAllTimeZones(token);
        viewModel.fetchMyTimeZone(token, userId);

        viewModel.isLoading().observe(this, binding.loadingView::setLoading);
        viewModel.getErrorMessage().observe(this, (message) -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
