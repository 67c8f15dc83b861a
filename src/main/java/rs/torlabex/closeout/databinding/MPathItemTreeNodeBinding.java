/*
 * Binds the m_path_item_tree_node layout to typed fields. inflate builds the view tree and passes
 * the root to bind. bind checks thirteen child ids one by one, treats the root itself as
 * clItemTreeNode, and passes everything to the private constructor. The first id whose view is
 * missing, in bind's order, ends binding with a NullPointerException naming that id. The root must
 * be a ConstraintLayout, and each field is final and set once.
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

public final class MPathItemTreeNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptedNoTreeNode;

  /**
   * Typed as plain View like topLine, so the lookup matches whatever view carries this id.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Same object as the root; bind casts the root instead of looking this up by id.
   */
  @NonNull
  public final ConstraintLayout clItemTreeNode;

  @NonNull
  public final TextView emptyNoTreeNode;

  /**
   * Guideline is a View subclass, so it is looked up and null-checked like the others, and its
   * absence fails binding too.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ConstraintLayout llTemplateParcentCompleted;

  @NonNull
  public final TextView naNoTreeNode;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final ImageView nodePhoto;

  @NonNull
  public final TextView pendingNoTreeNode;

  @NonNull
  public final LinearLayout statusOfTreeNodes;

  @NonNull
  public final LinearLayout templateStatisticsData;

  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView treeRejectedStatusIndicator;

  /**
   * Private so that each instance has passed bind's checks; arguments are stored in the order bind
   * passes them.
   */
  private MPathItemTreeNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptedNoTreeNode, @NonNull View bottomLine,
      @NonNull ConstraintLayout clItemTreeNode, @NonNull TextView emptyNoTreeNode,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout llTemplateParcentCompleted,
      @NonNull TextView naNoTreeNode, @NonNull TextView nodeName, @NonNull ImageView nodePhoto,
      @NonNull TextView pendingNoTreeNode, @NonNull LinearLayout statusOfTreeNodes,
      @NonNull LinearLayout templateStatisticsData, @NonNull View topLine,
      @NonNull ImageView treeRejectedStatusIndicator) {
    this.rootView = rootView;
    this.acceptedNoTreeNode = acceptedNoTreeNode;
    this.bottomLine = bottomLine;
    this.clItemTreeNode = clItemTreeNode;
    this.emptyNoTreeNode = emptyNoTreeNode;
    this.guideline3 = guideline3;
    this.llTemplateParcentCompleted = llTemplateParcentCompleted;
    this.naNoTreeNode = naNoTreeNode;
    this.nodeName = nodeName;
    this.nodePhoto = nodePhoto;
    this.pendingNoTreeNode = pendingNoTreeNode;
    this.statusOfTreeNodes = statusOfTreeNodes;
    this.templateStatisticsData = templateStatisticsData;
    this.topLine = topLine;
    this.treeRejectedStatusIndicator = treeRejectedStatusIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters, and the root
   * stays detached.
   */
  @NonNull
  public static MPathItemTreeNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, because parent.addView is then called.
   */
  @NonNull
  public static MPathItemTreeNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself instead of the parent, and
    // the explicit addView below then decides attachment.
    View root = inflater.inflate(R.layout.m_path_item_tree_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout; another root type ends in
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static MPathItemTreeNodeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block to the throw after it; id keeps the id of the lookup
    // that failed.
    missingId: {
      id = R.id.accepted_no_treeNode;
      // If the view under this id exists but is not a TextView, the generic findViewById result
      // throws ClassCastException on assignment.
      TextView acceptedNoTreeNode = rootView.findViewById(id);
      if (acceptedNoTreeNode == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // Runs after accepted_no_treeNode and bottom_line are found, so a missing view among those
      // two is reported before a wrong root type.
      ConstraintLayout clItemTreeNode = (ConstraintLayout) rootView;

      id = R.id.empty_no_treeNode;
      TextView emptyNoTreeNode = rootView.findViewById(id);
      if (emptyNoTreeNode == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ll_template_parcent_completed;
      ConstraintLayout llTemplateParcentCompleted = rootView.findViewById(id);
      if (llTemplateParcentCompleted == null) {
        break missingId;
      }

      id = R.id.na_no_treeNode;
      TextView naNoTreeNode = rootView.findViewById(id);
      if (naNoTreeNode == null) {
        break missingId;
      }

      id = R.id.nodeName;
      TextView nodeName = rootView.findViewById(id);
      if (nodeName == null) {
        break missingId;
      }

      id = R.id.nodePhoto;
      ImageView nodePhoto = rootView.findViewById(id);
      if (nodePhoto == null) {
        break missingId;
      }

      id = R.id.pending_no_treeNode;
      TextView pendingNoTreeNode = rootView.findViewById(id);
      if (pendingNoTreeNode == null) {
        break missingId;
      }

      id = R.id.statusOfTreeNodes;
      LinearLayout statusOfTreeNodes = rootView.findViewById(id);
      if (statusOfTreeNodes == null) {
        break missingId;
      }

      id = R.id.template_statistics_data;
      LinearLayout templateStatisticsData = rootView.findViewById(id);
      if (templateStatisticsData == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tree_rejected_status_indicator;
      ImageView treeRejectedStatusIndicator = rootView.findViewById(id);
      if (treeRejectedStatusIndicator == null) {
        break missingId;
      }

      // rootView and clItemTreeNode receive the same cast root.
      return new MPathItemTreeNodeBinding((ConstraintLayout) rootView, acceptedNoTreeNode, bottomLine,
          clItemTreeNode, emptyNoTreeNode, guideline3, llTemplateParcentCompleted, naNoTreeNode,
          nodeName, nodePhoto, pendingNoTreeNode, statusOfTreeNodes, templateStatisticsData, topLine,
          treeRejectedStatusIndicator);
    }
    // Reached only through a break. If only top_line is absent, the twelve earlier checks pass, id
    // holds top_line's id, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
