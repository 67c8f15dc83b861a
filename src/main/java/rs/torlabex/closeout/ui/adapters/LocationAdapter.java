/*
 * Shows one row per location with a progress ring, a status icon, an optional distance and
 * per-state counts, and reports row taps to a listener. The caller supplies the list through
 * setItems and the adapter keeps that same list, so updateItem edits the counts of the matching
 * LocationInfo in place and then redraws only that row. ViewHolder.bind does all the per-row
 * formatting, and another adapter reuses it for its location rows, so its rules apply there too.
 */
package rs.torlabex.closeout.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.topic_notification.Location;
import rs.torlabex.closeout.ui.CircleBar;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * Null until setItems is first called; getItemCount then reports 0, so no row is created or
     * bound before data arrives.
     */
    private List<LocationInfo> list;
    private final OnLocationClickListener listener;

    public LocationAdapter(OnLocationClickListener listener) {
        this.listener = listener;
    }

    public interface OnLocationClickListener {
        void onLocationClick(LocationInfo item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_item_location_by_project, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The position is read when the tap happens, not when the holder is created, because a
        // recycled holder may show a different row. NO_POSITION means the row is being removed or
        // the data changed before the next layout, so the tap is ignored.
        v.setOnClickListener(view -> {
            if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            listener.onLocationClick(list.get(vh.getAdapterPosition()));
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the whole data set and rebinds every row. The list is held as given, so updateItem
     * later changes the caller's own objects.
     */
    public void setItems(List<LocationInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Finds the first row whose id equals the id of info, copies the six progress values onto that
     * row's info and refreshes only that position. With no match, or before setItems, nothing
     * changes. The ids are compared as int values, so two separate boxed numbers with the same
     * value still match.
     */
    public void updateItem(Location info) {
        for (int i = 0; i < getItemCount(); i++) {
            if (info.getId().intValue() == list.get(i).getId().intValue()) {
                list.get(i).getInfo().setAccepted(info.getAccepted().longValue());
                list.get(i).getInfo().setRejected(info.getRejected().longValue());
                list.get(i).getInfo().setEmpty(info.getEmpty().longValue());
                list.get(i).getInfo().setPending(info.getPending().longValue());
                list.get(i).getInfo().setNaNo(info.getNa_no().longValue());
                list.get(i).getInfo().setPercentCompleted(String.valueOf(info.getPercentCompleted()));
                notifyItemChanged(i);
                return;
            }
        }


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleBar circleBar;
        public ImageView rejected_status;
        public ImageView scheduled_location;
        public ImageView imgSuspendedCompleted;
        public TextView locationDescription;
        public TextView tvDistance;
        public TextView accepted_no;
        public TextView pending_no;
        public TextView empty_no;
        public TextView na_no;

        public ViewHolder(View itemView) {
            super(itemView);
            circleBar = itemView.findViewById(R.id.circle_bar);
            imgSuspendedCompleted = itemView.findViewById(R.id.img_suspended_completed);
            scheduled_location = itemView.findViewById(R.id.scheduled_location);
            rejected_status = itemView.findViewById(R.id.location_rejected_status_indicator);
            locationDescription = itemView.findViewById(R.id.locationByProjectName);
            tvDistance = itemView.findViewById(R.id.itemLocationByProjectDistance);
            accepted_no = itemView.findViewById(R.id.accepted_no_locationByProject);
            pending_no = itemView.findViewById(R.id.pending_no_locationByProject);
            empty_no = itemView.findViewById(R.id.empty_no_locationByProject);
            na_no = itemView.findViewById(R.id.na_no_locationByProject);

        }


        /**
         * Every view is set from the item's info counts. The ring gets empty, accepted and
         * pending, each count label shows only when its value is above zero, and the rejected
         * marker shows only when rejected is above zero.
         */
        public void bind(LocationInfo item) {
            long completed = item.getInfo().getEmpty();
            long active = item.getInfo().getAccepted();
            long pending = item.getInfo().getPending();
            long rejected = item.getInfo().getRejected();
            long notApplicable = item.getInfo().getNaNo();


            if (item.getScheduled() == null || !item.getScheduled()) {
                scheduled_location.setVisibility(View.GONE);
            } else {
                scheduled_location.setVisibility(View.VISIBLE);
            }

            // When a code is present it is followed by a space, so code A1 with name Hall shows
            // "A1 Hall". Without a code only the name is shown.
            String name, codePrefix = "";
            if (item.getCode() != null) {


                codePrefix = item.getCode() + " ";


            }
            name = item.getName();
            locationDescription.setText(codePrefix + name);

            // The cast truncates, so "99.7" becomes 99 and keeps the ring, and only values from
            // 100 up to just under 101 become 100 and pick the green check. A null or non-numeric
            // string throws.
            int checklistCompletionPercentage = (int) Float.parseFloat(item.getInfo().getPercentCompleted());
            // CLOSED and SUSPENDED are checked before the percentage, so a closed location shows
            // the gray check even at 100 percent. Each icon branch sets the ring to INVISIBLE
            // rather than GONE, so the row keeps its layout space.
            if ("CLOSED".equals(item.getLocationStatusName())) {
                circleBar.setVisibility(View.INVISIBLE);
                imgSuspendedCompleted.setImageResource(R.drawable.new_check_gray);
                imgSuspendedCompleted.setVisibility(View.VISIBLE);
            } else if ("SUSPENDED".equals(item.getLocationStatusName())) {
                circleBar.setVisibility(View.INVISIBLE);
                imgSuspendedCompleted.setImageResource(R.drawable.ic_suspended);

                imgSuspendedCompleted.setVisibility(View.VISIBLE);
            } else if (checklistCompletionPercentage == 100) {
                circleBar.setVisibility(View.INVISIBLE);
                imgSuspendedCompleted.setImageResource(R.drawable.new_check_green);
                imgSuspendedCompleted.setVisibility(View.VISIBLE);
            } else {
                imgSuspendedCompleted.setVisibility(View.INVISIBLE);
                circleBar.setVisibility(View.VISIBLE);
            }
            // Set in every branch, even where the ring is hidden, so a recycled holder never keeps
            // another location's values.
            circleBar.setData(completed, active, pending);
            circleBar.setText(checklistCompletionPercentage + "%");
            // A 0% label is drawn in gray2 and any other value in black2. Both branches set a
            // color because the holder may be reused.
            if (checklistCompletionPercentage == 0) {
                circleBar.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.gray2));
            } else {
                circleBar.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.black2));
            }


            // The distance is rounded to whole meters first. Under 1000 it shows in meters,
            // otherwise in kilometers with one decimal. For example, 999.4 shows "999 m". 1234.6
            // rounds to 1235, 1235/100.0 is 12.35, Math.round gives 12, and the text is "1.2 km".
            Double distance = item.getInfo().getDistance();
            if (distance != null) {
                int meters = (int) Math.round(distance);

                this.tvDistance.setVisibility(View.VISIBLE);
                if (meters < 1000) {
                    this.tvDistance.setText(meters + " m");
                } else {
                    double km = Math.round(meters / 100.0) / 10.0;

                    this.tvDistance.setText(km + " km");

                }
            } else {
                this.tvDistance.setVisibility(View.GONE);
            }

            if (active > 0) {
                accepted_no.setVisibility(View.VISIBLE);
                accepted_no.setText(String.valueOf(active));
            } else {
                accepted_no.setVisibility(View.GONE);
            }

            if (pending > 0) {
                pending_no.setVisibility(View.VISIBLE);
                pending_no.setText(String.valueOf(pending));
            } else {
                pending_no.setVisibility(View.GONE);
            }

            if (completed > 0) {
                empty_no.setVisibility(View.VISIBLE);
                empty_no.setText(String.valueOf(completed));
            } else {
                empty_no.setVisibility(View.GONE);
            }

            if (notApplicable > 0) {
                na_no.setVisibility(View.VISIBLE);
                na_no.setText(String.valueOf(notApplicable));
            } else {
                na_no.setVisibility(View.GONE);
            }


            if (rejected > 0) {
                rejected_status.setVisibility(View.VISIBLE);
            } else {
                rejected_status.setVisibility(View.GONE);
            }


        }
    }
}
