/*
 * Read-only view of a stored answer returned by the server. It holds the creator, a creation date
 * string and the ids of the answer, its location, question, chosen option and template.
 */
package rs.torlabex.closeout.data.rest.survey.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

  @Expose
  @SerializedName("createdBy")
  private Createdby createdBy;
  @Expose
  @SerializedName("createdDate")
  private String createdDate;
  /**
   * These ids are primitive ints, so any id key absent from the JSON reads as 0 rather than null.
   */
  @Expose
  @SerializedName("id")
  private int id;
  @Expose
  @SerializedName("locationId")
  private int locationId;
  @Expose
  @SerializedName("questionId")
  private int questionId;
  @Expose
  @SerializedName("questionOptionId")
  private int questionOptionId;
  @Expose
  @SerializedName("templateId")
  private int templateId;

  public String getCreatedDate() {
    return createdDate;
  }

  public Createdby getCreatedBy() {
    return createdBy;
  }

  public int getQuestionOptionId() {
    return questionOptionId;
  }

  public int getQuestionId() {
    return questionId;
  }

  public int getTemplateId() {
    return templateId;
  }

  public int getLocationId() {
    return locationId;
  }

  public int getId() {
    return id;
  }
}
