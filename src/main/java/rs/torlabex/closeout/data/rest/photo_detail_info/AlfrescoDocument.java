/*
 * Describes one stored document (id, name, title, description, author, MIME type, creation date,
 * external id and its list of name/value properties) as mapped by Gson from JSON, and carries it
 * across Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * nine fields in one fixed order. The property list is written with writeList and rebuilt with
 * AlfrescoDocumentProperty's class loader, and each property in turn parcels its own
 * AlfrescoDocument, so the two classes nest inside each other in the parcel.
 */
package rs.torlabex.closeout.data.rest.photo_detail_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.rest.location_project_document.AlfrescoDocumentProperty;

public class AlfrescoDocument implements Parcelable {

    private static final String TAG = "Class " + AlfrescoDocument.class.getSimpleName();

    @Expose
    @SerializedName("id")
    private Long mId;
    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("title")
    private String mTitle;
    @Expose
    @SerializedName("description")
    private String mDescription;
    @Expose
    @SerializedName("author")
    private String mAuthor;
    @Expose
    @SerializedName("mimeType")
    private String mMimeType;
    @Expose
    @SerializedName("createdDate")
    private String mCreatedDate;
    @Expose
    @SerializedName("externalId")
    private String mExternalId;
    /**
     * Starts empty, so a document built with the no-arg constructor or parsed from JSON without
     * this key has no properties instead of null.
     */
    @Expose
    @SerializedName("documentProperties")
    private List<AlfrescoDocumentProperty> mDocumentProperties = new ArrayList<>();


    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }


    public AlfrescoDocument() {
    }

    /**
     * The order of writes here defines the parcel layout; mId goes through writeValue so it may be
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeString(mName);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mAuthor);
        dest.writeString(mMimeType);
        dest.writeString(mCreatedDate);
        dest.writeString(mExternalId);
        dest.writeList(mDocumentProperties);
    }

    protected AlfrescoDocument(Parcel in) {
        mId = (Long) in.readValue(Long.class.getClassLoader());
        mName = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        mAuthor = in.readString();
        mMimeType = in.readString();
        mCreatedDate = in.readString();
        mExternalId = in.readString();
        // A new list is needed because readList adds the items it reads to the list passed in.
        mDocumentProperties = new ArrayList<AlfrescoDocumentProperty>();
        in.readList(mDocumentProperties, AlfrescoDocumentProperty.class.getClassLoader());
    }

    public static final Creator<AlfrescoDocument> CREATOR = new Creator<AlfrescoDocument>() {
        @Override
        public AlfrescoDocument createFromParcel(Parcel source) {
            return new AlfrescoDocument(source);
        }

        @Override
        public AlfrescoDocument[] newArray(int size) {
            return new AlfrescoDocument[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
