/*
 * Gson fills the three fields from JSON, and Android carries a reason between components as a
 * Parcelable. A Parcel stores no field names. writeToParcel and the Parcel constructor must
 * therefore handle id, name and description in the same order, or the values land in the wrong
 * fields.
 */
package rs.torlabex.closeout.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reason a reviewer can give for rejecting a photo or document. The reason named "OTHER"
 * expects the reviewer's own comment.
 */
public class RejectReasons implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;

    public RejectReasons() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeInt, writeValue tags the value with its type, so a null id survives the
        // round trip.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    protected RejectReasons(Parcel in) {
        // This reads back exactly what writeValue wrote, so a null id comes back as null, not 0.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
    }

    public static final Creator<RejectReasons> CREATOR = new Creator<RejectReasons>() {
        @Override
        public RejectReasons createFromParcel(Parcel source) {
            return new RejectReasons(source);
        }

        @Override
        public RejectReasons[] newArray(int size) {
            return new RejectReasons[size];
        }
    };
}
