/*
 * Wraps the dialog_reject_reasons_item layout, whose root is itself an AppCompatRadioButton, so
 * the binding holds just that button and getRoot returns it with that type.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * ViewBinding for {@link R.layout#dialog_reject_reasons_item}.
 */
public final class DialogRejectReasonsItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  private DialogRejectReasonsItemBinding(@NonNull AppCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRejectReasonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectReasonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; otherwise the inflated button is
    // returned unattached, though its LayoutParams still come from parent if one was given.
    View root = inflater.inflate(R.layout.dialog_reject_reasons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectReasonsItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" before the cast below is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view passed to bind that is not an AppCompatRadioButton throws ClassCastException here.
    return new DialogRejectReasonsItemBinding((AppCompatRadioButton) rootView);
  }
}
