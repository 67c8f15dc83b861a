package rs.torlabex.closeout.data.rest.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the server describes one: the signed-in user's profile, and the person named in
 * histories, answers and schedules.
 */
public class User {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("login")
    private String login;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;

    public Long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The display name: first name, one space, last name.
     */
    @Override
    public String toString() {
        return firstName + " " + lastName;
    }
}
