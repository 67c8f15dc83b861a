/*
 * Holds progress figures for a location as parsed by Gson: a completion percentage kept as a
 * string, a distance, and counts under the JSON keys ACCEPTED, PENDING, EMPTY, REJECTED and NA_NO.
 * It is passed between Android components as a Parcelable, with writeToParcel and the Parcel
 * constructor sharing one field order.
 */
package rs.torlabex.closeout.data.rest.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info implements Parcelable {
    /**
     * Kept as the raw string from the JSON, so any numeric use needs parsing first.
     */
    @SerializedName("percent_completed")
    @Expose
    private String mPercentCompleted;
    /**
     * The counts are boxed Long, so a key missing from the JSON leaves null rather than 0.
     */
    @SerializedName("ACCEPTED")
    @Expose
    private Long mAccepted;
    @SerializedName("distance")
    @Expose
    private Double mDistance;
    @SerializedName("PENDING")
    @Expose
    private Long mPending;
    @SerializedName("EMPTY")
    @Expose
    private Long mEmpty;
    @SerializedName("REJECTED")
    @Expose
    private Long mRejected;
    @SerializedName("NA_NO")
    @Expose
    private Long mNaNo;

    public String getPercentCompleted() {
        return mPercentCompleted;
    }

    public void setPercentCompleted(String percentCompleted) {
        mPercentCompleted = percentCompleted;
    }

    public Long getAccepted() {
        return mAccepted;
    }

    public void setAccepted(Long accepted) {
        mAccepted = accepted;
    }

    public Double getDistance() {
        return mDistance;
    }

    public void setDistance(Double distance) {
        mDistance = distance;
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

    public Long getRejected() {
        return mRejected;
    }

    public void setRejected(Long rejected) {
        mRejected = rejected;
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
        dest.writeString(this.mPercentCompleted);
        dest.writeValue(this.mAccepted);
        dest.writeValue(this.mDistance);
        dest.writeValue(this.mPending);
        dest.writeValue(this.mEmpty);
        dest.writeValue(this.mRejected);
        dest.writeValue(this.mNaNo);
    }

    public Info() {
    }

    /**
     * Must read in the same order as writeToParcel: percentage, accepted, distance, pending,
     * empty, rejected, naNo. Distance is the only Double among the Long casts, so a shifted order
     * ends in a ClassCastException.
     */
    protected Info(Parcel in) {
        this.mPercentCompleted = in.readString();
        this.mAccepted = (Long) in.readValue(Long.class.getClassLoader());
        this.mDistance = (Double) in.readValue(Double.class.getClassLoader());
        this.mPending = (Long) in.readValue(Long.class.getClassLoader());
        this.mEmpty = (Long) in.readValue(Long.class.getClassLoader());
        this.mRejected = (Long) in.readValue(Long.class.getClassLoader());
        this.mNaNo = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android's factory for rebuilding Info objects and arrays from a Parcel.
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
