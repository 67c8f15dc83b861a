// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). Holds the events type
// of SurfaceViewRenderer.init; no frames are rendered, so no event is sent.
package org.webrtc;

public class RendererCommon {

    private RendererCommon() {
    }

    public interface RendererEvents {
    }
}
