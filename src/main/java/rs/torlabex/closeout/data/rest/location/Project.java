/*
 * Models a project as delivered in JSON: id, name, code, description, active and deleted state,
 * template tree id, a project-level Info and an XsltTransformation. It is Parcelable, and
 * writeToParcel and the Parcel constructor go through the same eleven fields in the same order.
 * Two of those fields are nested Parcelables.
 */
package rs.torlabex.closeout.data.rest.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.project.XsltTransformation;

public class Project implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long mId;
    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("code")
    private String mCode;
    @Expose
    @SerializedName("description")
    private String mDescription;
    /**
     * Boxed, so a missing key stays null and is not the same as false. Unboxing a null value
     * throws a NullPointerException.
     */
    @Expose
    @SerializedName("active")
    private Boolean mActive;
    @Expose
    @SerializedName("templateTreeId")
    private Long mTemplateTreeId;
    /**
     * Fully qualified because the simple name Info in this package means the location progress
     * class. This field holds the project-package Info instead.
     */
    @Expose
    @SerializedName("info")
    private rs.torlabex.closeout.data.rest.project.Info mInfo;
    @Expose
    @SerializedName("deleted")
    private Boolean mDeleted;
    @Expose
    @SerializedName("deletedBy")
    private Long mDeletedBy;
    /**
     * Kept as the raw JSON string, and no date parsing happens here.
     */
    @Expose
    @SerializedName("deletedDate")
    private String mDeletedDate;
    @Expose
    @SerializedName("xsltTransformation")
    private XsltTransformation mXsltTransformation;

    /**
     * The no-argument constructor that Gson uses, and that callers use before filling fields
     * through setters.
     */
    public Project() {
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Boolean getActive() {
        return mActive;
    }

    public void setActive(Boolean active) {
        mActive = active;
    }

    public Long getTemplateTreeId() {
        return mTemplateTreeId;
    }

    public void setTemplateTreeId(Long templateTreeId) {
        mTemplateTreeId = templateTreeId;
    }

    public rs.torlabex.closeout.data.rest.project.Info getInfo() {
        return mInfo;
    }

    public void setInfo(rs.torlabex.closeout.data.rest.project.Info info) {
        mInfo = info;
    }

    public Boolean getDeleted() {
        return mDeleted;
    }

    public void setDeleted(Boolean deleted) {
        mDeleted = deleted;
    }

    public Long getDeletedBy() {
        return mDeletedBy;
    }

    public void setDeletedBy(Long deletedBy) {
        mDeletedBy = deletedBy;
    }

    public String getDeletedDate() {
        return mDeletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        mDeletedDate = deletedDate;
    }

    public XsltTransformation getXsltTransformation() {
        return mXsltTransformation;
    }

    public void setXsltTransformation(XsltTransformation xsltTransformation) {
        mXsltTransformation = xsltTransformation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mCode);
        dest.writeString(this.mDescription);
        dest.writeValue(this.mActive);
        dest.writeValue(this.mTemplateTreeId);
        dest.writeParcelable(this.mInfo, flags);
        dest.writeValue(this.mDeleted);
        dest.writeValue(this.mDeletedBy);
        dest.writeString(this.mDeletedDate);
        dest.writeParcelable(this.mXsltTransformation, flags);
    }

    /**
     * Reads in writeToParcel's order. Each nested object is loaded with its own class's loader so
     * that its CREATOR can be found.
     */
    protected Project(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mName = in.readString();
        this.mCode = in.readString();
        this.mDescription = in.readString();
        this.mActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTemplateTreeId = (Long) in.readValue(Long.class.getClassLoader());
        this.mInfo = in.readParcelable(rs.torlabex.closeout.data.rest.project.Info.class.getClassLoader());
        this.mDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mDeletedBy = (Long) in.readValue(Long.class.getClassLoader());
        this.mDeletedDate = in.readString();
        this.mXsltTransformation = in.readParcelable(XsltTransformation.class.getClassLoader());
    }

    /**
     * Android's factory for rebuilding Project instances and arrays from a Parcel.
     */
    public static final Creator<Project> CREATOR = new Creator<Project>() {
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
