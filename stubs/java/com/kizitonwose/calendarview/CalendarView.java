// Stand-in for the calendar view library (not served by any registry): a RecyclerView of calendar
// pages on java.time. It reads these layout attributes: cv_dayViewResource (the day cell layout),
// cv_orientation (horizontal 0, vertical 1), cv_scrollMode (continuous 0, paged 1),
// cv_maxRowCount (weeks per page, 1-6) and cv_hasBoundaries (false: weeks run on across months).
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

/**
 * Each item is one page ({@link CalendarMonth}): rows of seven day cells inflated from the day
 * layout and bound through the {@link DayBinder}. The month scroll listener hears the first
 * visible page each time the scrolling stops on a new one, the first layout included.
 */
public class CalendarView extends RecyclerView {

    /** Told of the first visible page; the result is ignored. */
    public interface MonthScrollListener {
        Void invoke(CalendarMonth month);
    }

    /** Run once the pages of setupAsync are in place; the result is ignored. */
    public interface Completion {
        Void invoke();
    }

    private static final int MAX_ROWS = 6;

    private int dayViewResource;
    private int maxRowCount = MAX_ROWS;
    private boolean hasBoundaries = true;

    private DayBinder<?> dayBinder;
    private Size daySize;
    private MonthScrollListener monthScrollListener;
    private final List<CalendarMonth> pages = new ArrayList<>();
    private final PageAdapter pageAdapter = new PageAdapter();
    private CalendarMonth reportedMonth;

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        int orientation = VERTICAL;
        boolean paged = false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "cv_dayViewResource":
                    dayViewResource = attrs.getAttributeResourceValue(i, 0);
                    break;
                case "cv_orientation":
                    orientation = attrs.getAttributeIntValue(i, VERTICAL);
                    break;
                case "cv_scrollMode":
                    paged = attrs.getAttributeIntValue(i, 0) == 1;
                    break;
                case "cv_maxRowCount":
                    maxRowCount = Math.max(1, Math.min(MAX_ROWS, attrs.getAttributeIntValue(i, MAX_ROWS)));
                    break;
                case "cv_hasBoundaries":
                    hasBoundaries = attrs.getAttributeBooleanValue(i, true);
                    break;
                default:
                    break;
            }
        }
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
        if (paged) {
            new PagerSnapHelper().attachToRecyclerView(this);
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyMonthScrollListenerIfNeeded();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A jump (scrollToPosition) or a layout arrives here with no scroll state change.
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    notifyMonthScrollListenerIfNeeded();
                }
            }
        });
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        pageAdapter.notifyDataSetChanged();
    }

    /** Every day cell gets this size from its next bind on; null lets the cells share the row. */
    public void setDaySize(Size daySize) {
        this.daySize = daySize;
        pageAdapter.notifyDataSetChanged();
    }

    public void setMonthScrollListener(MonthScrollListener monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    /**
     * Builds the pages of the months from startMonth to endMonth, weeks starting on firstDayOfWeek.
     * The pages are built at once, so the completion has run when this returns.
     */
    public void setupAsync(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek,
                           Completion completion) {
        pages.clear();
        pages.addAll(hasBoundaries
                ? monthPages(startMonth, endMonth, firstDayOfWeek)
                : continuousPages(startMonth, endMonth, firstDayOfWeek));
        reportedMonth = null;
        setAdapter(pageAdapter);
        if (completion != null) {
            completion.invoke();
        }
    }

    public void scrollToDate(LocalDate date) {
        int position = pageOf(new CalendarDay(date, DayOwner.THIS_MONTH));
        if (position != NO_POSITION) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public void smoothScrollToDate(LocalDate date) {
        int position = pageOf(new CalendarDay(date, DayOwner.THIS_MONTH));
        if (position != NO_POSITION) {
            smoothScrollToPosition(position);
        }
    }

    public void scrollToDay(CalendarDay day) {
        int position = pageOf(day);
        if (position != NO_POSITION) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public void smoothScrollToMonth(YearMonth month) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getYearMonth().equals(month)) {
                smoothScrollToPosition(i);
                return;
            }
        }
    }

    /** Rebinds every day cell. */
    public void notifyCalendarChanged() {
        pageAdapter.notifyItemRangeChanged(0, pages.size());
    }

    /** Rebinds the pages that show this day (same date and owner). */
    public void notifyDayChanged(CalendarDay day) {
        for (int i = 0; i < pages.size(); i++) {
            if (contains(pages.get(i), day)) {
                pageAdapter.notifyItemChanged(i);
            }
        }
    }

    /** The first page on screen, or null before the first layout. */
    public CalendarMonth findFirstVisibleMonth() {
        int position = firstVisiblePosition();
        return position == NO_POSITION ? null : pages.get(position);
    }

    /** The first day of the first page on screen, or null before the first layout. */
    public CalendarDay findFirstVisibleDay() {
        CalendarMonth month = findFirstVisibleMonth();
        return month == null ? null : month.getWeekDays().get(0).get(0);
    }

    /** The last day of the last page on screen, or null before the first layout. */
    public CalendarDay findLastVisibleDay() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findLastCompletelyVisibleItemPosition();
        if (position == NO_POSITION) {
            position = layoutManager.findLastVisibleItemPosition();
        }
        if (position == NO_POSITION) {
            return null;
        }
        List<List<CalendarDay>> weeks = pages.get(position).getWeekDays();
        List<CalendarDay> lastWeek = weeks.get(weeks.size() - 1);
        return lastWeek.get(lastWeek.size() - 1);
    }

    private int firstVisiblePosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        return position != NO_POSITION ? position : layoutManager.findFirstVisibleItemPosition();
    }

    private void notifyMonthScrollListenerIfNeeded() {
        CalendarMonth month = findFirstVisibleMonth();
        if (month != null && month != reportedMonth) {
            reportedMonth = month;
            if (monthScrollListener != null) {
                monthScrollListener.invoke(month);
            }
        }
    }

    /** The page showing this day; failing that, the first page showing its date. */
    private int pageOf(CalendarDay day) {
        for (int i = 0; i < pages.size(); i++) {
            if (contains(pages.get(i), day)) {
                return i;
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            for (List<CalendarDay> week : pages.get(i).getWeekDays()) {
                for (CalendarDay d : week) {
                    if (d.getDate().equals(day.getDate())) {
                        return i;
                    }
                }
            }
        }
        return NO_POSITION;
    }

    private static boolean contains(CalendarMonth month, CalendarDay day) {
        for (List<CalendarDay> week : month.getWeekDays()) {
            if (week.contains(day)) {
                return true;
            }
        }
        return false;
    }

    /** One grid per month (split into pages of maxRowCount weeks), padded with the days around it. */
    private List<CalendarMonth> monthPages(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        List<CalendarMonth> result = new ArrayList<>();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            LocalDate first = month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
            LocalDate last = month.atEndOfMonth().with(TemporalAdjusters.nextOrSame(firstDayOfWeek.minus(1)));
            List<List<CalendarDay>> weeks = new ArrayList<>();
            for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(7)) {
                List<CalendarDay> week = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    LocalDate day = date.plusDays(i);
                    int compare = YearMonth.from(day).compareTo(month);
                    week.add(new CalendarDay(day, compare < 0 ? DayOwner.PREVIOUS_MONTH
                            : compare > 0 ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH));
                }
                weeks.add(week);
            }
            for (int i = 0; i < weeks.size(); i += maxRowCount) {
                result.add(new CalendarMonth(month, weeks.subList(i, Math.min(weeks.size(), i + maxRowCount))));
            }
        }
        return result;
    }

    /**
     * Whole weeks from the one holding the first day of startMonth to the one holding the last
     * day of endMonth, maxRowCount weeks a page. Days outside those months are PREVIOUS_MONTH or
     * NEXT_MONTH; a page is labelled with the month of its first day inside them.
     */
    private List<CalendarMonth> continuousPages(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        LocalDate rangeStart = startMonth.atDay(1);
        LocalDate rangeEnd = endMonth.atEndOfMonth();
        LocalDate first = rangeStart.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        LocalDate last = rangeEnd.with(TemporalAdjusters.nextOrSame(firstDayOfWeek.minus(1)));
        List<CalendarMonth> result = new ArrayList<>();
        List<List<CalendarDay>> weeks = new ArrayList<>();
        for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(7)) {
            List<CalendarDay> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate day = date.plusDays(i);
                week.add(new CalendarDay(day, day.isBefore(rangeStart) ? DayOwner.PREVIOUS_MONTH
                        : day.isAfter(rangeEnd) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH));
            }
            weeks.add(week);
            if (weeks.size() == maxRowCount || date.plusDays(7).isAfter(last)) {
                LocalDate labelDay = weeks.get(0).get(0).getDate();
                if (labelDay.isBefore(rangeStart)) {
                    labelDay = rangeStart;
                }
                result.add(new CalendarMonth(YearMonth.from(labelDay), weeks));
                weeks = new ArrayList<>();
            }
        }
        return result;
    }

    private static final class PageHolder extends ViewHolder {

        final List<LinearLayout> rows = new ArrayList<>();
        final List<List<ViewContainer>> cells = new ArrayList<>();

        PageHolder(LinearLayout page) {
            super(page);
        }
    }

    private final class PageAdapter extends Adapter<PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            PageHolder holder = new PageHolder(page);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int r = 0; r < maxRowCount; r++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                List<ViewContainer> rowCells = new ArrayList<>();
                for (int c = 0; c < 7; c++) {
                    View cell = inflater.inflate(dayViewResource, row, false);
                    row.addView(cell);
                    rowCells.add(dayBinder.create(cell));
                }
                page.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.rows.add(row);
                holder.cells.add(rowCells);
            }
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            DayBinder<ViewContainer> binder = (DayBinder<ViewContainer>) dayBinder;
            List<List<CalendarDay>> weeks = pages.get(position).getWeekDays();
            for (int r = 0; r < holder.rows.size(); r++) {
                if (r >= weeks.size()) {
                    holder.rows.get(r).setVisibility(View.GONE);
                    continue;
                }
                holder.rows.get(r).setVisibility(View.VISIBLE);
                for (int c = 0; c < 7; c++) {
                    ViewContainer container = holder.cells.get(r).get(c);
                    container.getView().setLayoutParams(daySize != null
                            ? new LinearLayout.LayoutParams(daySize.getWidth(), daySize.getHeight())
                            : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                    binder.bind(container, weeks.get(r).get(c));
                }
            }
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
