/*
 * Wraps the item_camera_preview_placeholder layout, whose root is itself the only bound view, a
 * TextView. bind does no id lookup: it checks the argument for null and casts it, so getRoot and
 * tvPlaceholderName return the same object.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ItemCameraPreviewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPlaceholderName;

  private ItemCameraPreviewPlaceholderBinding(@NonNull TextView rootView,
      @NonNull TextView tvPlaceholderName) {
    this.rootView = rootView;
    this.tvPlaceholderName = tvPlaceholderName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraPreviewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraPreviewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_preview_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraPreviewPlaceholderBinding bind(@NonNull View rootView) {
    // An explicit check, because no findViewById call follows that could report a missing view; a
    // null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView tvPlaceholderName = (TextView) rootView;

    return new ItemCameraPreviewPlaceholderBinding((TextView) rootView, tvPlaceholderName);
  }
}
