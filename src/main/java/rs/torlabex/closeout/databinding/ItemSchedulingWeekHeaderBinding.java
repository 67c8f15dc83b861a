/*
 * Binds the item_scheduling_week_header layout, whose LinearLayout root holds a single header
 * TextView. inflate creates it and bind checks that the TextView exists, throwing with its
 * resource name if not.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class ItemSchedulingWeekHeaderBinding implements ViewBinding {
  /**
   * The bound view is cast to LinearLayout, so any other root type fails in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSchedulingWeekHeader;

  private ItemSchedulingWeekHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSchedulingWeekHeader) {
    this.rootView = rootView;
    this.tvSchedulingWeekHeader = tvSchedulingWeekHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchedulingWeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchedulingWeekHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the header row itself; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_scheduling_week_header, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchedulingWeekHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to break out is a missing tv_scheduling_week_header.
    missingId: {
      id = R.id.tv_scheduling_week_header;
      TextView tvSchedulingWeekHeader = (TextView) rootView.findViewById(id);
      if (tvSchedulingWeekHeader == null) {
        break missingId;
      }

      return new ItemSchedulingWeekHeaderBinding((LinearLayout) rootView, tvSchedulingWeekHeader);
    }
    // Here id is always R.id.tv_scheduling_week_header, the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
