/*
 * Wraps the dialog_reject_reasons_divider layout, keeping only its root view, so bind needs no
 * child lookups.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * ViewBinding for {@link R.layout#dialog_reject_reasons_divider}.
 */
public final class DialogRejectReasonsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogRejectReasonsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRejectReasonsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectReasonsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent without
    // attaching it; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reject_reasons_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectReasonsDividerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of producing a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRejectReasonsDividerBinding(rootView);
  }
}
