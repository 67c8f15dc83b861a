/*
 * Shows each downloaded drawing as a zoomable image in a RecyclerView row, loading it from the
 * local file the repository wrote. setList replaces the whole list and redraws every row. Until
 * setList is first called, the adapter reports zero items.
 */
package rs.torlabex.closeout.ui.drawings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.ItemDrawingBinding;

public class DrawingsAdapter extends RecyclerView.Adapter<DrawingsAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemDrawingBinding b;

        public ViewHolder(View v) {
            super(v);
            b = ItemDrawingBinding.bind(v);
            // Allows zooming up to 15x and rotates the image according to the EXIF orientation
            // stored in the file.
            b.imgDrawing.setMaxScale(15f);
            b.imgDrawing.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        }

        private void bind(Drawing data) {
            b.imgDrawing.setImage(ImageSource.uri(data.getFile().getAbsolutePath()));
        }
    }

    private List<Drawing> list;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drawing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Drawing data = list.get(position);
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Only the reference is stored. Later changes made to the same list appear only after another
     * notifyDataSetChanged.
     */
    public void setList(List<Drawing> list) {
        this.list = list;
        notifyDataSetChanged();
    }


}
