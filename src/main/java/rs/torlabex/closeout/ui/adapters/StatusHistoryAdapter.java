/*
 * Shows a document's status history either collapsed to its first entry or expanded to all
 * entries. setData replaces the list and setExpanded switches the mode, each redrawing everything,
 * and getItemCount is what limits the collapsed view. Each row shows a status icon, the update
 * date, who made the change and whether a comment exists; a tap passes that row's entry to the
 * listener.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.photo_detail_info_history.DocumentStatusHistory;
import rs.torlabex.closeout.databinding.ItemPlaceholderStatusHistoryBinding;

public class StatusHistoryAdapter extends RecyclerView.Adapter<StatusHistoryAdapter.StatusHistoryViewHolder> {

    private List<DocumentStatusHistory> list;
    /**
     * Starts collapsed, so only the first entry shows until setExpanded(true).
     */
    private boolean isExpanded = false;
    private final OnStatusClickListener listener;

    public interface OnStatusClickListener {
        void onClick(DocumentStatusHistory documentStatusHistory);
    }

    public StatusHistoryAdapter(OnStatusClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public StatusHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlaceholderStatusHistoryBinding binding = ItemPlaceholderStatusHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StatusHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusHistoryViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Null or empty gives no rows; otherwise collapsed shows 1 and expanded all, e.g. 4
        // entries give 1 or 4.
        if (list == null || list.isEmpty()) return 0;
        return isExpanded ? list.size() : 1;
    }

    public void setData(List<DocumentStatusHistory> list) {
        // The list is kept by reference, not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        notifyDataSetChanged();
    }

    public class StatusHistoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemPlaceholderStatusHistoryBinding binding;
        public StatusHistoryViewHolder(ItemPlaceholderStatusHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder and reads the position at tap time, skipping NO_POSITION during
            // removal or layout.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onClick(list.get(position));
            });
        }

        public void bind(DocumentStatusHistory documentStatusHistory) {
            String status = documentStatusHistory.getDocumentStatus().getName();
            // A null status name makes the switch throw NullPointerException; unknown names clear
            // the icon so a reused row does not keep an old one.
            switch (status) {
                case "INITIAL":
                    binding.imgStatusIcon.setImageResource(R.drawable.ic_status_history_pending);
                    break;
                case "ACCEPTED":
                    binding.imgStatusIcon.setImageResource(R.drawable.ic_status_history_accepted);
                    break;
                case "REJECTED":
                    binding.imgStatusIcon.setImageResource(R.drawable.ic_status_history_rejected);
                    break;
                case "NOT-NEEDED":
                    binding.imgStatusIcon.setImageResource(R.drawable.ic_status_history_not_needed);
                    break;
                default:
                    binding.imgStatusIcon.setImageDrawable(null);
                    break;
            }

            binding.tvDate.setText(documentStatusHistory.getUpdatedDate());
            // Names are joined with one space; a null part appears as the text "null".
            String name = documentStatusHistory.getUpdatedBy().getFirstName() + " " + documentStatusHistory.getUpdatedBy().getLastName();
            binding.tvName.setText(name);

            // The comment icon is hidden only when reject reasons are null and the updated comment
            // is null or empty; either one present shows it.
            boolean comment = documentStatusHistory.getRejectReasons() == null & (documentStatusHistory.getUpdatedComment() == null || documentStatusHistory.getUpdatedComment().isEmpty());
            if (comment) binding.imgCommentIcon.setImageDrawable(null);
            else binding.imgCommentIcon.setImageResource(R.drawable.ic_new_comment);
        }
    }
}
