/*
 * Pairs one Question with the list of QuestionAnswerDTO answers given to it, as read from JSON;
 * the answers list is null if the key is absent.
 */
package rs.torlabex.closeout.data.rest.survey.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import rs.torlabex.closeout.data.rest.survey.answer.QuestionAnswerDTO;

public class QuestionAnswerVM {

  @Expose
  @SerializedName("answers")
  private List<QuestionAnswerDTO> answers;
  @Expose
  @SerializedName("question")
  private Question question;

  public List<QuestionAnswerDTO> getAnswers() {
    return answers;
  }

  public Question getQuestion() {
    return question;
  }
}
