// Stand-in for the WebRTC media engine, whose served builds hold only Android native code that
// cannot load on a Linux JVM. Writes the SDP text of the stand-in's offers and reads the answers to
// them: audio (opus) and video (VP8) sections, BUNDLEd.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

final class SdpText {

    private SdpText() {
    }

    /**
     * One m= section: its kind (audio/video), mid, direction and, when it sends, the stream and
     * track it sends.
     */
    static final class Media {

        final String kind;
        String mid;
        String direction = "sendrecv";
        String streamId;
        String trackId;

        Media(String kind, String mid) {
            this.kind = kind;
            this.mid = mid;
        }

        Media(String kind, String mid, String direction, String streamId, String trackId) {
            this(kind, mid);
            this.direction = direction;
            this.streamId = streamId;
            this.trackId = trackId;
        }

        boolean sends() {
            return direction.equals("sendrecv") || direction.equals("sendonly");
        }
    }

    static String write(long sessionId, List<Media> media, String iceUfrag, String icePwd, String fingerprint) {
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        StringBuilder mids = new StringBuilder();
        List<String> streamIds = new ArrayList<>();
        for (Media m : media) {
            mids.append(' ').append(m.mid);
            if (m.streamId != null && !streamIds.contains(m.streamId)) {
                streamIds.add(m.streamId);
            }
        }
        if (!media.isEmpty()) {
            sdp.append("a=group:BUNDLE").append(mids).append("\r\n");
        }
        sdp.append("a=msid-semantic: WMS");
        for (String streamId : streamIds) {
            sdp.append(' ').append(streamId);
        }
        sdp.append("\r\n");
        for (Media m : media) {
            boolean audio = m.kind.equals("audio");
            sdp.append("m=").append(m.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? "111" : "96").append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=rtcp:9 IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                    .append("a=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=ice-options:trickle\r\n")
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n")
                    .append("a=setup:actpass\r\n")
                    .append("a=mid:").append(m.mid).append("\r\n")
                    .append("a=").append(m.direction).append("\r\n")
                    .append("a=rtcp-mux\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
            if (m.sends() && m.trackId != null) {
                // The SSRC is the track id's hash masked to 31 bits, so the same track id always
                // gets the same SSRC, whereas a real engine picks SSRCs at random.
                long ssrc = m.trackId.hashCode() & 0x7fffffffL;
                sdp.append("a=ssrc:").append(ssrc).append(" cname:").append(m.streamId).append("\r\n")
                        .append("a=ssrc:").append(ssrc).append(" msid:").append(m.streamId).append(' ').append(m.trackId).append("\r\n");
            }
        }
        return sdp.toString();
    }

    /**
     * The m= sections of an SDP text, or null when the text is not SDP.
     */
    static List<Media> read(String sdp) {
        if (sdp == null || !sdp.startsWith("v=0")) {
            return null;
        }
        List<Media> media = new ArrayList<>();
        Media current = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                int end = line.indexOf(' ');
                current = new Media(line.substring(2, end < 0 ? line.length() : end), String.valueOf(media.size()));
                media.add(current);
            } else if (current == null) {
                continue;
            } else if (line.startsWith("a=mid:")) {
                current.mid = line.substring("a=mid:".length()).trim();
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive")) {
                current.direction = line.substring(2);
            } else if ((line.startsWith("a=msid:") || line.startsWith("a=ssrc:")) && line.contains("msid:")) {
                String[] ids = line.substring(line.indexOf("msid:") + "msid:".length()).trim().split(" ");
                current.streamId = ids[0];
                current.trackId = ids.length > 1 ? ids[1] : null;
            }
        }
        return media;
    }
}
