package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a leaf of the template tree holds, told by its code: "DOCUMENT" (photos), "TEMPLATE_DOCUMENT"
 * (files) or "QUESTION". The order id, code, description must stay in step between writeToParcel
 * and the Parcel constructor.
 */
public class LeafType implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long mId;

    @Expose
    @SerializedName("code")
    private String mCode;

    @Expose
    @SerializedName("description")
    private String mDescription;

    public LeafType() {
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mId);
        dest.writeString(this.mCode);
        dest.writeString(this.mDescription);
    }

    protected LeafType(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mCode = in.readString();
        this.mDescription = in.readString();
    }

    public static final Creator<LeafType> CREATOR = new Creator<LeafType>() {
        @Override
        public LeafType createFromParcel(Parcel source) {
            return new LeafType(source);
        }

        @Override
        public LeafType[] newArray(int size) {
            return new LeafType[size];
        }
    };
}
