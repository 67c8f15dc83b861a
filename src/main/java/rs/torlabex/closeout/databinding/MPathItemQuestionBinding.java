/*
 * Binds the m_path_item_question layout. inflate creates the view tree and passes its root to
 * bind. bind casts the root to a ConstraintLayout, looks up five child views by id and hands them
 * all to the private constructor. A view that is not found stops binding with a
 * NullPointerException naming the first missing id in lookup order. clItemTreeNode is the root
 * itself, so it and getRoot() are one object.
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

public final class MPathItemQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItemTreeNode;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup without a type mismatch.
   */
  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final ConstraintLayout llTemplateParcentCompleted;

  @NonNull
  public final ImageView nodePhoto;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final LinearLayout templateStatisticsData;

  /**
   * Private, so only bind, after all its null checks, creates instances.
   */
  private MPathItemQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemTreeNode, @NonNull View itemLineSeparator,
      @NonNull ConstraintLayout llTemplateParcentCompleted, @NonNull ImageView nodePhoto,
      @NonNull TextView templateName, @NonNull LinearLayout templateStatisticsData) {
    this.rootView = rootView;
    this.clItemTreeNode = clItemTreeNode;
    this.itemLineSeparator = itemLineSeparator;
    this.llTemplateParcentCompleted = llTemplateParcentCompleted;
    this.nodePhoto = nodePhoto;
    this.templateName = templateName;
    this.templateStatisticsData = templateStatisticsData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPathItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static MPathItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root; a non-null parent still supplies
    // layout parameters, and attachment follows below only on request.
    View root = inflater.inflate(R.layout.m_path_item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPathItemQuestionBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Unlike the lookups after it, this cast runs before any id check, so a root that is not a
      // ConstraintLayout fails at once with ClassCastException.
      ConstraintLayout clItemTreeNode = (ConstraintLayout) rootView;

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.ll_template_parcent_completed;
      ConstraintLayout llTemplateParcentCompleted = rootView.findViewById(id);
      if (llTemplateParcentCompleted == null) {
        break missingId;
      }

      id = R.id.nodePhoto;
      ImageView nodePhoto = rootView.findViewById(id);
      if (nodePhoto == null) {
        break missingId;
      }

      id = R.id.template_name;
      TextView templateName = rootView.findViewById(id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.template_statistics_data;
      LinearLayout templateStatisticsData = rootView.findViewById(id);
      if (templateStatisticsData == null) {
        break missingId;
      }

      return new MPathItemQuestionBinding((ConstraintLayout) rootView, clItemTreeNode,
          itemLineSeparator, llTemplateParcentCompleted, nodePhoto, templateName,
          templateStatisticsData);
    }
    // Only reached by a break. With item_line_separator present but nodePhoto missing, id holds
    // nodePhoto's id and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
