package rs.torlabex.closeout.ui.fragments.project;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The project list's animator, DefaultItemAnimator as it is: a row rebound after a favorite swipe
 * cross-fades into a new view holder, and the swiped holder is let go, so ItemTouchHelper clears
 * its offset and the row shows in place with no strip beside it.
 */
public class ProjectItemAnimator extends DefaultItemAnimator {
}
