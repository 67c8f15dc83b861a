// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. Holds the frame listener type of
// SurfaceViewRenderer.addFrameListener.
package org.webrtc;

import android.graphics.Bitmap;

public class EglRenderer {

    private EglRenderer() {
    }

    /**
     * Called on the renderer's thread with a copy of a rendered frame.
     */
    public interface FrameListener {

        void onFrame(Bitmap frame);
    }
}
