/*
 * Displays each upload record's local image with a checkbox icon, and sends taps back to the
 * caller. setSyncErrorList supplies both the rows and a checked list that the caller also holds;
 * the adapter changes that checked list in place. A checkbox tap adds or removes the tapped record
 * from the checked list, then calls OnInnerCheckBoxListener. The icon changes only when the row is
 * bound again. A photo tap passes the tapped record to OnPictureClick. Until setSyncErrorList
 * runs, the item count is zero, so bind never reads a null list.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.databinding.MItemPictureInSyncBinding;

public class SyncErrorPictureAdapter extends RecyclerView.Adapter<SyncErrorPictureAdapter.SyncErrorPictureViewHolder> {
    /**
     * Rows in display order, replaced as a whole by setSyncErrorList.
     */
    private List<UploadDetailsEntity> listEntities;
    /**
     * The caller's list, not a copy, so toggles made here are visible to the caller without a
     * callback argument.
     */
    private List<UploadDetailsEntity> checkedEntities;
    private final OnInnerCheckBoxListener listener;
    private final OnPictureClick onPictureClick;

    public SyncErrorPictureAdapter(OnInnerCheckBoxListener listener, OnPictureClick onPictureClick) {
        this.listener = listener;
        this.onPictureClick = onPictureClick;
    }

    @NonNull
    @Override
    public SyncErrorPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MItemPictureInSyncBinding binding = MItemPictureInSyncBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SyncErrorPictureViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SyncErrorPictureViewHolder holder, int position) {
        holder.bind(listEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return listEntities == null ? 0 : listEntities.size();
    }

    public void setSyncErrorList(List<UploadDetailsEntity> list,
                                 List<UploadDetailsEntity> checkedEntities) {
        listEntities = list;
        this.checkedEntities = checkedEntities;
        notifyDataSetChanged();
    }

    public class SyncErrorPictureViewHolder extends RecyclerView.ViewHolder {
        private final MItemPictureInSyncBinding binding;

        public SyncErrorPictureViewHolder(@NonNull MItemPictureInSyncBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.imgCheckbox.setOnClickListener(v -> {
                // The position is looked up at tap time rather than captured in bind, because the
                // holder is reused for other rows.
                int clickedPosition = getAdapterPosition();

                // The position is NO_POSITION while the row is being removed or a layout is
                // pending; reading index -1 would throw.
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                UploadDetailsEntity clickedEntity = listEntities.get(clickedPosition);

                // Membership is decided by the list's contains and remove, which rely on the
                // record's equals, so two equal records count as one checked item.
                if (checkedEntities.contains(clickedEntity)) {
                    checkedEntities.remove(clickedEntity);
               } else {
                    checkedEntities.add(clickedEntity);
                }

                // Fires after the checked list is updated, so the listener sees the new selection.
                // Redrawing the icon is left to whoever rebinds the row.
                listener.onInnerCheckBoxClick();
            });

            this.binding.syncPhoto.setOnClickListener(v -> {
                int clickedPosition = getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                UploadDetailsEntity clickedEntity = listEntities.get(clickedPosition);
                onPictureClick.onClick(clickedEntity);
            });
        }

        public void bind(UploadDetailsEntity uploadDetailsEntity) {
            // A null path becomes an empty File, so load never receives null. An unreadable file
            // shows the error drawable.
            File imageFile = uploadDetailsEntity.getImageLocalPath() == null ?  new File("") : new File(uploadDetailsEntity.getImageLocalPath());
            Glide.with(binding.getRoot().getContext())
                    .load(imageFile)
                    .error(R.drawable.m_no_image_available_blank)
                    .into(binding.syncPhoto);

            // Each bind reads the current checked list, so a rebind after a toggle flips the icon.
            int img_checked = checkedEntities.contains(uploadDetailsEntity)
                    ? R.drawable.ic_checkbox_checked
                    : R.drawable.ic_checkbox_unchecked;
            Glide.with(binding.getRoot().getContext())
                    .load(img_checked)
                    .into(binding.imgCheckbox);
        }
    }

    public interface OnInnerCheckBoxListener {
        void onInnerCheckBoxClick();
    }

    public interface OnPictureClick {
        void onClick(UploadDetailsEntity entity);
    }
}
