/*
 * Wraps the dialog_sent_status layout, a LinearLayout root with one ImageView, imvPhotoSent, found
 * by ID in bind after either inflate overload builds the tree.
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
 * ViewBinding for {@link R.layout#dialog_sent_status}.
 */
public final class DialogSentStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPhotoSent;

  private DialogSentStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvPhotoSent) {
    this.rootView = rootView;
    this.imvPhotoSent = imvPhotoSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the root's LayoutParams but attachment waits for the check below;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_sent_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSentStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes a missing image to the shared throw, where id is still
    // imv_photo_sent.
    missingId: {
      id = R.id.imv_photo_sent;
      ImageView imvPhotoSent = (ImageView) rootView.findViewById(id);
      if (imvPhotoSent == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only once the image was found; any other root type throws
      // ClassCastException.
      return new DialogSentStatusBinding((LinearLayout) rootView, imvPhotoSent);
    }
    // With the image absent, the message reads "Missing required view with ID:
    // <package>:id/imv_photo_sent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
