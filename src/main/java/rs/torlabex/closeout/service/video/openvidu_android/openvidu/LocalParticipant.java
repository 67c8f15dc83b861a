/*
 * Owns this device's outgoing media. startCamera builds an audio track and a camera video track
 * from the session's PeerConnectionFactory, shows the video in the local view, and keeps both in
 * one MediaStream. Session.publishLocalParticipant adds that stream to the publishing peer
 * connection, so startCamera has to run before publishing. dispose tears things down in order:
 * capture, then the inherited peer connection, then the sources, then the EGL context.
 */
package rs.torlabex.closeout.service.video.openvidu_android.openvidu;

import android.content.Context;
import android.util.Log;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The user of this device: the camera and microphone it publishes, shown in the local view.
 */
public class LocalParticipant extends Participant {

    private static final String TAG = "OpenVidu-LocalParticipant";

    private final Context context;

    private final SurfaceViewRenderer localVideoView;

    /**
     * This participant owns the EGL context. The capture SurfaceTextureHelper renders on it, and
     * dispose releases it last.
     */
    private final EglBase eglBase = EglBase.create();

    /**
     * Null until startCamera runs. switchCamera and the capture part of dispose depend on this
     * field.
     */
    private CameraVideoCapturer cameraVideoCapturer;

    private SurfaceTextureHelper surfaceTextureHelper;

    private MediaStream mediaStream;

    private VideoSource videoSource;

    private AudioSource audioSource;

    /**
     * Becomes the session's local participant.
     */
    public LocalParticipant(String participantName, Session session, Context context, SurfaceViewRenderer localVideoView) {
        super(participantName, session);
        this.context = context;
        this.localVideoView = localVideoView;
        // Registering in the constructor lets the WebSocket find this participant through
        // session.getLocalParticipant() from then on.
        session.setLocalParticipant(this);
    }

    /**
     * Starts capturing at 480x320, 30 frames per second, and shows the camera in the local view.
     * The tracks are held in the stream that the session publishes.
     */
    public void startCamera() {
        PeerConnectionFactory peerConnectionFactory = session.getPeerConnectionFactory();
        audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        AudioTrack audioTrack = peerConnectionFactory.createAudioTrack("100", audioSource);

        cameraVideoCapturer = createCameraVideoCapturer();
        // The camera capturer reports itself as not a screencast, and the source is created with
        // that flag.
        videoSource = peerConnectionFactory.createVideoSource(cameraVideoCapturer.isScreencast());
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        // initialize has to come before startCapture. Frames flow from the capture thread through
        // the helper into the source's capturer observer.
        cameraVideoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        // These are the width, height and frame rate that CustomWebSocket.publishVideo announces
        // as 480x320 at 30.
        cameraVideoCapturer.startCapture(480, 320, 30);

        VideoTrack videoTrack = peerConnectionFactory.createVideoTrack("101", videoSource);
        // The local view shows the same track that is sent, so the preview is what the others
        // receive.
        videoTrack.addSink(localVideoView);

        mediaStream = peerConnectionFactory.createLocalMediaStream("LocalMediaStream");
        mediaStream.addTrack(audioTrack);
        mediaStream.addTrack(videoTrack);
    }

    /**
     * The local view is mirrored only for a front-facing camera.
     */
    public void switchCamera() {
        cameraVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontFacing) {
                localVideoView.setMirror(isFrontFacing);
            }

            @Override
            public void onCameraSwitchError(String error) {
                Log.d(TAG, "switchCamera: " + error);
            }
        });
    }

    MediaStream getMediaStream() {
        return mediaStream;
    }

    /**
     * Stops the camera and closes the publishing connection.
     */
    @Override
    public void dispose() {
        // startCamera creates the capturer and the helper together, so a non-null capturer means
        // the helper is non-null too.
        if (cameraVideoCapturer != null) {
            try {
                // stopCapture waits for the camera to stop. If it is interrupted, the interruption
                // is logged and teardown still goes on.
                cameraVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.d(TAG, "stopCapture: interrupted", e);
            }
            cameraVideoCapturer.dispose();
            surfaceTextureHelper.dispose();
        }
        // The peer connection carrying the tracks is closed before their sources are disposed.
        super.dispose();
        if (videoSource != null) {
            videoSource.dispose();
        }
        if (audioSource != null) {
            audioSource.dispose();
        }
        // Released last, after the SurfaceTextureHelper that used its context.
        eglBase.release();
    }

    /**
     * Uses Camera2 where supported, otherwise Camera1, and the first front-facing camera, otherwise
     * the first camera.
     */
    private CameraVideoCapturer createCameraVideoCapturer() {
        CameraEnumerator cameraEnumerator;
        if (Camera2Enumerator.isSupported(context)) {
            cameraEnumerator = new Camera2Enumerator(context);
        } else {
            cameraEnumerator = new Camera1Enumerator();
        }
        // For example, with a back camera listed first and a front camera second, the loop returns
        // the front one.
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (cameraEnumerator.isFrontFacing(deviceName)) {
                return cameraEnumerator.createCapturer(deviceName, null);
            }
        }
        // No front camera means the first listed device. An empty list throws
        // ArrayIndexOutOfBoundsException.
        return cameraEnumerator.createCapturer(deviceNames[0], null);
    }
}
