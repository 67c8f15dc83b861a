/*
 * Binds a history list item layout with a ConstraintLayout root, two Guidelines and three
 * ImageViews. inflate builds the item and calls bind, which checks five children by id.
 * historyItem is not looked up; it is taken from the root itself.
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

/** @noinspection ClassCanBeRecord*/
public final class MItemHistoryDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are Views, so bind looks them up and checks them like any other child, and a
   * missing guideline aborts the bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView historyDataPhoto;

  /**
   * Holds the same object as rootView, so historyItem and getRoot() return the same layout.
   */
  @NonNull
  public final ConstraintLayout historyItem;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imgNest;

  private MItemHistoryDataBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView historyDataPhoto,
      @NonNull ConstraintLayout historyItem, @NonNull ImageView imageStatus,
      @NonNull ImageView imgNest) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.historyDataPhoto = historyDataPhoto;
    this.historyItem = historyItem;
    this.imageStatus = imageStatus;
    this.imgNest = imgNest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with addView attaching it when asked. A null parent with attachToParent
    // true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.m_item_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** @noinspection NullableProblems*/
  @NonNull
  public static MItemHistoryDataBinding bind(@NonNull View rootView) {
    // id names the lookup in progress, so the exception after a break identifies the first missing
    // view.
    int id;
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

      id = R.id.historyDataPhoto;
      ImageView historyDataPhoto = rootView.findViewById(id);
      if (historyDataPhoto == null) {
        break missingId;
      }

      // The history item is the root layout itself
      ConstraintLayout historyItem = (ConstraintLayout) rootView;

      // The cast to ConstraintLayout has already run before this lookup. A root of another type
      // therefore fails with ClassCastException, and imageStatus and img_nest are never searched.
      id = R.id.imageStatus;
      ImageView imageStatus = rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.img_nest;
      ImageView imgNest = rootView.findViewById(id);
      if (imgNest == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as historyItem.
      return new MItemHistoryDataBinding((ConstraintLayout) rootView, guideline, guideline2,
          historyDataPhoto, historyItem, imageStatus, imgNest);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
