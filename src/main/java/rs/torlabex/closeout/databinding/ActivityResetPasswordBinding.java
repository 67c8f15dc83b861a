/*
 * Binds the five views of the reset-password layout, whose root is a ConstraintLayout, to final
 * fields. inflate creates the tree and passes its root to bind. bind looks up each id in order and
 * throws a NullPointerException naming the first one not found; otherwise it builds the object
 * through the private constructor, so every field is non-null.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rs.torlabex.closeout.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeOutImageView;

  @NonNull
  public final ImageView closeOutLogoImageView;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText resetPass;

  @NonNull
  public final MaterialButton resetPasswordButton;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeOutImageView, @NonNull ImageView closeOutLogoImageView,
      @NonNull TextInputLayout emailTil, @NonNull TextInputEditText resetPass,
      @NonNull MaterialButton resetPasswordButton) {
    this.rootView = rootView;
    this.closeOutImageView = closeOutImageView;
    this.closeOutLogoImageView = closeOutLogoImageView;
    this.emailTil = emailTil;
    this.resetPass = resetPass;
    this.resetPasswordButton = resetPasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for the root's layout parameters; attachment, if asked for, happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of a failed lookup survives the break. For example, a
    // missing reset_pass view leaves id at R.id.reset_pass after closeOutImageView,
    // closeOutLogoImageView and emailTil were found.
    int id;
    missingId: {
      id = R.id.closeOutImageView;
      ImageView closeOutImageView = rootView.findViewById(id);
      if (closeOutImageView == null) {
        break missingId;
      }

      id = R.id.closeOutLogoImageView;
      ImageView closeOutLogoImageView = rootView.findViewById(id);
      if (closeOutLogoImageView == null) {
        break missingId;
      }

      id = R.id.email_til;
      TextInputLayout emailTil = rootView.findViewById(id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.reset_pass;
      TextInputEditText resetPass = rootView.findViewById(id);
      if (resetPass == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      MaterialButton resetPasswordButton = rootView.findViewById(id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // The cast fixes the root's type to ConstraintLayout, matching getRoot; any other root type
      // throws ClassCastException here.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, closeOutImageView,
          closeOutLogoImageView, emailTil, resetPass, resetPasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers never receive a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
