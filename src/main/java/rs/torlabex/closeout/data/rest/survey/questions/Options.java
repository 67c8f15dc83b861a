/*
 * One selectable option of a survey question as read from JSON: its id, text, position and owning
 * question id.
 */
package rs.torlabex.closeout.data.rest.survey.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options {

  @Expose
  @SerializedName("id")
  private int id;
  @Expose
  @SerializedName("option")
  private String option;
  /**
   * Primitive int, so a missing position key reads as 0; nothing here sorts by it.
   */
  @Expose
  @SerializedName("position")
  private int position;
  @Expose
  @SerializedName("questionId")
  private int questionId;

  public int getPosition() {
    return position;
  }

  public String getOption() {
    return option;
  }

  public int getQuestionId() {
    return questionId;
  }

  public int getId() {
    return id;
  }
}
