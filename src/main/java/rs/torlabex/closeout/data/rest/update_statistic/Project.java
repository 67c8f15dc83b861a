/*
 * Holds project-wide totals plus the project id, decoded by Gson from the keys in each
 * @SerializedName and parcelable so it can ride inside an UpdateStatistic. The key spelling is
 * mixed: counters use upper case, while percent_completed and project_id use lower case with
 * underscores, and each must match the JSON exactly. UpdateStatistic writes it with
 * writeParcelable, which brings this class's writeToParcel, CREATOR and Parcel constructor into
 * play. Boxed types let missing keys stay null through both decoding and parcelling.
 */
package rs.torlabex.closeout.data.rest.update_statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Project implements Parcelable {

    @SerializedName("ACCEPTED")
    private Long mACCEPTED;
    @SerializedName("EMPTY")
    private Long mEMPTY;
    @SerializedName("NA_NO")
    private Long mNANO;
    @SerializedName("PENDING")
    private Long mPENDING;
    /**
     * A String, not a number, so it is stored exactly as the JSON sends it.
     */
    @SerializedName("percent_completed")
    private String mPercentCompleted;
    @SerializedName("project_id")
    private Long mProjectId;
    @SerializedName("REJECTED")
    private Long mREJECTED;

    public Long getACCEPTED() {
        return mACCEPTED;
    }

    public void setACCEPTED(Long ACCEPTED) {
        mACCEPTED = ACCEPTED;
    }

    public Long getEMPTY() {
        return mEMPTY;
    }

    public void setEMPTY(Long EMPTY) {
        mEMPTY = EMPTY;
    }

    public Long getNANO() {
        return mNANO;
    }

    public void setNANO(Long NANO) {
        mNANO = NANO;
    }

    public Long getPENDING() {
        return mPENDING;
    }

    public void setPENDING(Long PENDING) {
        mPENDING = PENDING;
    }

    public String getPercentCompleted() {
        return mPercentCompleted;
    }

    public void setPercentCompleted(String percentCompleted) {
        mPercentCompleted = percentCompleted;
    }

    public Long getProjectId() {
        return mProjectId;
    }

    public void setProjectId(Long projectId) {
        mProjectId = projectId;
    }

    public Long getREJECTED() {
        return mREJECTED;
    }

    public void setREJECTED(Long REJECTED) {
        mREJECTED = REJECTED;
    }

    /**
     * Zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout interleaves types: four Longs, then a String, then two Longs. The Parcel
     * constructor mirrors this order and the method used for each slot. Reading the String slot
     * with readValue, or reordering any line, would misalign every read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mACCEPTED);
        dest.writeValue(this.mEMPTY);
        dest.writeValue(this.mNANO);
        dest.writeValue(this.mPENDING);
        dest.writeString(this.mPercentCompleted);
        dest.writeValue(this.mProjectId);
        dest.writeValue(this.mREJECTED);
    }

    public Project() {
    }

    /**
     * Reads the seven slots in the order writeToParcel wrote them; a null Long or String comes
     * back as null.
     */
    protected Project(Parcel in) {
        this.mACCEPTED = (Long) in.readValue(Long.class.getClassLoader());
        this.mEMPTY = (Long) in.readValue(Long.class.getClassLoader());
        this.mNANO = (Long) in.readValue(Long.class.getClassLoader());
        this.mPENDING = (Long) in.readValue(Long.class.getClassLoader());
        this.mPercentCompleted = in.readString();
        this.mProjectId = (Long) in.readValue(Long.class.getClassLoader());
        this.mREJECTED = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Looked up by name when readParcelable rebuilds a Project inside UpdateStatistic.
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
