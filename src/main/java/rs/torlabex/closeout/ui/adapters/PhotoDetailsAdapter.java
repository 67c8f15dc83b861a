/*
 * Lists the drawings of a document as rows showing a formatted creation time and the creator's
 * name, followed by the comment when there is one. The constructor copies the given drawings into
 * the adapter's own list. Taps are passed to a CustomItemClickListener with the row's current
 * position.
 */
package rs.torlabex.closeout.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.document_drawings.DocumentDrawing;
import rs.torlabex.closeout.ui.listener.CustomItemClickListener;

public class PhotoDetailsAdapter extends RecyclerView.Adapter<PhotoDetailsAdapter.ViewHolder> {
    private static final String TAG = "Class " + PhotoDetailsAdapter.class.getSimpleName();
    /**
     * Used both to inflate rows and to load the selector drawable after a tap.
     */
    private Context mContext;
    private CustomItemClickListener mListener;
    private List<DocumentDrawing> documentDrawingList;

    /**
     * The adapter's list field is still null during construction, so the first branch runs and
     * copies the items into a new list. Later changes to the caller's list do not reach the
     * adapter.
     */
    public PhotoDetailsAdapter(Context context, List<DocumentDrawing> items, CustomItemClickListener listener) {
        super();
        this.mContext = context;
        this.mListener = listener;

        if (documentDrawingList == null) {
            final List<DocumentDrawing> tmpData = new ArrayList<>();
            documentDrawingList = tmpData;
            documentDrawingList.addAll(items);
        } else {
            items.clear();
            documentDrawingList.addAll(items);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp_info;
        public TextView commenter_and_comment;

        public ViewHolder(View v) {
            super(v);

            timestamp_info = v.findViewById(R.id.timestamp_info);
            commenter_and_comment = v.findViewById(R.id.commenter_and_comment);
        }
    }

    @Override
    public PhotoDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.m_photo_details_item, parent, false);
        PhotoDetailsAdapter.ViewHolder vh = new PhotoDetailsAdapter.ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, and the background is not restored
                // either.
                if (mListener != null) {


                    // A tap at NO_POSITION (-1) is dropped. The selector background is restored
                    // after the listener returns.
                    if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    mListener.onItemClick(v, vh.getAdapterPosition());
                    v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.m_selector_list_item));

                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoDetailsAdapter.ViewHolder holder, int position) {

        if (documentDrawingList == null) {
            return;
        }

        DocumentDrawing drawing = documentDrawingList.get(position);
        String time = format_time_date(drawing.getCreatedDate());
        holder.timestamp_info.setText(time);

        // The comment is added after a bullet only when it is non-null and non-empty; otherwise
        // the row shows the creator's name alone.
        String details = drawing.getCreatedName();
        if (drawing.getComment() != null && !drawing.getComment().isEmpty()) {
            details += " \u2022 " + drawing.getComment();
        }
        holder.commenter_and_comment.setText(details);
    }

    @Override
    public int getItemCount() {
        return documentDrawingList != null ? documentDrawingList.size() : 0;

    }

    /**
     * Expects text with a T between date and time, such as YYYY-MM-DDTHH:MM:SS, and returns
     * HH:MMh, DD.MM.YYYY. with the date order reversed and the seconds dropped. Null gives an
     * empty string. Input without a T, or with fewer than three date parts or two time parts,
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String format_time_date(String inputDate) {
        if (inputDate == null)
            return "";
        String[] dateSplit = inputDate.split("T");
        if (dateSplit == null)
            return "";
        String timeString = "";
        String dateString = "";

        String[] justDateBreakup = dateSplit[0].split("-");

        dateString = justDateBreakup[2] + "." + justDateBreakup[1] + "." + justDateBreakup[0] + ".";

        String[] justTimeBreakup = dateSplit[1].split(":");

        timeString = justTimeBreakup[0] + ":" + justTimeBreakup[1] + "h";

        return timeString + ", " + dateString;
    }
}
