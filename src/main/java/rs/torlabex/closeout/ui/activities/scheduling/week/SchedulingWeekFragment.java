/*
 * Shows one Monday-to-Sunday week of scheduled locations in a sectioned list, and lets the user
 * page between weeks, pull to refresh and open a location. The fragment keeps the visible week in
 * firstDate and lastDate. Each arrow shifts both dates by seven days, rewrites the header, empties
 * the list and asks SchedulingWeekViewModel for the new range. The view model's schedule LiveData
 * then rebuilds the list with one section per day that has locations. Tapping a row remembers its
 * schedule id and requests project and location info; when that info arrives, MainActivity is
 * started with the info and the id.
 */
package rs.torlabex.closeout.ui.activities.scheduling.week;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.LoadingView;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingRepository;
import rs.torlabex.closeout.utils.SharedPrefsUtil;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class SchedulingWeekFragment extends Fragment {

    /**
     * Today's date in the app's configured time zone, set in onCreate; the first week shown is
     * derived from it every time the view is created.
     */
    private LocalDate currentTime;
    /**
     * The visible week: firstDate is always a Monday and lastDate the Sunday six days later, and
     * every handler moves both by the same amount so the range stays seven days long.
     */
    private LocalDate firstDate;
    private LocalDate lastDate;
    /**
     * With the English "MMM d" pattern, March 5 formats as "Mar 5", which getDateRange then
     * upper-cases.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH);
    private TimeZoneHelper timeZoneHelper;
    /**
     * Set by a row tap just before the info request and read when the info arrives; since the view
     * model disposes any earlier info request on a new tap, the id sent always belongs to the last
     * tapped row.
     */
    private long locationScheduleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, because onViewCreated (which runs after onCreate) formats request
        // dates through it.
        timeZoneHelper = ((App) requireActivity().getApplication()).appContainer.getTimeZoneHelper();
        currentTime = LocalDate.now(timeZoneHelper.getInAppTimeZone());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scheduling_week, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView tvDate = view.findViewById(R.id.tv_scheduling_week_date);

        // Scoped to the fragment, so the view model outlives view recreation; inject runs on every
        // view creation and replaces the repository each time.
        SchedulingWeekViewModel viewModel = ViewModelProviders.of(this).get(SchedulingWeekViewModel.class);
        viewModel.inject(new SchedulingRepository(HttpClient.getInstance().getUserClient()));

        final RecyclerView rvWeek = view.findViewById(R.id.rv_scheduling_week);

        final SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
        );
        dividerItemDecoration.setDrawable(new ColorDrawable(Color.LTGRAY));
        rvWeek.addItemDecoration(dividerItemDecoration);

        rvWeek.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvWeek.setHasFixedSize(true);
        rvWeek.setAdapter(sectionAdapter);

        // Week starts on Monday
        firstDate = currentTime.minusDays(currentTime.getDayOfWeek().getValue() - 1);
        // Day-of-week values run from 1 for Monday to 7 for Sunday, so on a Thursday (4) firstDate
        // is three days back, on the Monday, and lastDate is that Monday plus six, the Sunday.
        lastDate = firstDate.plusDays(6);

        tvDate.setText(getDateRange());

        // May be null when no token is stored; it is read once per view creation and captured by
        // every listener below.
        final String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // Fetches only on the view model's first call; on later view creations the new schedule
        // observer receives the list the LiveData already holds.
        viewModel.initialFetch(
                token,
                formatStartDateForNetworkRequest(firstDate),
                formatEndDateForNetworkRequest(lastDate),
                SharedPrefsUtil.getLastLocation()
        );


        ImageView prevWeek = view.findViewById(R.id.img_scheduling_week_arrow_left);
        // Moves back one week; the sections are cleared at once so the old week's rows do not sit
        // under the new header while the request runs.
        prevWeek.setOnClickListener(v -> {
            firstDate = firstDate.minusDays(7);
            lastDate = lastDate.minusDays(7);
            tvDate.setText(getDateRange());

            final String startDate = formatStartDateForNetworkRequest(firstDate);
            final String endDate = formatEndDateForNetworkRequest(lastDate);
            sectionAdapter.removeAllSections();
            sectionAdapter.notifyDataSetChanged();
            viewModel.fetchSchedule(
                    token,
                    startDate,
                    endDate,
                    SharedPrefsUtil.getLastLocation()
            );
        });

        ImageView nextWeek = view.findViewById(R.id.img_scheduling_week_arrow_right);
        // Mirrors the previous-week handler, moving forward seven days.
        nextWeek.setOnClickListener(v -> {
            firstDate = firstDate.plusDays(7);
            lastDate = lastDate.plusDays(7);
            tvDate.setText(getDateRange());

            final String startDate = formatStartDateForNetworkRequest(firstDate);
            final String endDate = formatEndDateForNetworkRequest(lastDate);
            sectionAdapter.removeAllSections();
            sectionAdapter.notifyDataSetChanged();
            viewModel.fetchSchedule(
                    token,
                    startDate,
                    endDate,
                    SharedPrefsUtil.getLastLocation()
            );
        });

        // Rebuilds the whole list for each new schedule: clears all sections, then adds one
        // section per day.
        viewModel.getSchedule().observe(getViewLifecycleOwner(), scheduleData -> {
            sectionAdapter.removeAllSections();
            sectionAdapter.notifyDataSetChanged();
            for (SchedulingModel section : scheduleData) {
                // Days without locations are skipped, so no header appears without rows beneath
                // it.
                if (section.getLocations().size() == 0) continue;
                SchedulingWeekSection schedulingSection = new SchedulingWeekSection(
                        section.getDate(), section.getLocations(), (projectId, locationId, scheduleId) -> {
                    locationScheduleId = scheduleId;
                    viewModel.getProjectLocationInfo(
                            token,
                            projectId,
                            locationId,
                            SharedPrefsUtil.getLastLocation()
                    );
                });
                sectionAdapter.addSection(schedulingSection);
            }
            sectionAdapter.notifyDataSetChanged();
        });

        final LoadingView loadingView = view.findViewById(R.id.loading_view);
        // The loading view follows the view model's combined flag, which is true while either the
        // schedule request or the info request is running.
        viewModel.isLoading().observe(getViewLifecycleOwner(), loadingView::setLoading);

        // Errors from both the schedule and the info requests end up in this toast.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMessage -> {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
        });

        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity instance forward instead
        // of stacking a new one; the receiver must use the same action string and extra keys as
        // set here.
        viewModel.getProjectLocationInfo().observe(getViewLifecycleOwner(), projectLocationInfo -> {
            final Intent startMainActivityWithScheduledLocation = new Intent(requireContext(), MainActivity.class);
            startMainActivityWithScheduledLocation.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startMainActivityWithScheduledLocation.setAction("rs.torlabex.closeout.SCHEDULED_LOCATION_ACTION");
            startMainActivityWithScheduledLocation.putExtra("scheduling-project-info", projectLocationInfo.projectInfo);
            startMainActivityWithScheduledLocation.putExtra("scheduling-location-info", projectLocationInfo.locationInfo);
            startMainActivityWithScheduledLocation.putExtra("scheduling-id", locationScheduleId);
            startActivity(startMainActivityWithScheduledLocation);
        });

        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_scheduling_week);
        // Re-requests the visible week through the fresh variant without clearing the list first;
        // the swipe spinner is stopped immediately, and progress is shown by the loading view
        // instead.
        refreshLayout.setOnRefreshListener(() -> {
            final String startDate = formatStartDateForNetworkRequest(firstDate);
            final String endDate = formatEndDateForNetworkRequest(lastDate);
            viewModel.fetchFreshSchedule(
                    token,
                    startDate,
                    endDate,
                    SharedPrefsUtil.getLastLocation()
            );
            refreshLayout.setRefreshing(false);
        });
    }

    /**
     * Converts a local date into the start-of-range string that the schedule request expects,
     * using the app time zone.
     */
    private String formatStartDateForNetworkRequest(LocalDate date) {
        return timeZoneHelper.getStartDateForMySchedule(date);
    }

    /**
     * Converts a local date into the end-of-range string for the same request.
     */
    private String formatEndDateForNetworkRequest(LocalDate date) {
        return timeZoneHelper.getEndDateForMySchedule(date);
    }

    /**
     * A week from Monday March 2 to Sunday March 8 gives "MAR 2 - MAR 8".
     */
    private String getDateRange() {
        return firstDate.format(dateFormatter).toUpperCase() + " - " +
                lastDate.format(dateFormatter).toUpperCase();
    }
}
