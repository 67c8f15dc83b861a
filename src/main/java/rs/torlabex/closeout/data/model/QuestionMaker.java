/*
 * Chooses which Questionable wrapper to build for a question-and-answer view model by reading the
 * type code of its question. The model is fixed at construction. Each call to makeQuestion
 * therefore returns a new wrapper of the same kind around the same model.
 */
package rs.torlabex.closeout.data.model;

import rs.torlabex.closeout.data.rest.survey.questions.QuestionAnswerVM;

public class QuestionMaker {
    private QuestionAnswerVM questionAnswer;

    public QuestionMaker() {
    }

    public QuestionMaker(QuestionAnswerVM questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public Questionable makeQuestion(){
        // With the no-argument constructor the model stays null, so makeQuestion yields null
        // instead of a question.
        if(questionAnswer == null)
            return null;
        else
            switch (questionAnswer.getQuestion().getQuestionAnswerType().getCode()){
                case "FREE":
                    return new FreeQuestion(questionAnswer);
                case "SINGLE":
                    return new SingleQuestion(questionAnswer);
                case "MULTI":
                    return new MultiQuestion(questionAnswer);
                // Any code other than FREE, SINGLE or MULTI also yields null, because String
                // switch matching is exact and case-sensitive, so callers must check the result
                // for null.
                default:
                    return null;
            }
    }

    public QuestionAnswerVM getQuestionAnswer() {
        return questionAnswer;
    }
}
