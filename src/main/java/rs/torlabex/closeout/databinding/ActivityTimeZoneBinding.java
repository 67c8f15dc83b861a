/*
 * Binds the activity_time_zone layout, whose only required child is a LoadingView, to typed
 * fields. inflate builds the tree and hands it to bind; bind returns a binding or throws naming
 * the missing view.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class ActivityTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Private, so only bind creates instances, and only after the LoadingView lookup has succeeded.
   */
  private ActivityTimeZoneBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root and not the parent; if
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, this is the only ID the error message below can ever name.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws even though the LoadingView was
      // found.
      return new ActivityTimeZoneBinding((LinearLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name through an unchecked exception that callers need
    // not catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
