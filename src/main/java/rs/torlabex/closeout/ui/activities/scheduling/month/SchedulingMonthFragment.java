/*
 * Hosts the scheduling month calendar. It sets up the day binder, loads scheduled work through
 * SchedulingMonthViewModel, and marks dates that have work. Each month scroll updates the title
 * and requests that month's range. The first load waits until the calendar's async setup finishes,
 * and swipe-to-refresh reloads the visible month through the fresh repository path. Tapping a day
 * moves the selection highlight, hands the day to the activity-wide SchedulingViewModel and
 * selects the first tab. Results arrive with display-formatted date strings, which are parsed into
 * LocalDate values before they reach the binder.
 */
package rs.torlabex.closeout.ui.activities.scheduling.month;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.utils.ExtensionsKt;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.LoadingView;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingRepository;
import rs.torlabex.closeout.ui.activities.scheduling.week.SchedulingViewModel;
import rs.torlabex.closeout.utils.SharedPrefsUtil;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class SchedulingMonthFragment extends Fragment implements SchedulingMonthViewContainer.OnDaySelectedListener{

    private CalendarView calendarView;
    private SchedulingViewModel activityViewModel;
    private 	SchedulingMonthDayBinder dayBinder;
    private CalendarDay selectedCalendarDay;
    private TabLayout tabLayout;

    //info: format example: Dec · 2019
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MMM \u00B7 yyyy", Locale.ENGLISH);
    /**
     * Set in onCreate, before onViewCreated uses it to read today's date and to format the range
     * bounds of every request.
     */
    private TimeZoneHelper timeZoneHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeZoneHelper = ((App) requireActivity().getApplication()).appContainer.getTimeZoneHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scheduling_month, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activityViewModel = ViewModelProviders.of(requireActivity()).get(SchedulingViewModel.class);
        tabLayout = requireActivity().findViewById(R.id.tab_layout_scheduling);

        //info: get viewModels
        SchedulingMonthViewModel schedulingMonthViewModel = ViewModelProviders.of(this).get(SchedulingMonthViewModel.class);
        // inject must run before any fetch, since the fetch methods call the repository directly.
        // Each new view injects a fresh repository, even when the ViewModel instance survives.
        schedulingMonthViewModel.inject(new SchedulingRepository(HttpClient.getInstance().getUserClient()));

        final String loggedUserToken = App.sSharedPreferences.getString("loggedUserToken", null);
        // Today in the in-app time zone drives both the initial request range and the highlighted
        // day.
        LocalDate currentDate = LocalDate.now(timeZoneHelper.getInAppTimeZone());

        // lengthOfMonth gives the last day: for a 30-day month the range runs from day 1 to day
        // 30.
        String schedulingStartDate = formatStartDateForNetworkRequest(currentDate.withDayOfMonth(1));
        String schedulingEndDate = formatEndDateForNetworkRequest(currentDate.withDayOfMonth(currentDate.lengthOfMonth()));

        //info: get calendar view and set day binder
        calendarView = view.findViewById(R.id.calendarView);

        dayBinder = new SchedulingMonthDayBinder(requireContext(),this);
        // Both dates are set before setDayBinder because bind dereferences them. Selection starts
        // on today, so today's style shows first.
        dayBinder.setCurrentDate(currentDate);
        dayBinder.setSelectedDate(currentDate);
        calendarView.setDayBinder(dayBinder);

        //info: month limit used for scrolling/preload months
        YearMonth currentMonth = YearMonth.now();
        // The calendar covers thirteen months, six on either side of the current one; scrolling
        // and the arrows move only within this span.
        YearMonth startMonth = currentMonth.minusMonths(6);
        YearMonth endMonth = currentMonth.plusMonths(6);

        //info: get calendar day size, 1/7 of screen width
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        // The division happens first: a 1080 px width gives 1080/7 = 154, then 154 × 1.2 = 184.8,
        // truncated to 184. So each cell is 154 × 184 px.
        int dividerHeight = (int) (screenWidth/7 * 1.2);

        final TextView dateTextView = view.findViewById(R.id.tv_scheduling_month_date);

        calendarView.setDaySize(new Size(screenWidth / 7,  dividerHeight));

        //info: observe month change and update date while fetching data
        calendarView.setMonthScrollListener(calendarMonth -> {
            String monthTitle = calendarMonth.getYearMonth().format(dateFormatter).toUpperCase();
            dateTextView.setText(monthTitle);

            // atEndOfMonth().withDayOfMonth(1) yields the month's first day. fetchSchedule
            // disposes any pending request, so after several quick scrolls only the last month's
            // request is still running.
            schedulingMonthViewModel.fetchSchedule(
                    loggedUserToken,
                    formatStartDateForNetworkRequest((calendarMonth.getYearMonth().atEndOfMonth().withDayOfMonth(1))),
                    formatEndDateForNetworkRequest(calendarMonth.getYearMonth().atEndOfMonth()),
                    SharedPrefsUtil.getLastLocation());
            // The listener is a Kotlin function returning Unit, so the Java lambda has to return
            // null.
            return null;
        });

        // The callback runs once the months are built. initialFetch fetches only on the
        // ViewModel's first call, so a recreated view relies on the schedule LiveData redelivering
        // its last value instead of fetching again.
        calendarView.setupAsync(startMonth, endMonth, DayOfWeek.MONDAY, () -> {
            schedulingMonthViewModel.initialFetch(loggedUserToken,
                    schedulingStartDate,
                    schedulingEndDate,
                    SharedPrefsUtil.getLastLocation()
                    );

            calendarView.scrollToDate(currentDate);
            return null;
        });

        //info: listeners for arrows on month layout, next-previous month
        ImageView leftArrow = view.findViewById(R.id.img_scheduling_month_arrow_left);
        leftArrow.setOnClickListener(v -> {
            // Navigation is relative to the first visible month, so the previous and next months
            // are computed from whichever month is currently at the start of the view.
            YearMonth visibleMonth = calendarView.findFirstVisibleMonth().getYearMonth();
            YearMonth backMonth = ExtensionsKt.getPrevious(visibleMonth);

            calendarView.smoothScrollToMonth(backMonth);
        });

        ImageView rightArrow = view.findViewById(R.id.img_scheduling_month_arrow_right);
        rightArrow.setOnClickListener(v -> {
            YearMonth visibleMonth = calendarView.findFirstVisibleMonth().getYearMonth();
            YearMonth forwardMonth = ExtensionsKt.getNext(visibleMonth);

            calendarView.smoothScrollToMonth(forwardMonth);
        });

        //info: observe schedule data change
        schedulingMonthViewModel.getSchedule().observe(getViewLifecycleOwner(), schedulingModels -> {
            // Only entries with at least one location get a dot. Their dates are parsed with an
            // English weekday-month-day-year pattern, and a string in any other shape throws
            // inside this observer.
            List<LocalDate> datesOfWeek = new ArrayList<>();
            for (SchedulingModel scheduling: schedulingModels) {
                if (!scheduling.getLocations().isEmpty()) {
                    LocalDate date = LocalDate.parse(scheduling.getDate(), DateTimeFormatter.ofPattern("E, MMM d - yyyy", Locale.ENGLISH));
                    datesOfWeek.add(date);
                }
            }
            dayBinder.setDatesOfScheduledWork(datesOfWeek);
            // Changing the binder's list alone does not redraw anything; notifyCalendarChanged
            // rebinds every cell so the dots reflect the new data.
            calendarView.notifyCalendarChanged();
        });

        //info: observe loading state
        LoadingView loadingView = view.findViewById(R.id.loading_view);
        schedulingMonthViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> loadingView.setLoading(isLoading));

        //info: observer error messages
        schedulingMonthViewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show());

        //info: swipe to refresh
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_scheduling_month);
        refreshLayout.setOnRefreshListener(() -> {
            CalendarMonth visibleMonth = calendarView.findFirstVisibleMonth();
            schedulingMonthViewModel.fetchFreshSchedule(
                    loggedUserToken,
                    formatStartDateForNetworkRequest(visibleMonth.getYearMonth().atEndOfMonth().withDayOfMonth(1)),
                    formatEndDateForNetworkRequest(visibleMonth.getYearMonth().atEndOfMonth()),
                    SharedPrefsUtil.getLastLocation());
            // The pull indicator is stopped at once, because request progress is shown by the
            // loading view bound to isLoading.
            refreshLayout.setRefreshing(false);
        });
    }


    @Override
    public void onDaySelected(CalendarDay calendarDay) {
        // The previous day is kept so its cell can be rebound and lose its highlight. Only the old
        // and new cells are rebound, not the whole calendar.
        CalendarDay oldSelectedDay = selectedCalendarDay;
        selectedCalendarDay = calendarDay;

        dayBinder.setSelectedDate(calendarDay.getDate());
        if (oldSelectedDay != null) calendarView.notifyDayChanged(oldSelectedDay);
        calendarView.notifyDayChanged(selectedCalendarDay);
        // The chosen day is published to the activity-scoped ViewModel first; then the first tab
        // of the activity's tab layout is selected.
        activityViewModel.setCalendarDay(calendarDay);
        tabLayout.getTabAt(0).select();
    }

    /**
     *
     * @param startDate should be first day of month
     * @return start date formatted for the schedule request
     */
    private String formatStartDateForNetworkRequest(LocalDate startDate) {
        // Formatting is delegated to timeZoneHelper, which receives the first day of the month.
        return timeZoneHelper.getStartDateForMySchedule(startDate);
    }

    /**
     *
     * @param endDate should be EndOfMonth
     * @return end date formatted for the schedule request
     */
    private String formatEndDateForNetworkRequest(LocalDate endDate) {
        // This is the end-of-range counterpart, given the last day of the month.
        return timeZoneHelper.getEndDateForMySchedule(endDate);
    }
}
