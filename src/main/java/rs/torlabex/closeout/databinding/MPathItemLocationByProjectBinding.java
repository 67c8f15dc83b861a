/*
 * Binds the row layout for a location listed under a project, exposing sixteen child views: count
 * text fields, status and schedule icons, a guideline, a bottom line, nested layouts and the root
 * again as rlItemTreeNode. inflate builds the root from the layout resource and passes it to bind.
 * bind looks each child up by id, assigns the result to a field of the declared type and stops at
 * the first id that is absent. A binding is only returned once every lookup has succeeded, so its
 * fields are never null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class MPathItemLocationByProjectBinding implements ViewBinding {
  /**
   * Same view as rlItemTreeNode; getRoot returns it.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView acceptedNoLocationByProject;

  @NonNull public final View bottomLine;

  @NonNull public final TextView emptyNoLocationByProject;

  /**
   * A ConstraintLayout Guideline; bind requires it like any other child, so a layout without it
   * fails to bind.
   */
  @NonNull public final Guideline guideline3;

  @NonNull public final TextView itemLocationByProjectDistance;

  /**
   * Unlike rlItemTreeNode, this is a nested ConstraintLayout found by id, not the root; the
   * identifier is used as spelled.
   */
  @NonNull public final ConstraintLayout llLocationParcentCompleted;

  @NonNull public final TextView locationByProjectName;

  @NonNull public final ImageView locationDrawable;

  @NonNull public final TextView locationPercentCompleted;

  @NonNull public final ImageView locationRejectedStatusIndicator;

  @NonNull public final TextView naNoLocationByProject;

  @NonNull public final TextView pendingNoLocationByProject;

  @NonNull public final LinearLayout projectStatisticsData;

  @NonNull public final ConstraintLayout rlItemTreeNode;

  @NonNull public final ImageView scheduledLocation;

  @NonNull public final LinearLayout statusOfNodesLocationByProject;

  /**
   * Private, so instances only come from bind after all sixteen children were found.
   */
  private MPathItemLocationByProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptedNoLocationByProject, @NonNull View bottomLine,
      @NonNull TextView emptyNoLocationByProject, @NonNull Guideline guideline3,
      @NonNull TextView itemLocationByProjectDistance,
      @NonNull ConstraintLayout llLocationParcentCompleted,
      @NonNull TextView locationByProjectName, @NonNull ImageView locationDrawable,
      @NonNull TextView locationPercentCompleted,
      @NonNull ImageView locationRejectedStatusIndicator, @NonNull TextView naNoLocationByProject,
      @NonNull TextView pendingNoLocationByProject, @NonNull LinearLayout projectStatisticsData,
      @NonNull ConstraintLayout rlItemTreeNode, @NonNull ImageView scheduledLocation,
      @NonNull LinearLayout statusOfNodesLocationByProject) {
    this.rootView = rootView;
    this.acceptedNoLocationByProject = acceptedNoLocationByProject;
    this.bottomLine = bottomLine;
    this.emptyNoLocationByProject = emptyNoLocationByProject;
    this.guideline3 = guideline3;
    this.itemLocationByProjectDistance = itemLocationByProjectDistance;
    this.llLocationParcentCompleted = llLocationParcentCompleted;
    this.locationByProjectName = locationByProjectName;
    this.locationDrawable = locationDrawable;
    this.locationPercentCompleted = locationPercentCompleted;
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
  public static MPathItemLocationByProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPathItemLocationByProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.m_path_item_location_by_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPathItemLocationByProjectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the child whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.accepted_no_locationByProject;
      TextView acceptedNoLocationByProject = rootView.findViewById(id);
      if (acceptedNoLocationByProject == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.empty_no_locationByProject;
      TextView emptyNoLocationByProject = rootView.findViewById(id);
      if (emptyNoLocationByProject == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.itemLocationByProjectDistance;
      TextView itemLocationByProjectDistance = rootView.findViewById(id);
      if (itemLocationByProjectDistance == null) {
        break missingId;
      }

      id = R.id.ll_location_parcent_completed;
      // The lookup's result is cast to the declared type at this assignment. A view with this id
      // that is not a ConstraintLayout therefore throws ClassCastException instead of reaching the
      // null check.
      ConstraintLayout llLocationParcentCompleted = rootView.findViewById(id);
      if (llLocationParcentCompleted == null) {
        break missingId;
      }

      id = R.id.locationByProjectName;
      TextView locationByProjectName = rootView.findViewById(id);
      if (locationByProjectName == null) {
        break missingId;
      }

      id = R.id.location_drawable;
      ImageView locationDrawable = rootView.findViewById(id);
      if (locationDrawable == null) {
        break missingId;
      }

      id = R.id.location_percent_completed;
      TextView locationPercentCompleted = rootView.findViewById(id);
      if (locationPercentCompleted == null) {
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

      // Root reused without a lookup. Because it sits between the id lookups, a missing
      // project_statistics_data is reported before a wrong root type would throw here.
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

      // Seventeen arguments in constructor order. Several share the TextView or ImageView type, so
      // a swap compiles yet binds a count or icon to the wrong field.
      return new MPathItemLocationByProjectBinding((ConstraintLayout) rootView,
          acceptedNoLocationByProject, bottomLine, emptyNoLocationByProject, guideline3,
          itemLocationByProjectDistance, llLocationParcentCompleted, locationByProjectName,
          locationDrawable, locationPercentCompleted, locationRejectedStatusIndicator,
          naNoLocationByProject, pendingNoLocationByProject, projectStatisticsData, rlItemTreeNode,
          scheduledLocation, statusOfNodesLocationByProject);
    }
    // For instance, with every id present except scheduled_location, the checks pass up to that
    // lookup, id holds R.id.scheduled_location, and statusOfNodesLocationByProject is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
