/*
 * Holds typed references to the views of the activity_video_call layout: a large WebRTC
 * SurfaceViewRenderer, a FrameLayout for a small one, several ImageViews, an audio SeekBar, and
 * name and duration labels. inflate builds the tree and hands its root to bind. bind looks up all
 * 14 views by ID in a fixed order and either returns a binding with every field set or throws
 * NullPointerException naming the first ID not found. getRoot returns the top ConstraintLayout.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  /**
   * Kept private; bind casts the given root to ConstraintLayout, so this is always that root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is bound; nothing inside it is looked up.
   */
  @NonNull
  public final FrameLayout containerSurfaceViewRendererSmall;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgEndCall;

  @NonNull
  public final ImageView imgMinimize;

  @NonNull
  public final ImageView imgSnapshot;

  @NonNull
  public final ImageView imgSpeaker;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final SeekBar seekBarAudio;

  /**
   * Typed as org.webrtc.SurfaceViewRenderer, so bind fails with ClassCastException if a plain view
   * sits at surface_view_renderer_large.
   */
  @NonNull
  public final SurfaceViewRenderer surfaceViewRendererLarge;

  @NonNull
  public final TextView tvCallDuration;

  @NonNull
  public final TextView tvNameInitials;

  @NonNull
  public final TextView tvPeerName;

  /**
   * Bound as plain View, so any view type at this ID is accepted.
   */
  @NonNull
  public final View viewSnapshotBackground;

  /**
   * Only bind calls this, and only with non-null views, so every final field holds a view for the
   * life of the binding.
   */
  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerSurfaceViewRendererSmall, @NonNull ImageView imgAudio,
      @NonNull ImageView imgEndCall, @NonNull ImageView imgMinimize, @NonNull ImageView imgSnapshot,
      @NonNull ImageView imgSpeaker, @NonNull ImageView imgSwitchCamera,
      @NonNull ImageView imgVideo, @NonNull SeekBar seekBarAudio,
      @NonNull SurfaceViewRenderer surfaceViewRendererLarge, @NonNull TextView tvCallDuration,
      @NonNull TextView tvNameInitials, @NonNull TextView tvPeerName,
      @NonNull View viewSnapshotBackground) {
    this.rootView = rootView;
    this.containerSurfaceViewRendererSmall = containerSurfaceViewRendererSmall;
    this.imgAudio = imgAudio;
    this.imgEndCall = imgEndCall;
    this.imgMinimize = imgMinimize;
    this.imgSnapshot = imgSnapshot;
    this.imgSpeaker = imgSpeaker;
    this.imgSwitchCamera = imgSwitchCamera;
    this.imgVideo = imgVideo;
    this.seekBarAudio = seekBarAudio;
    this.surfaceViewRendererLarge = surfaceViewRendererLarge;
    this.tvCallDuration = tvCallDuration;
    this.tvNameInitials = tvNameInitials;
    this.tvPeerName = tvPeerName;
    this.viewSnapshotBackground = viewSnapshotBackground;
  }

  /**
   * Returns ConstraintLayout instead of View, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root, which bind needs. The parent only shapes
    // the root's LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    // Calls addView on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and falls through to the error path with id still
    // set to the failing lookup. For example, if img_end_call is missing, img_audio has already
    // been found, the remaining eleven views are never searched, and the message names
    // img_end_call.
    missingId: {
      id = R.id.container_surface_view_renderer_small;
      // The variable's type fixes the cast findViewById makes, so a view of another type under
      // this ID throws ClassCastException instead of taking the missing-view path.
      FrameLayout containerSurfaceViewRendererSmall = rootView.findViewById(id);
      if (containerSurfaceViewRendererSmall == null) {
        break missingId;
      }

      id = R.id.img_audio;
      ImageView imgAudio = rootView.findViewById(id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_end_call;
      ImageView imgEndCall = rootView.findViewById(id);
      if (imgEndCall == null) {
        break missingId;
      }

      id = R.id.img_minimize;
      ImageView imgMinimize = rootView.findViewById(id);
      if (imgMinimize == null) {
        break missingId;
      }

      id = R.id.img_snapshot;
      ImageView imgSnapshot = rootView.findViewById(id);
      if (imgSnapshot == null) {
        break missingId;
      }

      id = R.id.img_speaker;
      ImageView imgSpeaker = rootView.findViewById(id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = R.id.img_switch_camera;
      ImageView imgSwitchCamera = rootView.findViewById(id);
      if (imgSwitchCamera == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.seek_bar_audio;
      SeekBar seekBarAudio = rootView.findViewById(id);
      if (seekBarAudio == null) {
        break missingId;
      }

      id = R.id.surface_view_renderer_large;
      SurfaceViewRenderer surfaceViewRendererLarge = rootView.findViewById(id);
      if (surfaceViewRendererLarge == null) {
        break missingId;
      }

      id = R.id.tv_call_duration;
      TextView tvCallDuration = rootView.findViewById(id);
      if (tvCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_name_initials;
      TextView tvNameInitials = rootView.findViewById(id);
      if (tvNameInitials == null) {
        break missingId;
      }

      id = R.id.tv_peer_name;
      TextView tvPeerName = rootView.findViewById(id);
      if (tvPeerName == null) {
        break missingId;
      }

      id = R.id.view_snapshot_background;
      View viewSnapshotBackground = rootView.findViewById(id);
      if (viewSnapshotBackground == null) {
        break missingId;
      }

      // Runs only when all 14 lookups found a view; the cast needs the root itself to be a
      // ConstraintLayout.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView,
          containerSurfaceViewRendererSmall, imgAudio, imgEndCall, imgMinimize, imgSnapshot,
          imgSpeaker, imgSwitchCamera, imgVideo, seekBarAudio, surfaceViewRendererLarge,
          tvCallDuration, tvNameInitials, tvPeerName, viewSnapshotBackground);
    }
    // Reached only by a break, so no binding is returned for an incomplete tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
