package rs.torlabex.closeout.data.rest.reset_password;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password reset request: the address the reset link goes to.
 */
public class ResetPass {

    @SerializedName("email")
    private String mEmail;

    public ResetPass(String email) {
        mEmail = email;
    }
}
