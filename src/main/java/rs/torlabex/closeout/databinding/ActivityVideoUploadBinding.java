/*
 * Holds typed references to the views of the activity_video_upload layout: a Toolbar, two
 * MaterialButtons, an EditText, an ImageView and two labels. Both inflate overloads build the tree
 * and hand its root to bind. bind looks up the seven views by ID and returns a complete binding or
 * throws NullPointerException naming the first missing ID. getRoot returns the top LinearLayout.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;

public final class ActivityVideoUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imgRecordedVideo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRecordedVideo;

  @NonNull
  public final TextView tvWriteYourComment;

  /**
   * Private; bind is its only caller and passes only views it has checked for null.
   */
  private ActivityVideoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSend,
      @NonNull EditText etComment, @NonNull ImageView imgRecordedVideo, @NonNull Toolbar toolbar,
      @NonNull TextView tvRecordedVideo, @NonNull TextView tvWriteYourComment) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.imgRecordedVideo = imgRecordedVideo;
    this.toolbar = toolbar;
    this.tvRecordedVideo = tvRecordedVideo;
    this.tvWriteYourComment = tvWriteYourComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so this call returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_video_upload, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. If et_comment is missing, id
    // stays R.id.et_comment and the four views after it are not searched.
    missingId: {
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
      // A view of a type other than EditText under et_comment throws ClassCastException here
      // rather than taking the missing-view path.
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.img_recorded_video;
      ImageView imgRecordedVideo = rootView.findViewById(id);
      if (imgRecordedVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recorded_video;
      TextView tvRecordedVideo = rootView.findViewById(id);
      if (tvRecordedVideo == null) {
        break missingId;
      }

      id = R.id.tv_write_your_comment;
      TextView tvWriteYourComment = rootView.findViewById(id);
      if (tvWriteYourComment == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must itself be a LinearLayout or the
      // cast throws.
      return new ActivityVideoUploadBinding((LinearLayout) rootView, btnCancel, btnSend, etComment,
          imgRecordedVideo, toolbar, tvRecordedVideo, tvWriteYourComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
