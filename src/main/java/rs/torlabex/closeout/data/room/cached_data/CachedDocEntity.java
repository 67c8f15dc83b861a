/*
 * Holds one cached document row. setDocumentData fills every column from a DocumentMeta plus a
 * caller-supplied timestamp, and the getters expose the fields to code outside the DAO.
 */
package rs.torlabex.closeout.data.room.cached_data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import rs.torlabex.closeout.data.rest.photo_detail_info.DocumentMeta;

// Represents a record in the local database
@Entity(tableName = "cached_documents")
public class CachedDocEntity {

    // IDs for linking with docs
    public long locationId;
    public long templateId;
    // from the BE
    @PrimaryKey
    public Long documentId;
    // internals
    public String documentName;
    public String status;

    public String createdDate;
    // update time for tracking & cleaning
    public long modified;
    public String placeholderItemType;
    public Long alfrescoDocumentId;

    /**
     * Overwrites every column, so a reused entity keeps nothing from its previous contents.
     */
    public void setDocumentData(DocumentMeta doc, long now) {
        this.locationId = doc.getLocationId();
        this.templateId = doc.getTemplateId();
        this.documentId = doc.getDocumentId();

        // The name is the text form of the id, so documentId 42 gives documentName "42".
        this.documentName = String.valueOf(doc.getDocumentId());
        // A null status from doc would throw a NullPointerException on getName.
        this.status = doc.getDocumentStatus().getName();

        this.createdDate = doc.getCreatedDate();
        // The caller passes the timestamp, so a batch of documents can share one modified value
        // for a later bulk update or ordered cleanup.
        this.modified = now;

        this.placeholderItemType = doc.getPlaceholderItemType();
        this.alfrescoDocumentId = doc.getAlfrescoDocumentId();
    }

    public long getLocationId() {
        return locationId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getModified() {
        return modified;
    }

    public String getPlaceholderItemType() {
        return placeholderItemType;
    }

    public Long getAlfrescoDocumentId() {
        return alfrescoDocumentId;
    }
}
