/*
 * Wraps the UserApi calls for a placeholder's photo details. Each call subscribes on the io
 * scheduler and delivers on the main-thread scheduler, so callers can update UI state directly
 * from the results. Status-history dates are converted from UTC to in-app time and reformatted for
 * display, and the photo's Base64 bytes are decoded into one fixed file. Reject reasons are cached
 * in static fields keyed by the token they were fetched with.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import android.util.Base64;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okio.BufferedSink;
import okio.Okio;

import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.photo_detail_info_history.DocumentStatusHistory;
import rs.torlabex.closeout.data.rest.status_update.UpdateStatus;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.FileManager;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class PlaceholderDetailsRepository {

    private final TimeZoneHelper timeZoneHelper;
    private final Schedulers schedulers;
    private final UserApi network;
    private final FileManager fileManager;

    /**
     * Formats as a 12-hour time with AM/PM, a middle dot, then the abbreviated month, day and
     * four-digit year. The English locale fixes the month names and the AM/PM markers whatever the
     * device language is.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("hh:mm a · MMM d, yyyy", Locale.ENGLISH);
    /**
     * This is a static cache shared by all instances. Once filled, later calls return it only
     * for the token it was fetched with. An empty list is never served from the cache and is
     * fetched again.
     */
    private static List<RejectReasons> rejectReasons;
    /**
     * The token paired with the cached rejectReasons; both are replaced together in doOnSuccess.
     */
    private static String rejectReasonsToken;

    public PlaceholderDetailsRepository(TimeZoneHelper timeZoneHelper, Schedulers schedulers,
                                        UserApi network, FileManager fileManager) {
        this.timeZoneHelper = timeZoneHelper;
        this.schedulers = schedulers;
        this.network = network;
        this.fileManager = fileManager;
    }

    /**
     * Each updatedDate is parsed as an ISO local date-time with no offset; a string the parser
     * cannot read makes the whole Single fail. The entries are changed in place, so afterwards
     * updatedDate holds the display string, which cannot be parsed again.
     */
    public Single<List<DocumentStatusHistory>> getStatusHistory(String token, long photoId) {
        return network.getPhotoStatusHistory(token, photoId)
                .subscribeOn(schedulers.io())
                .map(statusHistory -> {
                    for (DocumentStatusHistory status : statusHistory) {
                        LocalDateTime updateDate = LocalDateTime.parse(status.getUpdatedDate());
                        String timeZoneConvertedDate = timeZoneHelper
                                .convertFromUtcToInAppTime(updateDate)
                                .format(dateFormatter);
                        status.setUpdatedDate(timeZoneConvertedDate);
                    }
                    return statusHistory;
                })
                .observeOn(schedulers.mainThread());
    }

    /**
     * Every call writes to the same path from fileManager, so each fetch replaces the file left by
     * the previous one.
     */
    public Single<File> getPhoto(String token, long photoId) {
        return network.getPhoto(token, photoId)
                .subscribeOn(schedulers.io())
                .map(photoDocument -> {
                    final File photoFile = new File(fileManager.getPhotoDetailsPath());
                    // The boolean result is ignored; when no earlier file exists the delete simply
                    // does nothing.
                    photoFile.delete();
                    // try-with-resources closes the sink, which flushes the decoded bytes to disk
                    // before the File is returned.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(photoFile))) {
                        // Base64.DEFAULT accepts line breaks in the input; input that cannot be
                        // decoded throws IllegalArgumentException, which the map turns into an
                        // error of the Single.
                        sink.write(Base64.decode(photoDocument.getStringImageBytes(), Base64.DEFAULT));
                    }
                    return photoFile;
                })
                .observeOn(schedulers.mainThread());
    }

    /**
     * This method and the next two only move the call between schedulers; they do no other work on
     * the request or the result.
     */
    public Completable acceptPhoto(String token, UpdateStatus updateStatus) {
        return network.acceptPhoto(token, updateStatus)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Completable notNeededPhoto(String token, UpdateStatus updateStatus) {
        return network.notNeededPhoto(token, updateStatus)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Completable rejectPhoto(String token, UpdateStatus updateStatus) {
        return network.rejectPhoto(token, updateStatus)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    /**
     * The cache is served only when it is non-empty and the token matches; Objects.equals also
     * treats two null tokens as equal. For example, a call with token A fetches and caches, a
     * second call with A returns Single.just without any scheduler, and a call with B fetches
     * again and replaces both fields. The cache is written on the io thread before the result is
     * switched to the main thread.
     */
    public Single<List<RejectReasons>> getRejectReasons(String token) {
        if (rejectReasons != null && !rejectReasons.isEmpty()
                && Objects.equals(rejectReasonsToken, token)) {
            return Single.just(rejectReasons);
        } else {
            return network.getPhotoRejectReasons(token)
                    .subscribeOn(schedulers.io())
                    .doOnSuccess(reasons -> {
                        rejectReasonsToken = token;
                        rejectReasons = reasons;
                    })
                    .observeOn(schedulers.mainThread());
        }
    }

}
