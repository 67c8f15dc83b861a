/*
 * Fetches schedule data and project location details through UserApi, doing network work on the io
 * scheduler and delivering results on the Android main thread. Each schedule list is turned into
 * display form by reformatting every day's date and every location's planned times. The result is
 * kept in an in-memory map keyed by the requested range. getMySchedule answers from that map when
 * it can, while getMyScheduleFresh always asks the server and replaces the stored entry; both
 * return a Disposable that the caller disposes to drop the result.
 */
package rs.torlabex.closeout.ui.activities.scheduling;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import rs.torlabex.closeout.data.rest.location.LocationProjectWrapper;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.service.UserApi;

public class SchedulingRepository {

    /**
     * Both formatters use English, so weekday and month names do not follow the device language.
     */
    private final DateTimeFormatter headerDateFormatter =
            DateTimeFormatter.ofPattern("E, MMM d - yyyy", Locale.ENGLISH);
    private final DateTimeFormatter workTimeDateFormatter =
            DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

    private final UserApi userApi;
    /**
     * The map is concurrent because entries are written from io threads in doOnSuccess while
     * lookups happen on the calling thread.
     */
    private final Map<String, List<SchedulingModel>> cache = new ConcurrentHashMap<>();

    public SchedulingRepository(final UserApi userApi) {
        this.userApi = userApi;
    }

    /**
     * This passes straight through to the API with no caching; only the threads change.
     */
    public Single<LocationProjectWrapper> getProjectLocationInfo(final String token,
                                                                 final long projectId,
                                                                 final long locationId,
                                                                 final Point point) {
        return userApi.getProjectLocationById(token, projectId, locationId, point)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Disposable getMySchedule(final String token,
                                    final String start,
                                    final String end,
                                    final Point point,
                                    final Consumer<List<SchedulingModel>> onSuccess,
                                    final Consumer<Throwable> onError) {

        // The key holds only the range, so token and point play no part in a cache hit. A second
        // call with the same start and end but a different point gets the stored list.
        final String key = start + " " + end;
        if (cache.containsKey(key)) {
            // The stored models already hold formatted strings, so this path skips the map step,
            // which would fail to parse them again. requireNonNull turns a missing entry into an
            // onError call.
            return Observable
                    .fromCallable(
                            () -> Objects.requireNonNull(
                                cache.get(key)
                            )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        }

        return userApi.getMySchedule(token, start, end, point)
                .subscribeOn(Schedulers.io())
                .flatMap(Observable::fromIterable)
                .map(schedulingModel -> {
                    schedulingModel.setDate(LocalDate.parse(schedulingModel.getDate()).format(headerDateFormatter));

                    final List<SchedulingModel.Location> locations = schedulingModel.getLocations();
                    // A parse error in any day or location ends the stream in onError, and nothing
                    // is cached.
                    for (final SchedulingModel.Location location : locations) {
                        location.setPlannedFrom(LocalDateTime.parse(location.getPlannedFrom()).format(workTimeDateFormatter));
                        location.setPlannedTo(LocalDateTime.parse(location.getPlannedTo()).format(workTimeDateFormatter));
                    }

                    return schedulingModel;
                })
                .toList()
                .doOnSuccess(schedulingModels -> cache.put(key, schedulingModels))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    public Disposable getMyScheduleFresh(final String token,
                                    final String start,
                                    final String end,
                                    final Point point,
                                    final Consumer<List<SchedulingModel>> onSuccess,
                                    final Consumer<Throwable> onError) {

        // This uses the same key as getMySchedule, so the result here replaces what that method
        // would later return for this range.
        final String key = start + " " + end;

        return userApi.getMySchedule(token, start, end, point)
                .subscribeOn(Schedulers.io())
                .flatMap(Observable::fromIterable)
                .map(schedulingModel -> {
                    schedulingModel.setDate(LocalDate.parse(schedulingModel.getDate()).format(headerDateFormatter));

                    final List<SchedulingModel.Location> locations = schedulingModel.getLocations();
                    for (final SchedulingModel.Location location : locations) {
                        location.setPlannedFrom(LocalDateTime.parse(location.getPlannedFrom()).format(workTimeDateFormatter));
                        location.setPlannedTo(LocalDateTime.parse(location.getPlannedTo()).format(workTimeDateFormatter));
                    }

                    return schedulingModel;
                })
                .toList()
                .doOnSuccess(schedulingModels -> cache.put(key, schedulingModels))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

}
