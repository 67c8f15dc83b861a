// Stand-in for org.webrtc (a media engine; native code only, DESIGN D7).
package org.webrtc;

/**
 * An offer or answer and its SDP text.
 */
public class SessionDescription {

    public enum Type {
        OFFER, ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
