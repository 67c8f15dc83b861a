/*
 * Supplies the two fragment pages for the documentation pager. Position 0 builds a
 * DocumentFragment for "project" and position 1 one for "location", in the same order as the
 * PROJECT and LOCATION tab labels set in DocumentsInfoActivity.
 */
package rs.torlabex.closeout.ui.activities.location_project_documents_info;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import rs.torlabex.closeout.ui.activities.user_certificate_info.DocumentFragment;

public class LocationProjectViewPagerAdapter extends FragmentStateAdapter {

    private static final String TAG = "Class " + LocationProjectViewPagerAdapter.class.getSimpleName();

    /**
     * Fixed page count; the pager only asks createFragment for positions below this value, so only
     * cases 0 and 1 occur.
     */
    private static final int CARD_ITEM_SIZE = 2;

    public LocationProjectViewPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                Log.d(TAG, "DocumentFragment for project clicked!");
                fragment =  DocumentFragment.newInstance("project");
                break;
            case 1:
                Log.d(TAG, "DocumentFragment for location clicked!");
                fragment = DocumentFragment.newInstance("location");
                break;
        }
        return fragment;
    }
    @Override
    public int getItemCount() {
        return CARD_ITEM_SIZE;
    }
}
