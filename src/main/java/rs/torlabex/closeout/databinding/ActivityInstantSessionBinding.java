/*
 * Holds typed references to the views of the instant session screen so callers reach each one
 * without repeated lookups. Both inflate overloads end in bind, which can also be called directly
 * on a root that is already inflated. bind finds fifteen views by id in a fixed order and stops at
 * the first one it cannot find. All fields are filled once in the private constructor, so a
 * returned binding is always complete, and getRoot hands back the ConstraintLayout root that every
 * other field sits under.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.R;

public final class ActivityInstantSessionBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot; it holds the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView;

  @NonNull
  public final MaterialButton btnEndCall;

  @NonNull
  public final LinearLayout endCall;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * A WebRTC renderer; the binding only stores the reference and never initialises or releases it.
   */
  @NonNull
  public final SurfaceViewRenderer localGlSurfaceView;

  @NonNull
  public final TextView mainParticipantName;

  @NonNull
  public final FrameLayout peerContainer;

  @NonNull
  public final ImageView switchVideoCamera;

  @NonNull
  public final LinearLayout tools;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final ImageView videoCall;

  @NonNull
  public final ImageView videoSoundCall;

  @NonNull
  public final ImageView videoSoundSpeakerphoneCall;

  @NonNull
  public final Toolbar videoToolbar;

  @NonNull
  public final LinearLayout viewsContainer;

  private ActivityInstantSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablToolbarView, @NonNull MaterialButton btnEndCall,
      @NonNull LinearLayout endCall, @NonNull LinearLayout linearLayout2,
      @NonNull SurfaceViewRenderer localGlSurfaceView, @NonNull TextView mainParticipantName,
      @NonNull FrameLayout peerContainer, @NonNull ImageView switchVideoCamera,
      @NonNull LinearLayout tools, @NonNull TextView tvTitleVideo, @NonNull ImageView videoCall,
      @NonNull ImageView videoSoundCall, @NonNull ImageView videoSoundSpeakerphoneCall,
      @NonNull Toolbar videoToolbar, @NonNull LinearLayout viewsContainer) {
    this.rootView = rootView;
    this.ablToolbarView = ablToolbarView;
    this.btnEndCall = btnEndCall;
    this.endCall = endCall;
    this.linearLayout2 = linearLayout2;
    this.localGlSurfaceView = localGlSurfaceView;
    this.mainParticipantName = mainParticipantName;
    this.peerContainer = peerContainer;
    this.switchVideoCamera = switchVideoCamera;
    this.tools = tools;
    this.tvTitleVideo = tvTitleVideo;
    this.videoCall = videoCall;
    this.videoSoundCall = videoSoundCall;
    this.videoSoundSpeakerphoneCall = videoSoundSpeakerphoneCall;
    this.videoToolbar = videoToolbar;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityInstantSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout params,
    // but inflate returns the layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_instant_session, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantSessionBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labelled block, it still
    // names the view that was absent.
    int id;
    missingId: {
      id = R.id.abl_toolbar_view;
      AppBarLayout ablToolbarView = rootView.findViewById(id);
      if (ablToolbarView == null) {
        break missingId;
      }

      id = R.id.btn_end_call;
      MaterialButton btnEndCall = rootView.findViewById(id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.end_call;
      LinearLayout endCall = rootView.findViewById(id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.local_gl_surface_view;
      SurfaceViewRenderer localGlSurfaceView = rootView.findViewById(id);
      if (localGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.main_participant_name;
      TextView mainParticipantName = rootView.findViewById(id);
      if (mainParticipantName == null) {
        break missingId;
      }

      id = R.id.peer_container;
      FrameLayout peerContainer = rootView.findViewById(id);
      if (peerContainer == null) {
        break missingId;
      }

      id = R.id.switch_video_camera;
      ImageView switchVideoCamera = rootView.findViewById(id);
      if (switchVideoCamera == null) {
        break missingId;
      }

      id = R.id.tools;
      LinearLayout tools = rootView.findViewById(id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = rootView.findViewById(id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = R.id.video_call;
      ImageView videoCall = rootView.findViewById(id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.video_sound_call;
      ImageView videoSoundCall = rootView.findViewById(id);
      if (videoSoundCall == null) {
        break missingId;
      }

      id = R.id.video_sound_speakerphone_call;
      ImageView videoSoundSpeakerphoneCall = rootView.findViewById(id);
      if (videoSoundSpeakerphoneCall == null) {
        break missingId;
      }

      id = R.id.video_toolbar;
      Toolbar videoToolbar = rootView.findViewById(id);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.views_container;
      LinearLayout viewsContainer = rootView.findViewById(id);
      if (viewsContainer == null) {
        break missingId;
      }

      // The root cast comes only after all fifteen lookups pass, so a root of another type fails
      // with ClassCastException, not the missing-view message.
      return new ActivityInstantSessionBinding((ConstraintLayout) rootView, ablToolbarView,
          btnEndCall, endCall, linearLayout2, localGlSurfaceView, mainParticipantName, peerContainer,
          switchVideoCamera, tools, tvTitleVideo, videoCall, videoSoundCall,
          videoSoundSpeakerphoneCall, videoToolbar, viewsContainer);
    }
    // Only the first absent id is reported: if end_call were missing, the block breaks there with
    // id equal to R.id.end_call, and linearLayout2 onward is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
