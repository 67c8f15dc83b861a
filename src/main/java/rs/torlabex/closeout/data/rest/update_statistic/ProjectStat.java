/*
 * Holds one statistics record keyed by its own id, location, project and template ids. It carries
 * realized, accepted, rejected, pending and empty counts, min and max figures, and two Boolean
 * flags, all read by Gson from camelCase keys. It declares no getters or setters, so its fields
 * are filled through Gson's reflective field binding or the Parcel constructor. Template embeds
 * one, writes it with writeParcelable and reads it back through this CREATOR.
 */
package rs.torlabex.closeout.data.rest.update_statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectStat implements Parcelable {

    @SerializedName("acceptedNo")
    private Long mAcceptedNo;
    @SerializedName("effRejectedNo")
    private Long mEffRejectedNo;
    @SerializedName("emptyNo")
    private Long mEmptyNo;
    @SerializedName("id")
    private Long mId;
    /**
     * Boxed Boolean, like the boxed Longs, so a missing key stays null rather than false or zero.
     */
    @SerializedName("leaf")
    private Boolean mLeaf;
    @SerializedName("locationId")
    private Long mLocationId;
    @SerializedName("maxNo")
    private Long mMaxNo;
    @SerializedName("minNo")
    private Long mMinNo;
    @SerializedName("naRequestNo")
    private Long mNaRequestNo;
    @SerializedName("pendingNo")
    private Long mPendingNo;
    @SerializedName("projectId")
    private Long mProjectId;
    @SerializedName("realizedNo")
    private Long mRealizedNo;
    @SerializedName("rejectedNo")
    private Long mRejectedNo;
    @SerializedName("root")
    private Boolean mRoot;
    @SerializedName("templateId")
    private Long mTemplateId;

    /**
     * Zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fifteen values, each written with writeValue so that a null Long or Boolean is tagged as
     * null. The Parcel constructor reads them back in this exact order. Adding a field means
     * adding it at the same position in both methods, otherwise every later cast reads the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mAcceptedNo);
        dest.writeValue(this.mEffRejectedNo);
        dest.writeValue(this.mEmptyNo);
        dest.writeValue(this.mId);
        dest.writeValue(this.mLeaf);
        dest.writeValue(this.mLocationId);
        dest.writeValue(this.mMaxNo);
        dest.writeValue(this.mMinNo);
        dest.writeValue(this.mNaRequestNo);
        dest.writeValue(this.mPendingNo);
        dest.writeValue(this.mProjectId);
        dest.writeValue(this.mRealizedNo);
        dest.writeValue(this.mRejectedNo);
        dest.writeValue(this.mRoot);
        dest.writeValue(this.mTemplateId);
    }

    public ProjectStat() {
    }

    protected ProjectStat(Parcel in) {
        this.mAcceptedNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mEffRejectedNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mEmptyNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        // Boolean slots cast to Boolean; a Boolean slot cast as a Long, or the reverse, throws
        // ClassCastException. That keeps this read bound to the writeValue of mLeaf in the same
        // position.
        this.mLeaf = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mLocationId = (Long) in.readValue(Long.class.getClassLoader());
        this.mMaxNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mMinNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mNaRequestNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mPendingNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mProjectId = (Long) in.readValue(Long.class.getClassLoader());
        this.mRealizedNo = (Long) in.readValue(Long.class.getClassLoader());
        this.mRejectedNo = (Long) in.readValue(Long.class.getClassLoader());
        // Second Boolean slot, in the same position as the write of mRoot in writeToParcel.
        this.mRoot = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTemplateId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Template's readParcelable reaches this field by name to rebuild the embedded ProjectStat.
     */
    public static final Parcelable.Creator<ProjectStat> CREATOR = new Parcelable.Creator<ProjectStat>() {
        @Override
        public ProjectStat createFromParcel(Parcel source) {
            return new ProjectStat(source);
        }

        @Override
        public ProjectStat[] newArray(int size) {
            return new ProjectStat[size];
        }
    };
}
