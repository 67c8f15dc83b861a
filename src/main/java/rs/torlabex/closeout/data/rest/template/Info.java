/*
 * Holds status counts and labels read from upper-case JSON keys: pending, empty, accepted,
 * rejected and an NA count as Longs, plus status and NA status strings. Gson fills the fields, and
 * setters allow changes afterwards. Parcelable carries the object across Android components by
 * writing the seven fields in a fixed order.
 */
package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info implements Parcelable{

    /**
     * Upper-case JSON keys map onto camel-case fields only through these annotations. Renaming a
     * field leaves the JSON key intact, while changing the annotation string changes what is read.
     */
    @Expose
    @SerializedName("PENDING")
    private Long mPending;

    @Expose
    @SerializedName("EMPTY")
    private Long mEmpty;

    @Expose
    @SerializedName("ACCEPTED")
    private Long mAccepted;

    @Expose
    @SerializedName("REJECTED")
    private Long mRejected;

    @Expose
    @SerializedName("STATUS")
    private String mStatus;

    @Expose
    @SerializedName("NA_STATUS")
    private String mNaStatus;

    @Expose
    @SerializedName("NA_NO")
    private Long mNaNo;

    /**
     * No-argument constructor used by Gson, with every field starting as null.
     */
    public Info() {
    }

    public Long getPending() {
        return mPending;
    }

    public void setPending(Long pending) {
        mPending = pending;
    }

    public Long getEmpty() {
        return mEmpty;
    }

    public void setEmpty(Long empty) {
        mEmpty = empty;
    }

    public Long getAccepted() {
        return mAccepted;
    }

    public void setAccepted(Long accepted) {
        mAccepted = accepted;
    }

    public Long getRejected() {
        return mRejected;
    }

    public void setRejected(Long rejected) {
        mRejected = rejected;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getNaStatus() {
        return mNaStatus;
    }

    public void setNaStatus(String naStatus) {
        mNaStatus = naStatus;
    }

    public Long getNaNo() {
        return mNaNo;
    }

    public void setNaNo(Long naNo) {
        mNaNo = naNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Counts go through writeValue, so a null count stays null after the round trip instead of
        // turning into 0.
        dest.writeValue(this.mPending);
        dest.writeValue(this.mEmpty);
        dest.writeValue(this.mAccepted);
        dest.writeValue(this.mRejected);
        // The two strings sit between the four counts and the NA count, and the Parcel constructor
        // reads them at the same positions.
        dest.writeString(this.mStatus);
        dest.writeString(this.mNaStatus);
        dest.writeValue(this.mNaNo);
    }

    /**
     * Mirrors writeToParcel field for field, so a new field must be added at the same position in
     * both methods.
     */
    protected Info(Parcel in) {
        this.mPending = (Long) in.readValue(Long.class.getClassLoader());
        this.mEmpty = (Long) in.readValue(Long.class.getClassLoader());
        this.mAccepted = (Long) in.readValue(Long.class.getClassLoader());
        this.mRejected = (Long) in.readValue(Long.class.getClassLoader());
        this.mStatus = in.readString();
        this.mNaStatus = in.readString();
        this.mNaNo = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this field through reflection under this exact name; without it a Parcel could
     * not recreate Info.
     */
    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel source) {
            return new Info(source);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
