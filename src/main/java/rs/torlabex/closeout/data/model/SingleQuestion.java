/*
 * Wraps one question-and-answer view model as a question of type SINGLE, the code QuestionMaker
 * switches on; the model is set once in the constructor and only read afterwards.
 */
package rs.torlabex.closeout.data.model;

import rs.torlabex.closeout.data.rest.survey.questions.QuestionAnswerVM;

public class SingleQuestion implements Questionable {
    private QuestionAnswerVM questionAnswer;

    public SingleQuestion(QuestionAnswerVM questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public QuestionAnswerVM getQuestionAnswer() {
        return questionAnswer;
    }

    @Override
    public String getQuestionType() {
        return "SINGLE";
    }
}
