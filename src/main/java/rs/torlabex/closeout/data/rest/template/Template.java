/*
 * Holds one template node with an optional parent of the same type, read from JSON through Gson
 * and moved between Android components as a Parcelable. The parent is written as a nested
 * Parcelable, so a chain of parents is written recursively and rebuilt the same way through
 * CREATOR.
 */
package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Template implements Parcelable {
    @SerializedName("id")
    @Expose
    private Long mId;
    @SerializedName("name")
    @Expose
    private String mName;
    /**
     * Parent of this node; null for a node without one, which writeParcelable and readParcelable
     * carry through as null.
     */
    @SerializedName("parent")
    @Expose
    private Template mParent;
    @SerializedName("isLeaf")
    @Expose
    private Boolean mIsLeaf;
    @SerializedName("position")
    @Expose
    private Long mPosition;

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

    public Long getPosition() {
        return mPosition;
    }

    public void setPosition(Long mPosition) {
        this.mPosition = mPosition;
    }

    public Template() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeString(mName);
        parcel.writeParcelable(mParent, i);
        // The Boolean and Long go through writeValue so that null survives the round trip; the
        // reader must cast them back in this same order.
        parcel.writeValue(mIsLeaf);
        parcel.writeValue(mPosition);
    }

    public static final Parcelable.Creator<Template> CREATOR = new Parcelable.Creator<Template>() {

        @Override
        public Template createFromParcel(final Parcel in) {
            return new Template(in);
        }

        @Override
        public Template[] newArray(final int size) {
            return new Template[size];
        }
    };

    protected Template(Parcel source) {
        this.mId = (Long) source.readValue(Long.class.getClassLoader());
        this.mName = source.readString();
        // Template's own class loader is passed because the nested parent is of this same class.
        this.mParent = source.readParcelable(Template.class.getClassLoader());
        this.mIsLeaf = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mPosition = (Long) source.readValue(Long.class.getClassLoader());
    }
}
