/*
 * Renders one day of the week list as a section of the sectioned adapter: a header with the date
 * string and one row per scheduled location. Each row shows the location, the project, the planned
 * time span unless the entry is all-day, and the distance. Tapping a row passes that row's
 * project, location and schedule ids to the OnClickListener supplied by the creator.
 */
package rs.torlabex.closeout.ui.activities.scheduling.week;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel;

public class SchedulingWeekSection extends Section {

    /**
     * May be null; getContentItemsTotal then reports zero rows, so onBindItemViewHolder is never
     * asked to index into it.
     */
    private List<SchedulingModel.Location> list;
    private OnClickListener onClickListener;
    private String date;

    /**
     * Binds the item and header layouts whose view ids the two holders below look up.
     */
    public SchedulingWeekSection(String date, List<SchedulingModel.Location> list, OnClickListener onClickListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_scheduling_day)
                .headerResourceId(R.layout.item_scheduling_week_header)
                .build());
        this.date = date;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is used directly as an index into list, so it must lie within the count
        // that getContentItemsTotal reports.
        SchedulingModel.Location location = list.get(position);

        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.bind(location);
        // The listener is replaced on every bind, so a recycled holder always reports the location
        // it currently shows.
        holder.itemView.setOnClickListener(v -> {
            long projectId = location.getProjectId();
            long locationId = location.getLocationId();
            long locationScheduleId = location.getLocationScheduleId();
            onClickListener.onClick(projectId, locationId, locationScheduleId);
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.bind(date);
    }

    @Override
    public int getContentItemsTotal() {
        return list != null ? list.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLocation;
        private TextView tvProject;
        private TextView tvDate;
        private TextView tvDistance;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.tv_scheduling_item_day_location);
            tvProject = itemView.findViewById(R.id.tv_scheduling_item_day_project);
            tvDate = itemView.findViewById(R.id.tv_scheduling_item_day_date);
            tvDistance = itemView.findViewById(R.id.tv_scheduling_item_day_distance);
        }

        public void bind(SchedulingModel.Location location) {
            tvLocation.setText(location.getLocationName());
            tvProject.setText(location.getProjectName());
            // An all-day entry clears the time text explicitly, so a recycled row cannot keep an
            // earlier row's time span.
            if (location.getAllDay()) {
                tvDate.setText(null);
            } else {
                tvDate.setText(location.getPlannedFrom() + " - " + location.getPlannedTo());
            }

            // The distance is rounded to whole meters before choosing the unit, so 999.6 becomes
            // 1000 and is shown in kilometers.
            final int distanceInMeters = (int) Math.round(location.getDistance());
            // 999.4 shows as "999 m"; 1234.4 rounds to 1234, then 1234 / 100 = 12.34 rounds to 12,
            // and dividing by 10 gives "1.2 km".
            if (distanceInMeters < 1000) {
                tvDistance.setText(distanceInMeters + " m");
            } else {
                // Kilometers rounded to one decimal place
                tvDistance.setText(Math.round(distanceInMeters / 100.) / 10. + " km");
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_scheduling_week_header);
        }

        public void bind(String date) {
            tvHeader.setText(date);
        }

    }

    /**
     * Implemented by the section's creator to receive the tapped row's project id, location id and
     * location schedule id.
     */
    public interface OnClickListener {
        void onClick(long projectId, long locationId, long scheduleId);
    }
}
