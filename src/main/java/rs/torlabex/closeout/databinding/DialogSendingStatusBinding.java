/*
 * Wraps the dialog_sending_status layout, a LinearLayout root with one ImageView, imvPhotoSending;
 * inflate builds the tree and bind looks up that image, throwing if it is absent.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * ViewBinding for {@link R.layout#dialog_sending_status}.
 */
public final class DialogSendingStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPhotoSending;

  private DialogSendingStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvPhotoSending) {
    this.rootView = rootView;
    this.imvPhotoSending = imvPhotoSending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams for the root come from parent when one is given, but the root is attached only
    // if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_sending_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendingStatusBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control leaves the block with id still set to imv_photo_sending, so the
    // error below names that view.
    missingId: {
      id = R.id.imv_photo_sending;
      ImageView imvPhotoSending = (ImageView) rootView.findViewById(id);
      if (imvPhotoSending == null) {
        break missingId;
      }

      // The root cast runs after the child lookup; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogSendingStatusBinding((LinearLayout) rootView, imvPhotoSending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
