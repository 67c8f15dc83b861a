/*
 * Gives typed access to the day number text and dot view in the calendar_scheduling_month_layout
 * layout, rooted at a ConstraintLayout. The inflate overloads build the tree and end in bind. bind
 * resolves the two children by id and throws, naming the first one missing, rather than return a
 * partly filled binding.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class CalendarSchedulingMonthLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSchedulingMonthviewDay;

  /**
   * Typed as plain View with no cast in bind, so only the presence of this id is checked, not the
   * view's class.
   */
  @NonNull
  public final View tvSchedulingMonthviewDot;

  private CalendarSchedulingMonthLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSchedulingMonthviewDay, @NonNull View tvSchedulingMonthviewDot) {
    this.rootView = rootView;
    this.tvSchedulingMonthviewDay = tvSchedulingMonthviewDay;
    this.tvSchedulingMonthviewDot = tvSchedulingMonthviewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSchedulingMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSchedulingMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build fitting layout params while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.calendar_scheduling_month_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSchedulingMonthLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labeled block carries the failing id
    // to the error path below.
    missingId: {
      id = R.id.tv_scheduling_monthview_day;
      TextView tvSchedulingMonthviewDay = (TextView) rootView.findViewById(id);
      if (tvSchedulingMonthviewDay == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_monthview_dot;
      View tvSchedulingMonthviewDot = rootView.findViewById(id);
      if (tvSchedulingMonthviewDot == null) {
        break missingId;
      }

      return new CalendarSchedulingMonthLayoutBinding((ConstraintLayout) rootView,
          tvSchedulingMonthviewDay, tvSchedulingMonthviewDot);
    }
    // Example: if tv_scheduling_monthview_day is missing, the very first lookup breaks and the dot
    // is never searched. The message names only the day view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
