/*
 * No-op SdpObserver whose four callbacks ignore their results, so anonymous subclasses here
 * override only the success or failure callbacks they need.
 */
package rs.torlabex.closeout.ui.videocall.webrtc;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class DefaultSdpObserver implements SdpObserver {

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        //do nothing
    }

    @Override
    public void onSetSuccess() {
        //do nothing
    }

    @Override
    public void onCreateFailure(String errorMessage) {
        //do nothing
    }

    @Override
    public void onSetFailure(String errorMessage) {
        //do nothing
    }
}
