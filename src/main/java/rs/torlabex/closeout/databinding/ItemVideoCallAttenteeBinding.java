/*
 * Binds the item_video_call_attentee layout for one call participant. It exposes a WebRTC
 * SurfaceViewRenderer, a FrameLayout container, a name TextView and an ImageView, all under a
 * LinearLayout root. inflate creates the tree and passes its root to bind, which finds four
 * children by id and throws on the first one missing. bind only locates the renderer and does not
 * initialize it.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class ItemVideoCallAttenteeBinding implements ViewBinding {
  /**
   * Same object as peerContainerLl, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located by id only; this binding does not set up or release the renderer.
   */
  @NonNull
  public final SurfaceViewRenderer localGlSurfaceView;

  @NonNull
  public final FrameLayout peerContainer;

  @NonNull
  public final LinearLayout peerContainerLl;

  @NonNull
  public final TextView remoteParticipantName;

  @NonNull
  public final ImageView remoteParticipantVideoSoundCall;

  private ItemVideoCallAttenteeBinding(@NonNull LinearLayout rootView,
      @NonNull SurfaceViewRenderer localGlSurfaceView, @NonNull FrameLayout peerContainer,
      @NonNull LinearLayout peerContainerLl, @NonNull TextView remoteParticipantName,
      @NonNull ImageView remoteParticipantVideoSoundCall) {
    this.rootView = rootView;
    this.localGlSurfaceView = localGlSurfaceView;
    this.peerContainer = peerContainer;
    this.peerContainerLl = peerContainerLl;
    this.remoteParticipantName = remoteParticipantName;
    this.remoteParticipantVideoSoundCall = remoteParticipantVideoSoundCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallAttenteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallAttenteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the value handed to bind is this row's root, not the parent.
    View root = inflater.inflate(R.layout.item_video_call_attentee, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallAttenteeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.local_gl_surface_view;
      SurfaceViewRenderer localGlSurfaceView = (SurfaceViewRenderer) rootView.findViewById(id);
      if (localGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.peer_container;
      FrameLayout peerContainer = (FrameLayout) rootView.findViewById(id);
      if (peerContainer == null) {
        break missingId;
      }

      // The root layout itself is the peer container row.
      LinearLayout peerContainerLl = (LinearLayout) rootView;

      id = R.id.remote_participant_name;
      TextView remoteParticipantName = (TextView) rootView.findViewById(id);
      if (remoteParticipantName == null) {
        break missingId;
      }

      id = R.id.remote_participant_video_sound_call;
      ImageView remoteParticipantVideoSoundCall = (ImageView) rootView.findViewById(id);
      if (remoteParticipantVideoSoundCall == null) {
        break missingId;
      }

      // Runs only after local_gl_surface_view, peer_container, remote_participant_name and
      // remote_participant_video_sound_call are all found.
      return new ItemVideoCallAttenteeBinding((LinearLayout) rootView, localGlSurfaceView,
          peerContainer, peerContainerLl, remoteParticipantName, remoteParticipantVideoSoundCall);
    }
    // If, for example, remote_participant_name is missing, id equals R.id.remote_participant_name
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
