/*
 * Binds the content_main layout: a ConstraintLayout holding two FrameLayout containers, a barrier,
 * a guideline and a dimming view. inflate produces the view tree, and bind collects the five
 * children by id in a fixed order. The first child not found stops the search and becomes the
 * subject of the thrown exception, so a returned binding always has all five fields set.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final FrameLayout flUserPath;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other children. They are
   * bound like any other view and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier pathBarrier;

  @NonNull
  public final Guideline pathGuideline;

  /**
   * Bound as plain View with no cast, so only the existence of this id is checked.
   */
  @NonNull
  public final View viewBackgroundDim;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMainContainer, @NonNull FrameLayout flUserPath,
      @NonNull Barrier pathBarrier, @NonNull Guideline pathGuideline,
      @NonNull View viewBackgroundDim) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.flUserPath = flUserPath;
    this.pathBarrier = pathBarrier;
    this.pathGuideline = pathGuideline;
    this.viewBackgroundDim = viewBackgroundDim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root; a non-null parent then needs
    // attachToParent handled by the addView below.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break from this block leaves id equal to the view that
    // could not be found.
    missingId: {
      id = R.id.fl_main_container;
      FrameLayout flMainContainer = (FrameLayout) rootView.findViewById(id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.fl_user_path;
      FrameLayout flUserPath = (FrameLayout) rootView.findViewById(id);
      if (flUserPath == null) {
        break missingId;
      }

      id = R.id.path_barrier;
      Barrier pathBarrier = (Barrier) rootView.findViewById(id);
      if (pathBarrier == null) {
        break missingId;
      }

      id = R.id.path_guideline;
      Guideline pathGuideline = (Guideline) rootView.findViewById(id);
      if (pathGuideline == null) {
        break missingId;
      }

      id = R.id.view_background_dim;
      View viewBackgroundDim = rootView.findViewById(id);
      if (viewBackgroundDim == null) {
        break missingId;
      }

      return new ContentMainBinding((ConstraintLayout) rootView, flMainContainer, flUserPath,
          pathBarrier, pathGuideline, viewBackgroundDim);
    }
    // Example: if path_barrier is missing, fl_main_container and fl_user_path are found first and
    // the break leaves id equal to R.id.path_barrier. The message then reads Missing required view
    // with ID: followed by a name of the form package:id/path_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
