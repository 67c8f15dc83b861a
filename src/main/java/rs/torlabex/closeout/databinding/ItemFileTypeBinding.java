/*
 * Binds the item_file_type layout, a LinearLayout row with a name, a template icon, two flag
 * images in a flag container, four count texts and a divider. inflate inflates the layout and
 * calls bind. bind looks up all ten children by id in a fixed order and stops at the first absent
 * one, naming it in a NullPointerException. The private constructor only stores the references, so
 * every binding comes from bind with all ten views present.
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

public final class ItemFileTypeBinding implements ViewBinding {
  /**
   * Layout root. bind casts the passed view to LinearLayout only after all ten lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two flag images are separate views inside llFlag; bind finds each one on its own id, not
   * through llFlag.
   */
  @NonNull
  public final ImageView imgFlagBlue;

  @NonNull
  public final ImageView imgFlagGray;

  @NonNull
  public final ImageView imgTemplateIcon;

  @NonNull
  public final LinearLayout llFlag;

  /**
   * The count texts are four distinct TextViews, each looked up by its own id.
   */
  @NonNull
  public final TextView tvAcceptedCount;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvRejectedCount;

  @NonNull
  public final View viewDivider;

  private ItemFileTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlagBlue,
      @NonNull ImageView imgFlagGray, @NonNull ImageView imgTemplateIcon,
      @NonNull LinearLayout llFlag, @NonNull TextView tvAcceptedCount,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvName, @NonNull TextView tvPendingCount,
      @NonNull TextView tvRejectedCount, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgFlagBlue = imgFlagBlue;
    this.imgFlagGray = imgFlagGray;
    this.imgTemplateIcon = imgTemplateIcon;
    this.llFlag = llFlag;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvEmptyCount = tvEmptyCount;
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

  @NonNull
  public static ItemFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. If attachToParent is true
    // while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookup order follows the ids alphabetically, from img_flag_blue to view_divider. If
    // img_flag_gray and tv_name are both missing, the second lookup breaks first and only
    // img_flag_gray is reported.
    missingId: {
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

      // Argument order must match the constructor's parameter order. Several are TextViews, so a
      // swap would still compile but put the wrong view in a field.
      return new ItemFileTypeBinding((LinearLayout) rootView, imgFlagBlue, imgFlagGray,
          imgTemplateIcon, llFlag, tvAcceptedCount, tvEmptyCount, tvName, tvPendingCount,
          tvRejectedCount, viewDivider);
    }
    // getResourceName turns the stored int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
