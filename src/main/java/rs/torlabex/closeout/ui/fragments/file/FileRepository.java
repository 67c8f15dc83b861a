/*
 * Wraps the document calls of UserApi so that each network call subscribes on the io scheduler and
 * delivers its result on the main-thread scheduler. A download streams the response body into a
 * file under a directory the caller names. It refuses names that resolve outside that directory,
 * and it keeps the written File in a map keyed by document id so a later request for the same id
 * skips the network. History entries have their UTC timestamps rewritten as app-local display text
 * before delivery. getDocuments and requestNotApplicable subscribe at once and return a
 * Disposable, while the other methods return streams the caller must subscribe to.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rs.torlabex.closeout.data.rest.photo_detail_info_history.DocumentStatusHistory;
import rs.torlabex.closeout.data.rest.status_update.UpdateStatus;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class FileRepository {
    private final TimeZoneHelper timeZoneHelper;
    private final Schedulers schedulers;
    private final UserApi userApi;
    /**
     * Concurrent map because the entry is written from doOnSuccess on the io thread while
     * downloadDocument reads it on the caller's thread. Entries are added only after a file is
     * fully written, and this class never removes them.
     */
    private final Map<Long, File> cache = new ConcurrentHashMap<>();
    /**
     * Renders a 12-hour time with AM/PM, a middle dot, then the abbreviated month, the day and a
     * four-digit year, such as "02:05 PM · Mar 3, …". Locale.ENGLISH keeps the month and AM/PM
     * text in English whatever the device locale.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("hh:mm a \u00b7 MMM d, yyyy", Locale.ENGLISH);

    public FileRepository(TimeZoneHelper timeZoneHelper, Schedulers schedulers, UserApi userApi) {
        this.timeZoneHelper = timeZoneHelper;
        this.schedulers = schedulers;
        this.userApi = userApi;
    }

    /**
     * Subscribes immediately, and both callbacks run on the main thread. The caller owns the
     * returned Disposable and must dispose it to drop a pending result.
     */
    public Disposable getDocuments(String auth_token, String order, List<String> statuses, long locationId, long templateId, Consumer<List<FileModel>> success, Consumer<Throwable> error) {
        FileModel.RequestBody requestBody = new FileModel.RequestBody()
                .setOrder(order)
                .setStatuses(statuses)
                .setLocationId(locationId)
                .setTemplateId(templateId);

        return userApi.getDocuments(auth_token, requestBody)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(success, error);
    }

    public Single<File> downloadDocument(String authToken, long documentId, String documentName, String pathToDirectories) {
        // Cache hit: the stored File is returned without a request. requireNonNull turns a missing
        // entry into an error signal, because RxJava does not allow a null emission.
        if (cache.containsKey(documentId)) {
            return Single.fromCallable(() -> Objects.requireNonNull(cache.get(documentId)))
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread());
        }

        // The call yields an Observable, so the write runs inside flatMap on the io thread, and
        // singleOrError turns the result back into a Single that fails if zero or several files
        // are emitted.
        return userApi.downloadDocument(authToken, documentId)
                .subscribeOn(schedulers.io())
                .flatMap(responseBody -> Observable.fromCallable(() -> {
                    String pathToFile = pathToDirectories + File.separator + documentName;
                    File docFile = new File(pathToFile);
                    // A name such as "../other.pdf" canonicalizes outside the directory. The body
                    // is closed by hand here because the try-with-resources below, which would
                    // otherwise close it, is never reached.
                    if (!isInsideDirectory(new File(pathToDirectories + File.separator), docFile)) {
                        responseBody.close();
                        throw new IOException("Document name points outside of the download directory.");
                    }
                    // Both resources close in reverse order even when writeAll fails, which also
                    // closes the response body's source.
                    try (
                            BufferedSink sink = Okio.buffer(Okio.sink(docFile));
                            BufferedSource bufferedSource = Okio.buffer(responseBody.source())
                    ) {
                        sink.writeAll(bufferedSource);
                    } catch (IOException e) {
                        Log.e(FileRepository.class.getSimpleName(), "Failed to write source to the file.", e);
                        // Rethrown so that the failure reaches the Single as an error instead of
                        // returning a partly written file.
                        throw new IOException("Failed to write source to the file.", e);
                    }
                    return docFile;
                }))
                .singleOrError()
                .doOnSuccess(downloadedFile -> {
                    // Runs only after a successful write, so a failed or rejected download leaves
                    // no entry and the next call retries the network.
                    cache.put(documentId, downloadedFile);
                })
                .observeOn(schedulers.mainThread());
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. Adding the trailing
     * separator stops "/dl" from matching "/dl2/file", because the prefix checked becomes "/dl/".
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String directoryPath = directory.getCanonicalPath();
        if (!directoryPath.endsWith(File.separator)) {
            directoryPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(directoryPath);
    }

    /**
     * Returns the raw response body, and nothing is subscribed until the caller does so.
     */
    public Observable<ResponseBody> uploadDocument(String authToken, FileUploadModel fileUploadModel) {
        return userApi.uploadDocument(authToken, fileUploadModel)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    /**
     * Each updatedDate is parsed as an ISO local date-time such as "2024-03-03T14:05", shifted
     * from UTC by timeZoneHelper and formatted with dateFormatter. The list is changed in place.
     * One unparsable date makes the whole Single fail.
     */
    public Single<List<DocumentStatusHistory>> getDocumentHistory(String authToken, long documentId) {
        return userApi.getDocumentHistory(authToken, documentId)
                .subscribeOn(schedulers.io())
                .map(statusHistories -> {
                    for (DocumentStatusHistory dsh : statusHistories) {
                        LocalDateTime localDateTime = LocalDateTime.parse(dsh.getUpdatedDate());
                        LocalDateTime inAppLocalDateTime = timeZoneHelper.convertFromUtcToInAppTime(localDateTime);
                        dsh.setUpdatedDate(inAppLocalDateTime.format(dateFormatter));
                    }
                    return statusHistories;
                })
                .observeOn(schedulers.mainThread());
    }

    /**
     * acceptDocument, rejectDocument and notNeededDocument share this shape and differ only in the
     * endpoint called. Each completes with no value on the main thread.
     */
    public Completable acceptDocument(String auth_token, UpdateStatus updateStatus) {
        return userApi.acceptDocument(auth_token, updateStatus)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Completable rejectDocument(String auth_token, UpdateStatus updateStatus) {
        return userApi.rejectDocument(auth_token, updateStatus)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Completable notNeededDocument(String auth_token, UpdateStatus updateStatus) {
        return userApi.notNeededDocument(auth_token, updateStatus)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    /**
     * Subscribes immediately and hands back the Disposable. The body's content is not needed, so
     * it is closed before onSuccess to release the connection.
     */
    public Disposable requestNotApplicable(String auth_token, long templateId, long locationId, OnRequestNotApplicableResponse listener) {
        return userApi.requestNotApplicableObservable(auth_token, templateId, locationId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(responseBody -> {
                    responseBody.close();
                    listener.onSuccess();
                }, listener::onError);
    }

    /**
     * Both callbacks are invoked on the main thread, and exactly one of them is called per request
     * unless it is disposed first.
     */
    public interface OnRequestNotApplicableResponse {
        void onSuccess();

        void onError(Throwable error);
    }
}
