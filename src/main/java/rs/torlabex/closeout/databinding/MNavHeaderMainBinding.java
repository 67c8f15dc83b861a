/*
 * Binds the navigation header layout, whose root is a ConstraintLayout holding one required image
 * view. bind checks that single child and returns the binding, with the root stored both as
 * rootView and as headerConstraintLayout. If the image is absent, bind throws a
 * NullPointerException naming its id.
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

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class MNavHeaderMainBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView closeOutImageViewImage2;

  @NonNull public final ConstraintLayout headerConstraintLayout;

  private MNavHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeOutImageViewImage2,
      @NonNull ConstraintLayout headerConstraintLayout) {
    this.rootView = rootView;
    this.closeOutImageViewImage2 = closeOutImageViewImage2;
    this.headerConstraintLayout = headerConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the header root; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.m_nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MNavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeOutImageViewImage2;
      ImageView closeOutImageViewImage2 = rootView.findViewById(id);
      if (closeOutImageViewImage2 == null) {
        break missingId;
      }

      // No lookup here: the header layout field is the root cast to ConstraintLayout, so both
      // fields refer to the same view.
      ConstraintLayout headerConstraintLayout = (ConstraintLayout) rootView;

      return new MNavHeaderMainBinding((ConstraintLayout) rootView, closeOutImageViewImage2,
          headerConstraintLayout);
    }
    // Reached only when the image lookup returned null, so id is always
    // R.id.closeOutImageViewImage2 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
