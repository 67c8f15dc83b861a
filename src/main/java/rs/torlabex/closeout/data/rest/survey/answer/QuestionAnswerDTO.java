package rs.torlabex.closeout.data.rest.survey.answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.user.User;

/**
 * A saved answer to a question at a location. A choice answer carries questionOptionId, an
 * enumerator answer enumeratorValueId, and a free answer the one value key that fits its input
 * type; the other keys stay null.
 */
public class QuestionAnswerDTO {

    @Expose
    @SerializedName("questionOptionId")
    private Long questionOptionId;

    @Expose
    @SerializedName("enumeratorValueId")
    private Long enumeratorValueId;

    @Expose
    @SerializedName("stringValue")
    private String stringValue;

    @Expose
    @SerializedName("longValue")
    private Long longValue;

    @Expose
    @SerializedName("decimalValue")
    private Double decimalValue;

    @Expose
    @SerializedName("booleanValue")
    private Boolean booleanValue;

    /**
     * An ISO date (yyyy-MM-dd), a time may follow after a "T".
     */
    @Expose
    @SerializedName("dateValue")
    private String dateValue;

    @Expose
    @SerializedName("createdBy")
    private User createdBy;

    public Long getQuestionOptionId() {
        return questionOptionId;
    }

    public Long getEnumeratorValueId() {
        return enumeratorValueId;
    }

    public String getStringValue() {
        return stringValue;
    }

    public Long getLongValue() {
        return longValue;
    }

    public Double getDecimalValue() {
        return decimalValue;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public String getDateValue() {
        return dateValue;
    }

    public User getCreatedBy() {
        return createdBy;
    }
}
