package rs.torlabex.closeout.ui.activities.user_certificate_info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.BaseActivity;

/**
 * Activity for managing user documentation.
 * <p>
 * This activity displays up-to-date user documents and expired documents using a ViewPager2 that
 * contains two fragments, each corresponding to a different category of documents. The user can
 * switch between these categories by selecting the respective tabs in a TabLayout.
 * </p>
 *
 * @see BaseActivity
 * @see ValidDocsViewPagerAdapter
 * @see TabLayoutMediator
 */
public class UserDocumentationActivity extends BaseActivity {
    private View ongoingVideoCallView;

    /**
     * Initializes the activity's UI components and sets up the ViewPager2, TabLayout, and toolbar.
     * The toolbar is updated with the title "User Documents" and a back button is added to navigate back.
     * The ViewPager2 is set to display two fragments (up-to-date documents and expired documents), and
     * the TabLayout is linked to the ViewPager2 to show the appropriate titles.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down,
     *                           this Bundle contains the most recent data. Otherwise, it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_documentation);

        Toolbar toolbar = findViewById(R.id.tool_toolbar3);
        TextView toolbarName = toolbar.findViewById(R.id.tv_documentation_name_toolbar);
        toolbarName.setText(R.string.user_documents);
        toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This view is handed to BaseActivity through getOngoingVideoCallView.
        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        ViewPager2 viewPager2 = findViewById(R.id.view_pager);
        viewPager2.setAdapter(createViewPagerAdapter());
        // Swiping is disabled, so the tabs are the only way to change pages.
        viewPager2.setUserInputEnabled(false);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab titles must follow the adapter's positions: 0 is "upToDateDocs" and 1 is
        // "expiredDocs". attach() is what creates the tabs and links them to the pager.
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("Up to date documents");
                        break;
                    case 1:
                        tab.setText("Expired documents");
                        break;
                }
            }
        }).attach();

    }

    /**
     * Creates and returns an instance of {@link ValidDocsViewPagerAdapter} for managing the
     * fragments that display the different document categories in the ViewPager2.
     *
     * @return The configured {@link ValidDocsViewPagerAdapter} instance.
     */
    private ValidDocsViewPagerAdapter createViewPagerAdapter() {
        return new ValidDocsViewPagerAdapter(this);
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
