/*
 * Shows a path of project, location and template tree nodes in one list. Each row uses a holder
 * borrowed from the project, location or tree adapters and gets a gray background. getItemViewType
 * decides each row's type, onCreateViewHolder builds and wires the holder for that type, and
 * onBindViewHolder works out the type again to choose the matching bind call. Taps go to a
 * NavigationClickListener: project and location rows have their own callbacks, while tree rows
 * report either a tap on the last entry or, in longer paths, a tap on an earlier one.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.ItemFileTypeBinding;
import rs.torlabex.closeout.databinding.MItemProjectBinding;
import rs.torlabex.closeout.databinding.MItemQuestionBinding;
import rs.torlabex.closeout.databinding.MItemTreeNodeBinding;
import rs.torlabex.closeout.modelviews.item.Item;

/**
 * Adapter to be used when showing the navigation path, comprised of the project, location and tree node paths.
 */
public class NavigationPathAdapter extends RecyclerView.Adapter {

    /**
     * Held as given by setData and read directly by the click handlers, so its size at the moment
     * of the tap decides which callback fires.
     */
    private List<Item> list;
    /**
     * Affects only location rows, whose separator line is shown or hidden each time they are
     * bound.
     */
    private boolean showDivider;
    private final NavigationClickListener listener;

    public NavigationPathAdapter(NavigationClickListener listener) {
        this.listener = listener;
    }


    public void setData(List<Item> items) {
        list = items;
        notifyDataSetChanged();
    }
    /**
     * Rebinds every row because the separator visibility is applied in onBindViewHolder, not when
     * holders are created.
     */
    public void showDivider(boolean show) {
        showDivider = show;
        notifyDataSetChanged();
    }

    /**
     * Project and location items report their own type. Every other item is cast to TemplateTree,
     * so any other Item subclass would throw here. For tree nodes, a non-leaf is a folder, and a
     * leaf maps by its leaf type code: DOCUMENT to photo, TEMPLATE_DOCUMENT to file, QUESTION to
     * checklist and any other code to unknown.
     */
    @Override
    public int getItemViewType(int position) {
        Item item = list.get(position);
        if (item instanceof ProjectInfo || item instanceof LocationInfo) {
            return list.get(position).getType();
        } else {
            TemplateTree itemTree = (TemplateTree) item;
            if (!itemTree.isLeaf()) {
                return Item.TYPE_FOLDER;
            } else if ("DOCUMENT".equals(itemTree.getLeafType().getCode())) {
                return Item.TYPE_PHOTO;
            } else if ("TEMPLATE_DOCUMENT".equals(itemTree.getLeafType().getCode())) {
                return Item.TYPE_FILE;
            }else if("QUESTION".equals(itemTree.getLeafType().getCode())){
                return Item.TYPE_CHECKLIST;
            }

            // catch remaining node types
            return Item.TYPE_UNKNOWN;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        // A type with no matching case falls to the default placeholder row. This covers
        // TYPE_UNKNOWN and any project or location item whose getType returns some other value.
        switch (viewType) {
            case Item.TYPE_LOCATION:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_item_location_by_project, parent, false);
                vh = new LocationAdapter.ViewHolder(v);
                // The listener is not given the item; it only learns that the location entry was
                // tapped.
                v.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.gray5));
                v.setOnClickListener(view -> {
                    if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    listener.onLocationClick();
                });
                break;
            case Item.TYPE_PROJECT:
                MItemProjectBinding binding = MItemProjectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                vh = new ProjectAdapter.ProjectViewHolder(binding);
                vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.gray5));
                // The divider is made INVISIBLE here so it still takes space, while the tree rows
                // below use GONE.
                vh.itemView.findViewById(R.id.view_divider).setVisibility(View.INVISIBLE);
                vh.itemView.setOnClickListener((View view) -> {
                    if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    listener.onProjectClick();
                });
                break;
            case Item.TYPE_PHOTO:
                MItemTreeNodeBinding rowBinding = MItemTreeNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                vh = new TreeContentAdapter.PhotoViewHolder(rowBinding);
                vh.itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.gray5));
                // All tree rows share one tap rule. A tap on the last position calls
                // onLastItemClick, and a tap elsewhere calls onExpandedItemClick only when the
                // path has more than three entries. With three entries, tapping position 1 does
                // nothing; with five entries, tapping position 2 reports 2.
                vh.itemView.setOnClickListener(view -> {
                    if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    //normal click listener
                    if (vh.getAdapterPosition() == list.size() - 1) {
                        listener.onLastItemClick();
                    }else{
                        if(list.size() > 3)
                            listener.onExpandedItemClick(vh.getAdapterPosition());
                    }
                });
                break;
            case Item.TYPE_FOLDER:
                MItemTreeNodeBinding folderBinding = MItemTreeNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                vh = new TreeContentAdapter.FolderViewHolder(folderBinding);
                vh.itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.gray5));
                vh.itemView.setOnClickListener(view -> {
                    if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    if (vh.getAdapterPosition() == list.size() - 1) {
                        listener.onLastItemClick();
                    }else{
                        if(list.size() > 3)
                            listener.onExpandedItemClick(vh.getAdapterPosition());
                    }
                });
                break;
            case Item.TYPE_FILE:

                ItemFileTypeBinding fileBinding = ItemFileTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                vh = new TreeContentAdapter.FileViewHolder(fileBinding);
                vh.itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.gray5));
                vh.itemView.setOnClickListener(view -> {
                    if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    if (vh.getAdapterPosition() == list.size() - 1) {
                        listener.onLastItemClick();
                    }else{
                        if(list.size() > 3)
                            listener.onExpandedItemClick(vh.getAdapterPosition());
                    }
                });
                break;
            case Item.TYPE_CHECKLIST:
                MItemQuestionBinding questionBinding = MItemQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                vh = new TreeContentAdapter.CheckListViewHolder(questionBinding);
                // Question rows hide item_line_separator instead of view_divider, then follow the
                // same tap rule as photo rows.
                vh.itemView.findViewById(R.id.item_line_separator).setVisibility(View.GONE);
                vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.gray5));
                vh.itemView.setOnClickListener(view -> {
                    if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    if (vh.getAdapterPosition() == list.size() - 1) {
                        listener.onLastItemClick();
                    }else{
                        if(list.size() > 3)
                            listener.onExpandedItemClick(vh.getAdapterPosition());
                    }
                });
                break;
            // Unknown node types get a plain holder with a generic layout. A tap only shows a long
            // toast, and onBindViewHolder has no case for this type, so nothing is bound.
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unknown_type, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created.
                vh = new RecyclerView.ViewHolder(v) {
                };
                vh.itemView.setOnClickListener(view -> {
                    Toast.makeText(view.getContext(), "Unsupported, please check Play Store for app updates.", Toast.LENGTH_LONG).show();
                });
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item rather than read from the holder. Each cast
        // therefore relies on the holder having been created for the same type at this position.
        switch (getItemViewType(position)) {
            case Item.TYPE_LOCATION:
                LocationAdapter.ViewHolder locationHolder = (LocationAdapter.ViewHolder) holder;
                locationHolder.bind((LocationInfo) list.get(position));
                holder.itemView.findViewById(R.id.item_line_separator).setVisibility(showDivider ? View.VISIBLE : View.GONE);
                break;
            case Item.TYPE_PROJECT:
                ProjectAdapter.ProjectViewHolder projectHolder = (ProjectAdapter.ProjectViewHolder) holder;
                projectHolder.bind((ProjectInfo) list.get(position));
                break;
            case Item.TYPE_PHOTO:
                TreeContentAdapter.PhotoViewHolder photoHolder = (TreeContentAdapter.PhotoViewHolder) holder;
                photoHolder.bind((TemplateTree) list.get(position));
                break;
            case Item.TYPE_FOLDER:
                TreeContentAdapter.FolderViewHolder folderHolder = (TreeContentAdapter.FolderViewHolder) holder;
                folderHolder.bind((TemplateTree) list.get(position));
                break;
            case Item.TYPE_FILE:
                TreeContentAdapter.FileViewHolder fileHolder = (TreeContentAdapter.FileViewHolder) holder;
                fileHolder.bind((TemplateTree) list.get(position));
                break;
            case Item.TYPE_CHECKLIST:
                TreeContentAdapter.CheckListViewHolder checkListHolder = (TreeContentAdapter.CheckListViewHolder) holder;
                checkListHolder.bind((TemplateTree) list.get(position));
                break;
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * The project and location callbacks carry no item. onExpandedItemClick gets the adapter
     * position of the tapped tree row, and onLastItemClick fires for the final entry of any tree
     * type.
     */
    public interface NavigationClickListener {
        void onProjectClick();
        void onLocationClick();
        void onExpandedItemClick(int position);
        void onLastItemClick();
    }

}
