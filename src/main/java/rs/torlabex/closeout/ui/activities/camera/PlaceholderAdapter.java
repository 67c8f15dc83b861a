/*
 * Lists TemplateTree items by name in a RecyclerView, colouring the item at snapPosition gold and
 * every other item white. The owner pushes the list with setItems and the highlighted index with
 * setSnapPosition; either call rebinds all rows.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.ItemCameraPreviewPlaceholderBinding;

public class PlaceholderAdapter extends RecyclerView.Adapter<PlaceholderAdapter.ViewHolder> {

    private List<TemplateTree> items;
    /**
     * Defaults to 0, so the first item is highlighted until setSnapPosition is called.
     */
    private int snapPosition;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCameraPreviewPlaceholderBinding binding = ItemCameraPreviewPlaceholderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Each row gets an explicit width of 40% of the RecyclerView's measured width, for example
        // 400 px in a 1000 px list. That fixed pixel width is the value OffsetItemDecoration reads
        // from the layout params.
        layoutParams.width = (int) (parent.getMeasuredWidth() * 0.4);
        binding.getRoot().setLayoutParams(layoutParams);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvPlaceholderName.setText(items.get(position).getName());

        if (position == snapPosition) {
            holder.binding.tvPlaceholderName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gold));
        } else {
            holder.binding.tvPlaceholderName.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        // With no list yet, or after setItems(null), the adapter is empty.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<TemplateTree> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSnapPosition(int snapPosition) {
        this.snapPosition = snapPosition;
        // A full rebind is how the old and new highlighted rows get recoloured.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemCameraPreviewPlaceholderBinding binding;

        public ViewHolder(ItemCameraPreviewPlaceholderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
