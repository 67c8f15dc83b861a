package rs.torlabex.closeout.ui.activities.user_certificate_info;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Adapter for ViewPager2 that manages the fragments displaying up-to-date user documents
 * and expired documents. This adapter is used to populate the ViewPager2 with fragments
 * based on the provided position.
 *
 * Extends {@link FragmentStateAdapter} for fragment management within a ViewPager2.
 *
 * @see FragmentActivity
 * @see FragmentStateAdapter
 * @see DocumentFragment
 */
public class ValidDocsViewPagerAdapter extends FragmentStateAdapter {

    /**
     * This count must match the positions handled in createFragment and the tab titles set in
     * UserDocumentationActivity.
     */
    private static final int CARD_ITEM_SIZE = 2;

    /**
     * Constructs a new instance of {@link ValidDocsViewPagerAdapter} with the given activity.
     *
     * @param fragmentActivity The activity that hosts the ViewPager2.
     */
    public ValidDocsViewPagerAdapter(FragmentActivity fragmentActivity) {
        // The activity's fragment manager and lifecycle host the page fragments.
        super(fragmentActivity);
    }

    /**
     * Creates and returns a fragment for the given position in the ViewPager2.
     *
     * @param position The position of the fragment to be created.
     * @return The created fragment (either {@link DocumentFragment} for up-to-date documents
     * or for expired documents), or {@code null} for any other position.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each position maps to a DocumentFragment flag. Only positions 0 and 1 are requested
        // while getItemCount returns 2.
        return switch (position) {
            case 0 -> DocumentFragment.newInstance("upToDateDocs");
            case 1 -> DocumentFragment.newInstance("expiredDocs");
            default -> null;
        };
    }

    /**
     * Returns the total number of items (fragments) in the ViewPager2.
     *
     * @return The total number of items, which is always 2.
     */
    @Override
    public int getItemCount() {
        return CARD_ITEM_SIZE;
    }
}
