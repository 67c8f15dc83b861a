/*
 * Lists failed uploads grouped by placeholder location, one expandable row per group with a
 * horizontal strip of that group's pictures inside. setErrorSyncList builds the groups. One shared
 * list of checked entities holds the selection; the group checkbox and removeFromCheckedEntities
 * edit it, and the picture adapter receives it. The listener is told whether the selection has
 * become empty. Expansion and inner scroll state are kept per outer position in two maps, saved
 * before each notifyItemChanged and reapplied in bind, so a rebind neither collapses a row nor
 * jumps its strip back to the start.
 */
package rs.torlabex.closeout.ui.adapters;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.databinding.MItemSyncErrorsBinding;

public class RecyclerViewSyncErrorAdapter extends RecyclerView.Adapter<RecyclerViewSyncErrorAdapter.ViewHolder> {

    /**
     * Selected entities across all groups; getList returns this same list, so callers see later
     * changes.
     */
    private final List<UploadDetailsEntity> checkedEntities = new ArrayList<>();
    /**
     * Both maps are keyed by outer adapter position, not by group.
     */
    private final Map<Integer, Parcelable> innerLayoutState = new HashMap<>();
    private final Map<Integer, Boolean> outerLayoutExpanded = new HashMap<>();

    private List<List<UploadDetailsEntity>> listEntities;
    private final OnListStateChangeListener listener;
    private final OnPictureClickListener onPictureClickListener;

    public interface OnListStateChangeListener {
        void onListChange(boolean isFullyUnselected);
    }

    public interface OnPictureClickListener {
        void onPictureClick(UploadDetailsEntity entity);
    }

    public RecyclerViewSyncErrorAdapter(OnListStateChangeListener listener, OnPictureClickListener onPictureClickListener) {
        this.listener = listener;
        this.onPictureClickListener = onPictureClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MItemSyncErrorsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<UploadDetailsEntity> entities = listEntities.get(position);
        holder.bind(entities);
    }

    @Override
    public int getItemCount() {
        return listEntities == null ? 0 : listEntities.size();
    }

    public void setErrorSyncList(List<UploadDetailsEntity> list) {
        // Entities whose locations are equal fall into one group, each group keeping input order;
        // the order of groups follows the grouping map and need not match input order. A null
        // location makes groupingBy throw.
        Map<UploadDetailsEntity.PlaceholderLocation, List<UploadDetailsEntity>> mapList = list
                .stream()
                .collect(Collectors.groupingBy(UploadDetailsEntity::getPlaceholderLocation));

        // A fresh list is built each call, so earlier groups are replaced, not appended to.
        this.listEntities = new ArrayList<>();

        for (Map.Entry<UploadDetailsEntity.PlaceholderLocation, List<UploadDetailsEntity>> entry: mapList.entrySet()) {
            this.listEntities.add(entry.getValue());
        }
        notifyDataSetChanged();
    }

    public List<UploadDetailsEntity> getList() {
        return checkedEntities;
    }

    /**
     * Clears every selection and redraws all rows so each checkbox and strip shows the empty
     * state; the listener is not notified here.
     */
    public void makeListIdToRemoveEmpty() {
        checkedEntities.clear();
        notifyDataSetChanged();
    }

    /**
     * Reports whether the selection is now empty; rows are not redrawn here.
     */
    public void removeFromCheckedEntities(UploadDetailsEntity entity) {
        checkedEntities.remove(entity);
        listener.onListChange(checkedEntities.isEmpty());
    }

    /**
     * Non-static because it reads and writes the adapter's selection, state maps and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final MItemSyncErrorsBinding binding;
        private final RecyclerView.LayoutManager layoutManager;
        private final SyncErrorPictureAdapter pictureAdapter;

        public ViewHolder(MItemSyncErrorsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each holder keeps its layout manager and picture adapter for life; bind swaps only
            // the data, so this manager's scroll state is what is saved and restored.
            layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false);
            binding.rvSyncPhotosGroupedBy.setLayoutManager(layoutManager);
            // When the picture adapter invokes this callback, the strip's scroll is saved first,
            // then emptiness is reported and the row is redrawn so its group checkbox matches the
            // selection.
            pictureAdapter = new SyncErrorPictureAdapter(() -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                innerLayoutState.put(position, layoutManager.onSaveInstanceState());
                listener.onListChange(checkedEntities.isEmpty());
                notifyItemChanged(position);
            }, onPictureClickListener::onPictureClick);

            binding.rvSyncPhotosGroupedBy.setHasFixedSize(true);
            binding.rvSyncPhotosGroupedBy.setAdapter(pictureAdapter);

            binding.imgCheckbox.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;

                List<UploadDetailsEntity> currentEntity = listEntities.get(position);
                // Counts selected entities belonging to this group, matched through contains and
                // so through equals.
                long entitySelectionCount = checkedEntities.stream().filter(entity -> currentEntity.contains(entity)).count();

                // The whole group is selected only when none of it was; if all or some were
                // selected, every member is removed. E.g. a group of 3 with 1 selected ends with 0
                // selected, not 3.
                if (entitySelectionCount == 0) {
                    checkedEntities.addAll(currentEntity);
                } else if (entitySelectionCount == currentEntity.size()) {
                    checkedEntities.removeAll(currentEntity);
                } else {
                    checkedEntities.removeAll(currentEntity);
                }

                // Saving before notifyItemChanged lets bind restore the scroll, which the rebind
                // would otherwise reset to the start.
                innerLayoutState.put(position, layoutManager.onSaveInstanceState());
                listener.onListChange(checkedEntities.isEmpty());
                notifyItemChanged(position);
            });

            binding.getRoot().setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;

                // Positions never toggled count as collapsed.
                boolean isExpanded = outerLayoutExpanded.getOrDefault(position, false);
                outerLayoutExpanded.put(position, !isExpanded); // Toggle state
                innerLayoutState.put(position, layoutManager.onSaveInstanceState());
                notifyItemChanged(position);
            });
        }

        public void bind(List<UploadDetailsEntity> list) {
            // The group is read by the holder's current position; the header texts come from the
            // argument's first entry, and groupingBy never produces an empty group.
            int position = getAdapterPosition();
            List<UploadDetailsEntity> currentEntity = listEntities.get(position);

            binding.tvLocationName.setText(list.get(0).getLocationName());
            binding.tvPlaceholderName.setText(list.get(0).getTemplateName());
            binding.tvCircle.setText("" + list.size());

            boolean isExpanded = outerLayoutExpanded.getOrDefault(position, false);

            binding.rvSyncPhotosGroupedBy.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            binding.itemLineSeparator2.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            binding.clItemSyncProgress.setBackgroundColor(isExpanded
                    ? ContextCompat.getColor(binding.getRoot().getContext(), R.color.gray5)
                    : ContextCompat.getColor(binding.getRoot().getContext(), R.color.white)
            );

            // Three checkbox states from the same count the click handler uses: none, all, or some
            // selected; e.g. 2 of 5 gives the semi-checked icon.
            int intDrawableId;
            long selectionCount = checkedEntities
                    .stream()
                    .filter(entity -> currentEntity.contains(entity))
                    .count();

            if (selectionCount == 0) {
                intDrawableId = R.drawable.ic_checkbox_unchecked;
            } else if (selectionCount == currentEntity.size()) {
                intDrawableId = R.drawable.ic_checkbox_checked;
            } else {
                intDrawableId = R.drawable.ic_checkbox_semichecked;
            }

            Glide.with(binding.getRoot().getContext())
                    .load(intDrawableId)
                    .into(binding.imgCheckbox);

            // The shared selection list is passed along with the group, so the pictures and this
            // checkbox read the same selection.
            pictureAdapter.setSyncErrorList(currentEntity, checkedEntities);

            // A saved state is restored; with none, the strip starts at its first picture so a
            // reused holder does not keep another group's scroll.
            Parcelable state = innerLayoutState.get(position);
            if (state != null) {
                layoutManager.onRestoreInstanceState(state);
            } else {
                layoutManager.scrollToPosition(0);
            }
        }
    }
}
