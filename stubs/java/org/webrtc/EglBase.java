// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. No OpenGL: a shared context object that renderers and the capture
// helper are handed.
package org.webrtc;

public class EglBase {

    private final Context eglBaseContext = new Context();

    private EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return eglBaseContext;
    }

    public void release() {
    }

    public static final class Context {

        private Context() {
        }
    }
}
