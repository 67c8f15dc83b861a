// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). Holds the frame listener
// type of SurfaceViewRenderer.addFrameListener.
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
