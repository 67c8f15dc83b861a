/*
 * Loads the file reject reasons from UserApi and keeps the first non-empty result in memory for
 * later calls.
 */
package rs.torlabex.closeout.ui.fragments.file;

import io.reactivex.Single;

import java.util.List;

import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;

public class FileRejectReasonsRepository {

    private final Schedulers schedulers;
    private final UserApi userApi;

    private List<RejectReasons> rejectReasons;

    public FileRejectReasonsRepository(Schedulers schedulers, UserApi userApi) {
        this.schedulers = schedulers;
        this.userApi = userApi;
    }

    public Single<List<RejectReasons>> getRejectReasons(String token) {
        // Only a non-empty cached list is reused, so an empty answer leads to a new request next
        // time. Calls made before the first request succeeds each start their own request.
        if (rejectReasons != null && !rejectReasons.isEmpty()) {
            return Single.just(rejectReasons);
        } else {
            // The list is cached on the io scheduler before results move to the main thread.
            return userApi.getFileRejectReasons(token)
                    .subscribeOn(schedulers.io())
                    .doOnSuccess(cachedReasons -> rejectReasons = cachedReasons)
                    .observeOn(schedulers.mainThread());
        }
    }

}
