/*
 * Status attached to a Document, with an id, a name and a description, read by Gson and passed
 * through a Parcel like its parent. Only the id and name have accessors, but the description is
 * still written to and read from the Parcel, so the three fields keep the same order in both
 * methods.
 */
package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentStatus implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long mId;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("description")
    private String mDescription;

    public DocumentStatus() {
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below: the id as a nullable value, then the name,
        // then the description.
        dest.writeValue(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mDescription);
    }

    protected DocumentStatus(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mName = in.readString();
        this.mDescription = in.readString();
    }

    /**
     * Lets Document's readParcelable recreate the status from the nested data.
     */
    public static final Creator<DocumentStatus> CREATOR = new Creator<DocumentStatus>() {
        @Override
        public DocumentStatus createFromParcel(Parcel source) {
            return new DocumentStatus(source);
        }

        @Override
        public DocumentStatus[] newArray(int size) {
            return new DocumentStatus[size];
        }
    };
}
