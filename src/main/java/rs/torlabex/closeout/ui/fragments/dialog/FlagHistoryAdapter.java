/*
 * Turns a list of FlagModel entries into rows showing an action icon, the author's name, the date
 * and a marker for whether a comment exists. A tap on a row is passed to the listener given at
 * construction. The list comes from outside through setData, which redraws all rows.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.flag.FlagModel;
import rs.torlabex.closeout.databinding.ItemFlagHistoryBinding;

public class FlagHistoryAdapter extends RecyclerView.Adapter<FlagHistoryAdapter.FlagHistoryViewHolder> {
    private final OnFlagHistoryClickListener listener;

    /**
     * Null until setData is first called, and getItemCount reports zero rows until then.
     */
    private List<FlagModel> list;

    public FlagHistoryAdapter(OnFlagHistoryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FlagHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFlagHistoryBinding binding = ItemFlagHistoryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new FlagHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FlagHistoryViewHolder holder, int position) {
        FlagModel item = list.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The list is kept by reference, not copied, and every row is bound again.
     */
    public void setData(List<FlagModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnFlagHistoryClickListener {
        void onClick(FlagModel flagModel);
    }

    public class FlagHistoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemFlagHistoryBinding binding;

        public FlagHistoryViewHolder(ItemFlagHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read when the row is tapped rather than captured in bind, so a
            // recycled or moved row reports its current item. NO_POSITION, given while a removal
            // or layout is pending, is ignored.
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onClick(list.get(position));
            });
        }

        public void bind(FlagModel item) {
            String action = item.getAction();
            // ADD shows a blue flag and REMOVE a gray one; any other action clears the icon so a
            // recycled row does not keep the one from its previous item.
            switch (action) {
                case "ADD":
                    binding.imgHistoryIcon.setImageResource(R.drawable.flag_circle_blue);
                    break;
                case "REMOVE":
                    binding.imgHistoryIcon.setImageResource(R.drawable.flag_circle_gray);
                    break;
                default:
                    binding.imgHistoryIcon.setImageDrawable(null);
                    break;
            }

            String name = item.getActionBy().getFirstName()
                    + " "
                    + item.getActionBy().getLastName();
            binding.tvName.setText(name);
            binding.tvDate.setText(item.getActionDate());

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between entries with and without a comment.
            if (item.getComment() == null || item.getComment().isEmpty()) {
                binding.imgCommentIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.imgCommentIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
