/*
 * Holds one block of counters and two status strings that Gson fills from the JSON keys given in
 * each @SerializedName, and lets that block move between Android components as a Parcelable.
 * Template embeds an Info and passes it to writeParcelable, so this class's writeToParcel and
 * Parcel constructor run whenever a Template is parcelled. Every count is a boxed Long and both
 * statuses are Strings, so a key missing from the JSON leaves its field null. The write and read
 * paths carry that null through the parcel instead of turning it into zero.
 */
package rs.torlabex.closeout.data.rest.update_statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Info implements Parcelable {

    /**
     * Long rather than long: when the key is absent Gson leaves the field null. writeValue records
     * that null as its own tag, and readValue returns it as null.
     */
    @SerializedName("ACCEPTED")
    private Long mACCEPTED;
    @SerializedName("EMPTY")
    private Long mEMPTY;
    @SerializedName("MAX_NO")
    private Long mMAXNO;
    @SerializedName("MIN_NO")
    private Long mMINNO;
    @SerializedName("NA_NO")
    private Long mNANO;
    @SerializedName("NA_STATUS")
    private String mNASTATUS;
    @SerializedName("PENDING")
    private Long mPENDING;
    @SerializedName("REJECTED")
    private Long mREJECTED;
    @SerializedName("STATUS")
    private String mSTATUS;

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

    public Long getMAXNO() {
        return mMAXNO;
    }

    public void setMAXNO(Long MAXNO) {
        mMAXNO = MAXNO;
    }

    public Long getMINNO() {
        return mMINNO;
    }

    public void setMINNO(Long MINNO) {
        mMINNO = MINNO;
    }

    public Long getNANO() {
        return mNANO;
    }

    public void setNANO(Long NANO) {
        mNANO = NANO;
    }

    public String getNASTATUS() {
        return mNASTATUS;
    }

    public void setNASTATUS(String NASTATUS) {
        mNASTATUS = NASTATUS;
    }

    public Long getPENDING() {
        return mPENDING;
    }

    public void setPENDING(Long PENDING) {
        mPENDING = PENDING;
    }

    public Long getREJECTED() {
        return mREJECTED;
    }

    public void setREJECTED(Long REJECTED) {
        mREJECTED = REJECTED;
    }

    public String getSTATUS() {
        return mSTATUS;
    }

    public void setSTATUS(String STATUS) {
        mSTATUS = STATUS;
    }

    /**
     * Zero tells the framework the parcel holds no file descriptors, and none of these fields are
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor must read the
        // same nine values in the same order and with matching methods: writeValue with readValue
        // for Longs, writeString with readString for Strings. If one entry moves, every later read
        // shifts and the Long casts fail.
        dest.writeValue(this.mACCEPTED);
        dest.writeValue(this.mEMPTY);
        dest.writeValue(this.mMAXNO);
        dest.writeValue(this.mMINNO);
        dest.writeValue(this.mNANO);
        dest.writeString(this.mNASTATUS);
        dest.writeValue(this.mPENDING);
        dest.writeValue(this.mREJECTED);
        dest.writeString(this.mSTATUS);
    }

    public Info() {
    }

    protected Info(Parcel in) {
        // Long is a platform class, so the loader passed here only has to resolve a built-in type.
        // The cast holds because writeValue tagged the slot as a Long or as null.
        this.mACCEPTED = (Long) in.readValue(Long.class.getClassLoader());
        this.mEMPTY = (Long) in.readValue(Long.class.getClassLoader());
        this.mMAXNO = (Long) in.readValue(Long.class.getClassLoader());
        this.mMINNO = (Long) in.readValue(Long.class.getClassLoader());
        this.mNANO = (Long) in.readValue(Long.class.getClassLoader());
        this.mNASTATUS = in.readString();
        this.mPENDING = (Long) in.readValue(Long.class.getClassLoader());
        this.mREJECTED = (Long) in.readValue(Long.class.getClassLoader());
        this.mSTATUS = in.readString();
    }

    /**
     * Android finds this public static field by its exact name when unmarshalling, as Template's
     * readParcelable does. newArray only allocates an empty array for callers that read typed
     * arrays.
     */
    public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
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
