/*
 * Binds the peer_video layout: a LinearLayout root holding a WebRTC SurfaceViewRenderer, a
 * FrameLayout container, and the remote participant's name, tools row and sound icon. inflate
 * builds the tree and passes it to bind, which finds each child by id once and hands them all to
 * the private constructor. A missing child ends binding with an exception, so every public field
 * of a returned instance is set. The class only holds references; it does not start, draw into or
 * release the renderer.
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

public final class PeerVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The WebRTC renderer view, found by id; any setup or release of it is left to the code that
   * uses this binding.
   */
  @NonNull
  public final SurfaceViewRenderer localGlSurfaceView;

  @NonNull
  public final FrameLayout peerContainer;

  /**
   * The same object as rootView, exposed under the root's id name rather than found by a lookup.
   */
  @NonNull
  public final LinearLayout peerContainerLl;

  @NonNull
  public final TextView remoteParticipantName;

  @NonNull
  public final LinearLayout remoteParticipantTools;

  @NonNull
  public final ImageView remoteParticipantVideoSoundCall;

  private PeerVideoBinding(@NonNull LinearLayout rootView,
      @NonNull SurfaceViewRenderer localGlSurfaceView, @NonNull FrameLayout peerContainer,
      @NonNull LinearLayout peerContainerLl, @NonNull TextView remoteParticipantName,
      @NonNull LinearLayout remoteParticipantTools,
      @NonNull ImageView remoteParticipantVideoSoundCall) {
    this.rootView = rootView;
    this.localGlSurfaceView = localGlSurfaceView;
    this.peerContainer = peerContainer;
    this.peerContainerLl = peerContainerLl;
    this.remoteParticipantName = remoteParticipantName;
    this.remoteParticipantTools = remoteParticipantTools;
    this.remoteParticipantVideoSoundCall = remoteParticipantVideoSoundCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params; the addView below
    // does the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.peer_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeerVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.local_gl_surface_view;
      SurfaceViewRenderer localGlSurfaceView = rootView.findViewById(id);
      if (localGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.peer_container;
      FrameLayout peerContainer = rootView.findViewById(id);
      if (peerContainer == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup, so this step cannot break out; a root that is
      // not a LinearLayout throws ClassCastException here, after the first two lookups pass.
      LinearLayout peerContainerLl = (LinearLayout) rootView;

      id = R.id.remote_participant_name;
      TextView remoteParticipantName = rootView.findViewById(id);
      if (remoteParticipantName == null) {
        break missingId;
      }

      id = R.id.remote_participant_tools;
      LinearLayout remoteParticipantTools = rootView.findViewById(id);
      if (remoteParticipantTools == null) {
        break missingId;
      }

      id = R.id.remote_participant_video_sound_call;
      ImageView remoteParticipantVideoSoundCall = rootView.findViewById(id);
      if (remoteParticipantVideoSoundCall == null) {
        break missingId;
      }

      // Reached only when all five id lookups succeed.
      return new PeerVideoBinding((LinearLayout) rootView, localGlSurfaceView, peerContainer,
          peerContainerLl, remoteParticipantName, remoteParticipantTools,
          remoteParticipantVideoSoundCall);
    }
    // The order of the checks decides which id is reported: if both peer_container and
    // remote_participant_name are absent, only peer_container appears, because its break comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
