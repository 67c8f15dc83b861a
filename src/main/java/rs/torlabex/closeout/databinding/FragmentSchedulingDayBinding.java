/*
 * Holds typed references to the views of the fragment_scheduling_day layout: a calendar, its
 * legend, two arrow images, a loading view, a swipe-refresh container, a list and a selected-day
 * label. Both inflate overloads end in bind, and bind can also be called on a view that is already
 * inflated. Bind looks up every required child once and keeps each one in a final field. If any
 * child is absent, construction stops with an exception naming that ID, so a returned instance
 * never holds a null reference.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kizitonwose.calendarview.CalendarView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class FragmentSchedulingDayBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included legend, built from the view found under calendar_day_legend
   * instead of being kept as a plain View.
   */
  @NonNull
  public final CalendarDayLegendBinding calendarDayLegend;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgSchedulingDayArrowLeft;

  @NonNull
  public final ImageView imgSchedulingDayArrowRight;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshSchedulingDay;

  @NonNull
  public final RecyclerView rvSchedulingDay;

  @NonNull
  public final TextView tvSchedulingDaySelectedDay;

  private FragmentSchedulingDayBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarDayLegendBinding calendarDayLegend, @NonNull CalendarView calendarView,
      @NonNull ImageView imgSchedulingDayArrowLeft, @NonNull ImageView imgSchedulingDayArrowRight,
      @NonNull LoadingView loadingView, @NonNull SwipeRefreshLayout refreshSchedulingDay,
      @NonNull RecyclerView rvSchedulingDay, @NonNull TextView tvSchedulingDaySelectedDay) {
    this.rootView = rootView;
    this.calendarDayLegend = calendarDayLegend;
    this.calendarView = calendarView;
    this.imgSchedulingDayArrowLeft = imgSchedulingDayArrowLeft;
    this.imgSchedulingDayArrowRight = imgSchedulingDayArrowRight;
    this.loadingView = loadingView;
    this.refreshSchedulingDay = refreshSchedulingDay;
    this.rvSchedulingDay = rvSchedulingDay;
    this.tvSchedulingDaySelectedDay = tvSchedulingDaySelectedDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulingDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while attaching is done separately; when attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_scheduling_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulingDayBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that failed and can be
    // named in the exception.
    int id;
    // Every lookup breaks out of this block on null, and the return inside runs only when all
    // eight are found, so the code after the block runs only on failure.
    missingId: {
      id = R.id.calendar_day_legend;
      View calendarDayLegend = rootView.findViewById(id);
      if (calendarDayLegend == null) {
        break missingId;
      }
      // The legend's own children are bound here, before the remaining lookups, so a problem
      // inside the legend surfaces first.
      CalendarDayLegendBinding binding_calendarDayLegend = CalendarDayLegendBinding.bind(calendarDayLegend);

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_scheduling_day_arrow_left;
      ImageView imgSchedulingDayArrowLeft = rootView.findViewById(id);
      if (imgSchedulingDayArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_scheduling_day_arrow_right;
      ImageView imgSchedulingDayArrowRight = rootView.findViewById(id);
      if (imgSchedulingDayArrowRight == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_scheduling_day;
      SwipeRefreshLayout refreshSchedulingDay = rootView.findViewById(id);
      if (refreshSchedulingDay == null) {
        break missingId;
      }

      id = R.id.rv_scheduling_day;
      RecyclerView rvSchedulingDay = rootView.findViewById(id);
      if (rvSchedulingDay == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_day_selected_day;
      TextView tvSchedulingDaySelectedDay = rootView.findViewById(id);
      if (tvSchedulingDaySelectedDay == null) {
        break missingId;
      }

      // The cast assumes the passed view is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentSchedulingDayBinding((LinearLayout) rootView, binding_calendarDayLegend,
          calendarView, imgSchedulingDayArrowLeft, imgSchedulingDayArrowRight, loadingView,
          refreshSchedulingDay, rvSchedulingDay, tvSchedulingDaySelectedDay);
    }
    // Turns the numeric ID into its resource name, so a missing list, for example, is reported
    // with a name ending in id/rv_scheduling_day rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
