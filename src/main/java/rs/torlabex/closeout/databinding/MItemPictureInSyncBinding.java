/*
 * Binds the m_item_picture_in_sync layout to final public fields: two Guidelines, three ImageViews
 * and the root ConstraintLayout. The root is exposed both through getRoot and as historyItem.
 * inflate builds the layout and passes its root to bind. bind looks up five children in a fixed
 * order and throws a NullPointerException naming the first one absent; otherwise it builds the
 * binding.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class MItemPictureInSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view used as an anchor for constraints. The lookup in
   * bind throws ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * bind fills this with the root view itself, so it is the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout historyItem;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final ImageView imgNest;

  @NonNull
  public final ImageView syncPhoto;

  private MItemPictureInSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout historyItem, @NonNull ImageView imgCheckbox,
      @NonNull ImageView imgNest, @NonNull ImageView syncPhoto) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.historyItem = historyItem;
    this.imgCheckbox = imgCheckbox;
    this.imgNest = imgNest;
    this.syncPhoto = syncPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemPictureInSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemPictureInSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's top view, then added by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.m_item_picture_in_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemPictureInSyncBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each null lookup breaks here with id set to that view. For example, a missing img_nest is
    // reported only after both guidelines and img_checkbox were found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id keeps R.id.guideline2 and nothing can break here. A
      // non-ConstraintLayout root throws ClassCastException before the three image lookups.
      ConstraintLayout historyItem = (ConstraintLayout) rootView;

      id = R.id.img_checkbox;
      ImageView imgCheckbox = rootView.findViewById(id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.img_nest;
      ImageView imgNest = rootView.findViewById(id);
      if (imgNest == null) {
        break missingId;
      }

      id = R.id.sync_photo;
      ImageView syncPhoto = rootView.findViewById(id);
      if (syncPhoto == null) {
        break missingId;
      }

      // All five lookups returned non-null, and guideline and guideline2 are passed in that order
      // to match the constructor.
      return new MItemPictureInSyncBinding((ConstraintLayout) rootView, guideline, guideline2,
          historyItem, imgCheckbox, imgNest, syncPhoto);
    }
    // The thrown message names the failing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
