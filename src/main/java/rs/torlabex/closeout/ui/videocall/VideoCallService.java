/*
 * Foreground service that hosts one video call and exposes it to bound UI through its Binder. A
 * start intent built by createIntent supplies the peer id, session id and peer name. The first
 * onStartCommand builds the VideoCallController from them and sets isStarted; the delegating
 * methods below need that controller, so callers should wait for isStarted to become true. A
 * main-thread Handler counts call seconds once the controller reports a connection. dispose, which
 * also runs when the other participant leaves, tears everything down on the main thread and stops
 * the service.
 */
package rs.torlabex.closeout.ui.videocall;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.utils.Constants;

public class VideoCallService extends Service implements VideoCallListener {

    private static final String EXTRA_PEER_ID = "peer-id";
    private static final String EXTRA_SESSION_ID = "session-id";
    private static final String EXTRA_PEER_NAME = "peer-name";

    /**
     * Every extra written here is read back in onStartCommand; passing a null sessionId makes this
     * side the call initiator.
     */
    public static Intent createIntent(Context context, long peerId, String sessionId, String peerName) {
        Intent intent = new Intent(context, VideoCallService.class);
        intent.putExtra(EXTRA_PEER_ID, peerId);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_PEER_NAME, peerName);
        return intent;
    }

    private final IBinder binder = new Binder();

    private VideoCallController videoCallController;

    private String sessionId;
    private String peerName;

    /**
     * Guards controller creation so repeated start requests reuse the first call instead of
     * building another; the LiveData beside it carries the same fact to observers.
     */
    private final AtomicBoolean _isStarted = new AtomicBoolean(false);
    private final MutableLiveData<Boolean> isStarted = new MutableLiveData<>(false);

    /**
     * Ticks increment the value and then publish it. Ticks at 0 s, 1 s and 2 s after connection
     * publish 0, 1 and 2. The value -1 is shown before the call connects.
     */
    private long duration = -1;
    private final MutableLiveData<Long> callDuration = new MutableLiveData<>(-1L);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper and reposts itself every 1000 ms, so ticking continues until dispose
     * removes it.
     */
    private final Runnable durationRunnable = new Runnable() {
        @Override
        public void run() {
            callDuration.setValue(++duration);
            mainHandler.postDelayed(this, 1000);
        }
    };

    private AudioManager audioManager;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start of this instance reads the intent; later starts just return. A
        // missing peer id falls back to -1.
        if (_isStarted.compareAndSet(false, true)) {
            long peerId = intent.getLongExtra(EXTRA_PEER_ID, -1);
            sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
            peerName = intent.getStringExtra(EXTRA_PEER_NAME);
            videoCallController = new VideoCallController(this, this, peerId, sessionId);
            isStarted.setValue(true);
        }

        // Not sticky: if the process is killed, the system does not recreate the service without a
        // new start intent.
        return START_NOT_STICKY;
    }

    /**
     * Like every method below that delegates to the controller, this dereferences it and so needs
     * onStartCommand to have run first.
     */
    public void startCamera() {
        videoCallController.startCamera();
    }

    public void stopCamera() {
        videoCallController.stopCamera();
    }

    public void switchCamera() {
        videoCallController.switchCamera();
    }

    public void attachLocalView(SurfaceViewRenderer localView) {
        videoCallController.attachLocalView(localView);
    }

    public void attachRemoteView(SurfaceViewRenderer remoteView) {
        videoCallController.attachRemoteView(remoteView);
    }

    public void detachViews() {
        videoCallController.detachViews();
    }

    public LiveData<Long> getCallDuration() {
        return callDuration;
    }

    public void toggleLocalVideoEnabled() {
        videoCallController.toggleLocalVideoEnabled();
    }

    public void setRemoteAudioEnabled(boolean enabled) {
        videoCallController.setRemoteAudioEnabled(enabled);
    }

    public void toggleRemoteAudioEnabled() {
        videoCallController.toggleRemoteAudioEnabled();
    }

    public LiveData<Boolean> isRemoteAudioEnabled() {
        return videoCallController.isRemoteAudioEnabled();
    }

    public void toggleSpeakerphoneEnabled() {
        videoCallController.toggleSpeakerphoneEnabled();
    }

    public LiveData<Boolean> isSpeakerphoneEnabled() {
        return videoCallController.isSpeakerphoneEnabled();
    }

    public LiveData<Pair<Boolean, Boolean>> areVideosEnabled() {
        return videoCallController.areVideosEnabled();
    }

    public LiveData<Boolean> isStarted() {
        return isStarted;
    }

    /**
     * A service started without a session id reports itself as the initiator.
     */
    public boolean isCallInitiator() {
        return sessionId == null;
    }

    public String getPeerName() {
        return peerName;
    }

    /**
     * All teardown is posted to the main thread, so LiveData setValue is legal from whatever
     * thread calls dispose. Removing durationRunnable there stops the timer before the controller
     * is disposed and the audio mode is reset to normal.
     */
    public void dispose() {
        mainHandler.post(() -> {
            isStarted.setValue(false);
            mainHandler.removeCallbacks(durationRunnable);
            videoCallController.dispose();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            stopSelf();
        });
    }

    @Override
    public void onConnectionEstablished() {
        // Posting rather than running directly keeps the counter's setValue on the main thread,
        // whatever thread delivers this callback.
        mainHandler.post(durationRunnable);
    }

    @Override
    public void onParticipantLeft() {
        // A departed peer ends the call on this side too.
        dispose();
    }

    private void startForeground() {
        // The channel is registered before the notification naming video-call-channel is built,
        // since on newer Android a notification on an unregistered channel is not shown.
        App.registerVideoCallChannel(this);
        Notification notification = new NotificationCompat.Builder(this, "video-call-channel")
                .setSmallIcon(R.drawable.ic_notification_closeout)
                .setContentTitle("Ongoing Video Call")
                .setShowWhen(false)
                .build();
        startForeground(Constants.NOTIFICATION_ID_VIDEO_CALL_SERVICE, notification);
    }

    /**
     * Local binder: clients bound in the same process reach the service's public methods directly
     * through getService.
     */
    public class Binder extends android.os.Binder {

        public VideoCallService getService() {
            return VideoCallService.this;
        }

    }

}
