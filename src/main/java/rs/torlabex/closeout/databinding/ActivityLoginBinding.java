/*
 * Binds the login screen's views to typed fields, with a ConstraintLayout as the root. inflate
 * creates the layout and passes its root to bind. bind looks up eight child views by id and treats
 * the root itself as the ninth view, loginConstraintLayout. Any absent id ends the lookups with a
 * NullPointerException naming it; otherwise one complete binding is built.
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
import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeOutImageView;

  @NonNull
  public final ImageView closeOutLogoImageView;

  @NonNull
  public final MaterialTextView forgetYourPass;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Refers to the same object as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout loginConstraintLayout;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final TextInputEditText loginUsername;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final TextInputLayout usernameTil;

  /**
   * Reached only from bind after every lookup succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeOutImageView, @NonNull ImageView closeOutLogoImageView,
      @NonNull MaterialTextView forgetYourPass, @NonNull MaterialButton loginButton,
      @NonNull ConstraintLayout loginConstraintLayout, @NonNull TextInputEditText loginPassword,
      @NonNull TextInputEditText loginUsername, @NonNull TextInputLayout passwordTil,
      @NonNull TextInputLayout usernameTil) {
    this.rootView = rootView;
    this.closeOutImageView = closeOutImageView;
    this.closeOutLogoImageView = closeOutLogoImageView;
    this.forgetYourPass = forgetYourPass;
    this.loginButton = loginButton;
    this.loginConstraintLayout = loginConstraintLayout;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
    this.passwordTil = passwordTil;
    this.usernameTil = usernameTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are taken from one and nothing is attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching needs a non-null parent; with a null one, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the absent view.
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

      id = R.id.forget_your_pass;
      MaterialTextView forgetYourPass = rootView.findViewById(id);
      if (forgetYourPass == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // The root view itself is the login layout.
      ConstraintLayout loginConstraintLayout = (ConstraintLayout) rootView;

      // Because the cast above runs before these lookups, a root of another type throws
      // ClassCastException even if the password or username views are also missing.
      id = R.id.login_password;
      TextInputEditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_username;
      TextInputEditText loginUsername = rootView.findViewById(id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.password_til;
      TextInputLayout passwordTil = rootView.findViewById(id);
      if (passwordTil == null) {
        break missingId;
      }

      id = R.id.username_til;
      TextInputLayout usernameTil = rootView.findViewById(id);
      if (usernameTil == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, closeOutImageView,
          closeOutLogoImageView, forgetYourPass, loginButton, loginConstraintLayout, loginPassword,
          loginUsername, passwordTil, usernameTil);
    }
    // If forget_your_pass were absent, the block stops there, id holds R.id.forget_your_pass, and
    // login_button and later ids are never looked up; the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
