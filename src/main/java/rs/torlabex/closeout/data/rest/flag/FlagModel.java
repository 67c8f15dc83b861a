package rs.torlabex.closeout.data.rest.flag;

import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.user.User;

/**
 * A flag on one template at one location. Sent to set or remove a flag with its comment; read back
 * as an entry of the flag history, with the action ("ADD" or "REMOVE"), who took it and when (an
 * ISO local date-time).
 */
public class FlagModel {

    @SerializedName("locationId")
    private Long locationId;

    @SerializedName("templateId")
    private Long templateId;

    @SerializedName("comment")
    private String comment;

    @SerializedName("action")
    private String action;

    @SerializedName("actionBy")
    private User actionBy;

    @SerializedName("actionDate")
    private String actionDate;

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAction() {
        return action;
    }

    public User getActionBy() {
        return actionBy;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }
}
