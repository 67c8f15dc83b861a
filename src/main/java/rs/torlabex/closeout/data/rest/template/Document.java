/*
 * Describes a generated document for a location and template. It holds the ids of the stored file
 * and three alternates, creator and updater ids with date strings and comments, and a
 * DocumentStatus. Gson fills it from JSON, and Parcelable lets Android pass it between components
 * by writing every field to a Parcel and rebuilding it through CREATOR. The write order in
 * writeToParcel and the read order in the Parcel constructor form one format and must change
 * together. Location, Template and DocumentStatus are written as nested Parcelables.
 */
package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Document implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long mId;

    @Expose
    @SerializedName("location")
    private Location mLocation;

    @Expose
    @SerializedName("template")
    private Template mTemplate;

    /**
     * Id of the main stored file; the three Alt fields that follow hold further file ids of the
     * same kind.
     */
    @Expose
    @SerializedName("alfrescoDocumentId")
    private Long mAlfrescoDocumentId;

    @Expose
    @SerializedName("alfrescoDocumentAlt1Id")
    private Long mAlfrescoDocumentAlt1Id;

    @Expose
    @SerializedName("alfrescoDocumentAlt2Id")
    private Long mAlfrescoDocumentAlt2Id;

    @Expose
    @SerializedName("alfrescoDocumentAlt3Id")
    private Long mAlfrescoDocumentAlt3Id;

    @Expose
    @SerializedName("createUserId")
    private Long mCreateUserId;

    /**
     * Create and update dates stay as the raw JSON strings, and nothing here parses them.
     */
    @Expose
    @SerializedName("createDate")
    private String mCreateDate;

    @Expose
    @SerializedName("createComment")
    private String mCreateComment;

    @Expose
    @SerializedName("updateUserId")
    private Long mUpdateUserId;

    @Expose
    @SerializedName("updateDate")
    private String mUpdateDate;

    @Expose
    @SerializedName("updateComment")
    private String mUpdateComment;

    @Expose
    @SerializedName("documentStatus")
    private DocumentStatus mDocumentStatus;

    /**
     * No-argument constructor for Gson and for code that fills the fields through setters.
     */
    public Document() {
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public Template getTemplate() {
        return mTemplate;
    }

    public void setTemplate(Template template) {
        mTemplate = template;
    }

    public Long getAlfrescoDocumentId() {
        return mAlfrescoDocumentId;
    }

    public void setAlfrescoDocumentId(Long alfrescoDocumentId) {
        mAlfrescoDocumentId = alfrescoDocumentId;
    }

    public Long getAlfrescoDocumentAlt1Id() {
        return mAlfrescoDocumentAlt1Id;
    }

    public void setAlfrescoDocumentAlt1Id(Long alfrescoDocumentAlt1Id) {
        mAlfrescoDocumentAlt1Id = alfrescoDocumentAlt1Id;
    }

    public Long getAlfrescoDocumentAlt2Id() {
        return mAlfrescoDocumentAlt2Id;
    }

    public void setAlfrescoDocumentAlt2Id(Long alfrescoDocumentAlt2Id) {
        mAlfrescoDocumentAlt2Id = alfrescoDocumentAlt2Id;
    }

    public Long getAlfrescoDocumentAlt3Id() {
        return mAlfrescoDocumentAlt3Id;
    }

    public void setAlfrescoDocumentAlt3Id(Long alfrescoDocumentAlt3Id) {
        mAlfrescoDocumentAlt3Id = alfrescoDocumentAlt3Id;
    }

    public Long getCreateUserId() {
        return mCreateUserId;
    }

    public void setCreateUserId(Long createUserId) {
        mCreateUserId = createUserId;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String createDate) {
        mCreateDate = createDate;
    }

    public String getCreateComment() {
        return mCreateComment;
    }

    public void setCreateComment(String createComment) {
        mCreateComment = createComment;
    }

    public Long getUpdateUserId() {
        return mUpdateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        mUpdateUserId = updateUserId;
    }

    public String getUpdateDate() {
        return mUpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }

    public String getUpdateComment() {
        return mUpdateComment;
    }

    public void setUpdateComment(String updateComment) {
        mUpdateComment = updateComment;
    }

    public DocumentStatus getDocumentStatus() {
        return mDocumentStatus;
    }

    public void setDocumentStatus(DocumentStatus documentStatus) {
        mDocumentStatus = documentStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Long goes through writeValue, which records a type tag and so keeps a null;
        // writeLong could not do that.
        dest.writeValue(this.mId);
        // Nested objects are written by their own writeToParcel. A null is written as a marker and
        // read back as null.
        dest.writeParcelable(this.mLocation, flags);
        dest.writeParcelable(this.mTemplate, flags);
        dest.writeValue(this.mAlfrescoDocumentId);
        dest.writeValue(this.mAlfrescoDocumentAlt1Id);
        dest.writeValue(this.mAlfrescoDocumentAlt2Id);
        dest.writeValue(this.mAlfrescoDocumentAlt3Id);
        dest.writeValue(this.mCreateUserId);
        // writeString also accepts null and round-trips it.
        dest.writeString(this.mCreateDate);
        dest.writeString(this.mCreateComment);
        dest.writeValue(this.mUpdateUserId);
        dest.writeString(this.mUpdateDate);
        dest.writeString(this.mUpdateComment);
        dest.writeParcelable(this.mDocumentStatus, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel has no field names,
     * so a skipped or swapped read would shift every later value. The class loaders let readValue
     * and readParcelable find the right classes.
     */
    protected Document(Parcel in) {
        // The cast holds because writeValue stored either a Long or null at this position.
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mLocation = in.readParcelable(Location.class.getClassLoader());
        this.mTemplate = in.readParcelable(Template.class.getClassLoader());
        this.mAlfrescoDocumentId = (Long) in.readValue(Long.class.getClassLoader());
        this.mAlfrescoDocumentAlt1Id = (Long) in.readValue(Long.class.getClassLoader());
        this.mAlfrescoDocumentAlt2Id = (Long) in.readValue(Long.class.getClassLoader());
        this.mAlfrescoDocumentAlt3Id = (Long) in.readValue(Long.class.getClassLoader());
        this.mCreateUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.mCreateDate = in.readString();
        this.mCreateComment = in.readString();
        this.mUpdateUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.mUpdateDate = in.readString();
        this.mUpdateComment = in.readString();
        this.mDocumentStatus = in.readParcelable(DocumentStatus.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR by reflection to rebuild Document
     * objects from a Parcel.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel source) {
            return new Document(source);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
