/*
 * Holds the document screen's data and request states as LiveData for the UI to observe. Each
 * fetch method sets its own status to LOADING and subscribes to a DocumentRepository call. On
 * success it stores the result and sets SUCCESS; on failure it sets ERROR and posts a message to
 * errorMessage. isLoading is derived from all six status values. inject must run before any fetch,
 * and every subscription is held in one CompositeDisposable that onCleared clears.
 */
package rs.torlabex.closeout.modelviews.document;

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

import rs.torlabex.closeout.data.rest.additional_data.AdditionalData;
import rs.torlabex.closeout.data.rest.user_certificate.AlfrescoDocumentWrapper;
import rs.torlabex.closeout.repositories.DocumentRepository;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class DocumentViewModel extends ViewModel {

    /**
     * Stays null until inject is called, so calling any fetch or download method first throws
     * NullPointerException.
     */
    private DocumentRepository repository;
    /**
     * Shared by the four document fetches: each success replaces the whole value, so if two
     * fetches overlap, whichever finishes last decides what observers see.
     */
    private final MutableLiveData<List<AlfrescoDocumentWrapper>> list = new MutableLiveData<>();
    private final MutableLiveData<List<AdditionalData>> additionalDataList = new MutableLiveData<>();
    /**
     * A MediatorLiveData so it can be recomputed from several status sources; its sources only
     * feed it while it has an active observer.
     */
    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    private final MutableLiveData<Status> documentExpiredStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> documentUpToDateStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> documentProjectStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> documentLocationStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> documentDownloadStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> additionalDataStatus = new MutableLiveData<>();
    private final MutableLiveData<File> documentDownloaded = new MutableLiveData<>();

    /**
     * One error channel for every request, so a later failure's message replaces an earlier one.
     */
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Every downloadDocument call reuses these two consumer instances as its success and error
     * callbacks.
     */
    private final DownloadDocumentOnSuccess downloadDocumentOnSuccess = new DownloadDocumentOnSuccess();
    private final DownloadDocumentOnError downloadDocumentOnError = new DownloadDocumentOnError();

    public DocumentViewModel() {
        // The lambda below captures this list and rescans it on each change, so every status that
        // should count toward isLoading must be added here.
        List<MutableLiveData<Status>> sourceList = new ArrayList<>();
        sourceList.add(documentExpiredStatus);
        sourceList.add(documentLocationStatus);
        sourceList.add(documentProjectStatus);
        sourceList.add(documentUpToDateStatus);
        sourceList.add(documentDownloadStatus);
        sourceList.add(additionalDataStatus);

        for (LiveData<Status> source : sourceList) {
            // The changed status is ignored and all sources are rescanned, so one request
            // finishing does not clear the flag while another is still running; e.g. expired
            // LOADING and location SUCCESS gives true, and it becomes false only once expired
            // leaves LOADING as well. Sources with no value yet are null and never match LOADING.
            isLoading.addSource(source, status -> {
                boolean isLoadingValue = sourceList.stream()
                        .anyMatch(status1 -> status1.getValue() == Status.LOADING);
                isLoading.setValue(isLoadingValue);
            });
        }
    }



    // Injection and payloads processing methods -------------------------------------------------

    public void inject(DocumentRepository repository) {
        this.repository = repository;
    }

    public void fetchDocumentUpToDate(String accessToken) {
        // Set before subscribing so isLoading is already true if the repository delivers a result
        // straight away.
        this.documentUpToDateStatus.setValue(Status.LOADING);
        Disposable getUpToDateUserDocsDisposable = repository.getUpToDateUserDocs(accessToken)
                .subscribe(
                        upToDateUserDocs -> {
                            // The list is set before SUCCESS, so an observer reacting to the
                            // status can already read the new list.
                            list.setValue(upToDateUserDocs);
                            this.documentUpToDateStatus.setValue(Status.SUCCESS);
                        }, throwable -> {
                            this.documentUpToDateStatus.setValue(Status.ERROR);
                            // These callbacks call setValue, which LiveData permits only on the
                            // main thread.
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        }
                );
        disposables.add(getUpToDateUserDocsDisposable);
    }

    public void fetchExpiredDocs(String accessToken) {
        this.documentExpiredStatus.setValue(Status.LOADING);
        Disposable getExpiredDocsDisposable = repository.getExpiredDocs(accessToken)
                .subscribe(
                        expiredDocs -> {
                            // Writes into the same list as the up-to-date fetch, replacing its
                            // contents.
                            list.setValue(expiredDocs);
                            this.documentExpiredStatus.setValue(Status.SUCCESS);
                        }, throwable -> {
                            this.documentExpiredStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        }
                );
        disposables.add(getExpiredDocsDisposable);
    }

    public void fetchProjectDocuments(String accessToken, long projectId) {
        this.documentProjectStatus.setValue(Status.LOADING);
        Disposable getProjectDocumentsDisposable = repository.getProjectDocuments(accessToken, projectId)
                .subscribe(
                        projectDocuments -> {
                            list.setValue(projectDocuments);
                            this.documentProjectStatus.setValue(Status.SUCCESS);
                        }, throwable -> {
                            this.documentProjectStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        }
                );
        disposables.add(getProjectDocumentsDisposable);
    }

    public void fetchLocationDocuments(String accessToken, long locationId) {
        this.documentLocationStatus.setValue(Status.LOADING);
        Disposable getLocationDocumentsDisposable = repository.getLocationDocuments(accessToken, locationId)
                .subscribe(
                        locationDocuments -> {
                            list.setValue(locationDocuments);
                            this.documentLocationStatus.setValue(Status.SUCCESS);
                        }, throwable -> {
                            this.documentLocationStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));

                        }
                );
        disposables.add(getLocationDocumentsDisposable);
    }

    public void fetchAdditionalData(String token, long locationId) {
        additionalDataStatus.setValue(Status.LOADING);
        // Additional data has its own list and status, so this fetch never overwrites the document
        // list.
        Disposable getAdditionalDataDisposable = repository.getAdditionalData(token, locationId).subscribe(
                additionalData -> {
                    additionalDataList.setValue(additionalData);
                    additionalDataStatus.setValue(Status.SUCCESS);
                }, throwable -> {
                    additionalDataStatus.setValue(Status.ERROR);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                }
        );
        disposables.add(getAdditionalDataDisposable);
    }

    public void downloadDocument(String accessToken, long docId, String docTitle, String folderPath) {
        this.documentDownloadStatus.setValue(Status.LOADING);
        // Results go to DownloadDocumentOnSuccess and DownloadDocumentOnError rather than inline
        // lambdas.
        Disposable downloadDocumentDisposable = repository.downloadDocument(accessToken, docId, docTitle, folderPath)
                .subscribe(downloadDocumentOnSuccess, downloadDocumentOnError);
        disposables.add(downloadDocumentDisposable);
    }



    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<List<AlfrescoDocumentWrapper>> getList() {
        return list;
    }

    public LiveData<List<AdditionalData>> getAdditionalDataList() {
        return additionalDataList;
    }

    public LiveData<File> getDocumentDownloaded() {
        return documentDownloaded;
    }

    public LiveData<Status> getDocumentDownloadStatus() {
        return documentDownloadStatus;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Status> getDocumentExpiredStatus() {
        return documentExpiredStatus;
    }

    public LiveData<Status> getDocumentUpToDateStatus() {
        return documentUpToDateStatus;
    }

    public LiveData<Status> getDocumentProjectStatus() {
        return documentProjectStatus;
    }

    public LiveData<Status> getDocumentLocationStatus() {
        return documentLocationStatus;
    }

    public LiveData<Status> getAdditionalDataStatus() {
        return additionalDataStatus;
    }


    // Other methods -----------------------------------------------------------------------------

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every subscription still running and leaves the container usable, so a
        // pending request's callbacks no longer update LiveData after the ViewModel is gone.
        disposables.clear();
    }


    // Inner classes ----------------------------------------------------

    private class DownloadDocumentOnSuccess implements Consumer<File> {

        @Override
        public void accept(File downloadedDocument) {
            // The file is stored before SUCCESS is posted, so an observer of
            // getDocumentDownloadStatus can read it through getDocumentDownloaded.
            documentDownloaded.setValue(downloadedDocument);
            documentDownloadStatus.setValue(Status.SUCCESS);
        }
    }

    private class DownloadDocumentOnError implements Consumer<Throwable> {

        @Override
        public void accept(Throwable error) {
            documentDownloadStatus.setValue(Status.ERROR);
            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
        }
    }
}
