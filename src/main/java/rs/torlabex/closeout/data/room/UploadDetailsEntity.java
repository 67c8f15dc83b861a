/*
 * Plain row object for the upload_details table, describing one image upload scoped by tenant
 * schema name and username. It carries project, location and template ids, names and codes, the
 * local image path, resize settings, a comment, a status text and an error description. The long
 * constructor leaves id null so that the table's autoincrement assigns it. equals and hashCode use
 * only id, so two unsaved rows with null ids compare equal. getPlaceholderLocation pairs
 * templateId with locationId into a value key for grouping or lookup.
 */
package rs.torlabex.closeout.data.room;

import java.util.Objects;

public class UploadDetailsEntity {

    /**
     * Null until the database assigns a key; equality and hashing depend only on this value.
     */
    public Long id;

    public Long projectId;

    public Long locationId;

    public Long templateId;

    public String username;

    public String tenantSchemaName;

    public String projectName;

    public String locationName;

    public String templateName;

    public String imageLocalPath;

    /**
     * Stored as free, nullable text with no check against a fixed set of values.
     */
    public String status;

    public String rowTimestamp;

    public Long resizeModelId;

    public Float resizeModelScale;

    public Long resizeModelSize;

    public String photoComment;

    public String projectCode;

    public String locationCode;

    public String errorDesc;

    public UploadDetailsEntity() { }

    public UploadDetailsEntity(Long projectId, Long locationId, Long templateId, String username, String tenantSchemaName,
                               String projectName, String locationName, String templateName, String imageLocalPath,
                               String status, String rowTimestamp, Long resizeModelId, Float resizeModelScale,
                               Long resizeModelSize, String photoComment, String projectCode, String locationCode,
                               String errorDesc) {
        this.projectId = projectId;
        this.locationId = locationId;
        this.templateId = templateId;
        this.username = username;
        this.tenantSchemaName = tenantSchemaName;
        this.projectName = projectName;
        this.locationName = locationName;
        this.templateName = templateName;
        this.imageLocalPath = imageLocalPath;
        this.status = status;
        this.rowTimestamp = rowTimestamp;
        this.resizeModelId = resizeModelId;
        this.resizeModelScale = resizeModelScale;
        this.resizeModelSize = resizeModelSize;
        this.photoComment = photoComment;
        this.projectCode = projectCode;
        this.locationCode = locationCode;
        this.errorDesc = errorDesc;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public Long getId() {
        return id;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getTemplateName() {
        return templateName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UploadDetailsEntity that = (UploadDetailsEntity) o;
        // Rows with id 5 are equal even if their status or paths differ.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Gives tenant, names and status only, leaving out ids and the image path.
        return "Tenant: " + tenantSchemaName + "' Project: " + projectName +
                "' Location: " + locationName +  "' Template: " + templateName + "' Status: " + status;
    }

    public PlaceholderLocation getPlaceholderLocation() {
        // templateId becomes the placeholder id. Unboxing to long throws NullPointerException if
        // either id is null, which the NOT NULL columns rule out for rows read from the table.
        return new PlaceholderLocation(templateId, locationId);
    }

    /**
     * Immutable key made of a placeholder id and a location id; (3, 7) equals (3, 7) and hashes
     * alike, but does not equal (7, 3).
     */
    public static class PlaceholderLocation {
        private final long placeholderId;
        private final long locationId;

        public PlaceholderLocation(long placeholderId, long locationId) {
            this.placeholderId = placeholderId;
            this.locationId = locationId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PlaceholderLocation that = (PlaceholderLocation) o;
            return placeholderId == that.placeholderId && locationId == that.locationId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(placeholderId, locationId);
        }
    }
}
