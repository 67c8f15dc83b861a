package rs.torlabex.closeout.data.rest.survey.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A question's answer type, told by its code: "FREE", "SINGLE" or "MULTI" for the question itself,
 * and the input type of a free answer ("DATE", "DECIMAL", "LONG", "BOOLEAN" or "STRING").
 */
public class QuestionAnswerType {

  @Expose
  @SerializedName("code")
  private String code;

  public String getCode() {
    return code;
  }
}
