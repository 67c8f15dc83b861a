/*
 * Holds the state of a placeholder's photo details screen. It loads the status history, the photo
 * file, the reject reasons and whether drawings exist, and it sends accept, reject and not-needed
 * updates. Each operation moves its own Status LiveData to LOADING and then to SUCCESS or ERROR;
 * on error it also posts a message to a shared channel, and isLoading combines all the statuses
 * into one flag. inject must be called before any other method, because the repositories start out
 * null. The three status actions check the first history entry to skip a change that is already in
 * effect, so that check only works once fetchStatusHistory has succeeded.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import androidx.annotation.Nullable;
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
import rs.torlabex.closeout.ui.drawings.DrawingsRepository;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.SingleLiveEvent;
import rs.torlabex.closeout.utils.Status;

public class PlaceholderDetailsViewModel extends ViewModel {

    /**
     * True while at least one of the seven operation statuses is LOADING.
     */
    private final MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    private final MutableLiveData<Status> acceptStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> rejectStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> notNeededStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> historyStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> photoStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> rejectReasonsStatus = new MutableLiveData<>();
    private final MutableLiveData<Status> hasDrawingsStatus = new MutableLiveData<>();

    /**
     * One channel for all error texts: both the repository failures and the "Already ..." refusals
     * are posted here.
     */
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from the composite so that a repeated action can dispose of its earlier request
     * first.
     */
    private Disposable acceptDisposable;
    private Disposable rejectDisposable;
    private Disposable notNeededDisposable;

    /**
     * Starts as an empty list rather than null, so that getCurrentPhotoStatusOrNull can call
     * size() before any history has loaded.
     */
    private final MutableLiveData<List<DocumentStatusHistory>> statusHistoryList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<File> photo = new MutableLiveData<>();
    private final MutableLiveData<List<RejectReasons>> rejectReasons = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasDrawings = new MutableLiveData<>();

    private PlaceholderDetailsRepository repository;
    private DrawingsRepository drawingsRepository;

    public PlaceholderDetailsViewModel() {
        List<MutableLiveData<Status>> statuses = new ArrayList<>();
        statuses.add(acceptStatus);
        statuses.add(rejectStatus);
        statuses.add(notNeededStatus);
        statuses.add(historyStatus);
        statuses.add(photoStatus);
        statuses.add(rejectReasonsStatus);
        statuses.add(hasDrawingsStatus);

        // Loading while any of the tracked operations is still loading
        for (LiveData<Status> status : statuses) {
            // Every change to any status recomputes the flag over all seven. For example, history
            // at SUCCESS while the photo is still LOADING gives true, and the flag becomes false
            // once the photo reaches SUCCESS or ERROR. Statuses that were never set are null and
            // count as not loading.
            isLoading.addSource(status, value -> isLoading.setValue(statuses.stream().anyMatch(PlaceholderDetailsViewModel::isLoadingStatus)));
        }
    }

    /**
     * A null value compares unequal to LOADING, so an operation that has not started never counts
     * as loading.
     */
    private static boolean isLoadingStatus(LiveData<Status> status) {
        return status.getValue() == Status.LOADING;
    }

    /**
     * Must be called before any fetch or action; otherwise the first repository call throws
     * NullPointerException.
     */
    public void inject(PlaceholderDetailsRepository repository, DrawingsRepository drawingsRepository) {
        this.repository = repository;
        this.drawingsRepository = drawingsRepository;
    }

    public void fetchStatusHistory(String token, long photoId) {
        historyStatus.setValue(Status.LOADING);
        Disposable disposable = repository
                .getStatusHistory(token, photoId)
                .subscribe(statusHistory -> {
                            // The list is set before the status turns SUCCESS, so an observer that
                            // reacts to the status finds the data already in place.
                            statusHistoryList.setValue(statusHistory);
                            historyStatus.setValue(Status.SUCCESS);
                        }, error -> {
                            historyStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                        }
                );
        // Repeated calls do not cancel the earlier subscriptions, so several fetches can complete,
        // and the last one to finish decides the value.
        disposables.add(disposable);
    }

    public void fetchPhoto(String token, long photoId) {
        photoStatus.setValue(Status.LOADING);
        Disposable disposable = repository
                .getPhoto(token, photoId)
                .subscribe(photoFile -> {
                            photo.setValue(photoFile);
                            photoStatus.setValue(Status.SUCCESS);
                        }, error -> {
                            photoStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                        }
                );
        disposables.add(disposable);
    }

    public void acceptPhoto(String token, UpdateStatus updateStatus) {
        // If the history is still empty, this is null and the guard lets the request through.
        final String currentStatus = getCurrentPhotoStatusOrNull();
        if ("ACCEPTED".equals(currentStatus)) {
            errorMessage.setValue("Already accepted.");
            return;
        }
        // Disposing the earlier request means that only the latest one reports to acceptStatus.
        if (acceptDisposable != null) {
            acceptDisposable.dispose();
        }
        // LOADING is set only after the guard, so a refused request leaves acceptStatus unchanged.
        acceptStatus.setValue(Status.LOADING);
        acceptDisposable = repository
                .acceptPhoto(token, updateStatus)
                .subscribe(
                        () -> acceptStatus.setValue(Status.SUCCESS),
                        error -> {
                            acceptStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                        }
                );
        disposables.add(acceptDisposable);
    }

    public void rejectPhoto(String token, UpdateStatus updateStatus) {
        final String currentStatus = getCurrentPhotoStatusOrNull();
        // Works like acceptPhoto, but skips the request when the first history entry already has
        // the name REJECTED.
        if ("REJECTED".equals(currentStatus)) {
            errorMessage.setValue("Already rejected.");
            return;
        }
        if (rejectDisposable != null) {
            rejectDisposable.dispose();
        }
        rejectStatus.setValue(Status.LOADING);
        rejectDisposable = repository
                .rejectPhoto(token, updateStatus)
                .subscribe(
                        () -> rejectStatus.setValue(Status.SUCCESS),
                        error -> {
                            rejectStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                        }
                );
        disposables.add(rejectDisposable);
    }

    public void notNeededPhoto(String token, UpdateStatus updateStatus) {
        final String currentStatus = getCurrentPhotoStatusOrNull();
        // The status name is compared in its hyphenated form, NOT-NEEDED.
        if ("NOT-NEEDED".equals(currentStatus)) {
            errorMessage.setValue("Already not-needed.");
            return;
        }
        if (notNeededDisposable != null) {
            notNeededDisposable.dispose();
        }
        notNeededStatus.setValue(Status.LOADING);
        notNeededDisposable = repository
                .notNeededPhoto(token, updateStatus)
                .subscribe(
                        () -> notNeededStatus.setValue(Status.SUCCESS),
                        error -> {
                            notNeededStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                        }
                );
        disposables.add(notNeededDisposable);
    }

    public void fetchRejectReasons(String token) {
        // When the repository serves its cache, the Single emits right away on the calling thread,
        // so the status can move from LOADING to SUCCESS before this method returns.
        rejectReasonsStatus.setValue(Status.LOADING);
        Disposable disposable = repository
                .getRejectReasons(token)
                .subscribe(
                        reasons -> {
                            rejectReasons.setValue(reasons);
                            rejectReasonsStatus.setValue(Status.SUCCESS);
                        },
                        error -> {
                            rejectReasonsStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                        }
                );
        disposables.add(disposable);
    }

    public void checkIfThereAreDrawings(String token, Long placeholderId) {
        hasDrawingsStatus.setValue(Status.LOADING);
        // Follows the same LOADING, then SUCCESS or ERROR, pattern as the fetches above, with
        // DrawingsRepository as the source.
        Disposable disposable = drawingsRepository
                .hasDrawings(token, placeholderId)
                .subscribe(
                        drawings -> {
                            hasDrawings.setValue(drawings);
                            hasDrawingsStatus.setValue(Status.SUCCESS);
                        },
                        error -> {
                            hasDrawingsStatus.setValue(Status.ERROR);
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(error));
                        }
                );
        disposables.add(disposable);
    }

    @Nullable
    private String getCurrentPhotoStatusOrNull() {
        if (statusHistoryList.getValue().size() > 0) {
            return statusHistoryList.getValue().get(0).getDocumentStatus().getName();
        } else {
            return null;
        }
    }

    public LiveData<List<DocumentStatusHistory>> getStatusHistoryList() {
        return statusHistoryList;
    }

    public LiveData<File> getPhoto() {
        return photo;
    }

    public LiveData<List<RejectReasons>> getRejectReasons() {
        return rejectReasons;
    }

    public LiveData<Status> getAcceptStatus() {
        return acceptStatus;
    }

    public LiveData<Status> getRejectStatus() {
        return rejectStatus;
    }

    public LiveData<Status> getNotNeededStatus() {
        return notNeededStatus;
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> hasDrawings() {
        return hasDrawings;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every tracked subscription, so that no callback writes to LiveData after
        // the ViewModel is gone; unlike dispose, it leaves the composite usable.
        disposables.clear();
    }

}
