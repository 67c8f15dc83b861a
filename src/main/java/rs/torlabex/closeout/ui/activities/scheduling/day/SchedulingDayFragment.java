/*
 * Shows a scrolling calendar with a list of scheduled locations for the selected day, and opens
 * the main screen for a tapped location. Today comes from the in-app time zone, and date ranges
 * are turned into request strings by TimeZoneHelper and fetched through SchedulingDayViewModel.
 * Its schedule LiveData feeds both the calendar dots, via SchedulingDayBinder, and the adapter's
 * rows. Day choices arrive through onDaySelected, from calendar cells or from the activity's
 * shared SchedulingViewModel, and each choice refetches its Monday-to-Sunday week. firstDate and
 * lastDate hold the range last requested and are reused by pull-to-refresh.
 */
package rs.torlabex.closeout.ui.activities.scheduling.day;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.LoadingView;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingRepository;
import rs.torlabex.closeout.ui.activities.scheduling.week.SchedulingViewModel;
import rs.torlabex.closeout.utils.SharedPrefsUtil;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class SchedulingDayFragment extends Fragment implements SchedulingDayViewContainer.OnDaySelectedListener {

    /**
     * The same pattern is used to parse each schedule entry's date string, so the header text and
     * the parsed dates share one format.
     */
    private final DateTimeFormatter dateFormatter =
            DateTimeFormatter.ofPattern("E, MMM d - yyyy", Locale.ENGLISH);

    private SchedulingDayViewModel dayViewModel;
    private String token;
    private TimeZoneHelper timeZoneHelper;

    private SchedulingDayAdapter adapter;
    private CalendarView calendarView;
    private SchedulingDayBinder dayBinder;

    private LocalDate firstDate;
    private LocalDate lastDate;
    private LocalDate currentDate;
    private LocalDate selectedDate;
    private CalendarDay selectedCalendarDay;
    private TextView tvSelectedDay;
    /**
     * Schedule id of the last tapped row, kept because the later project-info result is turned
     * into an intent that needs this id too.
     */
    private long locationScheduleId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = App.sSharedPreferences;
        // Null when no token is stored; it is passed to every request as it is.
        token = sp.getString("loggedUserToken", null);

        timeZoneHelper = ((App) requireActivity().getApplication()).appContainer.getTimeZoneHelper();

        // Today is taken in the in-app time zone rather than the device's, and is also the initial
        // selection.
        currentDate = LocalDate.now(timeZoneHelper.getInAppTimeZone());
        selectedDate = currentDate;
        selectedCalendarDay = new CalendarDay(currentDate, DayOwner.THIS_MONTH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scheduling_day, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dayViewModel = ViewModelProviders.of(this).get(SchedulingDayViewModel.class);
        dayViewModel.inject(new SchedulingRepository(HttpClient.getInstance().getUserClient()));

        // Monday-based week containing the current date
        int days = currentDate.getDayOfWeek().getValue() - 1;
        // getValue runs from 1 for Monday to 7 for Sunday, so on a Wednesday days is 2 and the
        // range runs Monday to Sunday; on a Sunday days is 6.
        firstDate = currentDate.minusDays(days);
        lastDate = firstDate.plusDays(6);
        String firstDateAsString = formatStartDateForNetworkRequest(firstDate);
        String lastDateAsString = formatEndDateForNetworkRequest(lastDate);

        tvSelectedDay = view.findViewById(R.id.tv_scheduling_day_selected_day);
        tvSelectedDay.setText(selectedDate.format(dateFormatter));

        calendarView = view.findViewById(R.id.calendarView);
        dayBinder = new SchedulingDayBinder(requireContext(), this);
        dayBinder.setCurrentDate(currentDate);
        dayBinder.setSelectedDate(selectedDate);

        calendarView.setDayBinder(dayBinder);
        // Without an item animator, notifying changed days redraws them without change animations.
        calendarView.setItemAnimator(null);
        calendarView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the size is set only once, on the
                        // first layout when the width is known. For example, a 1080 px wide
                        // calendar gives cells 154 px wide and 184 px tall.
                        calendarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = (calendarView.getWidth() / DayOfWeek.values().length);
                        calendarView.setDaySize(new Size(width, (int) (width * 1.2)));
                    }
                }
        );

        // Each scroll refetches the days now on screen and replaces firstDate and lastDate, so a
        // later refresh uses that range too. The callback type needs a return value, hence null.
        calendarView.setMonthScrollListener(calendarMonth -> {
            firstDate = calendarView.findFirstVisibleDay().getDate();
            lastDate = calendarView.findLastVisibleDay().getDate();

            String startDate = formatStartDateForNetworkRequest(firstDate);
            String endDate = formatEndDateForNetworkRequest(lastDate);
            dayViewModel.fetchSchedule(token, startDate, endDate, SharedPrefsUtil.getLastLocation());
            return null;
        });

        // The calendar spans six months either side of the system's current month.
        YearMonth currentMonth = YearMonth.now();
        YearMonth minMonth = currentMonth.minusMonths(6);
        YearMonth maxMonth = currentMonth.plusMonths(6);

        // Once the months are set up, the first week is fetched only if this ViewModel has not
        // fetched before, so a recreated view keeps the earlier data. The calendar then scrolls to
        // today.
        calendarView.setupAsync(minMonth, maxMonth, DayOfWeek.MONDAY, () -> {
            dayViewModel.initialFetch(token, firstDateAsString, lastDateAsString,
                    SharedPrefsUtil.getLastLocation());
            calendarView.scrollToDate(currentDate);
            return null;
        });

        ImageView leftArrow = view.findViewById(R.id.img_scheduling_day_arrow_left);
        leftArrow.setOnClickListener(v -> {
            // The left arrow moves to the day just before the first one shown, and the right arrow
            // to the day just after the last one shown.
            LocalDate date = calendarView.findFirstVisibleDay().getDate().minusDays(1);
            calendarView.smoothScrollToDate(date);
        });

        ImageView rightArrow = view.findViewById(R.id.img_scheduling_day_arrow_right);
        rightArrow.setOnClickListener(v -> {
            LocalDate date = calendarView.findLastVisibleDay().getDate().plusDays(1);
            calendarView.smoothScrollToDate(date);
        });

        SchedulingViewModel activityViewModel =
                ViewModelProviders.of(requireActivity()).get(SchedulingViewModel.class);
        // Days picked elsewhere in the activity are scrolled into view and handled as if tapped
        // here.
        activityViewModel.getCalendarDay().observe(getViewLifecycleOwner(), calendarDay -> {
            calendarView.scrollToDay(calendarDay);
            onDaySelected(calendarDay);
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_scheduling_day);
        // The schedule id is stored before the request so the intent built from the response can
        // carry it. A newer tap replaces both the id and the pending request.
        adapter = new SchedulingDayAdapter((projectId, locationId, locationScheduleId) -> {
            this.locationScheduleId = locationScheduleId;
            Point lastPoint = SharedPrefsUtil.getLastLocation();
            dayViewModel.getProjectLocationInfo(token, projectId, locationId, lastPoint);
        });
        DividerItemDecoration decoration =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Each entry's date string is parsed. Dates with at least one location get a dot, and the
        // entry for the selected day fills the list. If no entry matches, the list is left as it
        // was, which after onDaySelected is empty.
        dayViewModel.getSchedule().observe(getViewLifecycleOwner(), schedule -> {
            List<LocalDate> datesOfScheduledWork = new ArrayList<>();
            for (SchedulingModel model : schedule) {
                LocalDate date = LocalDate.parse(
                        model.getDate(),
                        DateTimeFormatter.ofPattern("E, MMM d - yyyy", Locale.ENGLISH)
                );

                if (!model.getLocations().isEmpty()) {
                    datesOfScheduledWork.add(date);
                }

                if (selectedDate.equals(date)) {
                    adapter.setData(model.getLocations());
                }
            }
            // The binder only stores the dates, so the calendar is told to rebind every cell
            // afterwards.
            dayBinder.setDatesOfScheduledWork(datesOfScheduledWork);
            calendarView.notifyCalendarChanged();
        });

        LoadingView loadingView = view.findViewById(R.id.loading_view);
        dayViewModel.isLoading().observe(getViewLifecycleOwner(), loadingView::setLoading);
        dayViewModel.getErrorMessage().observe(getViewLifecycleOwner(), s -> {
            Toast.makeText(requireContext(), s, Toast.LENGTH_SHORT).show();
        });

        dayViewModel.getProjectLocationInfo().observe(getViewLifecycleOwner(), wrapper -> {
            Intent intent = new Intent(requireContext(), MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of starting another
            // one. The action and three extras carry the chosen project info, location info and
            // schedule id.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction("rs.torlabex.closeout.SCHEDULED_LOCATION_ACTION");
            intent.putExtra("scheduling-project-info", wrapper.projectInfo);
            intent.putExtra("scheduling-location-info", wrapper.locationInfo);
            intent.putExtra("scheduling-id", this.locationScheduleId);
            startActivity(intent);
        });

        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_scheduling_day);
        // Refresh repeats the last requested range through the fresh-fetch path. The spinner stops
        // at once because progress is shown by the LoadingView bound to isLoading.
        refreshLayout.setOnRefreshListener(() -> {
            String first = formatStartDateForNetworkRequest(firstDate);
            String last = formatEndDateForNetworkRequest(lastDate);

            dayViewModel.fetchFreshSchedule(token, first, last, SharedPrefsUtil.getLastLocation());

            refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onDaySelected(CalendarDay calendarDay) {
        CalendarDay previousCalendarDay = selectedCalendarDay;
        selectedCalendarDay = calendarDay;
        LocalDate date = selectedCalendarDay.getDate();
        selectedDate = date;

        tvSelectedDay.setText(date.format(dateFormatter));

        dayBinder.setSelectedDate(selectedDate);
        // Both the old and the new day are rebound, so the old highlight is removed and the new
        // one drawn without redrawing the whole calendar.
        calendarView.notifyDayChanged(previousCalendarDay);
        calendarView.notifyDayChanged(selectedCalendarDay);

        // The request range becomes the Monday-to-Sunday week of the selected day, so picking a
        // Sunday requests the six days before it plus that Sunday.
        int days = selectedDate.getDayOfWeek().getValue() - 1;
        firstDate = selectedDate.minusDays(days);
        lastDate = firstDate.plusDays(6);

        String startDate = formatStartDateForNetworkRequest(firstDate);
        String endDate = formatEndDateForNetworkRequest(lastDate);
        // The list is emptied before fetching so the previous day's rows don't sit under the new
        // day's header while the request runs.
        adapter.setData(Collections.emptyList());
        dayViewModel.fetchSchedule(token, startDate, endDate, SharedPrefsUtil.getLastLocation());
    }

    /**
     * Both helpers delegate to TimeZoneHelper, which turns a day into the string sent as the start
     * or end of a schedule request.
     */
    private String formatStartDateForNetworkRequest(LocalDate date) {
        return timeZoneHelper.getStartDateForMySchedule(date);
    }

    private String formatEndDateForNetworkRequest(LocalDate date) {
        return timeZoneHelper.getEndDateForMySchedule(date);
    }
}
