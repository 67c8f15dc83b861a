// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. A SurfaceView that layouts can inflate; it draws nothing and hands
// frame listeners a solid-colour frame.
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Between init and release it has a render thread. Each frame listener added then receives one
 * frame on that thread, unless it is removed first.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    // The capture size the video call asks the camera for.
    private static final int FRAME_WIDTH = 480;
    private static final int FRAME_HEIGHT = 320;

    private final Set<EglRenderer.FrameListener> frameListeners = ConcurrentHashMap.newKeySet();

    private ExecutorService renderThread;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        if (renderThread != null) {
            throw new IllegalStateException("Already initialized");
        }
        renderThread = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "EglRenderer");
            thread.setDaemon(true);
            return thread;
        });
    }

    public synchronized void release() {
        if (renderThread != null) {
            renderThread.shutdown();
            renderThread = null;
        }
        frameListeners.clear();
    }

    /**
     * Frames are one colour, so mirroring shows no difference.
     */
    public void setMirror(boolean mirror) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void clearImage() {
    }

    public synchronized void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        if (renderThread == null) {
            return;
        }
        frameListeners.add(listener);
        renderThread.execute(() -> {
            if (frameListeners.contains(listener)) {
                Bitmap frame = Bitmap.createBitmap(Math.max(1, (int) (FRAME_WIDTH * scale)),
                        Math.max(1, (int) (FRAME_HEIGHT * scale)), Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.DKGRAY);
                listener.onFrame(frame);
            }
        });
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }
}
