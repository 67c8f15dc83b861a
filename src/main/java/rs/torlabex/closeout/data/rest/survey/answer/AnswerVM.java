/*
 * Mutable body for one survey answer. It ties a question, a location and a template to the chosen
 * option ids and a free-form answer value. Gson reads and writes it through the exposed keys, and
 * callers build it with the full constructor or the setters.
 */
package rs.torlabex.closeout.data.rest.survey.answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerVM {

    @Expose
    @SerializedName("questionId")
    private Long questionId;

    @Expose
    @SerializedName("locationId")
    private Long locationId;

    @Expose
    @SerializedName("optionIds")
    private List<Long> optionIds;

    /**
     * Typed as Object, so Gson writes whatever runtime value is stored, such as a string or a
     * number. When read back from JSON it comes out as Gson's generic types, for example a Double
     * for a number or a map for an object.
     */
    @Expose
    @SerializedName("answer")
    private Object answer;

    @Expose
    @SerializedName("templateId")
    private Long templateId;

    public AnswerVM() {
    }

    /**
     * Stores the option list by reference, so later changes to the caller's list show up in this
     * object.
     */
    public AnswerVM(Long questionId, Long locationId, List<Long> optionIds, Object answer, Long templateId) {
        this.questionId = questionId;
        this.locationId = locationId;
        this.optionIds = optionIds;
        this.answer = answer;
        this.templateId = templateId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public List<Long> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(List<Long> optionIds) {
        this.optionIds = optionIds;
    }

    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
