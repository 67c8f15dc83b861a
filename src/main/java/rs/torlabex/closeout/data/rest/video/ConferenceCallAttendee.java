/*
 * Describes one participant of a conference call: its id, the owning call, the participant's
 * UserList, and the active flag that ConferenceCall.getOnlineUserNumber counts. It is Parcelable
 * so that ConferenceCall can write its attendees as a typed list. The nested call and user list
 * are written as parcelables, and the reading constructor must follow the same order as
 * writeToParcel.
 */
package rs.torlabex.closeout.data.rest.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConferenceCallAttendee implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("conferenceCall")
    @Expose
    private ConferenceCall conferenceCall;

    @SerializedName("userList")
    @Expose
    private UserList userList;

    @SerializedName("active")
    @Expose
    private Boolean active;

    public ConferenceCallAttendee() { }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ConferenceCall getConferenceCall() {
        return conferenceCall;
    }

    public void setConferenceCall(ConferenceCall conferenceCall) {
        this.conferenceCall = conferenceCall;
    }

    public UserList getUserList() {
        return userList;
    }

    public void setUserList(UserList userList) {
        this.userList = userList;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue for id and active keeps null distinct from 0 or false after unparcelling.
        dest.writeValue(id);
        dest.writeParcelable(conferenceCall, flags);
        dest.writeParcelable(userList, flags);
        dest.writeValue(active);
    }

    protected ConferenceCallAttendee(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        // The declared types' class loaders let readParcelable find each CREATOR, and a null
        // written by writeParcelable comes back as null.
        conferenceCall = in.readParcelable(ConferenceCall.class.getClassLoader());
        userList = in.readParcelable(UserList.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ConferenceCallAttendee> CREATOR = new Creator<ConferenceCallAttendee>() {
        @Override
        public ConferenceCallAttendee createFromParcel(Parcel in) {
            return new ConferenceCallAttendee(in);
        }

        @Override
        public ConferenceCallAttendee[] newArray(int size) {
            return new ConferenceCallAttendee[size];
        }
    };

}
