/*
 * Binds the views of the m_path_item_project layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up eleven child views by id and passes
 * them, with the root, to the private constructor. A binding exists only when every lookup
 * succeeds; otherwise the first id found missing, in bind's order, is named in a
 * NullPointerException. The root must be a ConstraintLayout, and clItemProject holds that same
 * root object.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * Instances come only from bind because the constructor is private, so the public fields are
 * filled once bind or inflate returns.
 */
public final class MPathItemProjectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot(); clItemProject exposes the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptedNoProject;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clItemProject;

  @NonNull
  public final TextView emptyNoProject;

  @NonNull
  public final ConstraintLayout llProjectsParcentCompleted;

  @NonNull
  public final TextView naNoProject;

  @NonNull
  public final TextView pendingNoProject;

  @NonNull
  public final TextView projectItemName;

  @NonNull
  public final TextView projectPercentCompleted;

  @NonNull
  public final ImageView projectRejectedStatusIndicator;

  @NonNull
  public final LinearLayout projectStatisticsData;

  @NonNull
  public final ProgressBar projectStatsProgressbar;

  @NonNull
  public final LinearLayout statusOfNodesProject;

  /**
   * Private so that each instance passes through bind's null checks; fields are stored exactly as
   * bind passes them.
   */
  private MPathItemProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptedNoProject, @NonNull ConstraintLayout clItemProject,
      @NonNull TextView emptyNoProject, @NonNull ConstraintLayout llProjectsParcentCompleted,
      @NonNull TextView naNoProject, @NonNull TextView pendingNoProject,
      @NonNull TextView projectItemName, @NonNull TextView projectPercentCompleted,
      @NonNull ImageView projectRejectedStatusIndicator,
      @NonNull LinearLayout projectStatisticsData, @NonNull ProgressBar projectStatsProgressbar,
      @NonNull LinearLayout statusOfNodesProject) {
    this.rootView = rootView;
    this.acceptedNoProject = acceptedNoProject;
    this.clItemProject = clItemProject;
    this.emptyNoProject = emptyNoProject;
    this.llProjectsParcentCompleted = llProjectsParcentCompleted;
    this.naNoProject = naNoProject;
    this.pendingNoProject = pendingNoProject;
    this.projectItemName = projectItemName;
    this.projectPercentCompleted = projectPercentCompleted;
    this.projectRejectedStatusIndicator = projectRejectedStatusIndicator;
    this.projectStatisticsData = projectStatisticsData;
    this.projectStatsProgressbar = projectStatsProgressbar;
    this.statusOfNodesProject = statusOfNodesProject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means no container supplies layout parameters for the root, and the root
   * is returned detached.
   */
  @NonNull
  public static MPathItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static MPathItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout root rather than the parent,
    // while a non-null parent can still supply layout parameters; attachment is then done by hand
    // below.
    View root = inflater.inflate(R.layout.m_path_item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout; a root of another type fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static MPathItemProjectBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Each successful lookup falls through to the next one; a break skips the return and reaches
    // the throw below, with id still holding the failed lookup's id.
    missingId: {
      id = R.id.accepted_no_project;
      // findViewById searches the root and its descendants; if the view under an id is of another
      // type, this assignment throws ClassCastException.
      TextView acceptedNoProject = rootView.findViewById(id);
      if (acceptedNoProject == null) {
        break missingId;
      }

      // No lookup or null check is needed here; this cast runs only after accepted_no_project has
      // been found.
      ConstraintLayout clItemProject = (ConstraintLayout) rootView;

      id = R.id.empty_no_project;
      TextView emptyNoProject = rootView.findViewById(id);
      if (emptyNoProject == null) {
        break missingId;
      }

      id = R.id.ll_projects_parcent_completed;
      ConstraintLayout llProjectsParcentCompleted = rootView.findViewById(id);
      if (llProjectsParcentCompleted == null) {
        break missingId;
      }

      id = R.id.na_no_project;
      TextView naNoProject = rootView.findViewById(id);
      if (naNoProject == null) {
        break missingId;
      }

      id = R.id.pending_no_project;
      TextView pendingNoProject = rootView.findViewById(id);
      if (pendingNoProject == null) {
        break missingId;
      }

      id = R.id.projectItemName;
      TextView projectItemName = rootView.findViewById(id);
      if (projectItemName == null) {
        break missingId;
      }

      id = R.id.project_percent_completed;
      TextView projectPercentCompleted = rootView.findViewById(id);
      if (projectPercentCompleted == null) {
        break missingId;
      }

      id = R.id.project_rejected_status_indicator;
      ImageView projectRejectedStatusIndicator = rootView.findViewById(id);
      if (projectRejectedStatusIndicator == null) {
        break missingId;
      }

      id = R.id.project_statistics_data;
      LinearLayout projectStatisticsData = rootView.findViewById(id);
      if (projectStatisticsData == null) {
        break missingId;
      }

      id = R.id.project_stats_progressbar;
      ProgressBar projectStatsProgressbar = rootView.findViewById(id);
      if (projectStatsProgressbar == null) {
        break missingId;
      }

      id = R.id.statusOfNodesProject;
      LinearLayout statusOfNodesProject = rootView.findViewById(id);
      if (statusOfNodesProject == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and clItemProject receive
      // the same object.
      return new MPathItemProjectBinding((ConstraintLayout) rootView, acceptedNoProject,
          clItemProject, emptyNoProject, llProjectsParcentCompleted, naNoProject, pendingNoProject,
          projectItemName, projectPercentCompleted, projectRejectedStatusIndicator,
          projectStatisticsData, projectStatsProgressbar, statusOfNodesProject);
    }
    // Reached only by a break. If empty_no_project and na_no_project are both absent, id holds
    // empty_no_project's id because that lookup runs first, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
