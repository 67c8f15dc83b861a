/*
 * Gives typed access to the fragment_scheduling_month layout: a calendar with its legend, left and
 * right arrow images, a loading view, a swipe-refresh container and a date label. Either inflate
 * the layout through inflate, which hands the new view to bind, or pass an existing view straight
 * to bind. Bind checks the seven children in a fixed order and throws as soon as one is missing,
 * so callers may use every public field without null checks.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kizitonwose.calendarview.CalendarView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class FragmentSchedulingMonthBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot; it must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included month legend in its own binding, so its children are reached through this
   * object rather than by further lookups.
   */
  @NonNull
  public final CalendarMonthLegendBinding calendarMonthLegend;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgSchedulingMonthArrowLeft;

  @NonNull
  public final ImageView imgSchedulingMonthArrowRight;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshSchedulingMonth;

  @NonNull
  public final TextView tvSchedulingMonthDate;

  private FragmentSchedulingMonthBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarMonthLegendBinding calendarMonthLegend, @NonNull CalendarView calendarView,
      @NonNull ImageView imgSchedulingMonthArrowLeft, @NonNull ImageView imgSchedulingMonthArrowRight,
      @NonNull LoadingView loadingView, @NonNull SwipeRefreshLayout refreshSchedulingMonth,
      @NonNull TextView tvSchedulingMonthDate) {
    this.rootView = rootView;
    this.calendarMonthLegend = calendarMonthLegend;
    this.calendarView = calendarView;
    this.imgSchedulingMonthArrowLeft = imgSchedulingMonthArrowLeft;
    this.imgSchedulingMonthArrowRight = imgSchedulingMonthArrowRight;
    this.loadingView = loadingView;
    this.refreshSchedulingMonth = refreshSchedulingMonth;
    this.tvSchedulingMonthDate = tvSchedulingMonthDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulingMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent for layout params nor attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulingMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only on request, and a
    // null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.fragment_scheduling_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulingMonthBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a break leaves the first missing one here for the error
    // message.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a complete set of
    // children returns from inside it.
    missingId: {
      id = R.id.calendar_month_legend;
      View calendarMonthLegend = rootView.findViewById(id);
      if (calendarMonthLegend == null) {
        break missingId;
      }
      // Binds the legend's children immediately after the legend itself is found, ahead of the
      // calendar and the other views.
      CalendarMonthLegendBinding binding_calendarMonthLegend = CalendarMonthLegendBinding.bind(calendarMonthLegend);

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_scheduling_month_arrow_left;
      ImageView imgSchedulingMonthArrowLeft = rootView.findViewById(id);
      if (imgSchedulingMonthArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_scheduling_month_arrow_right;
      ImageView imgSchedulingMonthArrowRight = rootView.findViewById(id);
      if (imgSchedulingMonthArrowRight == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_scheduling_month;
      SwipeRefreshLayout refreshSchedulingMonth = rootView.findViewById(id);
      if (refreshSchedulingMonth == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_month_date;
      TextView tvSchedulingMonthDate = rootView.findViewById(id);
      if (tvSchedulingMonthDate == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout fails with ClassCastException even
      // though every lookup succeeded.
      return new FragmentSchedulingMonthBinding((LinearLayout) rootView, binding_calendarMonthLegend,
          calendarView, imgSchedulingMonthArrowLeft, imgSchedulingMonthArrowRight, loadingView,
          refreshSchedulingMonth, tvSchedulingMonthDate);
    }
    // Converts the failed ID to its resource name so the message names the layout entry, for
    // example one ending in id/tv_scheduling_month_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
