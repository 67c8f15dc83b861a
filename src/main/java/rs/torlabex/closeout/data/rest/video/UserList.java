/*
 * Holds the name and e-mail of the user behind a call attendee, read by Gson and passed as a
 * Parcelable. The three strings go into the parcel as first name, last name, e-mail and must be
 * read back in that order. Swapping two writes would swap the values silently, since all three are
 * strings.
 */
package rs.torlabex.closeout.data.rest.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user behind one ConferenceCallAttendee (one user, despite the name), with the same keys as
 * data.rest.user.User.
 */
public class UserList implements Parcelable {

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The class has no setters. Its fields get values only from Gson, through reflection, or from
     * the Parcel constructor.
     */
    public UserList() { }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
    }

    protected UserList(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
    }

    public static final Creator<UserList> CREATOR = new Creator<UserList>() {
        @Override
        public UserList createFromParcel(Parcel source) {
            return new UserList(source);
        }

        @Override
        public UserList[] newArray(int size) {
            return new UserList[size];
        }
    };
}
