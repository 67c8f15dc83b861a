/*
 * Shows one row per scheduled location for the chosen day in a RecyclerView. The fragment hands a
 * list to setData, and each DayViewHolder fills its four text views from a Location in bind. A tap
 * on a row looks up the Location by its current adapter position and passes its project, location
 * and schedule ids to the OnClickListener given at construction. The list is held by reference and
 * only replaced as a whole, so every change goes through setData.
 */
package rs.torlabex.closeout.ui.activities.scheduling.day;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel.Location;

public class SchedulingDayAdapter extends RecyclerView.Adapter<SchedulingDayAdapter.DayViewHolder> {

    /**
     * Null until setData is first called; getItemCount reports zero until then, so no row is bound
     * against it.
     */
    private List<Location> list;
    private final OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(long projectId, long locationId, long locationScheduleId);
    }

    public SchedulingDayAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scheduling_day, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setData(List<Location> list) {
        this.list = list;
        // The whole list is swapped, so every row is redrawn rather than diffed.
        notifyDataSetChanged();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvLocation;
        private final TextView tvProject;
        private final TextView tvDate;
        private final TextView tvDistance;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.tv_scheduling_item_day_location);
            tvProject = itemView.findViewById(R.id.tv_scheduling_item_day_project);
            tvDate = itemView.findViewById(R.id.tv_scheduling_item_day_date);
            tvDistance = itemView.findViewById(R.id.tv_scheduling_item_day_distance);

            // The listener is set once per holder and reads the position at click time, because a
            // recycled holder may show a different row than when it was created. NO_POSITION means
            // the row has no current adapter position, so the tap is ignored.
            itemView.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Location location = list.get(position);
                long projectId = location.getProjectId();
                long locationId = location.getLocationId();
                long locationScheduleId = location.getLocationScheduleId();
                onClickListener.onClick(projectId, locationId, locationScheduleId);
            });
        }

        public void bind(Location location) {
            tvLocation.setText(location.getLocationName());
            tvProject.setText(location.getProjectName());

            // All-day entries show no time range. The text is cleared rather than left alone
            // because the holder may still show another row's range.
            if (location.getAllDay()) {
                tvDate.setText(null);
            } else {
                String dateRange = location.getPlannedFrom() + " - " + location.getPlannedTo();
                tvDate.setText(dateRange);
            }

            // The distance is treated as meters and rounded to a whole number first. Under 1000 it
            // shows as meters, otherwise as kilometers with one decimal: 1234.6 rounds to 1235,
            // 1235 / 100 = 12.35 rounds to 12, and / 10 gives "1.2 km". Likewise 999.6 rounds to
            // 1000 and shows "1.0 km", while 999.4 shows "999 m".
            int distanceInMeters = (int) Math.round(location.getDistance());
            if (distanceInMeters < 1000) {
                tvDistance.setText(distanceInMeters + " m");
            } else {
                double distanceInKm = Math.round(distanceInMeters / 100d) / 10d;
                tvDistance.setText(distanceInKm + " km");
            }
        }
    }
}
