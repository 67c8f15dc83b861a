/*
 * Root object of the statistics response: one Location, one Project and a list of Templates,
 * decoded by Gson and made parcelable so the whole tree can be passed between Android components.
 * Parcelling goes down the tree, with each nested object writing itself, and on the way back each
 * nested class's CREATOR rebuilds it.
 */
package rs.torlabex.closeout.data.rest.update_statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateStatistic implements Parcelable {

    @SerializedName("location")
    private Location mLocation;
    @SerializedName("project")
    private Project mProject;
    @SerializedName("templates")
    private List<Template> mTemplates;

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public Project getProject() {
        return mProject;
    }

    public void setProject(Project project) {
        mProject = project;
    }

    public List<Template> getTemplates() {
        return mTemplates;
    }

    public void setTemplates(List<Template> templates) {
        mTemplates = templates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list is written as its size followed by each element, with -1 standing for a null list.
     * The two objects before it carry their class names, so the read side must consume them in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mLocation, flags);
        dest.writeParcelable(this.mProject, flags);
        dest.writeTypedList(this.mTemplates);
    }

    public UpdateStatistic() {
    }

    /**
     * createTypedArrayList uses Template.CREATOR directly, so no class loader is needed. It
     * returns null when the list was written as null and keeps the element order, for example a
     * list of three templates comes back as three in the same order.
     */
    protected UpdateStatistic(Parcel in) {
        this.mLocation = in.readParcelable(Location.class.getClassLoader());
        this.mProject = in.readParcelable(Project.class.getClassLoader());
        this.mTemplates = in.createTypedArrayList(Template.CREATOR);
    }

    public static final Parcelable.Creator<UpdateStatistic> CREATOR = new Parcelable.Creator<UpdateStatistic>() {
        @Override
        public UpdateStatistic createFromParcel(Parcel source) {
            return new UpdateStatistic(source);
        }

        @Override
        public UpdateStatistic[] newArray(int size) {
            return new UpdateStatistic[size];
        }
    };
}
