/*
 * Connects the image upload screen's layout, with its photo preview, comment field and two
 * buttons, to typed fields. inflate expands the layout and passes the root to bind. bind finds
 * each of the seven required views by id, throws a NullPointerException naming the first one that
 * is absent, and otherwise returns an instance whose root has been cast to LinearLayout.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;

public final class ActivityImageUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText etComment;

  /**
   * The layout must declare a SubsamplingScaleImageView under this id. Any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SubsamplingScaleImageView imgTakenPhoto;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTakenPhoto;

  @NonNull
  public final TextView tvWriteYourComment;

  /**
   * Reached only from bind with every view present. btnCancel and btnSend share a type, as do the
   * two TextViews, so a swapped argument would compile silently.
   */
  private ActivityImageUploadBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSend,
      @NonNull EditText etComment, @NonNull SubsamplingScaleImageView imgTakenPhoto,
      @NonNull Toolbar toolbar, @NonNull TextView tvTakenPhoto,
      @NonNull TextView tvWriteYourComment) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.imgTakenPhoto = imgTakenPhoto;
    this.toolbar = toolbar;
    this.tvTakenPhoto = tvTakenPhoto;
    this.tvWriteYourComment = tvWriteYourComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. The root is attached below just when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // A break from any lookup jumps past the return, leaving id set to the id whose view was not
    // found.
    missingId: {
      // id is set before each lookup so that the exception message can name the view that failed.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.img_taken_photo;
      SubsamplingScaleImageView imgTakenPhoto = rootView.findViewById(id);
      if (imgTakenPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_taken_photo;
      TextView tvTakenPhoto = rootView.findViewById(id);
      if (tvTakenPhoto == null) {
        break missingId;
      }

      id = R.id.tv_write_your_comment;
      TextView tvWriteYourComment = rootView.findViewById(id);
      if (tvWriteYourComment == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityImageUploadBinding((LinearLayout) rootView, btnCancel, btnSend, etComment,
          imgTakenPhoto, toolbar, tvTakenPhoto, tvWriteYourComment);
    }
    // Turns the failing integer id into its resource name, such as the one for et_comment when
    // that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
