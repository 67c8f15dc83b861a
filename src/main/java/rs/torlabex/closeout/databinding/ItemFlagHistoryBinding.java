/*
 * Binds the item_flag_history layout, a ConstraintLayout row with two icons and two text views.
 * inflate inflates the layout and passes the root to bind. bind finds the four children by id, in
 * the order comment icon, history icon, date, name, and wraps them with the root, or throws naming
 * the first absent one.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ItemFlagHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with imgHistoryIcon; both are separate ImageViews found by their own ids.
   */
  @NonNull
  public final ImageView imgCommentIcon;

  @NonNull
  public final ImageView imgHistoryIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemFlagHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCommentIcon, @NonNull ImageView imgHistoryIcon,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCommentIcon = imgCommentIcon;
    this.imgHistoryIcon = imgHistoryIcon;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlagHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlagHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind always receives the root; a true attachToParent with a
    // null parent fails on addView.
    View root = inflater.inflate(R.layout.item_flag_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlagHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This id and R.id.tvName are camelCase while the others use underscores. The lookup only
      // succeeds if the id matches the layout exactly as declared.
      id = R.id.imgCommentIcon;
      ImageView imgCommentIcon = rootView.findViewById(id);
      if (imgCommentIcon == null) {
        break missingId;
      }

      id = R.id.img_history_icon;
      ImageView imgHistoryIcon = rootView.findViewById(id);
      if (imgHistoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so another root type throws ClassCastException
      // after all four lookups have succeeded.
      return new ItemFlagHistoryBinding((ConstraintLayout) rootView, imgCommentIcon,
          imgHistoryIcon, tvDate, tvName);
    }
    // If tvName is the only missing view, the fourth lookup breaks and the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
