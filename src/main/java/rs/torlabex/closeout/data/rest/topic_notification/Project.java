/*
 * Holds one project's counts, code, name and ids as read from JSON, and lets the object be passed
 * between Android components as a Parcelable. Gson writes the private fields directly by their
 * @SerializedName keys, while the getters and setters only store and return values. writeToParcel
 * and the Parcel constructor move every field in one fixed sequence, and CREATOR is the entry
 * Android uses to rebuild instances.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Project implements Parcelable {

    /**
     * All numbers are boxed Integers, so an absent JSON key yields null instead of 0 and must be
     * checked before unboxing.
     */
    @SerializedName("percent_completed")
    private Integer percentCompleted;
    @SerializedName("ACCEPTED")
    private Integer accepted;
    @SerializedName("code")
    private String code;
    /**
     * Read from its own JSON key, separate from id; it is an Integer here while
     * StatusWrapper.Status holds projectId as a Long, so comparing the two needs a conversion.
     */
    @SerializedName("project_id")
    private Integer projectId;
    @SerializedName("NA_NO")
    private Integer na_no;
    @SerializedName("row_timestamp")
    private List<Integer> rowTimestamp;
    @SerializedName("PENDING")
    private Integer pending;
    @SerializedName("id")
    private Integer id;
    @SerializedName("EMPTY")
    private Integer empty;
    @SerializedName("REJECTED")
    private Integer rejected;
    @SerializedName("name")
    private String name;

    public Integer getPercentCompleted() {
        return percentCompleted;
    }

    public void setPercentCompleted(Integer percentCompleted) {
        this.percentCompleted = percentCompleted;
    }

    public Integer getAccepted() {
        return accepted;
    }

    public void setAccepted(Integer accepted) {
        this.accepted = accepted;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    /**
     * Named getNaNo and setNaNo here, while Location uses getNa_no and setNa_no for the same JSON
     * key, so code handling both classes cannot call one accessor name.
     */
    public Integer getNaNo() {
        return na_no;
    }

    public void setNaNo(Integer na_no) {
        this.na_no = na_no;
    }

    public List<Integer> getRowTimestamp() {
        return rowTimestamp;
    }

    public void setRowTimestamp(List<Integer> rowTimestamp) {
        this.rowTimestamp = rowTimestamp;
    }

    public Integer getPending() {
        return pending;
    }

    public void setPending(Integer pending) {
        this.pending = pending;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEmpty() {
        return empty;
    }

    public void setEmpty(Integer empty) {
        this.empty = empty;
    }

    public Integer getRejected() {
        return rejected;
    }

    public void setRejected(Integer rejected) {
        this.rejected = rejected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor reads in exactly this sequence, with name last here, unlike Location where
     * it follows na_no; any change to one side must be made on the other or later fields receive
     * the wrong values. writeValue keeps null Integers, writeString keeps null text.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.percentCompleted);
        parcel.writeValue(this.accepted);
        parcel.writeString(this.code);
        parcel.writeValue(this.projectId);
        parcel.writeValue(this.na_no);
        parcel.writeList(this.rowTimestamp);
        parcel.writeValue(this.pending);
        parcel.writeValue(this.id);
        parcel.writeValue(this.empty);
        parcel.writeValue(this.rejected);
        parcel.writeString(this.name);
    }

    /**
     * For building instances in code; the other constructor is only for unparceling.
     */
    public Project() {
    }

    protected Project(Parcel in) {
        this.percentCompleted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accepted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.code = in.readString();
        this.projectId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.na_no = (Integer) in.readValue(Integer.class.getClassLoader());
        // Allocating the list before readList means rowTimestamp is never null after unparceling;
        // a null list written earlier comes back empty.
        this.rowTimestamp = new ArrayList<Integer>();
        in.readList(this.rowTimestamp, Integer.class.getClassLoader());
        this.pending = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.empty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rejected = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    /**
     * Android finds this public static field by name; newArray gives an array of null entries for
     * the framework to fill.
     */
    public static final Parcelable.Creator<Project> CREATOR = new Parcelable.Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel source) {
            return new Project(source);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };
}
