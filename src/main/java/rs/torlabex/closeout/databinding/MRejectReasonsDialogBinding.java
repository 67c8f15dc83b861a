/*
 * Gives typed access to the views of the m_reject_reasons_dialog layout: two MaterialTextView
 * fields, a RadioGroup and a TextView, under a LinearLayout root. inflate builds the tree and
 * hands it to bind. bind resolves each id in order and throws with the first missing id's resource
 * name, so a returned binding never has a null field.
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

public final class MRejectReasonsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView mtvCancelReason;

  @NonNull
  public final MaterialTextView mtvConfirmReason;

  @NonNull
  public final RadioGroup rgRejectReasons;

  @NonNull
  public final TextView tvRejectReasons;

  private MRejectReasonsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView mtvCancelReason, @NonNull MaterialTextView mtvConfirmReason,
      @NonNull RadioGroup rgRejectReasons, @NonNull TextView tvRejectReasons) {
    this.rootView = rootView;
    this.mtvCancelReason = mtvCancelReason;
    this.mtvConfirmReason = mtvConfirmReason;
    this.rgRejectReasons = rgRejectReasons;
    this.tvRejectReasons = tvRejectReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MRejectReasonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MRejectReasonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.m_reject_reasons_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MRejectReasonsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so the break carries the failing id to the error
    // message below; lookups run in field order and stop at the first null.
    missingId: {
      id = R.id.mtv_cancel_reason;
      // A view found under this id but of a class other than MaterialTextView throws
      // ClassCastException here instead of taking the missing-id path.
      MaterialTextView mtvCancelReason = rootView.findViewById(id);
      if (mtvCancelReason == null) {
        break missingId;
      }

      id = R.id.mtv_confirm_reason;
      MaterialTextView mtvConfirmReason = rootView.findViewById(id);
      if (mtvConfirmReason == null) {
        break missingId;
      }

      id = R.id.rg_reject_reasons;
      RadioGroup rgRejectReasons = rootView.findViewById(id);
      if (rgRejectReasons == null) {
        break missingId;
      }

      id = R.id.tv_reject_reasons;
      TextView tvRejectReasons = rootView.findViewById(id);
      if (tvRejectReasons == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new MRejectReasonsDialogBinding((LinearLayout) rootView, mtvCancelReason,
          mtvConfirmReason, rgRejectReasons, tvRejectReasons);
    }
    // The numeric id is turned into its package:type/entry name, so the exception text points at
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
