/*
 * Shows tags as a list of checkboxes and reports each tap to a listener, passing the tag and its
 * new checked state. Rows bind from the TagModel checked flag, so the listener must keep that flag
 * in step with the taps. setTagList replaces the list with a copy sorted checked first and then by
 * name, and redraws every row.
 */
package rs.torlabex.closeout.ui.fragments.project;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import rs.torlabex.closeout.databinding.MItemProjectSortFilterBinding;

public class ProjectTagAdapter extends RecyclerView.Adapter<ProjectTagAdapter.TagViewHolder> {

    /**
     * The constructor keeps the list it is given; setTagList replaces it with a new sorted list.
     */
    private List<TagModel> tagList;

    private final OnItemClickListener onItemClickListener;

    public ProjectTagAdapter(List<TagModel> tagList, OnItemClickListener onItemClickListener) {
        this.tagList = tagList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(MItemProjectSortFilterBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.bind(tagList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tagList == null ? 0 : tagList.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        private final MItemProjectSortFilterBinding binding;

        public TagViewHolder(@NonNull final MItemProjectSortFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The click fires after the checkbox toggles, so isChecked is the new state. Position
            // is read at click time, and NO_POSITION during a pending layout change skips the
            // event.
            binding.cbTagName.setOnClickListener(v -> {
                final TagModel tag;
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                tag = tagList.get(position);

                onItemClickListener.onItemClick(tag, binding.cbTagName.isChecked());
            });
        }

        public void bind(final TagModel tag) {
            binding.cbTagName.setText(tag.getName());
            binding.cbTagName.setChecked(tag.isChecked());
        }
    }
    public void setTagList(List<TagModel> tagList) {
        // Boolean reverse order puts checked tags first, and names sort ascending within each
        // group; for example, a checked B with unchecked A and C gives the order B, A, C.
        this.tagList =  (tagList.stream().sorted(Comparator.comparing(TagModel::isChecked, Comparator.reverseOrder()).thenComparing(TagModel::getName)).collect(Collectors.toList()));
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void onItemClick(final TagModel tag, final boolean isChecked);
    }

}
