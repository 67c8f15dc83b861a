/*
 * Survey question as read from JSON. It holds metadata, the option list, an answer count, an
 * Enumerator and two QuestionAnswerType values under the questionAnswerType and freeInputAnswer
 * keys. Everything is read-only except freeInputAnswer and enumerator, which have setters so
 * callers can replace them after Gson has built the object.
 */
package rs.torlabex.closeout.data.rest.survey.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

  @Expose
  @SerializedName("createdBy")
  private int createdBy;
  @Expose
  @SerializedName("createdDate")
  private String createdDate;
  @Expose
  @SerializedName("description")
  private String description;
  @Expose
  @SerializedName("enumerator")
  private Enumerator enumerator;
  /**
   * Same type as questionAnswerType but a separate field, with its own JSON key and a setter.
   */
  @Expose
  @SerializedName("freeInputAnswer")
  private QuestionAnswerType freeInputAnswer;
  @Expose
  @SerializedName("id")
  private int id;
  @Expose
  @SerializedName("name")
  private String name;
  /**
   * Primitive int that reads as 0 when absent; it is neither derived from options nor checked
   * against it.
   */
  @Expose
  @SerializedName("numberOfAnswers")
  private int numberOfAnswers;
  /**
   * Null if the JSON has no options key, since no default list is set.
   */
  @Expose
  @SerializedName("options")
  private List<Options> options;
  @Expose
  @SerializedName("questionAnswerType")
  private QuestionAnswerType questionAnswerType;
  @Expose
  @SerializedName("templateId")
  private int templateId;

  public List<Options> getOptions() {
    return options;
  }

  public int getNumberOfAnswers() {
    return numberOfAnswers;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public int getCreatedBy() {
    return createdBy;
  }

  public String getDescription() {
    return description;
  }

  public String getName() {
    return name;
  }

  public QuestionAnswerType getQuestionAnswerType() {
    return questionAnswerType;
  }

  public int getTemplateId() {
    return templateId;
  }

  public int getId() {
    return id;
  }

  public QuestionAnswerType getFreeInputAnswer() {
    return freeInputAnswer;
  }

  public void setFreeInputAnswer(QuestionAnswerType freeInputAnswer) {
    this.freeInputAnswer = freeInputAnswer;
  }

  public Enumerator getEnumerator() {
    return enumerator;
  }

  public void setEnumerator(Enumerator enumerator) {
    this.enumerator = enumerator;
  }

}
