/*
 * Holds one location's counts, code, name and id as read from JSON, and lets the same object
 * travel between Android components as a Parcelable. Gson fills the private fields directly by
 * their @SerializedName keys, and the getters and setters only store and return them.
 * writeToParcel and the Parcel constructor copy every field out and back in one fixed sequence,
 * and CREATOR is what Android calls to rebuild an instance.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Location implements Parcelable {

    /**
     * Every number is a boxed Integer, so a key missing from the JSON leaves null rather than 0,
     * and callers must check before unboxing.
     */
    @SerializedName("percent_completed")
    private Integer percentCompleted;
    @SerializedName("ACCEPTED")
    private Integer accepted;
    @SerializedName("code")
    private String code;
    @SerializedName("NA_NO")
    private Integer na_no;
    @SerializedName("name")
    private String name;
    /**
     * Read as a JSON array of integers; Gson leaves it null when the key is absent.
     */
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

    public Integer getNa_no() {
        return na_no;
    }

    public void setNa_no(Integer na_no) {
        this.na_no = na_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence must match the Parcel constructor read for read; adding, dropping or
     * moving one write without the same change there shifts every later value. writeValue tags
     * each Integer with its type, so null counts survive the trip, and writeString also accepts
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.percentCompleted);
        parcel.writeValue(this.accepted);
        parcel.writeString(this.code);
        parcel.writeValue(this.na_no);
        parcel.writeString(this.name);
        parcel.writeList(this.rowTimestamp);
        parcel.writeValue(this.pending);
        parcel.writeValue(this.id);
        parcel.writeValue(this.empty);
        parcel.writeValue(this.rejected);
    }

    /**
     * Used to build instances in code, since the only other constructor takes a Parcel.
     */
    public Location() {
    }

    protected Location(Parcel in) {
        this.percentCompleted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accepted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.code = in.readString();
        this.na_no = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        // The list is allocated before readList fills it, so after unparceling rowTimestamp is
        // never null; a list that was null when written comes back empty.
        this.rowTimestamp = new ArrayList<Integer>();
        in.readList(this.rowTimestamp, Integer.class.getClassLoader());
        this.pending = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.empty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rejected = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when unparceling; newArray returns an
     * array of null slots for the framework to fill.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
