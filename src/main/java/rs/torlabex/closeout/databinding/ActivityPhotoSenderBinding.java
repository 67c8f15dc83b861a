/*
 * Holds typed references to the views of the photo-sending layout, so callers look each one up
 * only once. Either inflate overload builds the view tree and passes its root to bind, and bind
 * can also be called on a tree that already exists. bind checks fifteen ids in a fixed order and
 * calls the private constructor only when all of them are found, so every public field is
 * non-null. Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

public final class ActivityPhotoSenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final ConstraintLayout commentButton;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final TextInputEditText etPhotoComment;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final MaterialButton imvCancelPhotoSending;

  @NonNull
  public final SubsamplingScaleImageView imvPhoto;

  @NonNull
  public final MaterialButton imvSendPhoto;

  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final TextInputLayout tilPhotoComment;

  @NonNull
  public final Toolbar toolToolbar2;

  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvCameraToolbar;

  /**
   * Private, so the only way to get an instance is bind, which supplies a view for every parameter
   * only after checking each one for null.
   */
  private ActivityPhotoSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull ConstraintLayout buttons,
      @NonNull ConstraintLayout commentButton, @NonNull MaterialTextView description,
      @NonNull TextInputEditText etPhotoComment, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull MaterialButton imvCancelPhotoSending,
      @NonNull SubsamplingScaleImageView imvPhoto, @NonNull MaterialButton imvSendPhoto,
      @NonNull View itemLineSeparator, @NonNull TextInputLayout tilPhotoComment,
      @NonNull Toolbar toolToolbar2, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvCameraToolbar) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.buttons = buttons;
    this.commentButton = commentButton;
    this.description = description;
    this.etPhotoComment = etPhotoComment;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.imvCancelPhotoSending = imvCancelPhotoSending;
    this.imvPhoto = imvPhoto;
    this.imvSendPhoto = imvSendPhoto;
    this.itemLineSeparator = itemLineSeparator;
    this.tilPhotoComment = tilPhotoComment;
    this.toolToolbar2 = toolToolbar2;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvCameraToolbar = tvCameraToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received; every other field lies in its subtree, since each was
    // found by searching from it.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated root gets no layout
    // parameters from any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it, while the
    // false flag keeps the inflater from attaching, so attachment is done explicitly below.
    View root = inflater.inflate(R.layout.activity_photo_sender, parent, false);
    // When attachToParent is true the parent is dereferenced, so a non-null parent is required in
    // that case; the root is added after inflation and before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSenderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the message below can name it.
    int id;
    // Each step assigns id first and then looks the view up, and keeping that order is what makes
    // a failure report the right id. The first null ends the block at once, so later ids are not
    // checked.
    missingId: {
      id = R.id.abl_toolbar_view2;
      AppBarLayout ablToolbarView2 = rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.comment_button;
      ConstraintLayout commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.et_photo_comment;
      TextInputEditText etPhotoComment = rootView.findViewById(id);
      if (etPhotoComment == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.imv_cancel_photo_sending;
      MaterialButton imvCancelPhotoSending = rootView.findViewById(id);
      if (imvCancelPhotoSending == null) {
        break missingId;
      }

      id = R.id.imv_photo;
      SubsamplingScaleImageView imvPhoto = rootView.findViewById(id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.imv_send_photo;
      MaterialButton imvSendPhoto = rootView.findViewById(id);
      if (imvSendPhoto == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.til_photo_comment;
      TextInputLayout tilPhotoComment = rootView.findViewById(id);
      if (tilPhotoComment == null) {
        break missingId;
      }

      id = R.id.tool_toolbar2;
      Toolbar toolToolbar2 = rootView.findViewById(id);
      if (toolToolbar2 == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      LinearLayout tvAppNameToolbar = rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_camera_toolbar;
      TextView tvCameraToolbar = rootView.findViewById(id);
      if (tvCameraToolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so every argument is non-null.
      return new ActivityPhotoSenderBinding((ConstraintLayout) rootView, ablToolbarView2, buttons,
          commentButton, description, etPhotoComment, guideline, guideline1, imvCancelPhotoSending,
          imvPhoto, imvSendPhoto, itemLineSeparator, tilPhotoComment, toolToolbar2,
          tvAppNameToolbar, tvCameraToolbar);
    }
    // Reached only through a break. The missing view is reported by its resource name, for example
    // "rs.torlabex.closeout:id/buttons".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
