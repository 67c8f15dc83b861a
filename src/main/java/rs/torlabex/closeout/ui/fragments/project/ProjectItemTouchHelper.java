/*
 * Turns a left swipe on a project row into a favorite toggle and paints what shows behind the
 * sliding row. The nested Callback is handed to an ItemTouchHelper, and both its drawing and its
 * swipe handling look up the row's ProjectInfo in the ProjectAdapter by adapter position.
 * onChildDraw shrinks the drag offset and paints a rounded separator, a green or red strip and the
 * favorite icon. onSwiped reports the change through FavoriteCallback, flips the local flag and
 * rebinds the row, while onSelectedChanged tells SwipeCallback when a swipe starts or ends. Sizes,
 * colors, paints and the icon are prepared in init, which the constructor runs before any drawing.
 */
package rs.torlabex.closeout.ui.fragments.project;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.ui.adapters.ProjectAdapter;

public class ProjectItemTouchHelper {

    public static class Callback extends ItemTouchHelper.SimpleCallback {
        private final Context context;
        private final ProjectAdapter adapter;
        private final FavoriteCallback favoriteCallback;
        private final SwipeCallback swipeCallback;
        /**
         * Reused on every frame and rewound before each use, so shapes from earlier frames don't
         * pile up.
         */
        private final Path clipPath = new Path();
        private final Paint clipPaint = new Paint();
        private final Paint backgroundPaint = new Paint();
        private Drawable icon;
        /**
         * Pixel sizes are converted from dp once in init, so the per-frame drawing code only reads
         * them.
         */
        private float ICON_WIDTH, ICON_HEIGHT;
        private int EIGHT_DP, SIXTEEN_DP, COLOR_GREEN, COLOR_RED;

        public Callback(final Context context, final FavoriteCallback favoriteCallback, final SwipeCallback swipeCallback, final ProjectAdapter adapter) {
            // The zero drag flags and the left-only swipe flag mean rows can't be dragged and
            // right swipes are ignored.
            super(0, ItemTouchHelper.LEFT);
            this.context = context;
            this.favoriteCallback = favoriteCallback;
            this.swipeCallback = swipeCallback;
            this.adapter = adapter;
            init();
        }

        /**
         * Must run before onChildDraw, because the sizes, colors, paints and icon it fills are
         * read there; calling it again re-reads them from resources.
         */
        public void init() {
            ICON_WIDTH = dpToPx(20);
            ICON_HEIGHT = dpToPx(18.768f);
            EIGHT_DP = dpToPx(8);
            SIXTEEN_DP = dpToPx(16);
            COLOR_GREEN = context.getResources().getColor(R.color.green2);
            COLOR_RED = context.getResources().getColor(R.color.red2);

            this.clipPaint.setAntiAlias(true);
            this.clipPaint.setStyle(Paint.Style.FILL);
            this.clipPaint.setColor(0xfff8f8f8);

            this.backgroundPaint.setAntiAlias(true);
            this.backgroundPaint.setStyle(Paint.Style.FILL);

            this.icon = context.getResources().getDrawable(R.drawable.ic_favorite);
        }

        @Override
        public boolean onMove(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder, @NonNull final RecyclerView.ViewHolder target) {
            // Returning false rejects every move, which matches the disabled drag directions.
            return false;
        }

        @Override
        public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, final int direction) {
            // The position can be NO_POSITION while the adapter is updating, and the swipe is then
            // dropped with no favorite change.
            final int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            final ProjectInfo info;
            try {
                info = adapter.getItem(position);
            } catch (final Exception e) {
                Log.d("ProjectItemTouchHelper", "onSwiped: ", e);
                return;
            }
            final boolean oldFavorite = info.isFavorite();
            // The callback is chosen from the state before the swipe, and only after that is the
            // local flag inverted, so exactly one of the two methods runs per swipe.
            if (oldFavorite) favoriteCallback.onRemoveFromFavorites(info.getId());
            else favoriteCallback.onAddToFavorites(info.getId());
            info.setFavorite(!oldFavorite);
            // Rebinds the row so it is redrawn with the new favorite state.
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onChildDraw(@NonNull final Canvas c, @NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder, float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
            // Scaling the offset makes the row lag the finger: a 480 px swipe moves it only 100
            // px, and the scaled value also sets the strip width below.
            dX /= 4.8f;
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            final int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            final ProjectInfo info;
            try {
                info = adapter.getItem(position);
            } catch (final Exception e) {
                Log.d("ProjectItemTouchHelper", "onChildDraw: ", e);
                return;
            }

            final View itemView = viewHolder.itemView;
            // Drops the elevation given to the active row, so it stays flat against the strip.
            ViewCompat.setElevation(itemView, 0);
            // Builds a rounded rect 16 dp wide, centered on the row's moved right edge. It is
            // filled first and then excluded from the clip, so the strip drawn next can't paint
            // over it.
            final float clipLeft = (itemView.getRight() + dX) - EIGHT_DP;
            final float clipTop = itemView.getTop();
            final float clipRight = (itemView.getRight() + dX) + EIGHT_DP;
            final float clipBottom = itemView.getBottom();
            clipPath.rewind();
            clipPath.addRoundRect(clipLeft, clipTop, clipRight, clipBottom, EIGHT_DP, EIGHT_DP, Path.Direction.CW);
            c.drawPath(clipPath, clipPaint);
            c.clipPath(clipPath, Region.Op.DIFFERENCE);

            final float left = itemView.getRight() + dX;
            final float top = itemView.getTop();
            final float right = itemView.getRight();
            final float bottom = itemView.getBottom();

            // The strip is green when the project is already a favorite and red otherwise, so it
            // shows the state before this swipe applies.
            if (info.isFavorite()) backgroundPaint.setColor(COLOR_GREEN);
            else backgroundPaint.setColor(COLOR_RED);

            // The strip spans from the moved right edge to the resting right edge; a left swipe
            // gives a negative dX, so left is less than right.
            c.drawRect(left, top, right, bottom, backgroundPaint);

            int itemHeight = itemView.getBottom() - itemView.getTop();
            // The icon is pinned 16 dp in from the resting right edge and centered vertically, so
            // it stays put while the strip widens. For example, a 100 px row with a 40 px icon
            // gives iconTop = top + 30.
            final int iconRight = itemView.getRight() - SIXTEEN_DP;
            final int iconLeft = (int) (iconRight - ICON_WIDTH);
            final int iconTop = (int) (itemView.getTop() + (itemHeight - ICON_HEIGHT) / 2);
            final int iconBottom = (int) (iconTop + ICON_HEIGHT);
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            icon.draw(c);
        }

        @Override
        public void onSelectedChanged(@Nullable final RecyclerView.ViewHolder viewHolder, final int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // This is true only while swiping: idle and drag states report false, so the listener
            // hears false when the row is released.
            final boolean isSwiping = actionState == ItemTouchHelper.ACTION_STATE_SWIPE;
            swipeCallback.onSwipeStateChanged(isSwiping);
        }

        private int dpToPx(final float dp) {
            final Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Adding 0.5 before the int cast rounds to the nearest pixel: 20 dp at density 2.625
            // is 52.5 px and becomes 53.
            return (int) (dp * metrics.density + 0.5f);
        }

        /**
         * Receives the id of the swiped project, and only one of the two methods is called per
         * swipe.
         */
        public interface FavoriteCallback {
            void onAddToFavorites(final long projectId);

            void onRemoveFromFavorites(final long projectId);
        }

        public interface SwipeCallback {
            void onSwipeStateChanged(final boolean isSwiping);
        }
    }
}
