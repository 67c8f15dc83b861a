/*
 * Runs two PeerConnections in one process, each sending the same local camera and microphone
 * tracks, and exposes to the caller the offer/answer steps, ICE handling and view plumbing for
 * both. The constructor builds everything at once: the factory, the ICE servers, the local
 * connection with a stream of the local tracks, the remote connection with a second stream of
 * those same tracks, and one OfferingPartyHandler per connection. The caller relays offers,
 * answers and ICE candidates between the two sides through the listeners and the create/handle
 * methods. Incoming candidates are queued per connection until that side's answer has been
 * applied, and are then drained. Video is drawn into SurfaceViewRenderers that the caller attaches
 * and detaches, and the flags for local video and for remote audio and video are published as
 * LiveData.
 */
package rs.torlabex.closeout.ui.videocall.webrtc;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class WebRtcClient {

    private static final String TAG = "VideoCall-WebRTC";

    /**
     * Makes dispose run its teardown at most once, even if it is called repeatedly or from several
     * threads.
     */
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    /**
     * Guards queuedLocalIceCandidates between handleLocalIceCandidate on the caller's thread and
     * the drain that the answer callback runs.
     */
    private final Object localLock = new Object();

    /**
     * Guards queuedRemoteIceCandidates in the same way for the remote connection.
     */
    private final Object remoteLock = new Object();

    /**
     * Guards localView, remoteView and remoteVideoTrack against callbacks on WebRTC threads.
     */
    private final Object viewLock = new Object();

    private final PeerConnectionFactory peerConnectionFactory;

    /**
     * Shared EGL context: the capture SurfaceTextureHelper and both renderers are initialised with
     * it, and it is released last in dispose.
     */
    private final EglBase eglBase = EglBase.create();

    private final PeerConnection localPeerConnection;

    private final OfferingPartyHandler localOfferingPartyHandler;

    private final AudioSource localAudioSource;

    private final AudioTrack localAudioTrack;

    private final VideoSource localVideoSource;

    private final VideoTrack localVideoTrack;

    private final CameraVideoCapturer cameraVideoCapturer;

    private final SurfaceTextureHelper surfaceTextureHelper;

    /**
     * Set by createCameraVideoCapturer and after each camera switch, and decides whether the local
     * view is mirrored. It has no initializer, so the value written during construction is kept.
     */
    private boolean isFrontFacingCamera;

    private final PeerConnection remotePeerConnection;

    private final OfferingPartyHandler remoteOfferingPartyHandler;

    private final MediaStream remoteMediaStream;

    /**
     * Null until the remote connection's onAddStream fires; changes made before then live only in
     * _remoteAudioEnabled and are applied when the track arrives.
     */
    private AudioTrack remoteAudioTrack;

    /**
     * Null until onAddStream; written there and read by view code under viewLock.
     */
    private VideoTrack remoteVideoTrack;

    private SurfaceViewRenderer localView;

    private SurfaceViewRenderer remoteView;

    /**
     * A non-null list means the local answer is not applied yet, so candidates are buffered here.
     * The drain sets it to null, after which candidates go straight to the connection; null is the
     * only marker of that state.
     */
    private List<IceCandidate> queuedLocalIceCandidates = new ArrayList<>();

    private List<IceCandidate> queuedRemoteIceCandidates = new ArrayList<>();

    /**
     * The plain boolean flags are the values the code reads and flips. Each LiveData beside one
     * mirrors it through postValue, so observers see changes later, on the main thread.
     */
    private boolean _localVideoEnabled = true;

    private final MutableLiveData<Boolean> localVideoEnabled = new MutableLiveData<>(_localVideoEnabled);

    /**
     * Remote video starts disabled, so the remote track stays off until
     * setRemoteVideoEnabled(true) is called.
     */
    private boolean _remoteVideoEnabled = false;

    private final MutableLiveData<Boolean> remoteVideoEnabled = new MutableLiveData<>(_remoteVideoEnabled);

    private final VideosEnabledMediator videosEnabledMediator = new VideosEnabledMediator(localVideoEnabled, remoteVideoEnabled);

    private boolean _remoteAudioEnabled = true;

    private final MutableLiveData<Boolean> remoteAudioEnabled = new MutableLiveData<>(_remoteAudioEnabled);

    public WebRtcClient(Context appContext, PeerConnectionListener localPeerConnectionListener, PeerConnectionListener remotePeerConnectionListener,
                        SessionDescriptionListener localSessionDescriptionListener, SessionDescriptionListener remoteSessionDescriptionListener) {
        PeerConnectionFactory.InitializationOptions peerConnectionInitializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions();
        // Global initialisation must happen before the factory builder is used.
        PeerConnectionFactory.initialize(peerConnectionInitializationOptions);
        // Software encoder and decoder factories are used, so video coding does not depend on
        // hardware codec support.
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(new SoftwareVideoEncoderFactory())
                .setVideoDecoderFactory(new SoftwareVideoDecoderFactory()).createPeerConnectionFactory();

        // Both connections share the same STUN and TURN servers; TURN supplies relayed candidates
        // when no direct path works.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        PeerConnection.IceServer stunIceServer = PeerConnection.IceServer.builder("stun:signal.example:3478").createIceServer();
        PeerConnection.IceServer turnIceServer = PeerConnection.IceServer.builder("turn:203.0.113.10:3478").
                setUsername("TURN_USERNAME").setPassword("TURN_PASSWORD").createIceServer();
        iceServers.add(stunIceServer);
        iceServers.add(turnIceServer);

        localPeerConnection = peerConnectionFactory.createPeerConnection(iceServers, new DefaultPeerConnectionObserver() {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                Log.d(TAG, "LocalPeerConnection - onIceCandidate");
                localPeerConnectionListener.onIceCandidate(iceCandidate);
            }
        });

        // The microphone track is created unconditionally, unlike the camera capturer below.
        localAudioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        localAudioTrack = peerConnectionFactory.createAudioTrack("100", localAudioSource);

        // With no usable camera the capturer is null, but the video source and track are still
        // created so both streams keep a video track that simply gets no frames.
        cameraVideoCapturer = createCameraVideoCapturer(appContext);
        localVideoSource = peerConnectionFactory.createVideoSource(cameraVideoCapturer != null && cameraVideoCapturer.isScreencast());
        localVideoTrack = peerConnectionFactory.createVideoTrack("101", localVideoSource);
        // Capture frames arrive as textures on a dedicated thread named CaptureThread, using the
        // shared EGL context.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        if (cameraVideoCapturer != null) {
            cameraVideoCapturer.initialize(surfaceTextureHelper, appContext, localVideoSource.getCapturerObserver());
        }

        // Only tracks added to a stream attached to the connection are sent, so the local camera
        // and microphone go out through this stream.
        MediaStream localMediaStream = peerConnectionFactory.createLocalMediaStream("LocalMediaStream");
        localMediaStream.addTrack(localAudioTrack);
        localMediaStream.addTrack(localVideoTrack);
        localPeerConnection.addStream(localMediaStream);

        localOfferingPartyHandler = new OfferingPartyHandler(localPeerConnection, new OfferingPartyHandler.OfferingPartyListener() {
            @Override
            public void onOfferCreated(SessionDescription localSessionDescription) {
                Log.d(TAG, "LocalOfferingPartyHandler - onOfferCreated: ");
                localSessionDescriptionListener.onOfferCreated(localSessionDescription);
            }

            @Override
            public void onOfferNotCreated(String errorMessage) {
                Log.d(TAG, "LocalOfferingPartyHandler - onOfferNotCreated: " + errorMessage);
            }

            @Override
            public void onAnswerHandled() {
                Log.d(TAG, "LocalOfferingPartyHandler - onAnswerHandled: ");
                // Candidates added before the remote description is set are rejected by WebRTC, so
                // the queue is released only after the answer has been applied.
                drainQueuedLocalIceCandidates();
            }

            @Override
            public void onAnswerNotHandled(String errorMessage) {
                Log.d(TAG, "LocalOfferingPartyHandler - onAnswerNotHandled: " + errorMessage);
            }
        });

        remotePeerConnection = peerConnectionFactory.createPeerConnection(iceServers, new DefaultPeerConnectionObserver() {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                Log.d(TAG, "RemotePeerConnection - onIceCandidate");
                remotePeerConnectionListener.onIceCandidate(iceCandidate);
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                // Takes only the first video and audio track of the incoming stream and applies
                // the enabled flags chosen before it arrived. The sink is added only if a remote
                // view is already attached; otherwise attachRemoteView adds it later.
                Log.d(TAG, "RemotePeerConnection - onAddStream");
                synchronized (viewLock) {
                    remoteVideoTrack = mediaStream.videoTracks.get(0);
                    remoteVideoTrack.setEnabled(_remoteVideoEnabled);
                    if (remoteView != null) {
                        remoteVideoTrack.addSink(remoteView);
                    }
                }
                remoteAudioTrack = mediaStream.audioTracks.get(0);
                remoteAudioTrack.setEnabled(_remoteAudioEnabled);
            }
        });

        // A second stream carrying the same local audio and video tracks is attached to the remote
        // connection, so both connections send the local camera and microphone. dispose removes it
        // before disposing that connection.
        remoteMediaStream = peerConnectionFactory.createLocalMediaStream("RemoteMediaStream");
        remoteMediaStream.addTrack(localAudioTrack);
        remoteMediaStream.addTrack(localVideoTrack);
        remotePeerConnection.addStream(remoteMediaStream);

        remoteOfferingPartyHandler = new OfferingPartyHandler(remotePeerConnection, new OfferingPartyHandler.OfferingPartyListener() {
            @Override
            public void onOfferCreated(SessionDescription localSessionDescription) {
                Log.d(TAG, "RemoteOfferingPartyHandler - onOfferCreated: ");
                remoteSessionDescriptionListener.onOfferCreated(localSessionDescription);
            }

            @Override
            public void onOfferNotCreated(String errorMessage) {
                Log.d(TAG, "RemoteOfferingPartyHandler - onOfferNotCreated: " + errorMessage);
            }

            @Override
            public void onAnswerHandled() {
                Log.d(TAG, "RemoteOfferingPartyHandler - onAnswerHandled: ");
                // Same reasoning as the local side: buffered remote candidates are applied only
                // once this connection has its remote description.
                drainQueuedRemoteIceCandidates();
            }

            @Override
            public void onAnswerNotHandled(String errorMessage) {
                Log.d(TAG, "RemoteOfferingPartyHandler - onAnswerNotHandled: " + errorMessage);
            }
        });
    }

    /**
     * Captures at 480x320 and 30 fps; it does nothing when no camera was found.
     */
    public void startCamera() {
        if (cameraVideoCapturer != null) {
            cameraVideoCapturer.startCapture(480, 320, 30);
        }
    }

    /**
     * stopCapture blocks until capture stops and can be interrupted; an interruption is only
     * logged, and capture may then still be running.
     */
    public void stopCamera() {
        if (cameraVideoCapturer == null) {
            return;
        }
        try {
            cameraVideoCapturer.stopCapture();
        } catch (InterruptedException e) {
            Log.d(TAG, "CameraVideoCapturer - stopCamera: failed", e);
        }
    }

    public void switchCamera() {
        if (cameraVideoCapturer == null) {
            return;
        }
        // The switch is asynchronous, so the facing flag and the local mirroring change only in
        // the callback, once the other camera is running. A failed switch leaves both unchanged.
        cameraVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontFacing) {
                isFrontFacingCamera = isFrontFacing;
                synchronized (viewLock) {
                    if (localView != null) {
                        localView.setMirror(isFrontFacingCamera);
                    }
                }
            }

            @Override
            public void onCameraSwitchError(String error) {
                Log.d(TAG, "CameraVideoCapturer - onCameraSwitchError: " + error);
            }
        });
    }

    /**
     * Mirrors the preview when the front camera is active, initialises the renderer with the
     * shared EGL context and then adds it as a sink of the local track. detachViews removes only
     * the view stored here, so attaching again without detaching leaves the earlier view as a
     * sink.
     */
    public void attachLocalView(SurfaceViewRenderer surfaceViewRenderer) {
        localView = surfaceViewRenderer;
        localView.setMirror(isFrontFacingCamera);
        localView.init(eglBase.getEglBaseContext(), null);
        localVideoTrack.addSink(localView);
    }

    /**
     * Remote video is never mirrored. If the remote track has not arrived yet, onAddStream adds
     * this view as its sink later, and the shared viewLock keeps the two from missing each other.
     */
    public void attachRemoteView(SurfaceViewRenderer surfaceViewRenderer) {
        synchronized (viewLock) {
            remoteView = surfaceViewRenderer;
            remoteView.setMirror(false);
            remoteView.init(eglBase.getEglBaseContext(), null);
            if (remoteVideoTrack != null) {
                remoteVideoTrack.addSink(remoteView);
            }
        }
    }

    /**
     * Call this before the renderers' surfaces go away; after it, either view can be attached
     * again.
     */
    public void detachViews() {
        detachLocalView();
        detachRemoteView();
    }

    /**
     * The sink is removed before release so the track stops delivering frames to a released
     * renderer.
     */
    private void detachLocalView() {
        synchronized (viewLock) {
            if (localView != null) {
                localVideoTrack.removeSink(localView);
                localView.release();
                localView = null;
            }
        }
    }

    /**
     * The remote track may never have arrived, so the sink is removed only if it exists; the view
     * is released either way.
     */
    private void detachRemoteView() {
        synchronized (viewLock) {
            if (remoteView != null) {
                if (remoteVideoTrack != null) {
                    remoteVideoTrack.removeSink(remoteView);
                }
                remoteView.release();
                remoteView = null;
            }
        }
    }

    /**
     * Each call flips the flag with no guard; for example, starting from true, the first call
     * gives false, stops capture and disables the track, and the next call restarts capture. The
     * camera is actually stopped rather than only the track blanked, and areVideosEnabled
     * observers get the new local value.
     */
    public void toggleLocalVideoEnabled() {
        _localVideoEnabled ^= true;
        if (_localVideoEnabled) {
            startCamera();
        } else {
            stopCamera();
        }
        localVideoTrack.setEnabled(_localVideoEnabled);
        localVideoEnabled.postValue(_localVideoEnabled);
    }

    /**
     * Returns early when the value is unchanged, so observers get no repeated posts. Otherwise it
     * stores the flag, applies it to the track if the track has arrived and publishes it.
     */
    public void setRemoteAudioEnabled(boolean remoteAudioEnabled) {
        if (_remoteAudioEnabled == remoteAudioEnabled) {
            return;
        }
        _remoteAudioEnabled = remoteAudioEnabled;
        if (remoteAudioTrack != null) {
            remoteAudioTrack.setEnabled(remoteAudioEnabled);
        }
        this.remoteAudioEnabled.postValue(_remoteAudioEnabled);
    }

    /**
     * Unlike setRemoteAudioEnabled, it always flips and always posts.
     */
    public void toggleRemoteAudioEnabled() {
        _remoteAudioEnabled ^= true;
        if (remoteAudioTrack != null) {
            remoteAudioTrack.setEnabled(_remoteAudioEnabled);
        }
        remoteAudioEnabled.postValue(_remoteAudioEnabled);

    }

    public LiveData<Boolean> isRemoteAudioEnabled() {
        return remoteAudioEnabled;
    }

    /**
     * For example, calling it with true from the initial false stores true, enables the remote
     * track if present and updates the second value of areVideosEnabled; a second call with true
     * returns at once.
     */
    public void setRemoteVideoEnabled(boolean remoteVideoEnabled) {
        if (_remoteVideoEnabled == remoteVideoEnabled) {
            return;
        }
        _remoteVideoEnabled = remoteVideoEnabled;
        if (this.remoteVideoTrack != null) {
            this.remoteVideoTrack.setEnabled(remoteVideoEnabled);
        }
        this.remoteVideoEnabled.postValue(_remoteVideoEnabled);
    }

    /**
     * The first value is the local video flag and the second the remote one.
     */
    public LiveData<Pair<Boolean, Boolean>> areVideosEnabled() {
        return videosEnabledMediator;
    }

    /**
     * Capture is stopped and the renderers detached before the capturer and texture helper that
     * feed them are disposed, then the connections, then the sources. The factory and EGL context
     * go last because everything above was created from them. The compareAndSet makes later calls
     * do nothing.
     */
    public void dispose() {
        if(disposed.compareAndSet(false, true)) {
            stopCamera();
            detachViews();
            if (cameraVideoCapturer != null) {
                cameraVideoCapturer.dispose();
            }
            surfaceTextureHelper.dispose();
            localPeerConnection.dispose();
            remotePeerConnection.removeStream(remoteMediaStream);
            remotePeerConnection.dispose();
            localAudioSource.dispose();
            localVideoSource.dispose();
            peerConnectionFactory.dispose();
            eglBase.release();
        }
    }

    /**
     * Asynchronous; the offer reaches localSessionDescriptionListener only after it is set
     * locally, and failures are only logged.
     */
    public void createLocalOffer() {
        localOfferingPartyHandler.createOffer();
    }

    /**
     * When the answer is applied, the queued local candidates are drained; a failure is only
     * logged and leaves them queued.
     */
    public void handleLocalAnswer(SessionDescription sessionDescription) {
        localOfferingPartyHandler.handleAnswer(sessionDescription);
    }

    /**
     * Buffers candidates for the local connection until its answer is applied and adds them
     * directly after that. The lock keeps a candidate from being added to a list that the drain
     * has already emptied.
     */
    public void handleLocalIceCandidate(IceCandidate iceCandidate) {
        synchronized (localLock) {
            if (queuedLocalIceCandidates != null) {
                queuedLocalIceCandidates.add(iceCandidate);
                Log.d(TAG, "Added local IceCandidate to the queue");
            } else {
                localPeerConnection.addIceCandidate(iceCandidate);
                Log.d(TAG, "Added local IceCandidate to the LocalPeerConnection");
            }
        }
    }

    /**
     * Adds the buffered candidates in arrival order, then nulls the list so
     * handleLocalIceCandidate switches to direct adds for good. A later answer finds the list null
     * and does nothing; for example, three queued candidates are added once and the log reports 3.
     */
    private void drainQueuedLocalIceCandidates() {
        synchronized (localLock) {
            if (queuedLocalIceCandidates != null) {
                for (IceCandidate iceCandidate : queuedLocalIceCandidates) {
                    localPeerConnection.addIceCandidate(iceCandidate);
                }
                Log.d(TAG, "Drained " + queuedLocalIceCandidates.size() + " queued local IceCandidates");
                queuedLocalIceCandidates = null;
            }
        }
    }


    /**
     * Mirrors createLocalOffer for the remote connection; the result goes to
     * remoteSessionDescriptionListener.
     */
    public void createRemoteOffer() {
        remoteOfferingPartyHandler.createOffer();
    }

    /**
     * When the answer is applied, queued remote candidates are drained; a failure is only logged.
     */
    public void handleRemoteAnswer(SessionDescription sessionDescription) {
        remoteOfferingPartyHandler.handleAnswer(sessionDescription);
    }

    /**
     * Same buffering rule as handleLocalIceCandidate, but it uses remoteLock and the remote queue.
     */
    public void handleRemoteIceCandidate(IceCandidate iceCandidate) {
        synchronized (remoteLock) {
            if (queuedRemoteIceCandidates != null) {
                queuedRemoteIceCandidates.add(iceCandidate);
                Log.d(TAG, "Added remote IceCandidate to the queue");
            } else {
                remotePeerConnection.addIceCandidate(iceCandidate);
                Log.d(TAG, "Added remote IceCandidate to the RemotePeerConnection");
            }
        }
    }

    /**
     * Same one-time drain as the local side, for the remote connection.
     */
    private void drainQueuedRemoteIceCandidates() {
        synchronized (remoteLock) {
            if (queuedRemoteIceCandidates != null) {
                for (IceCandidate iceCandidate : queuedRemoteIceCandidates) {
                    remotePeerConnection.addIceCandidate(iceCandidate);
                }
                Log.d(TAG, "Drained " + queuedRemoteIceCandidates.size() + " queued remote IceCandidates");
                queuedRemoteIceCandidates = null;
            }
        }
    }

    /**
     * Uses Camera2 when the device supports it and otherwise Camera1. It tries every front-facing
     * camera first and then the back-facing ones, returning the first that yields a capturer and
     * recording which way it faces. It returns null when none does, for example when the only
     * cameras are neither front- nor back-facing.
     */
    private CameraVideoCapturer createCameraVideoCapturer(Context context) {
        CameraEnumerator cameraEnumerator;
        if (Camera2Enumerator.isSupported(context)) {
            cameraEnumerator = new Camera2Enumerator(context);
        } else {
            cameraEnumerator = new Camera1Enumerator();
        }
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (cameraEnumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer cameraVideoCapturer = cameraEnumerator.createCapturer(deviceName, null);
                if (cameraVideoCapturer != null) {
                    isFrontFacingCamera = true;
                    return cameraVideoCapturer;
                }
            }
        }
        for (String deviceName : deviceNames) {
            if (cameraEnumerator.isBackFacing(deviceName)) {
                CameraVideoCapturer cameraVideoCapturer = cameraEnumerator.createCapturer(deviceName, null);
                if (cameraVideoCapturer != null) {
                    isFrontFacingCamera = false;
                    return cameraVideoCapturer;
                }
            }
        }
        return null;
    }
}
