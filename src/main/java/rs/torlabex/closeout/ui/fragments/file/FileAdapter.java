/*
 * Shows files in a RecyclerView as rows with a status icon and the label without its extension,
 * and forwards row taps and download taps with the row's model to the two listeners. The adapter
 * keeps the caller's list by reference, and updateItem changes status names in place, refreshing
 * only the rows it touched.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

import rs.torlabex.closeout.R;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    // <editor-fold desc="*** Members ***">

    private List<FileModel> list;
    /**
     * Receives taps on the whole row, while downloadClickListener receives taps on the download
     * icon only.
     */
    private OnItemClickListener onItemClickListener;
    private OnDownloadClickListener downloadClickListener;

    // </editor-fold>

    // <editor-fold desc="*** Life cycle methods ***">

    public FileAdapter(OnItemClickListener onItemClickListener, OnDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, int viewType) {
        View v = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_file, parentView, false);

        return new FileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {

        holder.bind(list.get(position));
    }


    @Override
    public int getItemCount() {
        // The list stays null until addData, so the adapter reports no rows.
        return list == null ? 0 : list.size();
    }

    public void addData(List<FileModel> list) {
        // Stores the reference without copying and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * For each id this scans the list and updates only the first matching model, and unknown ids
     * are skipped. The list must already be set. newStatus must match bind's uppercase names, e.g.
     * "ACCEPTED", for the icon to change.
     */
    public void updateItem(List<Integer> ids, String newStatus) {

        for (int id : ids) {

            for (int i = 0; i < list.size(); i++) {
                FileModel photo = list.get(i);

                if (id == photo.getId()) {
                    // Mutates the shared model object itself, so the caller's list sees the new
                    // status.
                    photo.getStatus().setName(newStatus);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="*** Items ***">

    public class FileViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgStatus, imgDownload;
        private TextView tvName;

        public FileViewHolder(@NonNull View view) {
            super(view);

            tvName = view.findViewById(R.id.tv_file_name);
            imgStatus = view.findViewById(R.id.img_file_status);
            imgDownload = view.findViewById(R.id.img_file_download);


            imgDownload.setOnClickListener(v -> {
                // A click can arrive after the item was removed but before relayout, when the
                // position is NO_POSITION.
                int pos = getAdapterPosition();

                if (pos == RecyclerView.NO_POSITION) return;

                downloadClickListener.onDownloadClick(list.get(pos));
            });

            view.setOnClickListener(v -> {
                int pos = getAdapterPosition();

                if (pos == RecyclerView.NO_POSITION) return;

                onItemClickListener.onItemClick(list.get(pos));
            });

        }

        public void bind(FileModel file) {
            // Any status name besides these four leaves the background as it was.
            switch (file.getStatus().getName()) {
                case "INITIAL":
                    imgStatus.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.m_blue_question_mark_cycle));
                    break;
                case "ACCEPTED":
                    imgStatus.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.m_green_checked_cycle));
                    break;
                case "REJECTED":
                    imgStatus.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.m_red_exclamation_cycle));
                    break;
                case "NOT-NEEDED":
                    imgStatus.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.ic_new_not_needed));
                    break;
                default:
                    break;
            }

            // Strips only the last extension, e.g. "report.pdf" becomes "report" and "a.tar.gz"
            // becomes "a.tar".
            String fileNameWithoutExt = FilenameUtils.removeExtension(file.getLabel());

            tvName.setText(fileNameWithoutExt);
        }
    }

    // </editor-fold>

    // <editor-fold desc="*** Callback interface ***">

    public interface OnItemClickListener {
        void onItemClick(FileModel model);
    }

    /**
     * Called from the download icon with the model at the clicked position.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(FileModel model);
    }

    // </editor-fold>
}
