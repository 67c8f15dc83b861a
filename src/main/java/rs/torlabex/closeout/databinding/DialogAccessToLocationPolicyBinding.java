/*
 * Binds the dialog_access_to_location_policy layout, a RelativeLayout root with a label, the
 * policy text and two answer controls. inflate builds the tree and passes its root to bind. bind
 * finds the four text views by id in a fixed order and returns a binding only when all exist,
 * otherwise it throws naming the first missing one.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class DialogAccessToLocationPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabel;

  /**
   * Both answer controls are typed TextView. A Button in the layout would still pass the cast in
   * bind, since Button extends TextView.
   */
  @NonNull
  public final TextView tvNoBtn;

  @NonNull
  public final TextView tvPolicyText;

  @NonNull
  public final TextView tvYesBtn;

  private DialogAccessToLocationPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLabel, @NonNull TextView tvNoBtn, @NonNull TextView tvPolicyText,
      @NonNull TextView tvYesBtn) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvNoBtn = tvNoBtn;
    this.tvPolicyText = tvPolicyText;
    this.tvYesBtn = tvYesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessToLocationPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessToLocationPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the dialog root itself; attaching, if
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_access_to_location_policy, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessToLocationPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out of this block leaves id naming the text
    // view that was not found.
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_btn;
      TextView tvNoBtn = (TextView) rootView.findViewById(id);
      if (tvNoBtn == null) {
        break missingId;
      }

      id = R.id.tv_policy_text;
      TextView tvPolicyText = (TextView) rootView.findViewById(id);
      if (tvPolicyText == null) {
        break missingId;
      }

      id = R.id.tv_yes_btn;
      TextView tvYesBtn = (TextView) rootView.findViewById(id);
      if (tvYesBtn == null) {
        break missingId;
      }

      return new DialogAccessToLocationPolicyBinding((RelativeLayout) rootView, tvLabel, tvNoBtn,
          tvPolicyText, tvYesBtn);
    }
    // Example: with tv_label and tv_no_btn present but tv_policy_text absent, the third lookup
    // breaks and tv_yes_btn is never searched. The message names only tv_policy_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
