/*
 * Shows the local image of each upload record in a flat list. SyncProgressAdapter uses it as the
 * nested list inside each open row. setPictureInProgressList replaces the records and redraws
 * every item; before it is called the list has no items.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;

public class SyncProgressPictureAdapter extends RecyclerView.Adapter<SyncProgressPictureAdapter.SyncProgressPictureViewHolder> {

    private List<UploadDetailsEntity> pictures;

    public static class SyncProgressPictureViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photo;

        public SyncProgressPictureViewHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is looked up by id from the inflated layout instead of through a
            // binding class.
            photo = itemView.findViewById(R.id.img_photo);
        }
    }

    @NonNull
    @Override
    public SyncProgressPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.m_item_picture_in_progress, parent, false);
        return new SyncProgressPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SyncProgressPictureViewHolder holder, int position) {
        // A null path becomes an empty File so Glide never gets null; a missing or unreadable file
        // falls back to the error drawable.
        File imageFile = pictures.get(position).getImageLocalPath() == null ?  new File("") : new File(pictures.get(position).getImageLocalPath());
        Glide.with(holder.itemView.getContext())
                .load(imageFile)
                .error(R.drawable.m_no_image_available_blank)
                .into(holder.photo);
    }

    public void setPictureInProgressList(List<UploadDetailsEntity> models) {
        pictures = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero until a list is set, so onBindViewHolder never reads a null list.
        return pictures == null ? 0 : pictures.size();
    }

}
