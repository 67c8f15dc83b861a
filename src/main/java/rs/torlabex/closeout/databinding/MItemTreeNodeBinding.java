/*
 * Wraps one inflated tree-node row layout and exposes its thirteen named child views as final
 * fields, so callers reach them without repeated lookups. Control enters through either inflate
 * overload, which inflates the layout and hands the root to bind; bind can also be called directly
 * on a view inflated elsewhere. bind resolves every child by id in a fixed order. It either builds
 * the binding through the private constructor or throws as soon as one id is absent, so a returned
 * instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class MItemTreeNodeBinding implements ViewBinding {
  /**
   * Root of the row, kept private and returned through getRoot; bind requires it to be a
   * LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imgFlagBlue;

  @NonNull public final ImageView imgFlagFolder;

  @NonNull public final ImageView imgFlagGray;

  @NonNull public final ImageView imgRejectedIcon;

  @NonNull public final ImageView imgTemplateIcon;

  @NonNull public final LinearLayout llFlag;

  @NonNull public final TextView tvAcceptedCount;

  @NonNull public final TextView tvEmptyCount;

  @NonNull public final TextView tvNaCount;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvPendingCount;

  @NonNull public final TextView tvRejectedCount;

  @NonNull public final View viewDivider;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private MItemTreeNodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlagBlue,
      @NonNull ImageView imgFlagFolder, @NonNull ImageView imgFlagGray,
      @NonNull ImageView imgRejectedIcon, @NonNull ImageView imgTemplateIcon,
      @NonNull LinearLayout llFlag, @NonNull TextView tvAcceptedCount,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvNaCount, @NonNull TextView tvName,
      @NonNull TextView tvPendingCount, @NonNull TextView tvRejectedCount,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgFlagBlue = imgFlagBlue;
    this.imgFlagFolder = imgFlagFolder;
    this.imgFlagGray = imgFlagGray;
    this.imgRejectedIcon = imgRejectedIcon;
    this.imgTemplateIcon = imgTemplateIcon;
    this.llFlag = llFlag;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvEmptyCount = tvEmptyCount;
    this.tvNaCount = tvNaCount;
    this.tvName = tvName;
    this.tvPendingCount = tvPendingCount;
    this.tvRejectedCount = tvRejectedCount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static MItemTreeNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemTreeNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // that match the parent's type without adding the view. Attaching, when asked, is done
    // separately below, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.m_item_tree_node, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemTreeNodeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that
    // failed.
    int id;
    // Each lookup that returns null breaks out of this labeled block, which skips the constructor
    // and falls through to the exception. The ids are checked in this order and only the first
    // missing one is reported. For example, if img_flag_blue is found but img_flag_folder is not,
    // id still equals R.id.img_flag_folder when control leaves the block.
    missingId: {
      id = R.id.img_flag_blue;
      ImageView imgFlagBlue = rootView.findViewById(id);
      if (imgFlagBlue == null) {
        break missingId;
      }

      id = R.id.img_flag_folder;
      ImageView imgFlagFolder = rootView.findViewById(id);
      if (imgFlagFolder == null) {
        break missingId;
      }

      id = R.id.img_flag_gray;
      ImageView imgFlagGray = rootView.findViewById(id);
      if (imgFlagGray == null) {
        break missingId;
      }

      id = R.id.img_rejected_icon;
      ImageView imgRejectedIcon = rootView.findViewById(id);
      if (imgRejectedIcon == null) {
        break missingId;
      }

      id = R.id.img_template_icon;
      ImageView imgTemplateIcon = rootView.findViewById(id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = rootView.findViewById(id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.tv_accepted_count;
      TextView tvAcceptedCount = rootView.findViewById(id);
      if (tvAcceptedCount == null) {
        break missingId;
      }

      id = R.id.tv_empty_count;
      TextView tvEmptyCount = rootView.findViewById(id);
      if (tvEmptyCount == null) {
        break missingId;
      }

      id = R.id.tv_na_count;
      TextView tvNaCount = rootView.findViewById(id);
      if (tvNaCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pending_count;
      TextView tvPendingCount = rootView.findViewById(id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tv_rejected_count;
      TextView tvRejectedCount = rootView.findViewById(id);
      if (tvRejectedCount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child was found.
      return new MItemTreeNodeBinding((LinearLayout) rootView, imgFlagBlue, imgFlagFolder,
          imgFlagGray, imgRejectedIcon, imgTemplateIcon, llFlag, tvAcceptedCount, tvEmptyCount,
          tvNaCount, tvName, tvPendingCount, tvRejectedCount, viewDivider);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
