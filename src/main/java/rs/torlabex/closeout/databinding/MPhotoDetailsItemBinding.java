/*
 * Binds the m_photo_details_item layout. inflate creates the view tree and passes its root to
 * bind. bind looks up four child views by id, casts the root to a ConstraintLayout and stores them
 * all through the private constructor. The first missing id in lookup order is named in a
 * NullPointerException, and no binding is returned.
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

public final class MPhotoDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commenterAndComment;

  /**
   * Typed as plain View, so the lookup accepts whatever view carries this id.
   */
  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final LinearLayout photoDetailsData;

  @NonNull
  public final TextView timestampInfo;

  /**
   * Private, so instances are only built by bind once all four lookups succeed.
   */
  private MPhotoDetailsItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MPhotoDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since attaching calls parent.addView.
   */
  @NonNull
  public static MPhotoDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned, not the parent; a non-null parent
    // still gives the root its layout parameters.
    View root = inflater.inflate(R.layout.m_photo_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only when the binding is built, after all lookups pass, so a
   * non-ConstraintLayout root with all ids present fails with ClassCastException there.
   */
  @NonNull
  public static MPhotoDetailsItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.commenter_and_comment;
      TextView commenterAndComment = rootView.findViewById(id);
      if (commenterAndComment == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.photo_details_data;
      LinearLayout photoDetailsData = rootView.findViewById(id);
      if (photoDetailsData == null) {
        break missingId;
      }

      id = R.id.timestamp_info;
      TextView timestampInfo = rootView.findViewById(id);
      if (timestampInfo == null) {
        break missingId;
      }

      return new MPhotoDetailsItemBinding((ConstraintLayout) rootView, commenterAndComment,
          itemLineSeparator, photoDetailsData, timestampInfo);
    }
    // Reached only by a break. If commenter_and_comment is absent, the method stops at the first
    // check and reports that name, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
