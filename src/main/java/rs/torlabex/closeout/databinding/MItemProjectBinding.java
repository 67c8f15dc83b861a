/*
 * Holds typed references to the views of the m_item_project layout: the root LinearLayout and
 * eleven children, which are a CircleBar, four icons, five texts and a divider. Both inflate
 * methods end in bind, which resolves each child by id and throws before any binding exists if one
 * is absent. The private constructor only stores what bind found, so every instance carries
 * non-null references to all twelve views and callers can skip repeated lookups.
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
import rs.torlabex.closeout.ui.CircleBar;

public final class MItemProjectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleBar circleBar;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgRejectedStatus;

  @NonNull
  public final ImageView imgSuspendedCompleted;

  @NonNull
  public final ImageView imgTags;

  @NonNull
  public final TextView tvAcceptedCount;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvNaCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind, which has already checked each of these arguments, so no null checks
   * are repeated here.
   */
  private MItemProjectBinding(@NonNull LinearLayout rootView, @NonNull CircleBar circleBar,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgRejectedStatus,
      @NonNull ImageView imgSuspendedCompleted, @NonNull ImageView imgTags,
      @NonNull TextView tvAcceptedCount, @NonNull TextView tvEmptyCount, @NonNull TextView tvNaCount,
      @NonNull TextView tvName, @NonNull TextView tvPendingCount, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.circleBar = circleBar;
    this.imgFavorite = imgFavorite;
    this.imgRejectedStatus = imgRejectedStatus;
    this.imgSuspendedCompleted = imgSuspendedCompleted;
    this.imgTags = imgTags;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvEmptyCount = tvEmptyCount;
    this.tvNaCount = tvNaCount;
    this.tvName = tvName;
    this.tvPendingCount = tvPendingCount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout parameters from a container, and the
    // returned row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build suitable layout parameters for the root. Attaching is
    // left to addView below, so bind always receives the row root rather than the parent.
    View root = inflater.inflate(R.layout.m_item_project, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order, so when several views are absent only the first one checked is
    // reported. id always holds the id that was being searched at the moment of the break.
    missingId: {
      id = R.id.circle_bar;
      // findViewById searches rootView and all its descendants, so a matching id at any depth
      // satisfies the check, not only a direct child.
      CircleBar circleBar = rootView.findViewById(id);
      if (circleBar == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView imgFavorite = rootView.findViewById(id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_rejected_status;
      ImageView imgRejectedStatus = rootView.findViewById(id);
      if (imgRejectedStatus == null) {
        break missingId;
      }

      id = R.id.img_suspended_completed;
      ImageView imgSuspendedCompleted = rootView.findViewById(id);
      if (imgSuspendedCompleted == null) {
        break missingId;
      }

      id = R.id.img_tags;
      ImageView imgTags = rootView.findViewById(id);
      if (imgTags == null) {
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

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new MItemProjectBinding((LinearLayout) rootView, circleBar, imgFavorite,
          imgRejectedStatus, imgSuspendedCompleted, imgTags, tvAcceptedCount, tvEmptyCount,
          tvNaCount, tvName, tvPendingCount, viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing tv_name is reported as that entry instead of as an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
