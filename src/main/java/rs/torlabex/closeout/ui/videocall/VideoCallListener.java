/*
 * Callbacks a video call reports to its owner: connected, and participant left.
 */
package rs.torlabex.closeout.ui.videocall;

public interface VideoCallListener {
    void onConnectionEstablished();
    void onParticipantLeft();
}
