/*
 * Binds the item_drawing layout, whose ConstraintLayout root holds a single
 * SubsamplingScaleImageView. inflate builds the layout and hands it to bind, which finds that one
 * view and wraps it together with the root.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rs.torlabex.closeout.R;

public final class ItemDrawingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imgDrawing;

  private ItemDrawingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsamplingScaleImageView imgDrawing) {
    this.rootView = rootView;
    this.imgDrawing = imgDrawing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the returned view is the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.img_drawing;
      SubsamplingScaleImageView imgDrawing = rootView.findViewById(id);
      if (imgDrawing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when img_drawing was found.
      return new ItemDrawingBinding((ConstraintLayout) rootView, imgDrawing);
    }
    // The only possible missing id here is img_drawing, reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
