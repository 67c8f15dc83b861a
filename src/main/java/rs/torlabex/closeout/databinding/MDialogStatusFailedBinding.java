/*
 * Holds typed references to the views of the m_dialog_status_failed layout: a LinearLayout root
 * with two MaterialTextView buttons and two TextViews. Callers either inflate the layout, which
 * passes the new root to bind, or give bind a root inflated elsewhere. bind looks up each child by
 * id and throws on the first one it cannot find, so any instance it returns has every field set.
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

import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

/** @noinspection ClassCanBeRecord*/
public final class MDialogStatusFailedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialTextView resendButton;

  @NonNull
  public final TextView textView;

  private MDialogStatusFailedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView cancelButton, @NonNull TextView message,
      @NonNull MaterialTextView resendButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.message = message;
    this.resendButton = resendButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogStatusFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogStatusFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The addView below does the attaching, and a null parent with attachToParent true
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.m_dialog_status_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** @noinspection NullableProblems*/
  @NonNull
  public static MDialogStatusFailedBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup that is running, so after a break it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.resendButton;
      MaterialTextView resendButton = rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // all four children were found.
      return new MDialogStatusFailedBinding((LinearLayout) rootView, cancelButton, message,
          resendButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
