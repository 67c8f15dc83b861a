/*
 * Models one drawing attached to a document as received from the server. Gson maps JSON keys onto
 * its fields through @SerializedName. It also implements Parcelable so it can be carried between
 * Android components. Only the comment can be changed after creation.
 */
package rs.torlabex.closeout.data.rest.document_drawings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentDrawing implements Parcelable {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("documentId")
    private Long documentId;
    @Expose
    @SerializedName("alfrescoDocumentId")
    private Long alfrescoDocumentId;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("createdName")
    private String createdName;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("updatedDate")
    private String updatedDate;
    /**
     * The JSON key imageBytes lands in a String field, so the image data arrive as text and
     * getStringImageBytes returns them unchanged.
     */
    @Expose
    @SerializedName("imageBytes")
    private String mStringImageBytes;

    public Long getId() {
        return id;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public Long getAlfrescoDocumentId() {
        return alfrescoDocumentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatedName() {
        return createdName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getStringImageBytes() {
        return mStringImageBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order and read back in the same order by the Parcel
        // constructor; the ids use writeValue so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeValue(this.documentId);
        dest.writeValue(this.alfrescoDocumentId);
        dest.writeString(this.comment);
        dest.writeString(this.createdName);
        dest.writeString(this.createdDate);
        dest.writeString(this.updatedDate);
        dest.writeString(this.mStringImageBytes);
    }

    /**
     * Gives Gson a no-argument constructor to create the instance before it fills the fields from
     * JSON.
     */
    public DocumentDrawing() {
    }

    /**
     * Sets only the comment, author name and dates, leaving all ids and the image data null.
     */
    public DocumentDrawing(String comment, String createdName, String createdDate, String updatedDate) {
        this.comment = comment;
        this.createdName = createdName;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
    }

    /**
     * Must mirror writeToParcel field by field, since a mismatch shifts every later value.
     */
    protected DocumentDrawing(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.documentId = (Long) in.readValue(Long.class.getClassLoader());
        this.alfrescoDocumentId = (Long) in.readValue(Long.class.getClassLoader());
        this.comment = in.readString();
        this.createdName = in.readString();
        this.createdDate = in.readString();
        this.updatedDate = in.readString();
        this.mStringImageBytes = in.readString();
    }

    /**
     * Android rebuilds DocumentDrawing objects and arrays from a Parcel through this field, which
     * must be named CREATOR.
     */
    public static final Creator<DocumentDrawing> CREATOR = new Creator<DocumentDrawing>() {
        @Override
        public DocumentDrawing createFromParcel(Parcel source) {
            return new DocumentDrawing(source);
        }

        @Override
        public DocumentDrawing[] newArray(int size) {
            return new DocumentDrawing[size];
        }
    };
}
