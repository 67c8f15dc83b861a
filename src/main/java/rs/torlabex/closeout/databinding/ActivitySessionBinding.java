/*
 * Gives typed, non-null access to the views of the activity_session layout so callers reach each
 * view through a final field instead of looking it up again. A caller either inflates the layout
 * through one of the inflate methods, which hand the new tree to bind, or passes an existing tree
 * straight to bind. bind finds each of the seventeen required views by ID and builds an instance
 * only when all of them are present. Otherwise it throws an exception that names the first missing
 * view, so every public field is set once an instance exists.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.R;

public final class ActivitySessionBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot; bind casts the passed
   * view to ConstraintLayout before storing it here.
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
   * A WebRTC renderer view; this binding only finds it by ID and does no renderer setup, so the
   * caller must prepare it before drawing frames into it.
   */
  @NonNull
  public final SurfaceViewRenderer localGlSurfaceView;

  @NonNull
  public final TextView mainParticipantName;

  @NonNull
  public final FrameLayout peerContainer;

  @NonNull
  public final RecyclerView peers;

  @NonNull
  public final ScrollView scrollView;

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

  /**
   * Private so instances come only from bind, after every lookup has succeeded; the arguments are
   * stored as given.
   */
  private ActivitySessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablToolbarView, @NonNull MaterialButton btnEndCall,
      @NonNull LinearLayout endCall, @NonNull LinearLayout linearLayout2,
      @NonNull SurfaceViewRenderer localGlSurfaceView, @NonNull TextView mainParticipantName,
      @NonNull FrameLayout peerContainer, @NonNull RecyclerView peers, @NonNull ScrollView scrollView,
      @NonNull ImageView switchVideoCamera, @NonNull LinearLayout tools,
      @NonNull TextView tvTitleVideo, @NonNull ImageView videoCall,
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
    this.peers = peers;
    this.scrollView = scrollView;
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
    // This is the view to hand to setContentView or to add to a container, since it is the one the
    // layout was inflated into.
    return rootView;
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and
    // stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is wanted: with true,
    // LayoutInflater.inflate returns the parent instead of the new root, and bind needs the
    // layout's own root; passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.activity_session, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView fails with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error message can name the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below. Lookups run in field order, so if both btn_end_call and peers were absent, only
    // btn_end_call would be reported.
    missingId: {
      id = R.id.abl_toolbar_view;
      // findViewById searches rootView and all its descendants, so a match at any depth counts;
      // the result is cast to the declared type, and a view of another type gives a
      // ClassCastException rather than the missing-view error.
      AppBarLayout ablToolbarView = rootView.findViewById(R.id.abl_toolbar_view);
      if (ablToolbarView == null) {
        break missingId;
      }

      id = R.id.btn_end_call;
      MaterialButton btnEndCall = rootView.findViewById(R.id.btn_end_call);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.end_call;
      LinearLayout endCall = rootView.findViewById(R.id.end_call);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.local_gl_surface_view;
      SurfaceViewRenderer localGlSurfaceView = rootView.findViewById(R.id.local_gl_surface_view);
      if (localGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.main_participant_name;
      TextView mainParticipantName = rootView.findViewById(R.id.main_participant_name);
      if (mainParticipantName == null) {
        break missingId;
      }

      id = R.id.peer_container;
      FrameLayout peerContainer = rootView.findViewById(R.id.peer_container);
      if (peerContainer == null) {
        break missingId;
      }

      id = R.id.peers;
      RecyclerView peers = rootView.findViewById(R.id.peers);
      if (peers == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_video_camera;
      ImageView switchVideoCamera = rootView.findViewById(R.id.switch_video_camera);
      if (switchVideoCamera == null) {
        break missingId;
      }

      id = R.id.tools;
      LinearLayout tools = rootView.findViewById(R.id.tools);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = rootView.findViewById(R.id.tv_title_video);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = R.id.video_call;
      ImageView videoCall = rootView.findViewById(R.id.video_call);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.video_sound_call;
      ImageView videoSoundCall = rootView.findViewById(R.id.video_sound_call);
      if (videoSoundCall == null) {
        break missingId;
      }

      id = R.id.video_sound_speakerphone_call;
      ImageView videoSoundSpeakerphoneCall = rootView.findViewById(R.id.video_sound_speakerphone_call);
      if (videoSoundSpeakerphoneCall == null) {
        break missingId;
      }

      id = R.id.video_toolbar;
      Toolbar videoToolbar = rootView.findViewById(R.id.video_toolbar);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.views_container;
      LinearLayout viewsContainer = rootView.findViewById(R.id.views_container);
      if (viewsContainer == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type fails this cast even after
      // every child lookup has succeeded.
      return new ActivitySessionBinding((ConstraintLayout) rootView, ablToolbarView, btnEndCall,
          endCall, linearLayout2, localGlSurfaceView, mainParticipantName, peerContainer, peers,
          scrollView, switchVideoCamera, tools, tvTitleVideo, videoCall, videoSoundCall,
          videoSoundSpeakerphoneCall, videoToolbar, viewsContainer);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block and a layout
    // lacking a required view fails at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
