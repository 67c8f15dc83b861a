/*
 * Uploads one document through a FileRepository and reports the outcome to observers as a Status
 * plus a one-shot error message. inject must run before uploadDocument, because the repository and
 * analytics fields start out null and are used directly there. Each upload moves status to
 * LOADING, then to SUCCESS or ERROR when the repository stream finishes.
 */
package rs.torlabex.closeout.ui.fragments.file;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rs.torlabex.closeout.service.sync.SyncService;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class FileUploadViewModel extends ViewModel {

  private FileRepository repository;
  private SyncService.GoogleAnalytics googleAnalytics;

  private final CompositeDisposable disposables = new CompositeDisposable();

  private final MutableLiveData<Status> status = new MutableLiveData<>();
  private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

  public void inject(FileRepository repository, SyncService.GoogleAnalytics googleAnalytics) {
    this.repository = repository;
    this.googleAnalytics = googleAnalytics;
  }

  public void uploadDocument(String token, FileUploadModel uploadModel) {

    status.setValue(Status.LOADING);

    // The response body is closed without being read, since only the outcome matters here; a
    // success also sends exactly one analytics event.
    Disposable disposable =
      repository.uploadDocument(token, uploadModel)
        .subscribe(responseBody -> {
            responseBody.close();
            status.setValue(Status.SUCCESS);
            googleAnalytics.sendUploadDocumentEvent();
          },
          throwable -> {
            status.setValue(Status.ERROR);
            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
          });

    // Keeping the subscription lets onCleared cancel an upload still running when the ViewModel is
    // discarded.
    disposables.add(disposable);
  }

  public LiveData<Status> getStatus() {
    return status;
  }

  public LiveData<String> getErrorMessage() {
    return errorMessage;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    disposables.clear();
  }

}
