/*
 * Binds the m_dialog_about_app layout, a LinearLayout root with two TextViews, one looked up as
 * messageAppVersion and one as textView. inflate builds the view tree and calls bind. bind finds
 * both children and throws, naming the first missing id, if either is absent.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class MDialogAboutAppBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageAppVersion;

  @NonNull
  public final TextView textView;

  private MDialogAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageAppVersion, @NonNull TextView textView) {
    this.rootView = rootView;
    this.messageAppVersion = messageAppVersion;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root; parent contributes only layout
    // params.
    View root = inflater.inflate(R.layout.m_dialog_about_app, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run messageAppVersion then textView; the first null ends the block with id set to
    // that view's id.
    missingId: {
      id = R.id.messageAppVersion;
      TextView messageAppVersion = (TextView) rootView.findViewById(id);
      if (messageAppVersion == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Both TextViews were found, so the binding is complete.
      return new MDialogAboutAppBinding((LinearLayout) rootView, messageAppVersion, textView);
    }
    // id is either R.id.messageAppVersion or R.id.textView, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
