/*
 * Binds the m_item_location_by_project layout to final public fields: text counters, three status
 * images, a CircleBar, two LinearLayout containers, a separator and the root ConstraintLayout.
 * inflate builds the layout and passes its root to bind. bind looks up thirteen children by id in
 * a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Otherwise it hands all of them to the private constructor. The root is held twice, as
 * rootView for getRoot and as rlItemTreeNode, so both fields refer to one view object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.CircleBar;

public final class MItemLocationByProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptedNoLocationByProject;

  /**
   * CircleBar is the app's own view class from the ui package. Because findViewById returns a
   * generic type, the assignment in bind throws ClassCastException if the view with this id is of
   * another class.
   */
  @NonNull
  public final CircleBar circleBar;

  @NonNull
  public final TextView emptyNoLocationByProject;

  @NonNull
  public final ImageView imgSuspendedCompleted;

  /**
   * Typed as plain View, so any kind of view carrying item_line_separator satisfies the lookup.
   */
  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final TextView itemLocationByProjectDistance;

  @NonNull
  public final TextView locationByProjectName;

  @NonNull
  public final ImageView locationRejectedStatusIndicator;

  @NonNull
  public final TextView naNoLocationByProject;

  @NonNull
  public final TextView pendingNoLocationByProject;

  @NonNull
  public final LinearLayout projectStatisticsData;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rlItemTreeNode;

  @NonNull
  public final ImageView scheduledLocation;

  @NonNull
  public final LinearLayout statusOfNodesLocationByProject;

  /**
   * The argument order at the single call in bind must match this parameter order. Six parameters
   * are TextViews and three are ImageViews, so two same-typed arguments swapped there would still
   * compile but land in the wrong fields.
   */
  private MItemLocationByProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptedNoLocationByProject, @NonNull CircleBar circleBar,
      @NonNull TextView emptyNoLocationByProject, @NonNull ImageView imgSuspendedCompleted,
      @NonNull View itemLineSeparator, @NonNull TextView itemLocationByProjectDistance,
      @NonNull TextView locationByProjectName, @NonNull ImageView locationRejectedStatusIndicator,
      @NonNull TextView naNoLocationByProject, @NonNull TextView pendingNoLocationByProject,
      @NonNull LinearLayout projectStatisticsData, @NonNull ConstraintLayout rlItemTreeNode,
      @NonNull ImageView scheduledLocation, @NonNull LinearLayout statusOfNodesLocationByProject) {
    this.rootView = rootView;
    this.acceptedNoLocationByProject = acceptedNoLocationByProject;
    this.circleBar = circleBar;
    this.emptyNoLocationByProject = emptyNoLocationByProject;
    this.imgSuspendedCompleted = imgSuspendedCompleted;
    this.itemLineSeparator = itemLineSeparator;
    this.itemLocationByProjectDistance = itemLocationByProjectDistance;
    this.locationByProjectName = locationByProjectName;
    this.locationRejectedStatusIndicator = locationRejectedStatusIndicator;
    this.naNoLocationByProject = naNoLocationByProject;
    this.pendingNoLocationByProject = pendingNoLocationByProject;
    this.projectStatisticsData = projectStatisticsData;
    this.rlItemTreeNode = rlItemTreeNode;
    this.scheduledLocation = scheduledLocation;
    this.statusOfNodesLocationByProject = statusOfNodesLocationByProject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemLocationByProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemLocationByProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's top view rather than
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.m_item_location_by_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemLocationByProjectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from any lookup below jumps past the return to the throw, with id naming the view
    // that failed. Lookups run top to bottom, so only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.accepted_no_locationByProject;
      TextView acceptedNoLocationByProject = rootView.findViewById(id);
      if (acceptedNoLocationByProject == null) {
        break missingId;
      }

      id = R.id.circle_bar;
      CircleBar circleBar = rootView.findViewById(id);
      if (circleBar == null) {
        break missingId;
      }

      id = R.id.empty_no_locationByProject;
      TextView emptyNoLocationByProject = rootView.findViewById(id);
      if (emptyNoLocationByProject == null) {
        break missingId;
      }

      id = R.id.img_suspended_completed;
      ImageView imgSuspendedCompleted = rootView.findViewById(id);
      if (imgSuspendedCompleted == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.itemLocationByProjectDistance;
      TextView itemLocationByProjectDistance = rootView.findViewById(id);
      if (itemLocationByProjectDistance == null) {
        break missingId;
      }

      id = R.id.locationByProjectName;
      TextView locationByProjectName = rootView.findViewById(id);
      if (locationByProjectName == null) {
        break missingId;
      }

      id = R.id.location_rejected_status_indicator;
      ImageView locationRejectedStatusIndicator = rootView.findViewById(id);
      if (locationRejectedStatusIndicator == null) {
        break missingId;
      }

      id = R.id.na_no_locationByProject;
      TextView naNoLocationByProject = rootView.findViewById(id);
      if (naNoLocationByProject == null) {
        break missingId;
      }

      id = R.id.pending_no_locationByProject;
      TextView pendingNoLocationByProject = rootView.findViewById(id);
      if (pendingNoLocationByProject == null) {
        break missingId;
      }

      id = R.id.project_statistics_data;
      LinearLayout projectStatisticsData = rootView.findViewById(id);
      if (projectStatisticsData == null) {
        break missingId;
      }

      // The root is cast without a lookup, so no break can happen here and id keeps
      // R.id.project_statistics_data. If the root is not a ConstraintLayout, ClassCastException is
      // thrown before the two remaining lookups run.
      ConstraintLayout rlItemTreeNode = (ConstraintLayout) rootView;

      id = R.id.scheduled_location;
      ImageView scheduledLocation = rootView.findViewById(id);
      if (scheduledLocation == null) {
        break missingId;
      }

      id = R.id.statusOfNodesLocationByProject;
      LinearLayout statusOfNodesLocationByProject = rootView.findViewById(id);
      if (statusOfNodesLocationByProject == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups returned non-null, so every @NonNull field
      // is filled.
      return new MItemLocationByProjectBinding((ConstraintLayout) rootView,
          acceptedNoLocationByProject, circleBar, emptyNoLocationByProject, imgSuspendedCompleted,
          itemLineSeparator, itemLocationByProjectDistance, locationByProjectName,
          locationRejectedStatusIndicator, naNoLocationByProject, pendingNoLocationByProject,
          projectStatisticsData, rlItemTreeNode, scheduledLocation, statusOfNodesLocationByProject);
    }
    // For example, if only statusOfNodesLocationByProject is missing, the first twelve lookups
    // succeed and id holds R.id.statusOfNodesLocationByProject. The message then ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
