// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). No camera texture: the
// object a capturer is initialised with.
package org.webrtc;

public class SurfaceTextureHelper {

    private SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
