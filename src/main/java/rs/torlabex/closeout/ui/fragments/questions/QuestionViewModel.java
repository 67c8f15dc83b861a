/*
 * Holds the survey question screen's state as LiveData and drives it through the repository.
 * loadQuestion and sendAnswers each set their own Status to LOADING, start a repository call, and
 * keep its Disposable so onCleared can cancel any request still running. The inner callback
 * classes run on the main thread because the repository observes there. They store the fetched
 * question, set SUCCESS or ERROR, and push an error message. isLoading is derived from both status
 * streams. inject must be called before either request method, because repository starts out null.
 */
package rs.torlabex.closeout.ui.fragments.questions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.rest.survey.answer.AnswerVM;
import rs.torlabex.closeout.data.rest.survey.questions.QuestionAnswerVM;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class QuestionViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<QuestionAnswerVM> questionAnswer = new MutableLiveData<>();
    private final MutableLiveData<Status> sendAnswerStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> loadQuestionAnswerStatus = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    private QuestionRepository repository;

    /**
     * The callbacks are created once and reused for every request, so overlapping calls of the
     * same kind write into the same status.
     */
    private final OnSendAnswerResponse onSendAnswerResponse = new OnSendAnswerResponse();
    private final OnLoadQuestionSuccess onLoadQuestionSuccess = new OnLoadQuestionSuccess();
    private final OnLoadQuestionError onLoadQuestionError = new OnLoadQuestionError();

    {
        // When either status changes, the flag is recomputed from all sources, not just the one
        // that changed. This keeps one request finishing from clearing the flag while the other
        // still loads. Example: load LOADING and send SUCCESS gives true, while both SUCCESS gives
        // false. The mediator only tracks its sources while it has an active observer.
        List<LiveData<Status>> requestLiveDataSources = new ArrayList<>();
        requestLiveDataSources.add(sendAnswerStatus);
        requestLiveDataSources.add(loadQuestionAnswerStatus);

        for (LiveData<Status> status : requestLiveDataSources) {
            isLoading.addSource(status, o -> {
                boolean isRequestLoading = requestLiveDataSources.stream().anyMatch(QuestionViewModel::isStatusLoading);
                isLoading.setValue(isRequestLoading);
            });
        }
    }

    public void inject(QuestionRepository repository) {
        this.repository = repository;
    }

    private static boolean isStatusLoading(LiveData<Status> liveData) {
        // A status that was never set is null, so it counts as not loading.
        return liveData.getValue() == Status.LOADING;
    }

    public void loadQuestion(String token, Long locationId, Long templateId) {
        // setValue must run on the main thread, so callers must invoke this method from it.
        loadQuestionAnswerStatus.setValue(Status.LOADING);
        Disposable disposable = repository.loadQuestion(token, locationId, templateId, onLoadQuestionSuccess, onLoadQuestionError);
        disposables.add(disposable);
    }

    public void sendAnswers(String token, AnswerVM answerVM) {
        sendAnswerStatus.setValue(Status.LOADING);
        Disposable disposable = repository.sendAnswers(token, answerVM, onSendAnswerResponse);
        disposables.add(disposable);
    }

    public LiveData<QuestionAnswerVM> getQuestionAnswer() {
        return questionAnswer;
    }

    public LiveData<Status> getSendAnswerStatus() {
        return sendAnswerStatus;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every tracked request, so no callback writes to this ViewModel's LiveData
        // after it is cleared.
        disposables.clear();
    }

    private class OnLoadQuestionSuccess implements Consumer<QuestionAnswerVM> {

        @Override
        public void accept(QuestionAnswerVM questionAnswerVM) {
            questionAnswer.setValue(questionAnswerVM);
            loadQuestionAnswerStatus.setValue(Status.SUCCESS);
        }

    }

    private class OnLoadQuestionError implements Consumer<Throwable> {

        @Override
        public void accept(Throwable error) {
            // Status is set before the message, so observers see loading end before the error is
            // published.
            loadQuestionAnswerStatus.setValue(Status.ERROR);
            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
        }

    }

    private class OnSendAnswerResponse implements QuestionRepository.OnSendAnswerResponse {

        @Override
        public void onSuccess() {
            sendAnswerStatus.setValue(Status.SUCCESS);
        }

        @Override
        public void onError(Throwable error) {
            sendAnswerStatus.setValue(Status.ERROR);
            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
        }

    }

}
