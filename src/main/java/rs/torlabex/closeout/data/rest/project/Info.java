/*
 * Holds a project's progress summary as Gson reads it from JSON. It travels nested inside a
 * ProjectInfo parcel. The status counts are boxed Longs, so callers must check for null before
 * unboxing or doing arithmetic. writeToParcel and Info(Parcel) move the six fields in one fixed
 * order that both must keep.
 */
package rs.torlabex.closeout.data.rest.project;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Progress summary for one project, with the same keys as the location summary
 * (data.rest.location.Info) less the distance. Any key missing from the JSON leaves its field
 * null.
 */
public class Info implements Parcelable {
    /**
     * The percentage arrives as text, not as a number, so any arithmetic on it needs parsing
     * first.
     */
    @SerializedName("percent_completed")
    @Expose
    private String mPercentCompleted;
    /**
     * Each upper-case key is the count for the status it names. For example, "REJECTED": 3 sets
     * mRejected to 3L.
     */
    @SerializedName("ACCEPTED")
    @Expose
    private Long mAccepted;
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

    /**
     * The order here must match Info(Parcel); writeValue keeps null counts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The percentage goes first as a plain string; writeString keeps a null value null.
        dest.writeString(this.mPercentCompleted);
        dest.writeValue(this.mAccepted);
        dest.writeValue(this.mPending);
        dest.writeValue(this.mEmpty);
        dest.writeValue(this.mRejected);
        dest.writeValue(this.mNaNo);
    }

    public Info() {
    }

    protected Info(Parcel in) {
        this.mPercentCompleted = in.readString();
        // Casting the readValue result to Long keeps a null count null. Unboxing such a count to
        // long later would throw a NullPointerException.
        this.mAccepted = (Long) in.readValue(Long.class.getClassLoader());
        this.mPending = (Long) in.readValue(Long.class.getClassLoader());
        this.mEmpty = (Long) in.readValue(Long.class.getClassLoader());
        this.mRejected = (Long) in.readValue(Long.class.getClassLoader());
        this.mNaNo = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild an Info, for example when ProjectInfo calls
     * readParcelable.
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
