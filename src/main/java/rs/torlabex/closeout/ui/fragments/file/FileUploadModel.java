package rs.torlabex.closeout.ui.fragments.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a document upload: the file's bytes (a JSON array of numbers, as FileModel reads them
 * back), its name, the comment, and the template and location it belongs to.
 */
public class FileUploadModel {

    @Expose
    @SerializedName("bytes")
    private byte[] bytes;

    @Expose
    @SerializedName("templateId")
    private long templateId;

    @Expose
    @SerializedName("locationId")
    private long locationId;

    @Expose
    @SerializedName("comment")
    private String comment;

    @Expose
    @SerializedName("fileName")
    private String fileName;

    public FileUploadModel(byte[] bytes, long templateId, long locationId, String comment, String fileName) {
        this.bytes = bytes;
        this.templateId = templateId;
        this.locationId = locationId;
        this.comment = comment;
        this.fileName = fileName;
    }
}
