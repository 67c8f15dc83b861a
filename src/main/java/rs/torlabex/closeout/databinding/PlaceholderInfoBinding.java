/*
 * Binds the placeholder_info layout, a ConstraintLayout root holding a template icon, a name text,
 * and a row of accepted, empty, pending and rejected count texts. inflate builds the tree and
 * hands it to bind, which can also bind a tree inflated elsewhere. bind finds each child by id
 * once, in a fixed order, and throws on the first one missing. A returned binding therefore has
 * every field set, and callers fill the count texts through those fields.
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

public final class PlaceholderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTemplateIcon;

  /**
   * Found by the id statusOfTreeNodes, spelled in camel case unlike the other ids, so the layout
   * must use exactly that spelling for the lookup to succeed.
   */
  @NonNull
  public final LinearLayout statusOfTreeNodes;

  /**
   * This and the other three count fields are plain TextViews; the binding stores no numbers, and
   * any count shown is whatever text the caller sets.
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

  private PlaceholderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTemplateIcon, @NonNull LinearLayout statusOfTreeNodes,
      @NonNull TextView tvAcceptedCount, @NonNull TextView tvEmptyCount, @NonNull TextView tvName,
      @NonNull TextView tvPendingCount, @NonNull TextView tvRejectedCount) {
    this.rootView = rootView;
    this.imgTemplateIcon = imgTemplateIcon;
    this.statusOfTreeNodes = statusOfTreeNodes;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvEmptyCount = tvEmptyCount;
    this.tvName = tvName;
    this.tvPendingCount = tvPendingCount;
    this.tvRejectedCount = tvRejectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root; parent, if given, only shapes
    // its layout params until the addView below.
    View root = inflater.inflate(R.layout.placeholder_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block leaves id on the lookup that failed, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.img_template_icon;
      ImageView imgTemplateIcon = rootView.findViewById(id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.statusOfTreeNodes;
      LinearLayout statusOfTreeNodes = rootView.findViewById(id);
      if (statusOfTreeNodes == null) {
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

      // Reached only when all seven lookups succeed; rootView is cast to ConstraintLayout only
      // here, so a wrong root type is detected last.
      return new PlaceholderInfoBinding((ConstraintLayout) rootView, imgTemplateIcon,
          statusOfTreeNodes, tvAcceptedCount, tvEmptyCount, tvName, tvPendingCount, tvRejectedCount);
    }
    // For example, if tv_empty_count is absent but later ids are present, the message names
    // tv_empty_count, and tv_name and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
