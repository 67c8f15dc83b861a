/*
 * Request body for a login call, which Gson writes under the JSON keys username, password,
 * rememberMe and pushToken.
 */
package rs.torlabex.closeout.data.rest.security;

import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("username")
    private String mUsername;

    @SerializedName("password")
    private String mPassword;

    /**
     * Defaults to true for every instance, and neither constructor changes it; neither constructor
     * sets pushToken.
     */
    @SerializedName("rememberMe")
    private Boolean rememberMe = true;

    @SerializedName("pushToken")
    private String pushToken;

    public Login() {
    }

    public Login(String username, String password) {
        mUsername = username;
        mPassword = password;
    }


}
