/*
 * Hosts the scheduling screen: a toolbar whose back arrow acts like the system back action, and a
 * view pager filled by SchedulingPagerAdapter and linked to a tab layout. It also exposes the
 * ongoing video call view to its base class. It closes itself at start when it is the first
 * activity in its task.
 */
package rs.torlabex.closeout.ui.activities.scheduling;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.BaseActivity;

public class SchedulingActivity extends BaseActivity {

    public static final String EXTRA_LOCATION_INFO = "scheduling-location-info";
    public static final String EXTRA_PROJECT_INFO = "scheduling-project-info";

    public static final String EXTRA_SCHEDULED_ID = "scheduling-id";
    public static final String ACTION_SCHEDULED_LOCATION = "rs.torlabex.closeout.SCHEDULED_LOCATION_ACTION";

    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduling);

        final TextView toolbarTitle = findViewById(R.id.tv_title_scheduling);
        toolbarTitle.setText(R.string.scheduling);

        final Toolbar toolbar = findViewById(R.id.toolbar_scheduling);
        toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        final SchedulingPagerAdapter adapter = new SchedulingPagerAdapter(this, getSupportFragmentManager());

        final ViewPager viewPager = findViewById(R.id.view_pager_scheduling);
        // Two pages on each side of the current one stay attached, so their fragments are not
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        final TabLayout tabLayout = findViewById(R.id.tab_layout_scheduling);
        tabLayout.setupWithViewPager(viewPager);

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is true when the activity sits at the bottom of its task, with nothing beneath it
        // to go back to.
        if (isTaskRoot()) {
            finish();
        }
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
