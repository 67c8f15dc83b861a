/*
 * Connects the incoming call screen's ConstraintLayout to typed fields for four guidelines, the
 * accept and decline images, a logo and two text views. inflate expands the layout and passes the
 * root to bind. bind resolves each of the nine ids in order, and the first one not found ends the
 * lookup with a NullPointerException naming it. The root here is cast to ConstraintLayout instead
 * of LinearLayout.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ActivityIncomingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only anchor constraints and draw nothing. They are still required, so removing one
   * from the layout makes bind fail.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView imgAcceptCall;

  @NonNull
  public final ImageView imgDeclineCall;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCallerName;

  /**
   * Only bind calls this, after all nine lookups succeed. The four Guideline parameters share a
   * type, so their order must match the call in bind, or fields would hold the wrong guideline
   * without any error.
   */
  private ActivityIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView imgAcceptCall, @NonNull ImageView imgDeclineCall,
      @NonNull ImageView imgLogo, @NonNull Guideline startGuideline,
      @NonNull Guideline topGuideline, @NonNull TextView tvAccept,
      @NonNull TextView tvCallerName) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.imgAcceptCall = imgAcceptCall;
    this.imgDeclineCall = imgDeclineCall;
    this.imgLogo = imgLogo;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.tvAccept = tvAccept;
    this.tvCallerName = tvCallerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams, and attaching waits for the explicit addView call
    // below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // On any break, control skips the return and reaches the exception code with id holding the
    // failed lookup.
    missingId: {
      // Each id is assigned before its lookup. For example, if tv_caller_name is missing, id ends
      // as R.id.tv_caller_name and the message names it.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.img_accept_call;
      ImageView imgAcceptCall = rootView.findViewById(id);
      if (imgAcceptCall == null) {
        break missingId;
      }

      id = R.id.img_decline_call;
      ImageView imgDeclineCall = rootView.findViewById(id);
      if (imgDeclineCall == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_caller_name;
      TextView tvCallerName = rootView.findViewById(id);
      if (tvCallerName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityIncomingCallBinding((ConstraintLayout) rootView, bottomGuideline,
          endGuideline, imgAcceptCall, imgDeclineCall, imgLogo, startGuideline, topGuideline,
          tvAccept, tvCallerName);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
