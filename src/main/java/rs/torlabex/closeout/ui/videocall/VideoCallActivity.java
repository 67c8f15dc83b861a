/*
 * Full-screen call UI driven by VideoCallService. onCreate reads the peer extras, sets up audio
 * and the controls, and starts the service. onStart binds to the service; onStop detaches views,
 * drops observers and unbinds. Once connected, the activity starts the camera, shows the peer's
 * name and initials, and observes the service's duration, video, audio, speakerphone and
 * call-state LiveData, rearranging the two renderers and icons to match. Control taps reach the
 * service only while bound is true. The activity finishes when the call stops or end-call is
 * pressed.
 */
package rs.torlabex.closeout.ui.videocall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.ActivityVideoCallBinding;

public class VideoCallActivity extends AppCompatActivity {

    private static final String EXTRA_PEER_ID = "peer-id";
    private static final String EXTRA_PEER_NAME = "peer-name";
    private static final String EXTRA_SESSION_ID = "session-id";

    private VideoCallService videoCallService;
    /**
     * True only from the end of onServiceConnected until onStop or onServiceDisconnected; every
     * control that calls the service checks it.
     */
    private boolean bound = false;

    private AudioManager audioManager;
    private ActivityVideoCallBinding binding;
    /**
     * Built in code, not inflated. The video observer adds it to or removes it from the small
     * container.
     */
    private SurfaceViewRenderer surfaceViewRendererSmall;

    /**
     * onCreate reads the peer id back with -1 as the default when the extra is missing.
     */
    public static Intent createIntent(Context context, long peerId, String peerName, String sessionId) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra(EXTRA_PEER_ID, peerId);
        intent.putExtra(EXTRA_PEER_NAME, peerName);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Lets the call show over the lock screen and wake the display, and keeps the screen on
        // while this window is shown.
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );

        // --- Variables ---

        long peerId = getIntent().getLongExtra(EXTRA_PEER_ID, -1L);
        String peerName = getIntent().getStringExtra(EXTRA_PEER_NAME);
        String sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);

        // Communication mode is set before the controls are built; all volume reads and writes use
        // STREAM_VOICE_CALL.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        surfaceViewRendererSmall = new SurfaceViewRenderer(this);
        surfaceViewRendererSmall.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Media overlay Z order lets this surface draw above the large SurfaceView when both are
        // shown.
        surfaceViewRendererSmall.setZOrderMediaOverlay(true);


        // --- Click listeners ---

        binding.imgSnapshot.setOnClickListener((v) -> {
            if (bound) {
                // Picks the renderer that currently shows the local camera. When remote video is
                // on (second is true), the observer puts local video on the small renderer;
                // otherwise it goes on the large one. Either way the snapshot is a local frame.
                SurfaceViewRenderer surfaceViewRendererLarge = (videoCallService.areVideosEnabled().getValue().second) ? surfaceViewRendererSmall:binding.surfaceViewRendererLarge;
                // Scale 1f requests a full-size bitmap. onFrame calls removeListener, which posts
                // the removal to the UI thread, so each tap captures one frame.
                surfaceViewRendererLarge.addFrameListener(new SnapshotFrameListener(this) {
                    @Override
                    public void removeListener() {
                        runOnUiThread(() -> {
                            surfaceViewRendererLarge.removeFrameListener(this);
                        });
                    }
                }, 1f);

                // Animate the snapshot background overlay.
                binding.viewSnapshotBackground.setAlpha(1f);
                // A 100 ms flash: the overlay is shown fully opaque, faded out, then hidden. The
                // end action goes through npeSafe, so a NullPointerException there is ignored.
                binding.viewSnapshotBackground.setVisibility(View.VISIBLE);
                binding.viewSnapshotBackground.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .withEndAction(() -> {
                        npeSafe(() -> binding.viewSnapshotBackground.setVisibility(View.GONE));
                    });
            }
        });

        binding.imgSwitchCamera.setOnClickListener((v) -> {
            if (bound) {
                videoCallService.switchCamera();
            }
        });

        binding.imgMinimize.setOnClickListener((v) -> {
            // Only closes the screen; the service started in onCreate is not disposed here.
            finish();
        });

        binding.imgVideo.setOnClickListener((v) -> {
            if (bound) {
                videoCallService.toggleLocalVideoEnabled();
            }
        });

        binding.imgEndCall.setOnClickListener((v) -> {
            if (bound) {
                // The call is disposed only when bound, but the screen closes either way.
                videoCallService.dispose();
            }
            finish();
        });

        binding.imgSpeaker.setOnClickListener((v) -> {
            if (bound) {
                videoCallService.toggleSpeakerphoneEnabled();
            }
        });

        binding.imgAudio.setOnClickListener((v) -> {
            if (bound) {
                videoCallService.toggleRemoteAudioEnabled();
            }
        });

        // Progress runs from 0 to the device's maximum voice-call volume, so each step is one
        // volume index.
        binding.seekBarAudio.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        binding.seekBarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The observer's setProgress calls also land here; only user changes set the
                // stream volume. Progress 0 mutes remote audio; any other value enables it.
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
                }

                // Before the service is bound, a user move only changes the stream volume.
                if (bound) {
                    videoCallService.setRemoteAudioEnabled(progress != 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });


        // --- Init ---

        startService(VideoCallService.createIntent(this, peerId, sessionId, peerName));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flags 0 means no BIND_AUTO_CREATE, so this attaches only to the service already started
        // in onCreate.
        bindService(new Intent(this, VideoCallService.class), connection, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bound) {
            // Renderers are attached again by the video observer after the next connection.
            videoCallService.detachViews();
            // Observers are added again on the next connection.
            videoCallService.getCallDuration().removeObservers(this);
            videoCallService.areVideosEnabled().removeObservers(this);
            videoCallService.isRemoteAudioEnabled().removeObservers(this);
            videoCallService.isSpeakerphoneEnabled().removeObservers(this);
            videoCallService.isStarted().removeObservers(this);
        }
        unbindService(connection);
        // Cleared so taps are ignored until the next onServiceConnected.
        bound = false;
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            VideoCallService.Binder binder = (VideoCallService.Binder) service;
            videoCallService = binder.getService();

            // Runs on every connection, including each return after onStop.
            videoCallService.startCamera();

            // Set the name of the person.
            String peerName = videoCallService.getPeerName();
            binding.tvPeerName.setText(peerName);

            // Set the initials of the person.
            try{
                // Example: "ab cd ef" splits into ["AB", "CD EF"], giving "AC". A one-word, empty
                // or null name throws before setText; the exception is caught below and the
                // initials view keeps its previous text.
                String[] parts = peerName.toUpperCase().split(" ", 2);
                String initials = "";
                initials += parts[0].charAt(0);
                initials += parts[1].charAt(0);
                binding.tvNameInitials.setText(initials);
            }catch(Exception e){
                Log.d("VideoCallActivity", "Weird name, couldn't parse initials", e);
            }

            // Set the time of the call.
            final boolean callInitiator = videoCallService.isCallInitiator();
            videoCallService.getCallDuration().observe(VideoCallActivity.this, (duration) -> {
                if (callInitiator) {
                    // -1 means no elapsed time yet. Otherwise the value is in seconds, so 75
                    // becomes "01:15".
                    binding.tvCallDuration.setText((duration == -1) ? getString(R.string.video_call_calling):DateUtils.formatElapsedTime(duration));
                } else {
                    binding.tvCallDuration.setText((duration == -1) ? getString(R.string.video_call_connecting):DateUtils.formatElapsedTime(duration));
                }
            });

            // Observe any changes in the videos, local and remote.
            videoCallService.areVideosEnabled().observe(VideoCallActivity.this, (value) -> {
                // first is the local video flag, second the remote one.
                Boolean localEnabled = value.first;
                Boolean remoteEnabled = value.second;

                binding.imgVideo.setImageResource((localEnabled) ? R.drawable.ic_video_call_video_on:R.drawable.ic_video_call_video_off);
                binding.imgSwitchCamera.setVisibility((localEnabled) ? View.VISIBLE:View.INVISIBLE);
                binding.imgSnapshot.setVisibility((localEnabled) ? View.VISIBLE:View.INVISIBLE);

                // Everything is detached first so each branch below attaches its renderers from a
                // clean state.
                videoCallService.detachViews();

                // Without remote video, the local camera takes the large renderer and the small
                // renderer leaves its container. The large view hides when local video is also
                // off.
                if (!remoteEnabled) {
                    videoCallService.attachLocalView(binding.surfaceViewRendererLarge);
                    binding.containerSurfaceViewRendererSmall.removeView(surfaceViewRendererSmall);
                    binding.surfaceViewRendererLarge.setVisibility((localEnabled) ? View.VISIBLE:View.INVISIBLE);
                    binding.containerSurfaceViewRendererSmall.setVisibility(View.INVISIBLE);
                } else {
                    videoCallService.attachLocalView(surfaceViewRendererSmall);
                    videoCallService.attachRemoteView(binding.surfaceViewRendererLarge);

                    // Should we show the small video renderer?
                    binding.containerSurfaceViewRendererSmall.setVisibility((localEnabled) ? View.VISIBLE:View.INVISIBLE);
                    if (localEnabled) {
                        // A view can have only one parent, so the renderer is added only when the
                        // container is empty.
                        if (binding.containerSurfaceViewRendererSmall.getChildCount() == 0) {
                            binding.containerSurfaceViewRendererSmall.addView(surfaceViewRendererSmall);
                        }
                        binding.containerSurfaceViewRendererSmall.setVisibility(View.VISIBLE);
                    } else {
                        binding.containerSurfaceViewRendererSmall.removeView(surfaceViewRendererSmall);
                        binding.containerSurfaceViewRendererSmall.setVisibility(View.INVISIBLE);
                    }

                    binding.surfaceViewRendererLarge.setVisibility(View.VISIBLE);
                }
            });

            // Observe the audio of the remote peer.
            videoCallService.isRemoteAudioEnabled().observe(VideoCallActivity.this, (enabled) -> {
                // When the value changes, setProgress triggers the seek bar listener with fromUser
                // false. That leaves the stream volume alone and only passes progress != 0 to
                // setRemoteAudioEnabled.
                int volume = (enabled) ? audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL):0;
                binding.seekBarAudio.setProgress(volume);
                binding.imgAudio.setImageResource((enabled) ? R.drawable.ic_video_call_audio_on:R.drawable.ic_video_call_audio_off);
            });

            // Observe changes in the speakerphone.
            videoCallService.isSpeakerphoneEnabled().observe(VideoCallActivity.this, (enabled) -> {
                // The device speaker route follows the service's flag only while this activity
                // observes it.
                audioManager.setSpeakerphoneOn(enabled);
                binding.imgSpeaker.setImageResource((enabled) ? R.drawable.ic_video_call_speaker_on:R.drawable.ic_video_call_speaker_off);
            });

            // Observe changes that the call has ended and finish this activity.
            videoCallService.isStarted().observe(VideoCallActivity.this, (started) -> {
                // LiveData delivers its current value on observe, so reconnecting to a call that
                // has already stopped closes the screen at once.
                if (!started) {
                    finish();
                }
            });

            // Set last, so taps made during the setup above are still ignored.
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called when the connection is lost, not on unbindService; the observers stay
            // registered until onStop.
            bound = false;
        }
    };

    /**
     * Swallows only a NullPointerException; any other exception still propagates.
     */
    private void npeSafe(Runnable callback) {
        try {
            callback.run();
        } catch (NullPointerException e) {
            // Ignore exception.
        }
    }
}
