/*
 * Gson fills the fields by their serialized keys, and the list code identifies an entry through
 * getId and getType, which implement Item. writeToParcel and the Parcel constructor copy all eight
 * fields in one order, with Info nested as its own Parcelable. The two lists start out empty, so a
 * JSON object without roles or tags still yields non-null lists. A setter or an explicit JSON null
 * can still store null there.
 */
package rs.torlabex.closeout.data.rest.project;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.modelviews.item.Item;

/**
 * Project list entry that is read from JSON, shown as an Item and passed as a Parcelable; the
 * project counterpart of data.rest.location.LocationInfo.
 */
public class ProjectInfo implements Item, Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Gson runs this initializer through the no-arg constructor, so an absent key leaves an empty
     * list rather than null.
     */
    @SerializedName("roles")
    @Expose
    private List<String> mRoles = new ArrayList<>();
    @SerializedName("tags")
    @Expose
    private List<String> tags = new ArrayList<>();
    /**
     * The JSON key is spelled "favourite" while the field is favorite. Renaming either side stops
     * the value from mapping, with no error raised.
     */
    @SerializedName("favourite")
    @Expose
    private boolean favorite;
    @SerializedName("projectStatusName")
    @Expose
    private String projectStatusName;
    @SerializedName("info")
    @Expose
    private Info info;

    public ProjectInfo() {
    }

    /**
     * Reads fields in writeToParcel order.
     */
    protected ProjectInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.code = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null list
        // stays null after the round trip.
        this.mRoles = in.createStringArrayList();
        this.tags = in.createStringArrayList();
        // favorite travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        this.favorite = in.readByte() != 0;
        this.projectStatusName = in.readString();
        // writeParcelable stored the class name, and Info's class loader resolves it here. A null
        // info reads back as null.
        this.info = in.readParcelable(Info.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeStringList(this.mRoles);
        dest.writeStringList(this.tags);
        dest.writeByte((byte) (this.favorite ? 1 : 0));
        dest.writeString(this.projectStatusName);
        dest.writeParcelable(this.info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectInfo> CREATOR = new Creator<ProjectInfo>() {
        @Override
        public ProjectInfo createFromParcel(Parcel source) {
            return new ProjectInfo(source);
        }

        @Override
        public ProjectInfo[] newArray(int size) {
            return new ProjectInfo[size];
        }
    };

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getRoles() {
        return mRoles;
    }

    public void setRoles(List<String> roles) {
        mRoles = roles;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getProjectStatusName() {
        return projectStatusName;
    }

    public void setProjectStatusName(String projectStatusName) {
        this.projectStatusName = projectStatusName;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    @Override
    public int getType() {
        return TYPE_PROJECT;
    }

    @Override
    public String print() {
        return this.toString();
    }

    /**
     * print() returns this same text.
     */
    @Override
    public String toString() {
        // For id 7 and name "North" this gives "Id: 7 Name: North". A null part prints as the text
        // null.
        return "Id: " + getId() + " Name: " + getName();
    }
}
