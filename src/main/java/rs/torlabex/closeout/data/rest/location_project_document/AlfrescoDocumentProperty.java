/*
 * Holds one name/value property attached to a document, read from JSON by Gson through the
 * @SerializedName keys, and passes it between Android components as a Parcelable. Parceling writes
 * the id, the owning AlfrescoDocument, the name and the value in that order, and the Parcel
 * constructor reads them back in the same order, so the two must change together.
 */
package rs.torlabex.closeout.data.rest.location_project_document;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.photo_detail_info.AlfrescoDocument;

public class AlfrescoDocumentProperty implements Parcelable {

    private static final String TAG = "Class " + AlfrescoDocumentProperty.class.getSimpleName();

    @Expose
    @SerializedName("id")
    private Long mId;
    @Expose
    @SerializedName("alfrescoDocument")
    private AlfrescoDocument mAlfrescoDocument;
    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("value")
    private String mValue;


    public Long getId() {
        return mId;
    }

    public AlfrescoDocument getAlfrescoDocument() {
        return mAlfrescoDocument;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }


    /**
     * Writes the id with writeValue so a null id survives the round trip; the nested document is
     * parceled by its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeParcelable(mAlfrescoDocument, flags);
        dest.writeString(mName);
        dest.writeString(mValue);
    }

    public AlfrescoDocumentProperty() {
    }

    /**
     * Must read the fields in the exact order writeToParcel wrote them; a mismatch shifts every
     * later read onto the wrong data.
     */
    protected AlfrescoDocumentProperty(Parcel in) {
        mId = (Long) in.readValue(Long.class.getClassLoader());
        mAlfrescoDocument = in.readParcelable(AlfrescoDocument.class.getClassLoader());
        mName = in.readString();
        mValue = in.readString();
    }

    public static final Creator<AlfrescoDocumentProperty> CREATOR = new Creator<AlfrescoDocumentProperty>() {
        @Override
        public AlfrescoDocumentProperty createFromParcel(Parcel source) {
            return new AlfrescoDocumentProperty(source);
        }

        @Override
        public AlfrescoDocumentProperty[] newArray(int size) {
            return new AlfrescoDocumentProperty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
