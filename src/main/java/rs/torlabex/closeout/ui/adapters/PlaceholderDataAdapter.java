/*
 * Shows a list of document entries in a RecyclerView, each row with a thumbnail and a status icon.
 * The constructor copies the given entries into its own list and resolves a private app directory
 * once, and onBindViewHolder later reads cached images from that directory by relative path.
 * updateItem renames statuses in place and redraws only the rows it changed. Row clicks are
 * reported by adapter position through the supplied listener, which can read the entry back with
 * getDocumentMetaItem.
 */
package rs.torlabex.closeout.ui.adapters;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.photo_detail_info.DocumentMeta;
import rs.torlabex.closeout.ui.listener.CustomItemClickListener;

public class PlaceholderDataAdapter extends RecyclerView.Adapter<PlaceholderDataAdapter.ViewHolder> {
    private final static String TAG = "Class "+PlaceholderDataAdapter.class.getSimpleName();
    /**
     * The adapter owns this list: the constructor adds the caller's entries into it, so later
     * changes to the caller's list object do not change what is shown, though the entry objects
     * themselves are shared.
     */
    private final List<DocumentMeta> documentMetas = new ArrayList<>();
    private final Context mContext;
    private final ContextWrapper contextWrapper;
    private final File cachedDocsDir;
    private final CustomItemClickListener listener;

    public PlaceholderDataAdapter(Context context, List<DocumentMeta> documentMetas, CustomItemClickListener listener) {
        this.mContext = context;
        contextWrapper = new ContextWrapper(context);
        // getDir creates the directory when it is missing; local image paths are resolved against
        // it when binding.
        cachedDocsDir = contextWrapper.getDir(".CloseOutCachedDocs", Context.MODE_PRIVATE);
        this.listener = listener;
        // A null list leaves the adapter empty instead of failing.
        if (documentMetas != null) {
            this.documentMetas.clear();
            this.documentMetas.addAll(documentMetas);
        }
    }

    /**
     * For each id, scans rows in order, renames the status of the first entry with that id and
     * stops that scan; ids with no match are skipped. For example, ids [7, 9] where only 9 sits at
     * index 2 redraw row 2 alone. The status object is changed in place, so anything else holding
     * the same entry sees the new name.
     */
    public void updateItem(List<Integer> documentIds, String status) {
        for (int documentId : documentIds) {
            for (int i = 0; i < documentMetas.size(); i++) {
                DocumentMeta documentMeta = documentMetas.get(i);
                if (documentId == documentMeta.getDocumentId()) {
                    documentMeta.getDocumentStatus().setName(status);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.m_item_history_data, parent, false);
        @androidx.annotation.NonNull ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During removal or before layout settles the position is NO_POSITION, which is
                // not a valid index for the listener.
                if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                listener.onItemClick(view, vh.getAdapterPosition());
                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.m_selector_list_item));
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
        DocumentMeta currentDocument = documentMetas.get(position);
        // Inline Base64 image bytes take priority. Only when they are null is the image loaded
        // from the cached file named by getLocalImagePath. Malformed bytes, or neither, leave the
        // row without an image.
        if (currentDocument.getImageBytes() != null) {
            try {
                // Flag 0 is Base64.DEFAULT.
                byte[] image = Base64.decode(currentDocument.getImageBytes(), 0);
                Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                Glide.with(mContext).load(bmp).into(holder.photo);
            } catch (IllegalArgumentException e) {
                Glide.with(mContext).clear(holder.photo);
            }
        }else if (currentDocument.getLocalImagePath() != null) {
            Glide.with(mContext).load(new File(cachedDocsDir, currentDocument.getLocalImagePath())).into(holder.photo);
        } else {
            // Holders are reused, so without clearing, the previous row's picture would stay
            // visible.
            Glide.with(mContext).clear(holder.photo);
        }

        String statusName = currentDocument.getDocumentStatus().getName();
        String contentType = currentDocument.getPlaceholderItemType();
        // Stays -1 for any status outside the four known names.
        int intStatus = -1;
        // Each status maps to two icons, one for VIDEO content and one for every other type; e.g.
        // ACCEPTED with a non-video type gives the green check.
        if ("INITIAL".equals(statusName)) {
            intStatus = "VIDEO".equals(contentType) ? R.drawable.ic_video_status_pending : R.drawable.m_blue_question_mark_cycle;
        } else if ("ACCEPTED".equals(statusName)) {
            intStatus = "VIDEO".equals(contentType) ? R.drawable.ic_video_status_accepted : R.drawable.m_green_checked_cycle;
        } else if ("REJECTED".equals(statusName)) {
            intStatus = "VIDEO".equals(contentType) ? R.drawable.ic_video_status_rejected : R.drawable.m_red_exclamation_cycle;
        } else if ("NOT-NEEDED".equals(statusName)) {
            intStatus = "VIDEO".equals(contentType) ? R.drawable.ic_video_status_not_needed : R.drawable.ic_new_not_needed;
        }

        // The status icon goes through Glide with the chosen resource id, the same loader used for
        // the photo.
        Glide.with(mContext).load(intStatus).into(holder.imageStatus);
    }

    @Override
    public int getItemCount() {
        return documentMetas == null ? 0 : documentMetas.size();
    }

    /**
     * Position must lie in 0..getItemCount()-1; used to map click positions back to entries.
     */
    public DocumentMeta getDocumentMetaItem(int position) {
        return documentMetas.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        ImageView imageStatus;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.historyDataPhoto);
            imageStatus = itemView.findViewById(R.id.imageStatus);
        }
    }
}
