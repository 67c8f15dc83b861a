/*
 * Shows at most one row describing a single DocumentDrawing: its creation time, reformatted, and
 * the creator's name. The drawing is fixed at construction. getItemCount returns 1 when the
 * drawing is present and 0 when it is null, so onBindViewHolder only runs for position 0 of a
 * non-null drawing.
 */
package rs.torlabex.closeout.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.document_drawings.DocumentDrawing;

public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsAdapter.ViewHolder> {

    private static final String TAG = "Class " + CommentDetailsAdapter.class.getSimpleName();

    private Context mContext;
    private DocumentDrawing mDocumentDrawing;

    public CommentDetailsAdapter(Context context, DocumentDrawing documentDrawing) {
        mContext = context;
        mDocumentDrawing = documentDrawing;
    }

    // Creates a layout to hold the holder objects
    @Override
    public CommentDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(mContext).inflate(R.layout.m_comment_details_item, parent, false);
        return new CommentDetailsAdapter.ViewHolder(currentView);
    }

    /**
     * Binds the timestamp and commenter TextViews to their layout views
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp_info;
        public TextView commenter_and_comment;

        public ViewHolder(View itemView) {
            super(itemView);

            timestamp_info = itemView.findViewById(R.id.timestamp_info);
            commenter_and_comment = itemView.findViewById(R.id.commenter_and_comment);
        }
    }

    // Fills out the information for the view holders given a position
    @Override
    public void onBindViewHolder(@NonNull CommentDetailsAdapter.ViewHolder holder, final int position) {
        // Guard for the null drawing; in that case getItemCount is already 0 and no row is bound.
        if (mDocumentDrawing == null)
            return;
        String timestamp = format_time_date(mDocumentDrawing.getCreatedDate());
        holder.timestamp_info.setText(timestamp);
        String commenter_and_comment = mDocumentDrawing.getCreatedName();
        holder.commenter_and_comment.setText(commenter_and_comment);
    }

    @Override
    public int getItemCount() {
        // The count is tied to whether a drawing exists, never to a list, so there is exactly one
        // row or none.
        return mDocumentDrawing != null ? 1 : 0;
    }

    /**
     * Expects a date part and a time part joined by T. The date is year-month-day and the time has
     * at least hours and minutes separated by colons; seconds are dropped. For example
     * "YYYY-MM-DDThh:mm:ss" becomes "hh:mmh, DD.MM.YYYY.". Null gives an empty string. A string
     * without T, or with fewer date or time parts, throws ArrayIndexOutOfBoundsException.
     */
    private static String format_time_date(String date_time) {
        if (date_time == null)
            return "";
        //YYYY-MM-DDT00:00:00
        String[] date_time_arr = date_time.split("T");
        if (date_time_arr == null)
            return "";
        String[] date = date_time_arr[0].split("-");
        String year = date[0];
        String month = date[1];
        String day = date[2];
        String formatted_date = day + "." + month + "." + year + ".";

        String[] time = date_time_arr[1].split(":");
        String formatted_time = time[0] + ":" + time[1] + "h";

        return formatted_time + ", " + formatted_date;
    }
}
