/*
 * Carries a named location tied to a project and a point, filled from JSON by Gson through the
 * annotated fields and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order (id, name, project, point), and
 * CREATOR is what the platform calls to rebuild an instance.
 */
package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.data.rest.location.Project;

public class Location  implements  Parcelable{
    @SerializedName("id")
    @Expose
    private Long mId;
    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("project")
    @Expose
    private Project mProject;
    @SerializedName("point")
    @Expose
    private Point mPoint;

    /**
     * Leaves every field null, so Gson can create the object first and fill the fields afterwards.
     */
    public Location(){

    }

    public Location(Long mId, String mName, Project mProject, Point mPoint) {
        this.mId = mId;
        this.mName = mName;
        this.mProject = mProject;
        this.mPoint = mPoint;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public Project getProject() {
        return mProject;
    }

    public void setProject(Project mProject) {
        this.mProject = mProject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The id goes through writeValue so that a null Long is written and read back as null,
        // which a plain writeLong could not carry.
        parcel.writeValue(mId);
        parcel.writeString(mName);
        parcel.writeParcelable(mProject, i);
        parcel.writeParcelable(mPoint, i);
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {

        @Override
        public Location createFromParcel(final Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(final int size) {
            return new Location[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads would put values in the
     * wrong fields or fail on the next read.
     */
    protected Location(Parcel source) {
        this.mId = (Long) source.readValue(Long.class.getClassLoader());
        this.mName = source.readString();
        this.mProject = source.readParcelable(Project.class.getClassLoader());
        this.mPoint = source.readParcelable(Point.class.getClassLoader());
    }
}
