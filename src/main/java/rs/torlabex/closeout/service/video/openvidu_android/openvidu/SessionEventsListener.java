package rs.torlabex.closeout.service.video.openvidu_android.openvidu;

import org.webrtc.MediaStream;

/**
 * The screen that shows a Session. Session and CustomWebSocket call it from their own threads, so
 * each method moves to the main thread itself where it touches views. setRemoteMediaStream is the
 * one exception: Session calls it on the main thread, after the participant's
 * createRemoteParticipantVideo has run there.
 */
public interface SessionEventsListener {

    void viewToConnectedState();

    void viewToDisconnectedState();

    void createRemoteParticipantVideo(RemoteParticipant participant);

    void setRemoteMediaStream(MediaStream stream, RemoteParticipant participant);
}
