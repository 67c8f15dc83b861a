/*
 * Groups upload records by placeholder location into expandable rows. Each row shows the location
 * and template name taken from its first record, plus a record count. It also holds a nested
 * SyncProgressPictureAdapter that is visible only when the row is open. Two maps keyed by row
 * index are filled together by setSyncProgressList: groupedEntities holds each row's records, and
 * openItem holds its open flag. A row tap flips that flag and rebinds every row. Row order follows
 * the grouping map's iteration order; nothing is sorted.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.databinding.MItemSyncProgressBinding;

public class SyncProgressAdapter extends RecyclerView.Adapter<SyncProgressAdapter.SyncProgressViewHolder> {
    /**
     * Row index to that row's records, with keys 0..n-1 written by setSyncProgressList.
     */
    private final Map<Integer, List<UploadDetailsEntity>> groupedEntities = new HashMap<>();
    private Map<UploadDetailsEntity.PlaceholderLocation, List<UploadDetailsEntity>> placeholderMap;
    /**
     * Row index to open flag. Every row is reset to false on each setSyncProgressList call.
     */
    private final Map<Integer, Boolean> openItem = new HashMap<>();

    public class SyncProgressViewHolder extends RecyclerView.ViewHolder {
        private final MItemSyncProgressBinding binding;
        private final SyncProgressPictureAdapter pictureAdapter;

        public SyncProgressViewHolder(@NonNull MItemSyncProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> {
                int clickedPosition = getAdapterPosition();

                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                // Flips the flag stored for this row, e.g. false becomes true, so the next bind
                // shows the nested pictures.
                Boolean isOpened = openItem.get(clickedPosition);
                openItem.put(clickedPosition, !isOpened);
                // Rebinds all rows so visibility and background are redrawn from openItem.
                notifyDataSetChanged();

            });

            this.binding.rvSyncPhotosGroupedBy.setHasFixedSize(true);
            pictureAdapter = new SyncProgressPictureAdapter();
            this.binding.rvSyncPhotosGroupedBy.setAdapter(pictureAdapter);
        }
        public void bind(List<UploadDetailsEntity> uploadDetailsEntity) {
            pictureAdapter.setPictureInProgressList(uploadDetailsEntity);
            // groupingBy never produces an empty group, so index 0 always exists.
            binding.tvLocationName.setText(uploadDetailsEntity.get(0).getLocationName());
            binding.tvPlaceholderName.setText(uploadDetailsEntity.get(0).getTemplateName());
            // Appending "" passes text to setText; a bare int would be read as a string resource
            // id.
            binding.tvCircle.setText(uploadDetailsEntity.size() + "");

            // The open flag controls three things together: the nested list, the second separator
            // and the row background (gray5 when open, white when closed).
            boolean isOpened = openItem.get(this.getAdapterPosition());
            binding.rvSyncPhotosGroupedBy.setVisibility(isOpened ? View.VISIBLE : View.GONE);
            binding.itemLineSeparator2.setVisibility(isOpened ? View.VISIBLE : View.GONE);
            binding.clItemSyncProgress.setBackgroundColor(isOpened
                    ? ContextCompat.getColor(itemView.getContext(), R.color.gray5)
                    : ContextCompat.getColor(itemView.getContext(), R.color.white)
            );
        }
    }

    @NonNull
    @Override
    public SyncProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MItemSyncProgressBinding binding = MItemSyncProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SyncProgressViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SyncProgressViewHolder holder, int position) {
        holder.bind(groupedEntities.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the groups, which matches the keys 0..n-1 written to groupedEntities in the last
        // setSyncProgressList call.
        return placeholderMap == null ? 0 : placeholderMap.size();
    }

    public void setSyncProgressList(List<UploadDetailsEntity> list) {
        int i = 0;
        // One row per placeholder location, all rows start collapsed
        placeholderMap = list.stream()
                .collect(Collectors.groupingBy(UploadDetailsEntity::getPlaceholderLocation));

        // Example: records at locations A, A, B give two entries, so row 0 and row 1 follow map
        // order, and the A row shows a count of 2.
        for(Map.Entry<UploadDetailsEntity.PlaceholderLocation, List<UploadDetailsEntity>> entry : placeholderMap.entrySet()) {
            List<UploadDetailsEntity> value = entry.getValue();
            groupedEntities.put(i, value);
            openItem.put(i, false);
            i++;
        }
        notifyDataSetChanged();
    }
}
