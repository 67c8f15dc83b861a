package rs.torlabex.closeout.data.rest.photo_detail_info_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.template.DocumentStatus;
import rs.torlabex.closeout.data.rest.user.User;

/**
 * One status change in a photo's or document's history: the new status, who set it, when (an ISO
 * local date-time), the comment, and the reject reason when it was a rejection with one.
 */
public class DocumentStatusHistory {

    @Expose
    @SerializedName("documentStatus")
    private DocumentStatus documentStatus;
    @Expose
    @SerializedName("updatedBy")
    private User updatedBy;
    @Expose
    @SerializedName("updatedDate")
    private String updatedDate;
    @Expose
    @SerializedName("updatedComment")
    private String updatedComment;
    @Expose
    @SerializedName("rejectReason")
    private RejectReasons rejectReasons;

    public DocumentStatus getDocumentStatus() {
        return documentStatus;
    }

    public User getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedComment() {
        return updatedComment;
    }

    public RejectReasons getRejectReasons() {
        return rejectReasons;
    }
}
