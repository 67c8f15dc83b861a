/*
 * Runs a video call screen for a ConferenceCall passed in the launching intent under
 * "session_joined". onResume flips isCameraOn on through startVideoStreaming, which builds a
 * Basic-auth HTTP client, creates the server session, fetches a token and then builds the Session,
 * LocalParticipant and websocket in that order. SessionEventsListener callbacks add one row per
 * remote peer to mViewsContainer and attach its tracks, and all renderers share the single
 * rootEglBase. The View-taking handlers toggle the local preview, speakerphone, microphone mute
 * and per-peer audio. onStop leaves the session and finishes the activity, so the call does not
 * outlive the visible screen.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.data.rest.video.ConferenceCallAttendee;
import rs.torlabex.closeout.data.rest.video.UserList;
import rs.torlabex.closeout.service.video.openvidu_android.fragments.PermissionsDialogFragment;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.LocalParticipant;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.RemoteParticipant;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.Session;
import rs.torlabex.closeout.service.video.openvidu_android.openvidu.SessionEventsListener;
import rs.torlabex.closeout.service.video.openvidu_android.utils.CustomHttpClient;
import rs.torlabex.closeout.service.video.openvidu_android.websocket.CustomWebSocket;
import rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity;
import rs.torlabex.closeout.utils.Constants;

public class InstantSessionActivity extends AppCompatActivity implements SessionEventsListener {

    private final String TAG = SessionActivity.class.getSimpleName().toLowerCase();
    private String mParticipantMail;
    private String mParticipantFirstLastName;
    private String OPENVIDU_URL;
    private String OPENVIDU_SECRET;

    private CustomHttpClient httpClient;

    private Session session;
    private String mSessionId;

    private LocalParticipant localParticipant;

    /**
     * isCameraOn is the connect flag: true while a session is being opened or is open, false when
     * disconnected. startVideoStreaming flips it and acts on the new value.
     */
    boolean isCameraOn;
    /**
     * Only controls whether the local preview surface is shown; it does not stop capture or
     * publishing.
     */
    boolean isOwnCameraPreviewOn;
    boolean muteMicrophone;
    boolean isSoundSpeakerphoneOn;

    private AudioManager audioManager;

    private ConferenceCall conferenceCall = null;

    LinearLayout mViewsContainer;

    FrameLayout mPeerContainerFrameLayout;

    MaterialButton mEndCall;

    TextView mMainParticipantNameTextView;

    SurfaceViewRenderer mLocalVideoViewSurfaceView;

    ImageView mVideoCall;
    ImageView mSwitchVideoCamera;
    ImageView mVideoSoundCall;
    ImageView mVideoSoundSpeakerphoneCall;

    private View remoteParticipantView;

    private EglBase rootEglBase;

    /**
     * Per-peer playback state for the remote mute buttons: true means that peer's audio track is
     * enabled. An entry is added when the peer's stream arrives.
     */
    HashMap<RemoteParticipant, Boolean> remoteParticipantsSoundInfo = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_session);
        // Keeps the keyboard hidden when the activity opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        Toolbar videoToolbar = findViewById(R.id.video_toolbar);
        TextView sessionNameTextView = videoToolbar.findViewById(R.id.tv_title_video);
        videoToolbar.setNavigationIcon(R.drawable.m_back_arrow);
        videoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The result of the request is not awaited here. startVideoStreaming checks the
        // permissions again and shows PermissionsDialogFragment if they are still missing.
        askForPermissions();

        this.isCameraOn = false;
        this.isOwnCameraPreviewOn = true;
        this.muteMicrophone = false;
        this.isSoundSpeakerphoneOn = true;

        this.mViewsContainer = findViewById(R.id.views_container);
        this.mEndCall = findViewById(R.id.btn_end_call);
        this.mVideoCall = findViewById(R.id.video_call);
        this.mSwitchVideoCamera = findViewById(R.id.switch_video_camera);
        this.mVideoSoundSpeakerphoneCall = findViewById(R.id.video_sound_speakerphone_call);
        this.mVideoSoundCall = findViewById(R.id.video_sound_call);
        this.mLocalVideoViewSurfaceView = findViewById(R.id.local_gl_surface_view);
        this.mMainParticipantNameTextView = findViewById(R.id.main_participant_name);
        this.mPeerContainerFrameLayout = findViewById(R.id.peer_container);

        // Keeps the display awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The logged-in email is used both as the local participant name and to find this user
        // among the call attendees. An empty string means that no attendee matches.
        mParticipantMail = App.sSharedPreferences.getString("loggedUserEmail", null);
        if (mParticipantMail == null)
            mParticipantMail = "";

        Bundle jsonBundle = getIntent().getExtras();
        if (jsonBundle != null) {
            conferenceCall = jsonBundle.getParcelable("session_joined");
            if (conferenceCall != null) {
                mSessionId = conferenceCall.getSessionId();
                sessionNameTextView.setText(conferenceCall.getSessionName());
            }
        }

        if (conferenceCall != null) {
            // Without a ConferenceCall the name label stays unset. getFirstLastName would fail on
            // a null call.
            mParticipantFirstLastName = getFirstLastName(conferenceCall, mParticipantMail);
            mMainParticipantNameTextView.setText(mParticipantFirstLastName);
        }

        // isCameraOn was just set to false, so this takes the else branch and hides the peer
        // container until streaming starts.
        if (isCameraOn) {
            mVideoCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_video_cam_off, getApplicationContext().getTheme()));
            mPeerContainerFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mVideoCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_video_cam_on, getApplicationContext().getTheme()));
            mPeerContainerFrameLayout.setVisibility(View.GONE);
        }

        // Runs after the block above and sets the same icon again. With isOwnCameraPreviewOn true,
        // the camera-on icon and a visible local preview win.
        if (isOwnCameraPreviewOn) {
            mVideoCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_video_cam_on, getApplicationContext().getTheme()));
            mLocalVideoViewSurfaceView.setVisibility(View.VISIBLE);
        } else {
            mVideoCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_video_cam_off, getApplicationContext().getTheme()));
            mLocalVideoViewSurfaceView.setVisibility(View.GONE);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (muteMicrophone)
            mVideoSoundCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_volume_off, getApplicationContext().getTheme()));
        else
            mVideoSoundCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_volume_up, getApplicationContext().getTheme()));
        // Microphone mute and speakerphone go through AudioManager, so they change the device
        // audio state, not just this call's tracks.
        audioManager.setMicrophoneMute(muteMicrophone);

        if (isSoundSpeakerphoneOn) {
            mVideoSoundSpeakerphoneCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_speaker_phone_on, getApplicationContext().getTheme()));
            audioManager.setSpeakerphoneOn(true);
        } else {
            mVideoSoundSpeakerphoneCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_speaker_phone_off, getApplicationContext().getTheme()));
            audioManager.setSpeakerphoneOn(false);
        }

        mEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish leads to onStop, which calls leaveSession, so the end button disconnects
                // as well.
                InstantSessionActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connects automatically whenever the screen resumes while disconnected. Passing null is
        // fine because the view argument is unused.
        if (!isCameraOn)
            startVideoStreaming(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void askForPermissions() {
        // The first branch asks for both permissions only when both are missing. Otherwise the
        // first single missing permission is requested, each with its own request code.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO }, Constants.PERMISSION_REQUEST_CAMERA_RECORD_AUDIO);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.RECORD_AUDIO }, Constants.PERMISSION_REQUEST_RECORD_AUDIO);
        } else if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA }, Constants.PERMISSION_REQUEST_CAMERA);
        }
    }

    public void previewOwnCamera(View view) {
        // Toggles only the preview's visibility and icon. The local camera keeps running.
        isOwnCameraPreviewOn = !isOwnCameraPreviewOn;

        if (isOwnCameraPreviewOn) {
            mVideoCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_video_cam_on, getApplicationContext().getTheme()));
            mLocalVideoViewSurfaceView.setVisibility(View.VISIBLE);
        } else {
            mVideoCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_video_cam_off, getApplicationContext().getTheme()));
            mLocalVideoViewSurfaceView.setVisibility(View.GONE);
        }
    }

    public void startVideoStreaming(View view) {
        // Flipping first means a call from the disconnected state connects and a call from the
        // connected state disconnects.
        isCameraOn = !isCameraOn;

        if (isCameraOn) {
            mPeerContainerFrameLayout.setVisibility(View.VISIBLE);

            if (arePermissionGranted()) {
                // initViews must run before any remote peer view is created, because
                // createRemoteParticipantVideo uses rootEglBase.
                initViews();
                viewToConnectingState();
                OPENVIDU_URL = "https://video.example:4443/";
                OPENVIDU_SECRET = "<OPENVIDU_SECRET>";
                // The credential string is "OPENVIDUAPP:" plus the secret, encoded as Base64 for a
                // Basic header. trim removes the trailing newline that Base64.DEFAULT appends.
                String userCredentials = "OPENVIDUAPP:" + OPENVIDU_SECRET;
                httpClient = new CustomHttpClient(
                        OPENVIDU_URL,
                        "Basic "
                                + Base64.encodeToString(userCredentials.getBytes(), Base64.DEFAULT).trim());
                // The token request is asynchronous, so this method returns while the view is
                // still in the connecting state.
                getToken(mSessionId);
            } else {
                // Undoes the flip so that the next resume or button press tries to connect again.
                isCameraOn = false;
                DialogFragment permissionsFragment = new PermissionsDialogFragment();
                permissionsFragment.show(getSupportFragmentManager(), "Permissions Fragment");
            }
        } else {
            mPeerContainerFrameLayout.setVisibility(View.GONE);

            leaveSession();
        }
    }

    public void switchCameraButtonPressed(View view) {
        // localParticipant only exists after a token was received, so this needs isCameraOn and a
        // finished connection.
        if (isCameraOn)
            localParticipant.switchCamera();
    }

    public void soundSpeakerphoneButtonPressed(View view) {
        // Re-fetching the service here gives the same system AudioManager as the field set in
        // onCreate.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        isSoundSpeakerphoneOn = !isSoundSpeakerphoneOn;

        if (isSoundSpeakerphoneOn) {
            mVideoSoundSpeakerphoneCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_speaker_phone_on, getApplicationContext().getTheme()));
            audioManager.setSpeakerphoneOn(true);
        } else {
            mVideoSoundSpeakerphoneCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_speaker_phone_off, getApplicationContext().getTheme()));
            audioManager.setSpeakerphoneOn(false);
        }
    }

    public void soundButtonPressed(View view) {
        muteMicrophone = !muteMicrophone;

        if (muteMicrophone) {
            mVideoSoundCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_volume_off, getApplicationContext().getTheme()));
        } else {
            mVideoSoundCall.setImageDrawable(getResources().getDrawable(R.drawable.m_ic_volume_up, getApplicationContext().getTheme()));
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(muteMicrophone);
    }

    /**
     * Two chained POSTs: the first creates the server session with sessionId as its custom id, the
     * second requests a token for that session. Any failure, whether a transport error, an
     * unreadable body or a missing "token", ends in connectionError.
     */
    private void getToken(String sessionId) {
        // Session Request
        try {
            RequestBody sessionBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"customSessionId\": " + JSONObject.quote(sessionId) + "}");
            this.httpClient.httpCall("/api/sessions", "POST", "application/json", sessionBody, new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The session response is only logged. Any response, including an error
                    // status, leads on to the token request.
                    final String responseString = response.body().string();
                    Log.d(TAG, "responseString: "+ responseString);

                    // Token Request
                    RequestBody tokenBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"session\": " + JSONObject.quote(sessionId) + "}");
                    httpClient.httpCall("/api/tokens", "POST", "application/json",
                            tokenBody, new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) {
                                    String token = null;
                                    String responseString = null;

                                    try {
                                        responseString = response.body().string();
                                    } catch (IOException e) {
                                        Log.e(TAG, "Error getting body", e);
                                    }
                                    // The body carries the session token, so only its presence is logged
                                    Log.d(TAG, "responseString2 received: " + (responseString != null));

                                    try {
                                        if (responseString != null) {
                                            // For a body such as {"token":"abc"} the token is
                                            // "abc". If the "token" key is missing, a
                                            // JSONException is thrown, leaving token null.
                                            token = new JSONObject(responseString).getString("token");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    if (token == null) {
                                        connectionError();
                                        return;
                                    }
                                    // Receives the session id passed into getToken, not one taken
                                    // from the response.
                                    getTokenSuccess(token, sessionId);
                                }

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.e(TAG, "Error POST /api/tokens", e);
                                    connectionError();
                                }
                            });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "Error POST /api/sessions", e);
                    connectionError();
                }
            });
        } catch (IOException e) {
            Log.e(TAG, "Error getting token", e);
            e.printStackTrace();
            connectionError();
        }
    }

    /**
     * {@link #getToken(String)} method success
     * @param token token returned
     * @param sessionId session id returned
     */
    private void getTokenSuccess(String token, String sessionId) {

        // Initialize our session
        session = new Session(sessionId, token, mViewsContainer, this);

        // Initialize our local participant and start local camera
        localParticipant = new LocalParticipant(this.mParticipantMail, this.session, this.getApplicationContext(), this.mLocalVideoViewSurfaceView);
        // Order matters: the Session must exist before LocalParticipant and the websocket, both of
        // which receive it.
        localParticipant.startCamera();
        startWebSocket();
    }

    /**
     * Initialize the websocket connection to OpenVidu Server.
     */
    private void startWebSocket() {
        // The socket gets this activity so that server events reach the SessionEventsListener
        // methods below. It is stored on the session so that leaveSession can reach it.
        CustomWebSocket webSocket = new CustomWebSocket(this.session, OPENVIDU_URL, this);
        webSocket.execute();
        session.setWebSocket(webSocket);
    }

    /**
     * {@link #getToken(String)} method error
     */
    private void connectionError() {
        // Posts to the main looper because it is called from HTTP callbacks, and Toast and view
        // changes need the UI thread.
        Handler mainHandler = new Handler(getMainLooper());
        Runnable myRunnable = () -> {
            Toast.makeText(this, "Error connecting to " + OPENVIDU_URL, Toast.LENGTH_LONG).show();
            viewToDisconnectedState();
        };
        mainHandler.post(myRunnable);
    }

    private void initViews() {
        // One EglBase is created and reused across reconnects and by every remote renderer. It is
        // released only in onDestroy.
        if (rootEglBase == null)
            rootEglBase = EglBase.create();
        // Must be called again after viewToDisconnectedState releases the surface, which
        // startVideoStreaming does on each reconnect.
        this.mLocalVideoViewSurfaceView.init(rootEglBase.getEglBaseContext(), null);
        this.mLocalVideoViewSurfaceView.setMirror(true);
        this.mLocalVideoViewSurfaceView.setEnableHardwareScaler(true);
        this.mLocalVideoViewSurfaceView.setZOrderMediaOverlay(true);
    }

    public void viewToDisconnectedState() {
        runOnUiThread(() -> {
            this.mLocalVideoViewSurfaceView.clearImage();
            // Releasing frees the renderer's GL resources. The surface cannot render again until
            // init is called.
            this.mLocalVideoViewSurfaceView.release();
            // Re-enables the camera button that viewToConnectingState disabled, so the user can
            // retry.
            this.mVideoCall.setEnabled(true);
        });
    }

    public void viewToConnectingState() {
        runOnUiThread(() -> this.mVideoCall.setEnabled(false));
    }

    public void viewToConnectedState() {
        runOnUiThread(() -> this.mVideoCall.setEnabled(true));
    }

    /**
     * Update the UI to show a new {@link RemoteParticipant}'s video
     * @param participant Remote participant instance
     */
    public void createRemoteParticipantVideo(final RemoteParticipant participant) {
        Handler mainHandler = new Handler(getMainLooper());
        Runnable myRunnable = () -> {
            // Each remote peer gets its own inflated peer_video row with a generated id, appended
            // to mViewsContainer.
            View rowView = this.getLayoutInflater().inflate(R.layout.peer_video, null);
            int eglBaseId = View.generateViewId();
            rowView.setId(eglBaseId);

            this.mViewsContainer.addView(rowView);
            // Holds only the most recently added row. Earlier rows are reachable only through
            // their RemoteParticipant.
            remoteParticipantView = rowView;

            // The peer row reuses the local_gl_surface_view id, but the lookup is scoped to
            // rowView, so it finds the row's own renderer.
            SurfaceViewRenderer videoView = rowView.findViewById(R.id.local_gl_surface_view);
            participant.setVideoView(videoView);
            videoView.setMirror(false);
            videoView.init(rootEglBase.getEglBaseContext(), null);
            videoView.setZOrderMediaOverlay(true);

            // Set remote participant name
            TextView participantNameText = rowView.findViewById(R.id.remote_participant_name);
            participant.setParticipantNameText(participantNameText);
            participant.setView(rowView);

            // The participant name is matched against attendee emails. With no match, or with the
            // empty attendee list set by OutgoingCallActivity, the name is null.
            String remoteParticipantFirstLastName = getFirstLastName(this.conferenceCall, participant.getParticipantName());
            participant.getParticipantNameText().setText(remoteParticipantFirstLastName);

            // Mute/Unmute remote participant sound
            ImageView soundCall = rowView.findViewById(R.id.remote_participant_video_sound_call);
            participant.setSoundView(soundCall);
        };
        mainHandler.post(myRunnable);
    }

    public void setRemoteMediaStream(MediaStream stream, final RemoteParticipant participant) {
        // Uses only the first video track and, below, the first audio track, so the stream is
        // expected to carry at least one of each.
        final VideoTrack videoTrack = stream.videoTracks.get(0);
        // Adds the sink on the calling thread. Only the visibility change is moved to the UI
        // thread.
        videoTrack.addSink(participant.getVideoView());
        final RemoteParticipant remoteParticipantSaved = participant;
        runOnUiThread(() -> {
            remoteParticipantSaved.getVideoView().setVisibility(View.VISIBLE);
        });

        // Save Remote Participants audio info state if sound is turned on or off
        // and add event on sound button
        runOnUiThread(() -> {
            // Every peer starts audible, which matches audioTrack being enabled by default.
            remoteParticipantsSoundInfo.put(remoteParticipantSaved, true);
            final AudioTrack audioTrack = stream.audioTracks.get(0);
            remoteParticipantSaved.getSoundView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads and flips this peer's entry, so muting one peer leaves the others
                    // unchanged. Disabling the track silences playback locally only.
                    if (remoteParticipantsSoundInfo.get(remoteParticipantSaved)) {
                        audioTrack.setEnabled(false);
                        remoteParticipantsSoundInfo.put(remoteParticipantSaved, false);
                        ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.m_ic_volume_off));
                    } else {
                        audioTrack.setEnabled(true);
                        remoteParticipantsSoundInfo.put(remoteParticipantSaved, true);
                        ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.m_ic_volume_up));
                    }
                }
            });
        });
    }

    /**
     * Method to disconnect from Session.
     */
    public void leaveSession() {
        // Each step is null-guarded, so this can run before any connection, for example from
        // onStop after a failed token request.
        try {
            if (this.session != null) {
                this.session.leaveSession();
            }
            if (this.httpClient != null) {
                this.httpClient.dispose();
            }
            this.viewToDisconnectedState();
        } catch (Exception e) {
            Log.e(InstantSessionActivity.class.getSimpleName(), "Failed to leave the session", e);
        }
    }

    private boolean arePermissionGranted() {
        // checkSelfPermission returns only GRANTED or DENIED, so "not denied" here means granted.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED);
    }

    @Override
    protected void onDestroy() {
        if (rootEglBase != null) {
            // Released after every renderer using its context was released or torn down with the
            // activity. Setting it to null lets a new instance create it again.
            rootEglBase.release();
            rootEglBase = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {

        // Leaving and finishing on every stop means that backgrounding the app ends the call, and
        // it is not resumed later.
        leaveSession();
        finish();
        super.onStop();
    }

    /**
     * A linear search over attendees by email in which the first match wins. For an attendee with
     * first name "A" and last name "B" it returns "A B". It returns null when no email matches.
     */
    private String getFirstLastName(ConferenceCall conferenceCall, String username) {
        List<ConferenceCallAttendee> conferenceCallAttendees = conferenceCall.getConferenceCallAttendees();
        for (int i=0; i < conferenceCallAttendees.size(); i++) {
            if (conferenceCallAttendees.get(i).getUserList().getEmail().equals(username)) {
                UserList user = conferenceCallAttendees.get(i).getUserList();
                StringBuffer firstLastName = new StringBuffer().append(user.getFirstName()).append(" ").append(user.getLastName());
                return firstLastName.toString();
            }
        }
        return null;
    }
}
