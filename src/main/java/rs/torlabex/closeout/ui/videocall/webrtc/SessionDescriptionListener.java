/*
 * Receives an SDP offer once it is applied as the local description.
 */
package rs.torlabex.closeout.ui.videocall.webrtc;

import org.webrtc.SessionDescription;

public interface SessionDescriptionListener {

    void onOfferCreated(SessionDescription localDescription);
}
