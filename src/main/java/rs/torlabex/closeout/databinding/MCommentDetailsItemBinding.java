/*
 * Binds the m_comment_details_item layout, a ConstraintLayout holding a comment TextView, a
 * timestamp TextView, a separator View and a LinearLayout container. inflate creates the layout
 * and forwards its root to bind. bind looks up the four children in order, returning a binding
 * only if all are present and otherwise throwing with the missing id's resource name.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class MCommentDetailsItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commenterAndComment;

  /**
   * Typed as plain View, so any widget with this id satisfies the binding.
   */
  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final LinearLayout photoDetailsData;

  @NonNull
  public final TextView timestampInfo;

  private MCommentDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commenterAndComment, @NonNull View itemLineSeparator,
      @NonNull LinearLayout photoDetailsData, @NonNull TextView timestampInfo) {
    this.rootView = rootView;
    this.commenterAndComment = commenterAndComment;
    this.itemLineSeparator = itemLineSeparator;
    this.photoDetailsData = photoDetailsData;
    this.timestampInfo = timestampInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCommentDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MCommentDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this item's root; a parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.m_comment_details_item, parent, false);
    // parent must be non-null when this is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCommentDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed check skip the return and reach the throw, with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.commenter_and_comment;
      TextView commenterAndComment = (TextView) rootView.findViewById(id);
      if (commenterAndComment == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      // No cast is needed here because the field is a plain View.
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.photo_details_data;
      LinearLayout photoDetailsData = (LinearLayout) rootView.findViewById(id);
      if (photoDetailsData == null) {
        break missingId;
      }

      id = R.id.timestamp_info;
      TextView timestampInfo = (TextView) rootView.findViewById(id);
      if (timestampInfo == null) {
        break missingId;
      }

      // Reached only when commenter_and_comment, item_line_separator, photo_details_data and
      // timestamp_info all exist.
      return new MCommentDetailsItemBinding((ConstraintLayout) rootView, commenterAndComment,
          itemLineSeparator, photoDetailsData, timestampInfo);
    }
    // For example, a missing timestamp_info leaves id at R.id.timestamp_info, whose name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
