/*
 * Gives typed access to the dialog_reject_reasons layout: a LinearLayout root holding a
 * RadioGroup, cancel and confirm MaterialTextViews and a TextView. Both inflate overloads build
 * the tree and pass its root to bind, which finds each child by ID and builds the instance.
 * Callers then read the public final fields and getRoot, which all point into that one tree.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

/**
 * ViewBinding for {@link R.layout#dialog_reject_reasons}.
 */
public final class DialogRejectReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupRejectReasons;

  @NonNull
  public final MaterialTextView rejectReasonsCancel;

  @NonNull
  public final MaterialTextView rejectReasonsConfirm;

  @NonNull
  public final TextView textView;

  private DialogRejectReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupRejectReasons, @NonNull MaterialTextView rejectReasonsCancel,
      @NonNull MaterialTextView rejectReasonsConfirm, @NonNull TextView textView) {
    this.rootView = rootView;
    this.radioGroupRejectReasons = radioGroupRejectReasons;
    this.rejectReasonsCancel = rejectReasonsCancel;
    this.rejectReasonsConfirm = rejectReasonsConfirm;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRejectReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build LayoutParams for the
    // root from that parent without attaching it; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_reject_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectReasonsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the shared error path below, and id still holds the ID just
    // tried, so the message names the absent view; lookups run in this order, so with cancel and
    // confirm both absent only cancel is reported.
    missingId: {
      id = R.id.radio_group_reject_reasons;
      RadioGroup radioGroupRejectReasons = (RadioGroup) rootView.findViewById(id);
      if (radioGroupRejectReasons == null) {
        break missingId;
      }

      id = R.id.reject_reasons_cancel;
      MaterialTextView rejectReasonsCancel = (MaterialTextView) rootView.findViewById(id);
      if (rejectReasonsCancel == null) {
        break missingId;
      }

      id = R.id.reject_reasons_confirm;
      MaterialTextView rejectReasonsConfirm = (MaterialTextView) rootView.findViewById(id);
      if (rejectReasonsConfirm == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child was found; a root of any other type
      // throws ClassCastException here.
      return new DialogRejectReasonsBinding((LinearLayout) rootView, radioGroupRejectReasons,
          rejectReasonsCancel, rejectReasonsConfirm, textView);
    }
    // getResourceName gives a package:type/entry name, so a missing radio group yields "Missing
    // required view with ID: <package>:id/radio_group_reject_reasons".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
