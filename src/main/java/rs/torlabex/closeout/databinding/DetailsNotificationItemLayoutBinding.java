/*
 * Binds the details_notification_item_layout layout, rooted at a RelativeLayout, exposing eleven
 * required children: two line views, two images, name and updated-by texts, two percentage texts,
 * two nested RelativeLayouts and a progress bar. The inflate overloads build the tree and pass its
 * root to bind. bind searches the children one by one in a fixed order and builds the binding only
 * after every search succeeds. Callers therefore never need null checks on the public fields, but
 * any layout change that drops or renames one of these ids makes bind throw.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class DetailsNotificationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bottomLine and topLine are bound as plain View, so bind checks only that a view with each id
   * exists, not its class.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final TextView itemHistoryUpdatedBy;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RelativeLayout itemSettingsLayout;

  @NonNull
  public final TextView locationPercentCompleted;

  @NonNull
  public final TextView projectPercentCompleted;

  @NonNull
  public final RelativeLayout projectPercentageLayout;

  /**
   * Bound as ProgressBar. A view with this id but another type makes the cast in bind throw
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final ProgressBar projectProgressbar;

  @NonNull
  public final View topLine;

  /**
   * Private, so instances come only from bind, which checks every argument for null before this
   * runs.
   */
  private DetailsNotificationItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView circleImage,
      @NonNull TextView itemHistoryUpdatedBy, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull RelativeLayout itemSettingsLayout,
      @NonNull TextView locationPercentCompleted, @NonNull TextView projectPercentCompleted,
      @NonNull RelativeLayout projectPercentageLayout, @NonNull ProgressBar projectProgressbar,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.circleImage = circleImage;
    this.itemHistoryUpdatedBy = itemHistoryUpdatedBy;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemSettingsLayout = itemSettingsLayout;
    this.locationPercentCompleted = locationPercentCompleted;
    this.projectPercentCompleted = projectPercentCompleted;
    this.projectPercentageLayout = projectPercentageLayout;
    this.projectProgressbar = projectProgressbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; a given parent still
    // provides layout params for it.
    View root = inflater.inflate(R.layout.details_notification_item_layout, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsNotificationItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All eleven lookups store their id before searching. The first one returning null breaks out
    // with id naming that view, and later lookups are skipped.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.circle_image;
      ImageView circleImage = (ImageView) rootView.findViewById(id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.item_history_updated_by;
      TextView itemHistoryUpdatedBy = (TextView) rootView.findViewById(id);
      if (itemHistoryUpdatedBy == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = (ImageView) rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = (TextView) rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_settings_layout;
      RelativeLayout itemSettingsLayout = (RelativeLayout) rootView.findViewById(id);
      if (itemSettingsLayout == null) {
        break missingId;
      }

      id = R.id.location_percent_completed;
      TextView locationPercentCompleted = (TextView) rootView.findViewById(id);
      if (locationPercentCompleted == null) {
        break missingId;
      }

      id = R.id.project_percent_completed;
      TextView projectPercentCompleted = (TextView) rootView.findViewById(id);
      if (projectPercentCompleted == null) {
        break missingId;
      }

      id = R.id.project_percentage_layout;
      RelativeLayout projectPercentageLayout = (RelativeLayout) rootView.findViewById(id);
      if (projectPercentageLayout == null) {
        break missingId;
      }

      id = R.id.project_progressbar;
      ProgressBar projectProgressbar = (ProgressBar) rootView.findViewById(id);
      if (projectProgressbar == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast here requires the passed view
      // to be a RelativeLayout, or it throws ClassCastException.
      return new DetailsNotificationItemLayoutBinding((RelativeLayout) rootView, bottomLine,
          circleImage, itemHistoryUpdatedBy, itemImage, itemName, itemSettingsLayout,
          locationPercentCompleted, projectPercentCompleted, projectPercentageLayout,
          projectProgressbar, topLine);
    }
    // Example: if only top_line is missing, the ten earlier lookups succeed and id holds
    // R.id.top_line at the break. The exception message ends with a name of the form
    // package:id/top_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
