/*
 * Binds the dialog_failed_status layout, a LinearLayout root with one required ImageView. inflate
 * produces the view tree and hands it to bind. bind finds the image by id and either returns the
 * binding or throws when the image is absent.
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

public final class DialogFailedStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPhotoSendingFailed;

  private DialogFailedStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvPhotoSendingFailed) {
    this.rootView = rootView;
    this.imvPhotoSendingFailed = imvPhotoSendingFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFailedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFailedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.dialog_failed_status, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFailedStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_photo_sending_failed;
      ImageView imvPhotoSendingFailed = (ImageView) rootView.findViewById(id);
      if (imvPhotoSendingFailed == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout, or it throws ClassCastException.
      return new DialogFailedStatusBinding((LinearLayout) rootView, imvPhotoSendingFailed);
    }
    // With only one lookup, reaching this line means imv_photo_sending_failed was not found, so
    // the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
