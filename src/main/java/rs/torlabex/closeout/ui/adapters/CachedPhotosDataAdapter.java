package rs.torlabex.closeout.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.room.SyncPhotoStatus;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;

/**
 * Lists photos stored on the device for upload, each with a sync-status icon on top.
 */
public class CachedPhotosDataAdapter extends RecyclerView.Adapter<CachedPhotosDataAdapter.ViewHolder> {
    private static final String TAG = "Class " + CachedPhotosDataAdapter.class.getSimpleName();

    private Context mContext;
    private List<UploadDetailsEntity> mPhotoDocumentHistoryDataList = new ArrayList<>();

    /**
     * Responsible for generating views for the initial dataset
     *
     * @param context current context
     */
    public CachedPhotosDataAdapter(Context context) {
        mContext = context;
    }

    /**
     * Binds the photo and status ImageViews to their layout views
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public ImageView imageStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.historyDataPhoto);
            imageStatus = itemView.findViewById(R.id.imageStatus);
        }
    }

    // Creates a layout to hold the holder objects
    @Override
    public CachedPhotosDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(mContext).inflate(R.layout.m_item_history_data, parent, false);

        return new ViewHolder(currentView);
    }

    // Fills out the information for the view holders given a position
    @Override
    public void onBindViewHolder(@NonNull CachedPhotosDataAdapter.ViewHolder holder, final int position) {
        UploadDetailsEntity currentItem = mPhotoDocumentHistoryDataList.get(position);

        // The thumbnail is loaded from imageLocalPath on disk. If Glide cannot load that file, it
        // shows the blank "no image" drawable instead.
        File imgFile = new File(currentItem.imageLocalPath);

        Glide.with(mContext)
                .load(imgFile)
                .error(R.drawable.m_no_image_available_blank)
                .into(holder.photo);

        // status must be non-null. Only FAILED and INIT set an icon. For any other status
        // imageStatus is cleared, so a recycled holder does not keep the icon of the item it
        // showed before.
        if (currentItem.status.equals(SyncPhotoStatus.FAILED)) {
            Glide.with(mContext)
                    .load(R.drawable.ic_new_sync_error)
                    .into(holder.imageStatus);
        } else if (currentItem.status.equals(SyncPhotoStatus.INIT)) {
            Glide.with(mContext)
                    .load(R.drawable.ic_new_sync)
                    .into(holder.imageStatus);
        } else {
            Glide.with(mContext).clear(holder.imageStatus);
            holder.imageStatus.setImageDrawable(null);
        }
    }

    // Returns the length of the dataset
    @Override
    public int getItemCount() {
        return mPhotoDocumentHistoryDataList == null ? 0 : mPhotoDocumentHistoryDataList.size();
    }

    // For updating the data
    public void setData(List<UploadDetailsEntity> data) {
        mPhotoDocumentHistoryDataList = data;

        notifyDataSetChanged();
    }

}
