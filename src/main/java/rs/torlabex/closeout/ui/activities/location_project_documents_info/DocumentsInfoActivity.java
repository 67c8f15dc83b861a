/*
 * Shows a documentation screen with two tabs, PROJECT and LOCATION, each backed by a page from
 * LocationProjectViewPagerAdapter. onCreate reads the location and project IDs from the launching
 * intent, wires the toolbar back arrow and the pager, and attaches the tabs. The location ID then
 * picks the opening page: without a usable ID the LOCATION tab is disabled and the PROJECT page is
 * shown. The ongoing video call view found here is handed out through getOngoingVideoCallView.
 */
package rs.torlabex.closeout.ui.activities.location_project_documents_info;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.BaseActivity;

public class DocumentsInfoActivity extends BaseActivity {

    /**
     * Stays null only when the intent has no extras, because Bundle.getLong returns 0 for a
     * missing key; later checks therefore treat both null and 0 as "no location".
     */
    Long locationInfoID = null;
    Long projectInfoID = null;

    ViewPager2 viewPager;
    TabLayout tabLayout;

    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_documents_info);

        Toolbar toolbar = findViewById(R.id.tool_toolbar3);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.tv_documentation_name_toolbar);
        toolbarTitle.setText(R.string.documentation);
        toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // A launch with extras but no "locationInfoID" key gives 0 here, which disables the
            // LOCATION tab further down.
            locationInfoID = extras.getLong("locationInfoID");
            projectInfoID = extras.getLong("projectInfoID");
        }

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(createViewPagerAdapter());
        // Turns off swiping, so the page changes only through the tabs, and a disabled tab cannot
        // be reached with a swipe.
        viewPager.setUserInputEnabled(false);
        tabLayout = findViewById(R.id.tabs);
        // The mediator needs the adapter set on the pager before attach(), so the order with
        // setAdapter above matters; the labels follow the adapter's positions, with 0 for project
        // and 1 for location.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("PROJECT");
                        break;
                    case 1:
                        tab.setText("LOCATION");
                        break;
                }
            }
        }).attach();

        if(locationInfoID == null || 0L == locationInfoID) {
            // Relies on the TabLayout's first child being the strip that holds one view per tab;
            // child 1 is the LOCATION tab. This must run after attach(), which is what creates
            // those tab views.
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            tabStrip.getChildAt(1).setClickable(false);
            tabStrip.getChildAt(1).setEnabled(false);
            viewPager.setCurrentItem(0);
        } else {
            // Jumps straight to the LOCATION page with no scroll animation; for example, an ID of
            // 42 opens on LOCATION, while 0 stays on PROJECT.
            viewPager.setCurrentItem(1, false);
        }

    }

    private LocationProjectViewPagerAdapter createViewPagerAdapter() {
        return new LocationProjectViewPagerAdapter(this);
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
