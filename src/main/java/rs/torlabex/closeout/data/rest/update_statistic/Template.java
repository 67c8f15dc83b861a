/*
 * Describes one template entry: its id, name and leaf flag, plus a nested Info block and a nested
 * ProjectStat record, all mapped by Gson from the JSON keys. UpdateStatistic holds a list of these
 * and parcels them with writeTypedList, so this class's writeToParcel and Parcel constructor run
 * once per element. Each nested object is parcelled by delegating to its own Parcelable code.
 */
package rs.torlabex.closeout.data.rest.update_statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Template implements Parcelable {

    @SerializedName("id")
    private Long mId;
    @SerializedName("info")
    private Info mInfo;
    @SerializedName("leaf")
    private Boolean mLeaf;
    @SerializedName("name")
    private String mName;
    @SerializedName("projectStat")
    private ProjectStat mProjectStat;

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Info getInfo() {
        return mInfo;
    }

    public void setInfo(Info info) {
        mInfo = info;
    }

    public Boolean getLeaf() {
        return mLeaf;
    }

    public void setLeaf(Boolean leaf) {
        mLeaf = leaf;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ProjectStat getProjectStat() {
        return mProjectStat;
    }

    public void setProjectStat(ProjectStat projectStat) {
        mProjectStat = projectStat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the nested object's class name before its contents, or a null marker
     * when it is null. The flags are passed down so nested writes see the same context as this
     * one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mId);
        dest.writeParcelable(this.mInfo, flags);
        dest.writeValue(this.mLeaf);
        dest.writeString(this.mName);
        dest.writeParcelable(this.mProjectStat, flags);
    }

    public Template() {
    }

    /**
     * Reads in write order, and readParcelable needs a class loader that can find Info and
     * ProjectStat to reach their CREATOR fields. A nested field written as null comes back as
     * null.
     */
    protected Template(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mInfo = in.readParcelable(Info.class.getClassLoader());
        this.mLeaf = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mName = in.readString();
        this.mProjectStat = in.readParcelable(ProjectStat.class.getClassLoader());
    }

    /**
     * Used directly by UpdateStatistic's createTypedArrayList, not only through a lookup by name.
     */
    public static final Parcelable.Creator<Template> CREATOR = new Parcelable.Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel source) {
            return new Template(source);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };
}
