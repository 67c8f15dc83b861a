package rs.torlabex.closeout.ui.fragments;

/**
 * Interface for handling back button.
 */
public interface OnBackPressed {
    /**
     * Called on a back press; the implementer decides what back does.
     */
    void onBackPressed();
}
