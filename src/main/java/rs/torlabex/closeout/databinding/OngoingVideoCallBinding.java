/*
 * Binds the ongoing_video_call layout to typed fields for the end call icon, the call duration
 * text and the peer name. Its root is itself the ConstraintLayout exposed as
 * constraintLayoutOngoingVideoCall. inflate creates the tree and delegates to bind, which can also
 * be called on a tree inflated elsewhere, and either path gives a fully populated binding or
 * throws.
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
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class OngoingVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the root's own id name; it is taken by casting the
   * root, not found by a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutOngoingVideoCall;

  @NonNull
  public final ImageView imgEndCall;

  @NonNull
  public final TextView tvCallDuration;

  @NonNull
  public final TextView tvPeerName;

  private OngoingVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutOngoingVideoCall, @NonNull ImageView imgEndCall,
      @NonNull TextView tvCallDuration, @NonNull TextView tvPeerName) {
    this.rootView = rootView;
    this.constraintLayoutOngoingVideoCall = constraintLayoutOngoingVideoCall;
    this.imgEndCall = imgEndCall;
    this.tvCallDuration = tvCallDuration;
    this.tvPeerName = tvPeerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens through the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ongoing_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingVideoCallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    ConstraintLayout constraintLayoutOngoingVideoCall = (ConstraintLayout) rootView;

    // The root cast just above runs before any lookup, so a root that is not a ConstraintLayout
    // fails with ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.img_end_call;
      ImageView imgEndCall = rootView.findViewById(id);
      if (imgEndCall == null) {
        break missingId;
      }

      id = R.id.tv_call_duration;
      TextView tvCallDuration = rootView.findViewById(id);
      if (tvCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_peer_name;
      TextView tvPeerName = rootView.findViewById(id);
      if (tvPeerName == null) {
        break missingId;
      }

      return new OngoingVideoCallBinding((ConstraintLayout) rootView,
          constraintLayoutOngoingVideoCall, imgEndCall, tvCallDuration, tvPeerName);
    }
    // id holds the first id not found, checked in the order img_end_call, tv_call_duration,
    // tv_peer_name; for example, with both text views absent, only tv_call_duration is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
