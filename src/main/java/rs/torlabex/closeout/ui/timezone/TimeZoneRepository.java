/*
 * Wraps the UserApi time zone calls in Rx types that subscribe on the io scheduler and deliver on
 * the main-thread scheduler. The full list is mapped from TimeZoneJson to TimeZone and kept in
 * memory on success, so later calls on the same instance skip the request. The user's own zone is
 * fetched on every call, and an update reports only completion.
 */
package rs.torlabex.closeout.ui.timezone;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.stream.Collectors;

import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;

public class TimeZoneRepository {

    private final UserApi network;
    private final Schedulers schedulers;
    private List<TimeZone> timeZones;

    public TimeZoneRepository(UserApi network, Schedulers schedulers) {
        this.network = network;
        this.schedulers = schedulers;
    }

    public Single<List<TimeZone>> getAllTimeZones(String token) {
        // Prevent multiple network request for time zones.
        if (timeZones != null && !timeZones.isEmpty()) {
            // A cached list is emitted straight on the subscribing thread, with no io or
            // main-thread switch.
            return Single.just(timeZones);
        }

        // An empty result is stored but fails the check above, so the next call requests again.
        // Calls made before the first success each send their own request.
        return network.getAllTimeZones(token)
                .subscribeOn(schedulers.io())
                .map((timeZonesJson) -> timeZonesJson.stream()
                        .map((json) -> new TimeZone(json.getId(), json.getName()))
                        .collect(Collectors.toList()))
                .doOnSuccess((timeZones) -> this.timeZones = timeZones)
                .observeOn(schedulers.mainThread());
    }

    public Single<TimeZone> getUserTimeZone(String token, long userId) {
        return network.getUserTimeZone(token, userId)
                .subscribeOn(schedulers.io())
                .map((json) -> {
                    return new TimeZone(json.getId(), json.getName());
                }).observeOn(schedulers.mainThread());
    }

    public Completable updateUserTimeZone(String token, long userId, long timeZoneId) {
        return network.updateUserTimeZone(token, userId, timeZoneId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }
}
