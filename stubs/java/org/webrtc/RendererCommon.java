// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. Holds the events type of SurfaceViewRenderer.init; no frames are
// rendered, so no event is sent.
package org.webrtc;

public class RendererCommon {

    private RendererCommon() {
    }

    public interface RendererEvents {
    }
}
