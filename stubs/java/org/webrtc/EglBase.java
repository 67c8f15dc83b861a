// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7). No OpenGL: a shared
// context object that renderers and the capture helper are handed.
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
