/*
 * Holds typed references to the camera screen's back and instructions images, its triangle image,
 * and its four count views and timer, gathered once when the binding is built. Both inflate
 * methods inflate the layout without attaching it to the parent and pass the result to bind, which
 * also accepts a view tree inflated elsewhere. bind resolves each id in turn and throws with the
 * name of the first id that is not found, so a binding that exists has every field set.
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

/**
 * Binds R.layout.activity_camera. The fragment container and the ongoing-call bar have no fields:
 * the activity reaches them by id.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind fixes its type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgInstructions;

  @NonNull
  public final ImageView imgTriangle;

  /**
   * The four count views and the timer are only held here; this binding never writes text to them.
   */
  @NonNull
  public final TextView tvAcceptedCount;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvRejectedCount;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so only bind calls it, after every view has been found.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgInstructions, @NonNull ImageView imgTriangle,
      @NonNull TextView tvAcceptedCount, @NonNull TextView tvEmptyCount,
      @NonNull TextView tvPendingCount, @NonNull TextView tvRejectedCount,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgInstructions = imgInstructions;
    this.imgTriangle = imgTriangle;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvEmptyCount = tvEmptyCount;
    this.tvPendingCount = tvPendingCount;
    this.tvRejectedCount = tvRejectedCount;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // Each assignment to id comes just before its lookup, so after a break id still holds the
      // one that failed; a missing timer leaves id at R.id.tv_timer.
      id = R.id.img_back;
      // A view under this id that is not an ImageView throws ClassCastException on assignment, not
      // the missing-view error.
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_instructions;
      ImageView imgInstructions = rootView.findViewById(id);
      if (imgInstructions == null) {
        break missingId;
      }

      id = R.id.img_triangle;
      ImageView imgTriangle = rootView.findViewById(id);
      if (imgTriangle == null) {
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

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCameraBinding((ConstraintLayout) rootView, imgBack, imgInstructions,
          imgTriangle, tvAcceptedCount, tvEmptyCount, tvPendingCount, tvRejectedCount, tvTimer);
    }
    // Throws instead of returning null, so callers never need a null check on the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
