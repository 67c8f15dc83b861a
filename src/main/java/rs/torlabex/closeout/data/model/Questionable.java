package rs.torlabex.closeout.data.model;

/**
 * Interface for question recognition
 */
public interface Questionable {
    /**
     * Returns the same type code that QuestionMaker switched on to pick the implementation.
     */
    String getQuestionType();
}
