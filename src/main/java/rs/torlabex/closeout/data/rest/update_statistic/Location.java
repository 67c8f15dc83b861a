/*
 * Holds one location's counters, two status strings and a completion figure, decoded by Gson from
 * the keys in each @SerializedName and parcelable so it can travel inside an UpdateStatistic. Its
 * fields match Info's counters and statuses plus percent_completed, and the parcel layout appends
 * that extra string after the others. UpdateStatistic writes a Location with writeParcelable and
 * reads it back with readParcelable, which calls this class's CREATOR and Parcel constructor. All
 * numeric fields are boxed, so keys missing from the JSON stay null across a round trip through a
 * parcel.
 */
package rs.torlabex.closeout.data.rest.update_statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Location implements Parcelable {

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
    /**
     * Kept as the String Gson receives, not parsed to a number, so any formatting in the JSON
     * survives unchanged. Callers that need arithmetic must parse it themselves and handle null.
     */
    @SerializedName("percent_completed")
    private String mPercentCompleted;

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

    public String getPercentCompleted() {
        return mPercentCompleted;
    }

    public void setPercentCompleted(String percentCompleted) {
        mPercentCompleted = percentCompleted;
    }

    /**
     * Returns zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ten values are written, and the Parcel constructor reads them back in exactly this order. A
     * Long slot uses writeValue, which carries a type tag and allows null, and a String slot uses
     * writeString. Reading a slot with the wrong method would misread every slot after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mACCEPTED);
        dest.writeValue(this.mEMPTY);
        dest.writeValue(this.mMAXNO);
        dest.writeValue(this.mMINNO);
        dest.writeValue(this.mNANO);
        dest.writeString(this.mNASTATUS);
        dest.writeValue(this.mPENDING);
        dest.writeValue(this.mREJECTED);
        dest.writeString(this.mSTATUS);
        // Written last, so it must stay the last read in the Parcel constructor; any new field
        // goes after it in both places.
        dest.writeString(this.mPercentCompleted);
    }

    public Location() {
    }

    /**
     * Each readValue takes the Long class loader only to resolve the tag, then its result is cast
     * back to Long, and a null tag yields null.
     */
    protected Location(Parcel in) {
        this.mACCEPTED = (Long) in.readValue(Long.class.getClassLoader());
        this.mEMPTY = (Long) in.readValue(Long.class.getClassLoader());
        this.mMAXNO = (Long) in.readValue(Long.class.getClassLoader());
        this.mMINNO = (Long) in.readValue(Long.class.getClassLoader());
        this.mNANO = (Long) in.readValue(Long.class.getClassLoader());
        this.mNASTATUS = in.readString();
        this.mPENDING = (Long) in.readValue(Long.class.getClassLoader());
        this.mREJECTED = (Long) in.readValue(Long.class.getClassLoader());
        this.mSTATUS = in.readString();
        this.mPercentCompleted = in.readString();
    }

    /**
     * Required public static field that readParcelable looks up by name to rebuild a Location.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
