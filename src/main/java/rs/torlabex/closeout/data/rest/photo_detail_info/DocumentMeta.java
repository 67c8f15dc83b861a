/*
 * Carries the metadata of one document: its ids, status, dates, image data as a string,
 * placeholder item type and related stored-document id, filled by Gson from JSON or built locally
 * from a status and a file path. It also keeps a local image path that only the local constructor
 * sets. writeToParcel and the Parcel constructor share one layout in which each nullable Long is
 * written as a presence byte followed by the value. Both sides must keep the same field order and
 * flag scheme.
 */
package rs.torlabex.closeout.data.rest.photo_detail_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.template.DocumentStatus;

public class DocumentMeta implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long documentId;
    @Expose
    @SerializedName("locationId")
    private Long locationId;
    @Expose
    @SerializedName("templateId")
    private Long templateId;
    @Expose
    @SerializedName("documentStatus")
    private DocumentStatus documentStatus;
    @Expose
    @SerializedName("updatedDate")
    private String updatedDate;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("imageBytes")
    private String imageBytes;
    @Expose
    @SerializedName("placeholderItemType")
    private String placeholderItemType;
    @Expose
    @SerializedName("alfrescoDocumentId")
    private Long alfrescoDocumentId;

    private String localImagePath;

    /**
     * The file path doubles as the document id: Long.parseLong turns "1234" into documentId 1234
     * and throws NumberFormatException for a path such as "/img/a.jpg", so callers must pass a
     * decimal number here. The status is wrapped in a new DocumentStatus that holds only its name.
     */
    public DocumentMeta(String status, String filePath, String createdDate, String placeholderItemType, Long alfrescoDocumentId) {
        this.documentStatus = new DocumentStatus();
        this.documentStatus.setName(status);
        this.localImagePath = filePath;
        this.documentId = Long.parseLong(filePath);
        this.createdDate = createdDate;
        this.placeholderItemType = placeholderItemType;
        this.alfrescoDocumentId = alfrescoDocumentId;
    }


    /**
     * Each nullable Long is preceded by a flag byte: 0 means null and no value follows, and any
     * other byte means a long follows.
     */
    protected DocumentMeta(Parcel in) {
        if (in.readByte() == 0) {
            documentId = null;
        } else {
            documentId = in.readLong();
        }
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readLong();
        }
        if (in.readByte() == 0) {
            templateId = null;
        } else {
            templateId = in.readLong();
        }
        documentStatus = in.readParcelable(DocumentStatus.class.getClassLoader());
        updatedDate = in.readString();
        createdDate = in.readString();
        imageBytes = in.readString();
        placeholderItemType = in.readString();
        if (in.readByte() == 0) {
            alfrescoDocumentId = null;
        } else {
            alfrescoDocumentId = in.readLong();
        }
    }

    public Long getDocumentId() {
        return documentId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public DocumentStatus getDocumentStatus() {
        return documentStatus;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImageBytes() {
        return imageBytes;
    }

    public String getPlaceholderItemType() {
        return placeholderItemType;
    }

    public Long getAlfrescoDocumentId() {
        return alfrescoDocumentId;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    /**
     * For example, a documentId of 42 is written as byte 1 then long 42, while a null locationId
     * is just byte 0; the reader relies on this byte to know whether a long follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (documentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(documentId);
        }
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(locationId);
        }
        if (templateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(templateId);
        }
        dest.writeParcelable(documentStatus, flags);
        dest.writeString(updatedDate);
        dest.writeString(createdDate);
        dest.writeString(imageBytes);
        dest.writeString(placeholderItemType);
        if (alfrescoDocumentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(alfrescoDocumentId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DocumentMeta> CREATOR = new Creator<DocumentMeta>() {
        @Override
        public DocumentMeta createFromParcel(Parcel in) {
            return new DocumentMeta(in);
        }

        @Override
        public DocumentMeta[] newArray(int size) {
            return new DocumentMeta[size];
        }
    };
}
