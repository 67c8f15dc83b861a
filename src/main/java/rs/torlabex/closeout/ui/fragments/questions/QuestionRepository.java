/*
 * Runs the survey network calls on the io scheduler and delivers their results on the Android main
 * thread. Each method subscribes a UserApi call, hands results to the caller's callbacks, and
 * returns the Disposable so the caller can cancel the request.
 */
package rs.torlabex.closeout.ui.fragments.questions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rs.torlabex.closeout.data.rest.survey.answer.AnswerVM;
import rs.torlabex.closeout.data.rest.survey.questions.QuestionAnswerVM;
import rs.torlabex.closeout.service.UserApi;

public class QuestionRepository {

    private UserApi userApi;

    public QuestionRepository(UserApi userApi) {
        this.userApi = userApi;
    }

    public Disposable loadQuestion(String token, Long locationId, Long templateId,
                                   Consumer<QuestionAnswerVM> onSuccess,
                                   Consumer<Throwable> onError) {
        return userApi.getByLocationAndTemplate(token, locationId, templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    public Disposable sendAnswers(String token,
                                  AnswerVM answerVM,
                                  OnSendAnswerResponse onSendAnswerResponse) {
        return userApi.sendAnswer(token, answerVM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // The body's content is never read, so it is closed before success is
                    // reported. Only the fact that the call finished is passed on.
                    body.close();
                    onSendAnswerResponse.onSuccess();
                }, onSendAnswerResponse::onError);
    }

    /**
     * Lets sendAnswers report completion without exposing the body. onError receives any failure
     * of the call.
     */
    public interface OnSendAnswerResponse {

        void onError(Throwable error);

        void onSuccess();

    }

}
