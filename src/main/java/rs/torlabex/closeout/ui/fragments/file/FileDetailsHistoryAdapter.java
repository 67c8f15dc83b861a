/*
 * Fills a RecyclerView with a file's status history, one row per entry, showing a status icon, the
 * update timestamp and the author's name. setData replaces the whole list and redraws every row,
 * and a null list counts as zero rows. A row tap is handled only when the entry has a reject
 * reason or a non-empty comment, and it passes a title and a message to the listener given to the
 * constructor. bind and the click handler use the same rule for "has something to show", so only
 * rows that react to a tap carry a comment icon.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;

public class FileDetailsHistoryAdapter extends RecyclerView.Adapter<FileDetailsHistoryAdapter.HistoryViewHolder> {

    /**
     * Replaced, not copied, by setData, so the adapter shows the caller's list as it is.
     */
    private List<FileHistoryModel> list = new ArrayList<>();
    private OnStatusHistoryClickListener listener;


    public FileDetailsHistoryAdapter(OnStatusHistoryClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public FileDetailsHistoryAdapter.HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_details_history, parent, false);
        return new HistoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FileDetailsHistoryAdapter.HistoryViewHolder holder, int position) {
        // Shown in list order; bind redraws every field, so a recycled row shows none of its
        // earlier content.
        holder.bind(list.get(position));
    }


    @Override
    public int getItemCount() {
        return this.list == null
                ? 0
                : list.size();
    }


    public void setData(List<FileHistoryModel> data) {
        this.list = data;
        notifyDataSetChanged();
    }


    /**
     * An inner class, so the click handler reads the adapter's current list and listener at tap
     * time.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgStatus;
        private TextView tvTimeStamp;
        private TextView tvCommenter;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            imgStatus = itemView.findViewById(R.id.img_file_details_history_status);
            tvTimeStamp = itemView.findViewById(R.id.tv_file_details_history_timestamp);
            tvCommenter = itemView.findViewById(R.id.tv_file_details_history_commenter);

            itemView.setOnClickListener(v -> {
                // The position is read at tap time, so the click uses the row's current entry
                // after setData; NO_POSITION, which happens during a layout change, is ignored.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                FileHistoryModel model = list.get(adapterPosition);

                boolean noRejectReason = model.getRejectReason() == null;
                boolean noComment = model.getUpdatedComment() == null || model.getUpdatedComment().isEmpty();

                if (noRejectReason & noComment) {
                    return;
                }

                // Title rules: no reject reason gives "Comment", reason OTHER gives "Rejected
                // reason", and any other reason uses its own description as the title.
                String title = "Comment";
                if (model.getRejectReason() != null) {
                    if ("OTHER".equals(model.getRejectReason().getName())) {
                        title = "Rejected reason";
                    } else {
                        title = model.getRejectReason().getDescription();
                    }
                }

                // A fallback text is used when a reject reason exists but no comment was written.
                String reason = "There is no comment that follows this reason why file is rejected.";
                if (model.getUpdatedComment() != null && !model.getUpdatedComment().isEmpty()) {
                    reason = model.getUpdatedComment();
                }

                listener.onClick(title, reason);
            });
        }


        public void bind(FileHistoryModel model) {
            String statusName = model.getDocumentStatus().getName();
            // Each of the four known status names has its own icon; any other name clears the
            // image, so a recycled row shows no stale icon.
            switch (statusName) {
                case "INITIAL":
                    imgStatus.setImageResource(R.drawable.m_blue_question_mark);
                    break;
                case "ACCEPTED":
                    imgStatus.setImageResource(R.drawable.m_green_check);
                    break;
                case "REJECTED":
                    imgStatus.setImageResource(R.drawable.m_red_exclamation);
                    break;
                case "NOT-NEEDED":
                    imgStatus.setImageResource(R.drawable.ic_not_needed2);
                    break;
                default:
                    imgStatus.setImageDrawable(null);
                    break;
            }

            tvTimeStamp.setText(model.getUpdatedDate());
            String updatedBy = model.getUpdatedBy().getFirstName() + " " + model.getUpdatedBy().getLastName();
            tvCommenter.setText(updatedBy);

            boolean noRejectReason = model.getRejectReason() == null;
            boolean noComment = model.getUpdatedComment() == null || model.getUpdatedComment().isEmpty();

            // The comment icon appears at the end of the timestamp only on rows whose tap opens
            // something, using the same test as the click handler.
            if (noRejectReason & noComment) {
                tvTimeStamp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tvTimeStamp.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_icon_comment,
                        0
                );
            }
        }

    }


    public interface OnStatusHistoryClickListener {
        void onClick(String title, String message);
    }
}
