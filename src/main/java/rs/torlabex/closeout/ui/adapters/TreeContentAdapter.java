/*
 * Shows the children of one level of a template tree as a RecyclerView list, with one of four row
 * layouts picked for each child by whether it is a leaf and by its leaf type code. getItemViewType
 * maps each child to a type. onCreateViewHolder inflates the matching layout and wires a row click
 * that looks up the child by adapter position and passes it to OnItemClickListener.
 * onBindViewHolder hands the child to that holder's bind and, for non-folder rows, wires the two
 * flag icons to OnFlagIconClickListener. The list is set by setItems; updateItem later copies
 * status counts into matching entries in place and refreshes only those rows.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.databinding.ItemFileTypeBinding;
import rs.torlabex.closeout.databinding.MItemQuestionBinding;
import rs.torlabex.closeout.databinding.MItemTreeNodeBinding;
import rs.torlabex.closeout.modelviews.item.Item;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to the class that
 * onCreateViewHolder built for the same view type.
 */
public class TreeContentAdapter extends RecyclerView.Adapter {

    private final OnItemClickListener listener;
    private final OnFlagIconClickListener onFlagIconClickListener;

    /**
     * Holds the list passed to setItems as is, not a copy, so updateItem changes the caller's
     * TemplateTree objects too. It stays null until setItems is called, and getItemCount treats
     * null as an empty list.
     */
    private List<TemplateTree> mChildren;

    public interface OnItemClickListener {
        void onItemClick(TemplateTree data);
    }

    /**
     * Both listeners are stored as given and are only called from click handlers, so they must be
     * ready before the user taps a row or a flag.
     */
    public TreeContentAdapter(OnItemClickListener listener, OnFlagIconClickListener flagIconClickListener) {
        this.listener = listener;
        this.onFlagIconClickListener = flagIconClickListener;
    }

    /**
     * viewType is one of the values returned by getItemViewType. Each click handler is attached
     * once per holder and reads the position only at click time, so a recycled holder always
     * reports the child it currently shows.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == Item.TYPE_FILE) {
            ItemFileTypeBinding binding = ItemFileTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            final FileViewHolder holder = new FileViewHolder(binding);
            holder.itemView.setOnClickListener(v -> {
                final int position = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or the
                // data is being reset; such taps are dropped rather than indexing the list with
                // -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                TemplateTree data = mChildren.get(position);
                listener.onItemClick(data);
            });

            return holder;
        }

        // Photo rows reuse the tree-node layout that folders use, which is why PhotoViewHolder
        // hides the folder-only views in its bind.
        if (viewType == Item.TYPE_PHOTO) {
            MItemTreeNodeBinding binding = MItemTreeNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            PhotoViewHolder holder = new PhotoViewHolder(binding);
            holder.itemView.setOnClickListener(v -> {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                TemplateTree data = mChildren.get(position);
                listener.onItemClick(data);
            });

            return holder;
        }

        if (viewType == Item.TYPE_CHECKLIST) {
            MItemQuestionBinding binding = MItemQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            final CheckListViewHolder holder = new CheckListViewHolder(binding);
            holder.itemView.setOnClickListener(v -> {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                TemplateTree data = mChildren.get(position);
                listener.onItemClick(data);
            });

            return holder;
        }

        if (viewType == Item.TYPE_FOLDER) {
            MItemTreeNodeBinding binding = MItemTreeNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            final FolderViewHolder holder = new FolderViewHolder(binding);
            holder.itemView.setOnClickListener(v -> {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                TemplateTree data = mChildren.get(position);
                listener.onItemClick(data);
            });

            return holder;
        }

        // Reached for TYPE_UNKNOWN and for any other value. The anonymous ViewHolder needs no
        // binding, because the row has no data to show and its click only shows a toast.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unknown_type, parent, false);
        view.setOnClickListener(v -> Toast.makeText(v.getContext(), "Unsupported, please check Play Store for app updates.", Toast.LENGTH_LONG).show());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Recomputes the view type from the same child, so each cast below matches the holder created
     * for that type. The flag listeners are set again on every bind because they capture this
     * position's data; a recycled holder would otherwise report its previous child.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TemplateTree data = mChildren.get(position);
        final int viewType = getItemViewType(position);
        // Unknown rows were built without a typed holder, so there is nothing to bind or cast.
        if (Item.TYPE_UNKNOWN == viewType) {
            return;
        }

        if (Item.TYPE_FILE == viewType) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            viewHolder.bind(data);
            // The gray flag passes true and the blue flag passes false; bind shows exactly one of
            // the two, according to data.isFlag().
            viewHolder.binding.imgFlagGray.setOnClickListener(v -> onFlagIconClickListener.onFlagIconClick(data, true));
            viewHolder.binding.imgFlagBlue.setOnClickListener(v -> onFlagIconClickListener.onFlagIconClick(data, false));
            return;
        }

        if (Item.TYPE_CHECKLIST == viewType) {
            CheckListViewHolder viewHolder = (CheckListViewHolder) holder;
            viewHolder.bind(data);
            viewHolder.binding.imgFlagGray.setOnClickListener(v -> onFlagIconClickListener.onFlagIconClick(data, true));
            viewHolder.binding.imgFlagBlue.setOnClickListener(v -> onFlagIconClickListener.onFlagIconClick(data, false));
            return;
        }

        // Folder rows get no flag listeners, because FolderViewHolder.bind hides both the gray and
        // the blue flag icons.
        if (Item.TYPE_FOLDER == viewType) {
            FolderViewHolder viewHolder = (FolderViewHolder) holder;
            viewHolder.bind(data);
            return;
        }

        if (Item.TYPE_PHOTO == viewType) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            viewHolder.bind(data);
            viewHolder.binding.imgFlagGray.setOnClickListener(v -> onFlagIconClickListener.onFlagIconClick(data, true));
            viewHolder.binding.imgFlagBlue.setOnClickListener(v -> onFlagIconClickListener.onFlagIconClick(data, false));
        }
    }

    /**
     * The non-leaf check runs first, so getLeafType is only read for leaves. For example, a leaf
     * whose code is "QUESTION" gives TYPE_CHECKLIST, and a leaf with any code not listed here
     * gives TYPE_UNKNOWN.
     */
    @Override
    public int getItemViewType(int position) {
        final TemplateTree data = mChildren.get(position);
        if (!data.isLeaf()) {
            return Item.TYPE_FOLDER;
        }

        if ("DOCUMENT".equals(data.getLeafType().getCode())) {
            return Item.TYPE_PHOTO;
        }

        if ("TEMPLATE_DOCUMENT".equals(data.getLeafType().getCode())) {
            return Item.TYPE_FILE;
        }

        if ("QUESTION".equals(data.getLeafType().getCode())) {
            return Item.TYPE_CHECKLIST;
        }

        return Item.TYPE_UNKNOWN;
    }

    @Override
    public int getItemCount() {
        return mChildren == null ? 0 : mChildren.size();
    }

    /**
     * Binds non-leaf nodes: the name, per-status counters, a folder icon colored by completion,
     * and the folder flag marker.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        private final MItemTreeNodeBinding binding;

        public FolderViewHolder(MItemTreeNodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every view is set on both branches, so a recycled row never keeps a count or icon from
         * the child it showed before.
         */
        public void bind(TemplateTree data) {
            binding.tvName.setText(data.getName());
            binding.imgTemplateIcon.setImageResource(R.drawable.new_folder_gray);
            long empty = data.getInfo().getEmpty();
            long accepted = data.getInfo().getAccepted();
            long pending = data.getInfo().getPending();
            long rejected = data.getInfo().getRejected();
            long na = data.getInfo().getNaNo();
            String folderStatus = data.getInfo().getStatus();
            boolean flag = data.isFlag();

            if (empty > 0) {
                binding.tvEmptyCount.setVisibility(View.VISIBLE);
                binding.tvEmptyCount.setText(String.valueOf(empty));
            } else {
                binding.tvEmptyCount.setVisibility(View.GONE);
            }

            if (accepted > 0) {
                binding.tvAcceptedCount.setVisibility(View.VISIBLE);
                binding.tvAcceptedCount.setText(String.valueOf(accepted));
            } else {
                binding.tvAcceptedCount.setVisibility(View.GONE);
            }

            if (pending > 0) {
                binding.tvPendingCount.setVisibility(View.VISIBLE);
                binding.tvPendingCount.setText(String.valueOf(pending));
            } else {
                binding.tvPendingCount.setVisibility(View.GONE);
            }

            // Folders show rejected items only as an icon; the rejected count text is hidden below
            // whatever the number is.
            if (rejected > 0) {
                binding.imgRejectedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.imgRejectedIcon.setVisibility(View.GONE);
            }

            binding.tvRejectedCount.setVisibility(View.GONE);
            // Only folders show the NA count; PhotoViewHolder hides the same view in the shared
            // layout.
            if (na > 0) {
                binding.tvNaCount.setVisibility(View.VISIBLE);
                binding.tvNaCount.setText(String.valueOf(na));
            } else {
                binding.tvNaCount.setVisibility(View.GONE);
            }

            // The gray icon set earlier is replaced here, so completion alone decides the final
            // icon: status "COMPLETE" gives green, and anything else, null included, gives gray.
            if ("COMPLETE".equals(folderStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_folder_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_folder_gray);
            }

            // Folders never show the clickable gray or blue flags; a flagged folder shows only the
            // separate folder flag icon.
            if (flag) {
                binding.imgFlagGray.setVisibility(View.GONE);
                binding.imgFlagBlue.setVisibility(View.GONE);
                binding.imgFlagFolder.setVisibility(View.VISIBLE);
            } else {
                binding.imgFlagGray.setVisibility(View.GONE);
                binding.imgFlagBlue.setVisibility(View.GONE);
                binding.imgFlagFolder.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds leaves whose type code is "TEMPLATE_DOCUMENT", showing four counters, a document icon
     * colored by status and a clickable flag.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        private final ItemFileTypeBinding binding;

        public FileViewHolder(ItemFileTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TemplateTree data) {
            binding.tvName.setText(data.getName());
            long empty = data.getInfo().getEmpty();
            long accepted = data.getInfo().getAccepted();
            long pending = data.getInfo().getPending();
            long rejected = data.getInfo().getRejected();
            long na = data.getInfo().getNaNo();
            String status = data.getInfo().getStatus();
            String naStatus = data.getInfo().getNaStatus();
            boolean flag = data.isFlag();

            if (empty > 0) {
                binding.tvEmptyCount.setVisibility(View.VISIBLE);
                binding.tvEmptyCount.setText(String.valueOf(empty));
            } else {
                binding.tvEmptyCount.setVisibility(View.GONE);
            }

            if (accepted > 0) {
                binding.tvAcceptedCount.setVisibility(View.VISIBLE);
                binding.tvAcceptedCount.setText(String.valueOf(accepted));
            } else {
                binding.tvAcceptedCount.setVisibility(View.GONE);
            }

            if (pending > 0) {
                binding.tvPendingCount.setVisibility(View.VISIBLE);
                binding.tvPendingCount.setText(String.valueOf(pending));
            } else {
                binding.tvPendingCount.setVisibility(View.GONE);
            }

            if (rejected > 0) {
                binding.tvRejectedCount.setVisibility(View.VISIBLE);
                binding.tvRejectedCount.setText(String.valueOf(rejected));
            } else {
                binding.tvRejectedCount.setVisibility(View.GONE);
            }

            // NA status takes precedence over completion. For example, naStatus "NA_INITIAL"
            // together with status "COMPLETE" gives the light purple icon, not the green one.
            if ("NA_ACCEPTED".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple);
            } else if ("NA_INITIAL".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple_light);
            } else if ("COMPLETE".equals(status)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_document_gray);
            }

            // Exactly one of the two flag icons is visible: blue when flagged and gray when not.
            // onBindViewHolder maps a gray tap to true.
            if (flag) {
                binding.imgFlagGray.setVisibility(View.GONE);
                binding.imgFlagBlue.setVisibility(View.VISIBLE);
            } else {
                binding.imgFlagGray.setVisibility(View.VISIBLE);
                binding.imgFlagBlue.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds leaves whose type code is "QUESTION". These rows show no counters, only an icon, the
     * name and a flag.
     */
    public static class CheckListViewHolder extends RecyclerView.ViewHolder {
        private final MItemQuestionBinding binding;

        public CheckListViewHolder(MItemQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Without an NA status, the icon color depends only on the accepted count. For example,
         * accepted 0 gives gray and accepted 2 gives green.
         */
        public void bind(TemplateTree data) {
            boolean flag = data.isFlag();

            if ("NA_ACCEPTED".equals(data.getInfo().getNaStatus())) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_purple);
            } else if ("NA_INITIAL".equals(data.getInfo().getNaStatus())) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_purple_light);
            } else if (data.getInfo().getAccepted() == 0) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_gray);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_checklist_green);
            }

            binding.tvName.setText(data.getName());

            if (flag) {
                binding.imgFlagGray.setVisibility(View.GONE);
                binding.imgFlagBlue.setVisibility(View.VISIBLE);
            } else {
                binding.imgFlagGray.setVisibility(View.VISIBLE);
                binding.imgFlagBlue.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds leaves whose type code is "DOCUMENT" into the layout that folders also use.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final MItemTreeNodeBinding binding;

        public PhotoViewHolder(MItemTreeNodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TemplateTree data) {
            binding.tvName.setText(data.getName());
            long empty = data.getInfo().getEmpty();
            long accepted = data.getInfo().getAccepted();
            long pending = data.getInfo().getPending();
            long rejected = data.getInfo().getRejected();
            long na = data.getInfo().getNaNo();
            String status = data.getInfo().getStatus();
            String naStatus = data.getInfo().getNaStatus();
            boolean flag = data.isFlag();

            if (empty > 0) {
                binding.tvEmptyCount.setVisibility(View.VISIBLE);
                binding.tvEmptyCount.setText(String.valueOf(empty));
            } else {
                binding.tvEmptyCount.setVisibility(View.GONE);
            }

            if (accepted > 0) {
                binding.tvAcceptedCount.setVisibility(View.VISIBLE);
                binding.tvAcceptedCount.setText(String.valueOf(accepted));
            } else {
                binding.tvAcceptedCount.setVisibility(View.GONE);
            }

            if (pending > 0) {
                binding.tvPendingCount.setVisibility(View.VISIBLE);
                binding.tvPendingCount.setText(String.valueOf(pending));
            } else {
                binding.tvPendingCount.setVisibility(View.GONE);
            }

            if (rejected > 0) {
                binding.tvRejectedCount.setVisibility(View.VISIBLE);
                binding.tvRejectedCount.setText(String.valueOf(rejected));
            } else {
                binding.tvRejectedCount.setVisibility(View.GONE);
            }

            // These views belong to the shared folder layout. A photo row shows rejected items as
            // a number instead of an icon and never shows the NA count.
            binding.imgRejectedIcon.setVisibility(View.GONE);
            binding.tvNaCount.setVisibility(View.GONE);

            // Same precedence as file rows: an accepted NA status, then an initial NA status, then
            // "COMPLETE", and gray otherwise.
            if ("NA_ACCEPTED".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple);
            } else if ("NA_INITIAL".equals(naStatus)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_purple_light);
            } else if ("COMPLETE".equals(status)) {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_green);
            } else {
                binding.imgTemplateIcon.setImageResource(R.drawable.new_placeholder_gray);
            }

            // The folder flag marker is always hidden here, so only the clickable gray or blue
            // flag appears, as on file rows.
            if (flag) {
                binding.imgFlagGray.setVisibility(View.GONE);
                binding.imgFlagBlue.setVisibility(View.VISIBLE);
                binding.imgFlagFolder.setVisibility(View.GONE);
            } else {
                binding.imgFlagGray.setVisibility(View.VISIBLE);
                binding.imgFlagBlue.setVisibility(View.GONE);
                binding.imgFlagFolder.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the list, because
     * getItemCount returns 0 for null.
     */
    public void setItems(List<TemplateTree> mChildren) {
        this.mChildren = mChildren;
        notifyDataSetChanged();
    }

    /**
     * For every incoming item, scans all current children and matches them by the int value of
     * their ids. Every match, duplicates included, gets its accepted, rejected, empty, pending and
     * NA counts and its status copied over, and then only that row is redrawn. The NA status and
     * flag are left unchanged. Before setItems, getItemCount is 0 and nothing is updated.
     */
    public void updateItem(List<DocumentTemplatePathItem> list) {

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < getItemCount(); j++) {
                DocumentTemplatePathItem child = list.get(i);
                if (child.getId().intValue() == mChildren.get(j).getId().intValue()) {
                    // Each incoming count is read as an int and widened to long to match the
                    // setters on the stored info.
                    mChildren.get(j).getInfo().setAccepted((long) child.getInfo().getAccepted().intValue());
                    mChildren.get(j).getInfo().setRejected((long) child.getInfo().getRejected().intValue());
                    mChildren.get(j).getInfo().setEmpty((long) child.getInfo().getEmpty().intValue());
                    mChildren.get(j).getInfo().setPending((long) child.getInfo().getPending().intValue());
                    mChildren.get(j).getInfo().setNaNo((long) child.getInfo().getNa_no().intValue());
                    mChildren.get(j).getInfo().setStatus(child.getInfo().getStatus());
                    notifyItemChanged(j);
                }
            }
        }
    }

    /**
     * Receives the child whose flag was tapped. isGrayFlag is true when the tapped icon was the
     * gray one, which bind shows only for unflagged children.
     */
    public interface OnFlagIconClickListener {
        void onFlagIconClick(TemplateTree data, boolean isGrayFlag);
    }
}
