/*
 * Holds typed references to the views of the m_placeholder_details_info_header_item layout, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each required child by id and either returns a binding
 * whose fields are all non-null or throws, naming the first id it could not find. The root must be
 * a ConstraintLayout, because bind casts it to one for getRoot.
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

public final class MPlaceholderDetailsInfoHeaderItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptedNoTreeNode;

  @NonNull
  public final TextView emptyNoTreeNode;

  @NonNull
  public final ConstraintLayout llTemplateParcentCompleted;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final ImageView nodePhoto;

  @NonNull
  public final ImageView openHistoryDataDown;

  @NonNull
  public final TextView pendingNoTreeNode;

  @NonNull
  public final LinearLayout statusOfTreeNodes;

  @NonNull
  public final LinearLayout templateStatisticsData;

  @NonNull
  public final ImageView treeRejectedStatusIndicator;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private MPlaceholderDetailsInfoHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptedNoTreeNode, @NonNull TextView emptyNoTreeNode,
      @NonNull ConstraintLayout llTemplateParcentCompleted, @NonNull TextView nodeName,
      @NonNull ImageView nodePhoto, @NonNull ImageView openHistoryDataDown,
      @NonNull TextView pendingNoTreeNode, @NonNull LinearLayout statusOfTreeNodes,
      @NonNull LinearLayout templateStatisticsData, @NonNull ImageView treeRejectedStatusIndicator) {
    this.rootView = rootView;
    this.acceptedNoTreeNode = acceptedNoTreeNode;
    this.emptyNoTreeNode = emptyNoTreeNode;
    this.llTemplateParcentCompleted = llTemplateParcentCompleted;
    this.nodeName = nodeName;
    this.nodePhoto = nodePhoto;
    this.openHistoryDataDown = openHistoryDataDown;
    this.pendingNoTreeNode = pendingNoTreeNode;
    this.statusOfTreeNodes = statusOfTreeNodes;
    this.templateStatisticsData = templateStatisticsData;
    this.treeRejectedStatusIndicator = treeRejectedStatusIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlaceholderDetailsInfoHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlaceholderDetailsInfoHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params and
    // attaching is done separately below; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.m_placeholder_details_info_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlaceholderDetailsInfoHeaderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so the first null breaks out with id still
    // pointing at that view. For example, if nodeName is absent, lookups stop there and the
    // message below names its resource even when later views are also missing.
    missingId: {
      id = R.id.accepted_no_treeNode;
      // findViewById searches rootView and its descendants; if the id belongs to a view of another
      // class, the typed assignment throws ClassCastException before the null check runs.
      TextView acceptedNoTreeNode = rootView.findViewById(id);
      if (acceptedNoTreeNode == null) {
        break missingId;
      }

      id = R.id.empty_no_treeNode;
      TextView emptyNoTreeNode = rootView.findViewById(id);
      if (emptyNoTreeNode == null) {
        break missingId;
      }

      id = R.id.ll_template_parcent_completed;
      ConstraintLayout llTemplateParcentCompleted = rootView.findViewById(id);
      if (llTemplateParcentCompleted == null) {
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

      id = R.id.open_history_data_down;
      ImageView openHistoryDataDown = rootView.findViewById(id);
      if (openHistoryDataDown == null) {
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

      id = R.id.tree_rejected_status_indicator;
      ImageView treeRejectedStatusIndicator = rootView.findViewById(id);
      if (treeRejectedStatusIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new MPlaceholderDetailsInfoHeaderItemBinding((ConstraintLayout) rootView,
          acceptedNoTreeNode, emptyNoTreeNode, llTemplateParcentCompleted, nodeName, nodePhoto,
          openHistoryDataDown, pendingNoTreeNode, statusOfTreeNodes, templateStatisticsData,
          treeRejectedStatusIndicator);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
