/*
 * Binds the item_placeholder_status_history layout, a ConstraintLayout holding two icons and two
 * text views, and exposes them as final non-null fields. inflate creates the view tree and
 * delegates to bind. bind resolves each id in turn and either returns a complete binding or throws
 * on the first id that is absent.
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

@SuppressWarnings("all")
public final class ItemPlaceholderStatusHistoryBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts the passed view to that type before
   * constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCommentIcon;

  @NonNull
  public final ImageView imgStatusIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemPlaceholderStatusHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCommentIcon, @NonNull ImageView imgStatusIcon,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCommentIcon = imgCommentIcon;
    this.imgStatusIcon = imgStatusIcon;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderStatusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderStatusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root; a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_placeholder_status_history, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderStatusHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix camelCase and snake_case names (imgCommentIcon, img_status_icon, tv_date,
    // tvName); each must match the layout exactly or bind throws.
    missingId: {
      id = R.id.imgCommentIcon;
      ImageView imgCommentIcon = (ImageView) rootView.findViewById(id);
      if (imgCommentIcon == null) {
        break missingId;
      }

      id = R.id.img_status_icon;
      ImageView imgStatusIcon = (ImageView) rootView.findViewById(id);
      if (imgStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new ItemPlaceholderStatusHistoryBinding((ConstraintLayout) rootView, imgCommentIcon,
          imgStatusIcon, tvDate, tvName);
    }
    // id holds whichever lookup failed last, so a missing tv_date yields a message naming
    // R.id.tv_date's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
