package rs.torlabex.closeout.ui.fragments.project;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a changed project row in its own view holder, so a row rebound after a favorite swipe
 * redraws in place instead of cross-fading into a second copy.
 */
public class ProjectItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
