/*
 * Describes one location as received from the server (id, name, code, template root, progress
 * Info, roles, scheduled flag and status name) and also serves as an Item of location type.
 * Besides Gson, it can be copied from another instance or rebuilt from a Parcel. Equality and
 * hashing depend on the id alone, so two objects with the same id count as one in sets and maps.
 */
package rs.torlabex.closeout.data.rest.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rs.torlabex.closeout.modelviews.item.Item;

public class LocationInfo implements Item, Parcelable {

    /**
     * Starts as an empty list, so a JSON object without "roles" still yields a non-null list. The
     * Parcel constructor replaces it with whatever was written, which is null if a null list was
     * written.
     */
    @SerializedName("roles")
    @Expose
    private List<String> mRoles = new ArrayList<>();

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    private Long projectId;
    @SerializedName("templateRootId")
    @Expose
    private Long templateRootId;
    @SerializedName("info")
    @Expose
    private Info info;
    @Expose
    @SerializedName("scheduled")
    private Boolean scheduled;

    @SerializedName("locationStatusName")
    private String locationStatusName;

    public LocationInfo() {
    }

    /**
     * Follows writeToParcel's order, which is not the declaration order: roles come after info.
     * Change both methods together.
     */
    protected LocationInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.code = in.readString();
        this.projectId = (Long) in.readValue(Long.class.getClassLoader());
        this.templateRootId = (Long) in.readValue(Long.class.getClassLoader());
        this.info = in.readParcelable(Info.class.getClassLoader());
        this.mRoles = in.createStringArrayList();
        this.scheduled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.locationStatusName = in.readString();
    }

    /**
     * A shallow copy: info and the roles list are the same objects as in the source, so changing
     * either one through the copy also changes the original.
     */
    public LocationInfo(LocationInfo in) {
        this.id = in.id;
        this.name = in.name;
        this.code = in.code;
        this.projectId = in.projectId;
        this.templateRootId = in.templateRootId;
        this.info = in.info;
        this.mRoles = in.mRoles;
        this.scheduled = in.scheduled;
        this.locationStatusName = in.locationStatusName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeValue(this.projectId);
        dest.writeValue(this.templateRootId);
        dest.writeParcelable(this.info, flags);
        dest.writeStringList(this.mRoles);
        dest.writeValue(this.scheduled);
        dest.writeString(this.locationStatusName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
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

    public Long getProjectId() {
        return projectId;
    }


    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getTemplateRootId() {
        return templateRootId;
    }

    public void setTemplateRootId(Long templateRootId) {
        this.templateRootId = templateRootId;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<String> getRoles() {
        return mRoles;
    }

    public void setRoles(List<String> roles) {
        mRoles = roles;
    }

    /**
     * Reports TYPE_LOCATION from Item as this item's kind.
     */
    @Override
    public int getType() {
        return TYPE_LOCATION;
    }

    public Boolean getScheduled() {
        return scheduled;
    }

    public void setScheduled(Boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void setLocationStatusName(String locationStatusName) {
        this.locationStatusName = locationStatusName;
    }

    public String getLocationStatusName() {
        return locationStatusName;
    }

    @Override
    public String print() {
        return this.toString();
    }

    /**
     * For id 7 and name "North" this gives "Id: 7 Name: North", and print returns the same text.
     */
    @Override
    public String toString() {
        return "Id: " + getId() + " Name: " + getName();
    }

    /**
     * Compares ids only. Objects that differ in name or info are equal when their ids match, and
     * two objects with null ids are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationInfo that = (LocationInfo) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
