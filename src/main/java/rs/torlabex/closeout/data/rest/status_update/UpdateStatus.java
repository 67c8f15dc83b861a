package rs.torlabex.closeout.data.rest.status_update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the accept, reject and not-needed requests for the documents ids of one template at one
 * location. rejectReasonId is sent with a rejection only; Gson leaves null keys out.
 */
public class UpdateStatus {

    @Expose
    @SerializedName("ids")
    private List<Long> ids;
    @Expose
    @SerializedName("locationId")
    private Long locationId;
    @Expose
    @SerializedName("templateId")
    private Long templateId;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("rejectReasonId")
    private Long rejectReasonId;

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRejectReasonId(Long rejectReasonId) {
        this.rejectReasonId = rejectReasonId;
    }
}
