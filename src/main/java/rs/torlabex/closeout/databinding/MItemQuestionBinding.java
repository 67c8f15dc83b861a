/*
 * Gives typed access to the m_item_question layout: a ConstraintLayout root with a Barrier, a flag
 * container holding blue and gray flag icons, a template icon, a separator and a name text. Views
 * come from inflate, which delegates to bind, or from bind called on an existing view. bind looks
 * up seven children by id, reuses the root as clItemTreeNode, and throws with the resource name of
 * the first absent child before any binding is built.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class MItemQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, but bind finds it by id like any view, so the layout
   * must give it R.id.barrier.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Same object as rootView, taken directly from the root in bind.
   */
  @NonNull
  public final ConstraintLayout clItemTreeNode;

  @NonNull
  public final ImageView imgFlagBlue;

  @NonNull
  public final ImageView imgFlagGray;

  @NonNull
  public final ImageView imgTemplateIcon;

  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way in, and it passes rootView twice: as the root and as
   * clItemTreeNode.
   */
  private MItemQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clItemTreeNode, @NonNull ImageView imgFlagBlue,
      @NonNull ImageView imgFlagGray, @NonNull ImageView imgTemplateIcon,
      @NonNull View itemLineSeparator, @NonNull LinearLayout llFlag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clItemTreeNode = clItemTreeNode;
    this.imgFlagBlue = imgFlagBlue;
    this.imgFlagGray = imgFlagGray;
    this.imgTemplateIcon = imgTemplateIcon;
    this.itemLineSeparator = itemLineSeparator;
    this.llFlag = llFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is detached, and its root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, and attaching happens below so bind
    // receives the row root.
    View root = inflater.inflate(R.layout.m_item_question, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // Assigned between lookups with no null check, since the root is never null here. If the
      // root is not a ConstraintLayout, the cast throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout clItemTreeNode = (ConstraintLayout) rootView;

      id = R.id.img_flag_blue;
      ImageView imgFlagBlue = rootView.findViewById(id);
      if (imgFlagBlue == null) {
        break missingId;
      }

      id = R.id.img_flag_gray;
      ImageView imgFlagGray = rootView.findViewById(id);
      if (imgFlagGray == null) {
        break missingId;
      }

      id = R.id.img_template_icon;
      ImageView imgTemplateIcon = rootView.findViewById(id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      // ll_flag is only checked for existence and its children are not searched through it.
      // img_flag_blue and img_flag_gray were already found from the root.
      id = R.id.ll_flag;
      LinearLayout llFlag = rootView.findViewById(id);
      if (llFlag == null) {
        break missingId;
      }

      // tv_name is also looked up by MItemProjectBinding. The search is scoped to this rootView,
      // so each binding finds its own row's text.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new MItemQuestionBinding((ConstraintLayout) rootView, barrier, clItemTreeNode,
          imgFlagBlue, imgFlagGray, imgTemplateIcon, itemLineSeparator, llFlag, tvName);
    }
    // id holds whichever of the seven lookups failed first, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
