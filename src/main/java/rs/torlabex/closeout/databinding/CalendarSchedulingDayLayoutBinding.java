/*
 * Gives typed access to the day text and dot view of the calendar_scheduling_day_layout layout,
 * whose root is a ConstraintLayout. Both inflate overloads lead to bind. bind looks up the two
 * children by id and returns a binding only when both are found; otherwise it throws, naming the
 * missing view's resource.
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

public final class CalendarSchedulingDayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSchedulingDayviewDay;

  /**
   * Kept as a plain View, and bind applies no cast to it, so any view type with this id satisfies
   * the lookup.
   */
  @NonNull
  public final View tvSchedulingDayviewDot;

  private CalendarSchedulingDayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSchedulingDayviewDay, @NonNull View tvSchedulingDayviewDot) {
    this.rootView = rootView;
    this.tvSchedulingDayviewDay = tvSchedulingDayviewDay;
    this.tvSchedulingDayviewDot = tvSchedulingDayviewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSchedulingDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSchedulingDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; attaching happens next, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.calendar_scheduling_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSchedulingDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_scheduling_dayview_day;
      TextView tvSchedulingDayviewDay = (TextView) rootView.findViewById(id);
      if (tvSchedulingDayviewDay == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_dayview_dot;
      View tvSchedulingDayviewDot = rootView.findViewById(id);
      if (tvSchedulingDayviewDot == null) {
        break missingId;
      }

      return new CalendarSchedulingDayLayoutBinding((ConstraintLayout) rootView,
          tvSchedulingDayviewDay, tvSchedulingDayviewDot);
    }
    // Reached only through a break, with id naming the failed lookup. For example, it holds
    // R.id.tv_scheduling_dayview_dot when the day text exists but the dot does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
