/*
 * Lists user documents as rows showing the file name without its extension and a coloured rounded
 * badge with the extension in upper case. setData swaps in a list of AlfrescoDocumentWrapper, and
 * each row binds the AlfrescoDocument inside its wrapper. Tapping a row's download icon passes
 * that same AlfrescoDocument to the OnDownloadClickListener given at construction. All badges
 * share one ShapeAppearanceModel, while each bind creates its own MaterialShapeDrawable to carry
 * the colour.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.photo_detail_info.AlfrescoDocument;
import rs.torlabex.closeout.data.rest.user_certificate.AlfrescoDocumentWrapper;
import rs.torlabex.closeout.databinding.MItemUserDocumentBinding;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentsViewHolder> {

    private List<AlfrescoDocumentWrapper> list = new ArrayList<>();
    /**
     * Corner radius in pixels, applied to all four corners of every badge.
     */
    private final float radius = 5;
    /**
     * Built once and reused, because a ShapeAppearanceModel only describes the shape; the fill
     * colour lives in the per-bind MaterialShapeDrawable.
     */
    private final ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, radius)
            .build();

    private final OnDownloadClickListener downloadClickListener;

    public DocumentAdapter(OnDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    @Override
    public DocumentAdapter.DocumentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocumentAdapter.DocumentsViewHolder(MItemUserDocumentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentAdapter.DocumentsViewHolder holder, int position) {
        holder.bind(list.get(position).getAlfresco());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the caller's list itself, not a copy. Null is allowed and shows no rows, because
     * getItemCount checks for null.
     */
    public void setData(List<AlfrescoDocumentWrapper> data) {
        list = data;
        notifyDataSetChanged();
    }

    public class DocumentsViewHolder extends RecyclerView.ViewHolder {
        private final MItemUserDocumentBinding binding;

        public DocumentsViewHolder(MItemUserDocumentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder, with the position read on each tap, so a recycled holder
            // reports the row it currently shows. NO_POSITION, for a row being removed or not yet
            // laid out, is ignored. The lookup uses the adapter's current list, so it matches what
            // setData last supplied.
            this.binding.imgDownload.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                downloadClickListener.onDownloadClick(list.get(position).getAlfresco());
            });
        }

        public void bind(AlfrescoDocument alfrescoDocument) {
            // The document name must be non-null. Upper-casing makes the switch below
            // case-insensitive. "Report.pdf" gives type "PDF" and name "Report", so the badge is
            // red. A name with no extension gives an empty type and the gray default badge. For
            // "a.tar.gz" only "GZ" is taken as the type, and the shown name is "a.tar".
            String docType = FilenameUtils.getExtension(alfrescoDocument.getName()).toUpperCase();
            String docName = FilenameUtils.removeExtension(alfrescoDocument.getName());
            binding.tvDocumentType.setText(docType);

            // Each case only chooses a fill colour. DOC and DOCX, XLS and XLSX, and JPG and JPEG
            // share colours, and any type not listed falls to gray.
            switch (docType) {
                case "PDF":
                    MaterialShapeDrawable shapeDrawable1 = new MaterialShapeDrawable(shapeAppearanceModel);
                    shapeDrawable1.setFillColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.red2));
                    ViewCompat.setBackground(binding.tvDocumentType, shapeDrawable1);
                    break;
                case "DOC":
                case "DOCX":
                    MaterialShapeDrawable shapeDrawable2 = new MaterialShapeDrawable(shapeAppearanceModel);
                    shapeDrawable2.setFillColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.blue2));
                    ViewCompat.setBackground(binding.tvDocumentType, shapeDrawable2);
                    break;
                case "XLS":
                case "XLSX":
                    MaterialShapeDrawable shapeDrawable3 = new MaterialShapeDrawable(shapeAppearanceModel);
                    shapeDrawable3.setFillColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.green2));
                    ViewCompat.setBackground(binding.tvDocumentType, shapeDrawable3);
                    break;
                case "JPG":
                case "JPEG":
                    MaterialShapeDrawable shapeDrawable4 = new MaterialShapeDrawable(shapeAppearanceModel);
                    shapeDrawable4.setFillColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.orange));
                    ViewCompat.setBackground(binding.tvDocumentType, shapeDrawable4);
                    break;
                case "PNG":
                    MaterialShapeDrawable shapeDrawable5 = new MaterialShapeDrawable(shapeAppearanceModel);
                    shapeDrawable5.setFillColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.purple2));
                    ViewCompat.setBackground(binding.tvDocumentType, shapeDrawable5);
                    break;
                case "CSV":
                    MaterialShapeDrawable shapeDrawable6 = new MaterialShapeDrawable(shapeAppearanceModel);
                    shapeDrawable6.setFillColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.blue3));
                    ViewCompat.setBackground(binding.tvDocumentType, shapeDrawable6);
                    break;
                default:
                    MaterialShapeDrawable shapeDrawable7 = new MaterialShapeDrawable(shapeAppearanceModel);
                    shapeDrawable7.setFillColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.gray2));
                    ViewCompat.setBackground(binding.tvDocumentType, shapeDrawable7);
                    break;
            }
            // Set on every bind, so a recycled row never keeps the previous document's name.
            binding.tvDocumentName.setText(docName);
        }
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(AlfrescoDocument document);
    }
}
