// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7).
package org.webrtc;

/**
 * Answers createOffer / createAnswer (create) and setLocalDescription / setRemoteDescription (set),
 * on the signaling thread.
 */
public interface SdpObserver {

    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
