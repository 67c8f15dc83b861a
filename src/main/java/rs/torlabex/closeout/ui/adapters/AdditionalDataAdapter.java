/*
 * Shows a list of AdditionalData entries as rows, each with a description text and a value text
 * taken from the same entry. The caller hands in the list with setAdditionalDataList, which
 * replaces the reference and redraws every row. RecyclerView then asks getItemCount for the row
 * count and onBindViewHolder to fill each row.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.additional_data.AdditionalData;

public class AdditionalDataAdapter extends RecyclerView.Adapter<AdditionalDataAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so the list shows no rows before any data is set.
     */
    private List<AdditionalData> additionalDataList = new ArrayList<>();

    @NonNull
    @Override
    public AdditionalDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.m_item_project_additional_data, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdditionalDataAdapter.ViewHolder holder, final int position) {

        String description = additionalDataList.get(position).getDescription();
        String value = additionalDataList.get(position).getValue();

        holder.descriptionTextView.setText(description);
        holder.valueTextView.setText(value);
    }


    /**
     * Stores the caller's list itself, not a copy. Passing null is accepted and shows zero rows,
     * because getItemCount checks for null.
     */
    public void setAdditionalDataList(List<AdditionalData> additionalDataList) {
        this.additionalDataList = additionalDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return additionalDataList == null ? 0 : additionalDataList.size();
    }

    // ViewHolder for each single item layout
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionTextView;
        private final TextView valueTextView;

        /**
         * Looks up both TextViews once per inflated row, so binding does not search the view tree
         * again.
         */
        public ViewHolder(View view) {
            super(view);

            descriptionTextView = view.findViewById(R.id.tv_additional_data_description);
            valueTextView = view.findViewById(R.id.tv_additional_data_value);
        }
    }
}
