/*
 * Models a video conference session that Gson reads from JSON and that Android passes between
 * components as a Parcelable. The attendees are held as a list of ConferenceCallAttendee, and each
 * attendee flattens itself through its own CREATOR. getOnlineUserNumber derives the live
 * participant count from the attendees' active flags instead of storing it. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so both methods must change
 * together.
 */
package rs.torlabex.closeout.data.rest.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConferenceCall implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long mId;

    @SerializedName("sessionId")
    @Expose
    private String mSessionId;

    @SerializedName("proposedCallDate")
    @Expose
    private String mProposedCallDate;

    @SerializedName("sessionName")
    @Expose
    private String mSessionName;

    @SerializedName("conferenceCallAttendees")
    @Expose
    private List<ConferenceCallAttendee> mConferenceCallAttendees;

    /**
     * Gson uses this no-arg constructor, so a response without the attendees key keeps this empty
     * list and the online count is 0 rather than failing.
     */
    public ConferenceCall() {
        this.mConferenceCallAttendees = new ArrayList<>();
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getProposedCallDate() {
        return mProposedCallDate;
    }

    public void setProposedCallDate(String proposedCallDate) {
        this.mProposedCallDate = proposedCallDate;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public void setSessionName(String sessionName) {
        this.mSessionName = sessionName;
    }

    public List<ConferenceCallAttendee> getConferenceCallAttendees() {
        return mConferenceCallAttendees;
    }

    public void setConferenceCallAttendees(List<ConferenceCallAttendee> conferenceCallAttendees) {
        this.mConferenceCallAttendees = conferenceCallAttendees;
    }

    /**
     * Counts the attendees whose active flag is true. An empty or null list gives 0.
     */
    public Integer getOnlineUserNumber() {
        Integer onlineUserNumber = 0;
        if (mConferenceCallAttendees == null) {
            return onlineUserNumber;
        }
        for (ConferenceCallAttendee ca : mConferenceCallAttendees) {
            // Boolean.TRUE.equals treats a null flag as offline instead of throwing on unboxing;
            // flags true, null, false, true give a count of 2.
            if(Boolean.TRUE.equals(ca.getActive())) {
                onlineUserNumber++;
            }
        }
        return onlineUserNumber;
    }

    /**
     * Reads id, session id, proposed date, name and then attendees, mirroring writeToParcel; any
     * reordering would shift every later value into the wrong field.
     */
    protected ConferenceCall(Parcel in) {
        mId = (Long) in.readValue(Long.class.getClassLoader());
        mSessionId = in.readString();
        mProposedCallDate = in.readString();
        mSessionName = in.readString();
        // If a null list was written, this reads back null rather than an empty list, which
        // getOnlineUserNumber already handles.
        mConferenceCallAttendees = in.createTypedArrayList(ConferenceCallAttendee.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong so that a null id survives the round trip as
        // null.
        dest.writeValue(mId);
        dest.writeString(mSessionId);
        dest.writeString(mProposedCallDate);
        dest.writeString(mSessionName);
        dest.writeTypedList(mConferenceCallAttendees);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ConferenceCall> CREATOR = new Creator<ConferenceCall>() {
        @Override
        public ConferenceCall createFromParcel(Parcel in) {
            return new ConferenceCall(in);
        }

        @Override
        public ConferenceCall[] newArray(int size) {
            return new ConferenceCall[size];
        }
    };

}
