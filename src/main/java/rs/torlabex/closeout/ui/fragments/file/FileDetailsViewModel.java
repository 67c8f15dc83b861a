/*
 * Backs a document details screen. It loads the document's status history and the reject reasons,
 * downloads the file, and sends accept, reject or not-needed updates through two repositories,
 * publishing each result and a per-request Status to LiveData. The six Status streams are merged
 * into one loading flag that stays true while any of them is LOADING. Repositories stay null until
 * inject is called, so it must come before any fetch or action. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared.
 */
package rs.torlabex.closeout.ui.fragments.file;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.photo_detail_info_history.DocumentStatusHistory;
import rs.torlabex.closeout.data.rest.status_update.UpdateStatus;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class FileDetailsViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each of these handles lets a repeated call of the same kind dispose the previous request
     * before starting a new one.
     */
    private Disposable acceptDisposable, notNeedDisposable, rejectDisposable, rejectReasonsDisposable;
    private FileRepository fileRepository;
    private FileRejectReasonsRepository rejectReasonsRepository;

    /**
     * Starts as an empty list rather than null, so getCurrentFileStatusOrNull can call size()
     * before any history has arrived.
     */
    private final MutableLiveData<List<DocumentStatusHistory>> statusHistoryList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<RejectReasons>> rejectReasons = new MutableLiveData<>();
    /**
     * Fed by the six Status LiveData registered in the constructor.
     */
    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    private final MutableLiveData<File> downloadedFile = new MutableLiveData<>();

    private final MutableLiveData<Status> downloadStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> historyStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> acceptStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> rejectStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> notNeededStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> rejectReasonsStatus = new MutableLiveData<>();

    /**
     * Shared by all requests: every failure and every duplicate-action guard writes its text here.
     */
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    public FileDetailsViewModel() {
        /* Register all LiveData statuses into a list */
        List<MutableLiveData<Status>> liveDataList = new ArrayList<>();
        liveDataList.add(acceptStatus);
        liveDataList.add(rejectStatus);
        liveDataList.add(notNeededStatus);
        liveDataList.add(historyStatus);
        liveDataList.add(rejectReasonsStatus);
        liveDataList.add(downloadStatus);

        /* Observe each LiveData in the list  and add it into the MediatorLiveData as source */
        for (LiveData<Status> liveData : liveDataList) {
            // Each change recomputes over all six current values, not just the one that changed.
            // For example, if accept turns SUCCESS while history is still LOADING, isLoading stays
            // true.
            isLoading.addSource(liveData, sourceStatus -> {
                /* Once updated check if any of the other sources is loading and based on that emit loading data */
                boolean isAnyLoading = liveDataList
                        .stream()
                        .anyMatch(data -> data.getValue() == Status.LOADING);

                isLoading.setValue(isAnyLoading);
            });
        }
    }

    /**
     * Must run before any fetch or action method, because they dereference these fields directly.
     */
    public void inject(FileRepository fileRepository, FileRejectReasonsRepository rejectReasonsRepository) {
        this.fileRepository = fileRepository;
        this.rejectReasonsRepository = rejectReasonsRepository;
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<DocumentStatusHistory>> getStatusHistoryList() {
        return statusHistoryList;
    }

    public LiveData<Status> getAcceptRequestStatus() {
        return acceptStatus;
    }

    public LiveData<Status> getRejectStatus() {
        return rejectStatus;
    }

    public LiveData<Status> getNotNeededRequestStatus() {
        return notNeededStatus;
    }

    public LiveData<File> getDownloadedFile() {
        return downloadedFile;
    }

    public LiveData<List<RejectReasons>> getRejectReasons() {
        return rejectReasons;
    }

    /**
     * There is no separate handle here, so overlapping calls both run. Each still lands in the
     * composite and is cleared in onCleared.
     */
    public void fetchDocumentHistory(String token, long documentId) {
        historyStatus.setValue(Status.LOADING);

        Disposable dis = fileRepository.getDocumentHistory(token, documentId)
                .subscribe(list -> {
                    // Replaces the whole list; its first entry becomes what the action guards read
                    // as the current status.
                    statusHistoryList.setValue(list);
                    historyStatus.setValue(Status.SUCCESS);
                }, throwable -> {
                    historyStatus.setValue(Status.ERROR);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                });
        disposables.add(dis);
    }

    public void fetchRejectReasons(String token) {
        // Cancels a reasons request that is still running, so an older response cannot overwrite a
        // newer one.
        if (rejectReasonsDisposable != null)
            rejectReasonsDisposable.dispose();

        rejectReasonsStatus.setValue(Status.LOADING);
        rejectReasonsDisposable = rejectReasonsRepository.getRejectReasons(token)
            .subscribe(reasons -> {
                rejectReasons.setValue(reasons);
                rejectReasonsStatus.setValue(Status.SUCCESS);
            }, throwable -> {
                rejectReasonsStatus.setValue(Status.ERROR);
                errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
            });
        disposables.add(rejectReasonsDisposable);
    }

    public void acceptDocument(String token, UpdateStatus request) {
        // The guard only works once history has loaded. For example, if the first history entry is
        // named "ACCEPTED", the user sees "Already accepted", no request is sent and acceptStatus
        // stays unchanged. With an empty history the helper returns null, equals gives false and
        // the request goes ahead.
        if ("ACCEPTED".equals(getCurrentFileStatusOrNull())) {
            errorMessage.setValue("Already accepted");
            return;
        }

        if (acceptDisposable != null)
            acceptDisposable.dispose();

        acceptStatus.setValue(Status.LOADING);
        acceptDisposable = fileRepository.acceptDocument(token, request)
                .subscribe(() -> acceptStatus.setValue(Status.SUCCESS), throwable -> {
                    acceptStatus.setValue(Status.ERROR);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                });
        disposables.add(acceptDisposable);
    }

    public void rejectDocument(String token, UpdateStatus request) {
        // Same guard as accept, checked against the first history entry's name "REJECTED".
        if ("REJECTED".equals(getCurrentFileStatusOrNull())) {
            errorMessage.setValue("Already rejected");
            return;
        }

        if (rejectDisposable != null)
            rejectDisposable.dispose();

        rejectStatus.setValue(Status.LOADING);
        rejectDisposable = fileRepository.rejectDocument(token, request)
                .subscribe(() -> rejectStatus.setValue(Status.SUCCESS), throwable -> {
                    rejectStatus.setValue(Status.ERROR);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                });
        disposables.add(rejectDisposable);
    }

    public void notNeededDocument(String token, UpdateStatus request) {
        // Same guard, matched against "NOT-NEEDED".
        if ("NOT-NEEDED".equals(getCurrentFileStatusOrNull())) {
            errorMessage.setValue("Already not-needed");
            return;
        }

        if (notNeedDisposable != null)
            notNeedDisposable.dispose();

        notNeededStatus.setValue(Status.LOADING);
        notNeedDisposable = fileRepository.notNeededDocument(token, request)
                .subscribe(() -> notNeededStatus.setValue(Status.SUCCESS), throwable -> {
                    notNeededStatus.setValue(Status.ERROR);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                });
        disposables.add(notNeedDisposable);
    }

    public void downloadDocument(String token, long documentId, String documentName, String directoryPath) {
        downloadStatus.setValue(Status.LOADING);

        // The repository receives the target name and directory and emits the resulting File,
        // which is published before downloadStatus turns SUCCESS.
        Disposable dis = fileRepository.downloadDocument(token, documentId, documentName, directoryPath)
                .subscribe(file -> {
                    downloadedFile.setValue(file);
                    downloadStatus.setValue(Status.SUCCESS);
                }, throwable -> {
                    downloadStatus.setValue(Status.ERROR);
                    errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                });
        disposables.add(dis);
    }

    /**
     * Treats index 0 of the history as the current status and returns its status name; returns
     * null while the list is empty.
     */
    private String getCurrentFileStatusOrNull() {
        if (statusHistoryList.getValue().size() > 0) {
            return statusHistoryList.getValue().get(0).getDocumentStatus().getName();
        }

        return null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every subscription added so far, including ones still in flight, so no callback
        // writes to LiveData after the ViewModel is cleared.
        disposables.clear();
    }
}
