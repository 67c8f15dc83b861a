/*
 * Holds the four TextViews of one item_scheduling_day row (date, distance, location, project)
 * under a LinearLayout root. inflate builds the layout from resources and hands it to bind. bind
 * finds each child by id and constructs the binding only if none is missing. A missing view ends
 * binding with a NullPointerException that carries the resource name of that id. Callers fill the
 * exposed TextViews themselves; this class sets no text.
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
public final class ItemSchedulingDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the bound view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSchedulingItemDayDate;

  @NonNull
  public final TextView tvSchedulingItemDayDistance;

  @NonNull
  public final TextView tvSchedulingItemDayLocation;

  @NonNull
  public final TextView tvSchedulingItemDayProject;

  private ItemSchedulingDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSchedulingItemDayDate, @NonNull TextView tvSchedulingItemDayDistance,
      @NonNull TextView tvSchedulingItemDayLocation,
      @NonNull TextView tvSchedulingItemDayProject) {
    this.rootView = rootView;
    this.tvSchedulingItemDayDate = tvSchedulingItemDayDate;
    this.tvSchedulingItemDayDistance = tvSchedulingItemDayDistance;
    this.tvSchedulingItemDayLocation = tvSchedulingItemDayLocation;
    this.tvSchedulingItemDayProject = tvSchedulingItemDayProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchedulingDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no container, so the row is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchedulingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.item_scheduling_day, parent, false);
    // Attaching is done by hand after inflation, which needs parent to be non-null when the flag
    // is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchedulingDayBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup; skipping past the return leaves id at the failing
    // resource id.
    missingId: {
      id = R.id.tv_scheduling_item_day_date;
      TextView tvSchedulingItemDayDate = (TextView) rootView.findViewById(id);
      if (tvSchedulingItemDayDate == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_item_day_distance;
      TextView tvSchedulingItemDayDistance = (TextView) rootView.findViewById(id);
      if (tvSchedulingItemDayDistance == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_item_day_location;
      TextView tvSchedulingItemDayLocation = (TextView) rootView.findViewById(id);
      if (tvSchedulingItemDayLocation == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_item_day_project;
      TextView tvSchedulingItemDayProject = (TextView) rootView.findViewById(id);
      if (tvSchedulingItemDayProject == null) {
        break missingId;
      }

      // Only reached when date, distance, location and project were all found, in that order.
      return new ItemSchedulingDayBinding((LinearLayout) rootView, tvSchedulingItemDayDate,
          tvSchedulingItemDayDistance, tvSchedulingItemDayLocation, tvSchedulingItemDayProject);
    }
    // Converts the numeric id into its package:type/name form so the exception points at the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
