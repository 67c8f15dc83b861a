/*
 * Drives three repository requests for a document screen: fetching the document list, downloading
 * one document to a directory, and sending a not-applicable request for a template and location.
 * Each request first sets its own status to LOADING; one of the private callback classes then sets
 * SUCCESS or ERROR and, on error, pushes a message into the shared one-shot errorMessage.
 * isLoading merges only the list and not-applicable statuses, so download progress is visible
 * solely through fileDownloadStatus. inject must be called before any request.
 */
package rs.torlabex.closeout.ui.fragments.file;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class FileViewModel extends ViewModel {

  private FileRepository repository;

  private final CompositeDisposable disposables = new CompositeDisposable();

  private final MutableLiveData<Status> listStatus = new MutableLiveData<>();
  private final MutableLiveData<Status> fileDownloadStatus = new MutableLiveData<>();

  private final MutableLiveData<Status> requestNotApplicableStatus = new MutableLiveData<>();

  private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();

  private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

  private final MutableLiveData<List<FileModel>> list = new MutableLiveData<>();
  private final MutableLiveData<File> downloadedFile = new MutableLiveData<>();

  /**
   * The callbacks are created once and reused for every request, so repeated calls of the same
   * kind all write to the same LiveData fields.
   */
  private final DownloadDocumentOnSuccess downloadDocumentOnSuccess =
    new DownloadDocumentOnSuccess();

  private final DownloadDocumentOnError downloadDocumentOnError =
    new DownloadDocumentOnError();

  private final GetDocumentsOnSuccess getDocumentsOnSuccess =
    new GetDocumentsOnSuccess();

  private final GetDocumentsOnError getDocumentsOnError =
    new GetDocumentsOnError();

  private final OnRequestNotApplicableResponse onRequestNotApplicableResponse =
    new OnRequestNotApplicableResponse();

  /**
   * On any change, isLoading is recomputed across both sources rather than copied from the one
   * that fired; for example, list SUCCESS while the not-applicable request is still LOADING yields
   * true.
   */
  public FileViewModel() {
    List<LiveData<Status>> observed = new ArrayList<>();
    observed.add(listStatus);
    observed.add(requestNotApplicableStatus);

    for (LiveData<Status> ld : observed) {
      isLoading.addSource(ld, status -> isLoading.setValue(
        observed.stream()
          .anyMatch(v -> v.getValue() == Status.LOADING)));
    }
  }

  public void inject(FileRepository repository) {
    this.repository = repository;
  }

  public void fetchDocumentsList(
    String token,
    String orderBy,
    List<String> statuses,
    long locationId,
    long templateId
  ) {
    listStatus.setValue(Status.LOADING);
    // getDocuments receives the callbacks and returns the Disposable itself, unlike
    // downloadDocument, whose stream is subscribed here.
    Disposable disposable = repository.getDocuments(
      token,
      orderBy,
      statuses,
      locationId,
      templateId,
      getDocumentsOnSuccess,
      getDocumentsOnError);
    disposables.add(disposable);
  }

  public void downloadDocumentFile(
      String loggedUserToken,
      long documentId,
      String documentName,
      String directoryPath) {
    fileDownloadStatus.setValue(Status.LOADING);

    Disposable disposable = repository.downloadDocument(
        loggedUserToken,
        documentId,
        documentName,
        directoryPath)
      .subscribe(downloadDocumentOnSuccess, downloadDocumentOnError);
    disposables.add(disposable);
  }

  public void requestNotApplicable(
      String token,
      long templateId,
      long locationId) {
    requestNotApplicableStatus.setValue(Status.LOADING);

    Disposable disposable =
        repository.requestNotApplicable(token,
          templateId,
          locationId,
          onRequestNotApplicableResponse);

    disposables.add(disposable);
  }

  public LiveData<Status> getListStatus() {
    return listStatus;
  }

  public LiveData<Status> getFileDownloadStatus() {
    return fileDownloadStatus;
  }

  public LiveData<Boolean> getIsLoading() {
    return isLoading;
  }

  public LiveData<String> getErrorMessage() {
    return errorMessage;
  }

  public LiveData<List<FileModel>> getList() {
    return list;
  }

  public LiveData<File> getDownloadedFile() { return downloadedFile; }

  public LiveData<Status> getRequestNotApplicableStatus() {
    return requestNotApplicableStatus;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // clear disposes all tracked subscriptions, so callbacks stop firing after the ViewModel is
    // gone; the CompositeDisposable stays usable.
    disposables.clear();
  }

  private class DownloadDocumentOnSuccess implements Consumer<File> {
    @Override
    public void accept(File file) {
      // The file is published before SUCCESS, so an observer reacting to SUCCESS can already read
      // getDownloadedFile.
      downloadedFile.setValue(file);
      fileDownloadStatus.setValue(Status.SUCCESS);
    }
  }

  private class DownloadDocumentOnError implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
      fileDownloadStatus.setValue(Status.ERROR);
      // The error text itself does not say which request failed; the matching status field set
      // just before it does.
      errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
    }
  }

  private class GetDocumentsOnSuccess implements Consumer<List<FileModel>> {

    @Override
    public void accept(List<FileModel> fileModels) {
      // The list is set before SUCCESS, so a status observer sees the new items already in place.
      list.setValue(fileModels);
      listStatus.setValue(Status.SUCCESS);
    }
  }

  private class GetDocumentsOnError implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
      listStatus.setValue(Status.ERROR);
      errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
    }
  }

  private class OnRequestNotApplicableResponse implements FileRepository.OnRequestNotApplicableResponse {

    @Override
    public void onSuccess() {
      requestNotApplicableStatus.setValue(Status.SUCCESS);
    }

    @Override
    public void onError(Throwable throwable) {
      requestNotApplicableStatus.setValue(Status.ERROR);
      errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
    }
  }
}
