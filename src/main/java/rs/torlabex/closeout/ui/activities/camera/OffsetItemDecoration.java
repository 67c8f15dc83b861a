/*
 * Gives a RecyclerView's first item extra start space and its last item extra end space, so either
 * end item can sit at the centre. Each offset is half the parent width minus half the item width,
 * less the item's own margin. Example: a 1000 px parent, a 400 px item and no margins give 300 px.
 * A single item gets only the start offset.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        int parentWidth = parent.getMeasuredWidth();
        int childWidth = params.width;

        int offset = parentWidth / 2 - childWidth / 2;

        int itemViewAdapterPosition = parent.getChildAdapterPosition(view);

        if (itemViewAdapterPosition == 0) {
            outRect.set(offset - params.getMarginStart(), 0, 0, 0);
        } else if (itemViewAdapterPosition == state.getItemCount() - 1) {
            outRect.set(0, 0, offset - params.getMarginEnd(), 0);
        }
    }
}
