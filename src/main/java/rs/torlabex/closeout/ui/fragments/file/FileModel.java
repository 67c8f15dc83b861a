/*
 * Gson mapping of a document entry in the file list, with its nested status. RequestBody is a
 * chained builder holding the order, status list, location and template of a list request.
 */
package rs.torlabex.closeout.ui.fragments.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FileModel {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("alfrescoDocumentId")
    private long alfrescoDocumentId;

    @Expose
    @SerializedName("locationId")
    private long locationId;

    @Expose
    @SerializedName("templateId")
    private long templateId;

    /**
     * Filled from the JSON key documentStatus. Its name is what the fragment passes on as the
     * document's status.
     */
    @Expose
    @SerializedName("documentStatus")
    private Status status;

    @Expose
    @SerializedName("label")
    private String label;

    /**
     * The only model field with a setter, so file content can be attached after the entry is
     * parsed.
     */
    @Expose
    @SerializedName("bytes")
    private byte[] bytes;

    public long getId() {
        return id;
    }

    public long getAlfrescoDocumentId() {
        return alfrescoDocumentId;
    }

    public long getLocationId() {
        return locationId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public Status getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static class Status {
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;

        public long getId() {
            return id;
        }

        /**
         * Lets the status name be changed in place on an already parsed model.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each setter returns this so the calls can be chained. setStatuses keeps the passed list
     * itself, so later changes to that list also change the request.
     */
    public static class RequestBody {
        private String order;
        private List<String> statuses = new ArrayList<>();
        private long locationId;
        private long templateId;

        public RequestBody setOrder(String order) {
            this.order = order;
            return this;
        }

        public RequestBody setStatuses(List<String> statuses) {
            this.statuses = statuses;
            return this;
        }

        public RequestBody setLocationId(long locationId) {
            this.locationId = locationId;
            return this;
        }

        public RequestBody setTemplateId(long templateId) {
            this.templateId = templateId;
            return this;
        }
    }

}
