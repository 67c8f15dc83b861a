/*
 * Holds the token that Gson parses from the createToken response.
 */
package rs.torlabex.closeout.ui.videocall.signaling;

public class TokenWrapper {
    private String token;

    public String getToken() {
        return token;
    }
}
