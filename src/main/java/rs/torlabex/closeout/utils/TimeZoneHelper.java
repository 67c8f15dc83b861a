/*
 * Formats date and time bounds for server requests and converts times into the in-app time zone.
 * That zone comes from the "time-zone" claim of the saved login token, with the device zone as the
 * fallback. Location bounds are built in the in-app zone and shifted to UTC, while schedule and
 * period strings use plain local dates. When the token lacks that claim, checkTimeZone switches
 * tenant over the network and saves the token it gets back.
 */
package rs.torlabex.closeout.utils;

import android.content.SharedPreferences;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;

import timber.log.Timber;

@SuppressWarnings("all")
public class TimeZoneHelper {

    private final SharedPreferences sharedPreferences;

    private final UserApi network;

    /**
     * Schedule strings put a space between date and time, location and tracking strings use a
     * literal T, and period strings use day-first order with no seconds.
     */
    private final DateTimeFormatter myScheduleFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final DateTimeFormatter locationsFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final DateTimeFormatter timeTrackingFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final DateTimeFormatter locationPeriodsFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    private final Schedulers schedulers;
    /**
     * Set while a checkTimeZone run is in progress. Each exit path of that run clears it, so at
     * most one tenant switch is pending at a time.
     */
    private final AtomicBoolean isCheckingTimeZone = new AtomicBoolean(false);


    public TimeZoneHelper(SharedPreferences sharedPreferences, UserApi network, Schedulers schedulers) {
        this.sharedPreferences = sharedPreferences;
        this.network = network;
        this.schedulers = schedulers;
    }

    /**
     * No zone conversion happens here: the result is the date's midnight as local wall time.
     */
    public String getStartDateForMySchedule(LocalDate date) {
        return date.atTime(0, 0, 0).format(myScheduleFormatter);
    }

    public String getEndDateForMySchedule(LocalDate date) {
        return date.atTime(23, 59, 59).format(myScheduleFormatter);
    }

    public String getStartDateForLocations(LocalDate date) {
        // The time of day is replaced by midnight in the in-app zone, then shifted to UTC. In a
        // +02:00 zone this gives 22:00:00 of the previous day. Any leftover nanoseconds are not
        // printed by the pattern.
        return
                date.atTime(getInAppTime())
                        .atZone(getInAppTimeZone())
                        .withHour(0)
                        .withMinute(0)
                        .withSecond(0)
                        .withZoneSameInstant(ZoneOffset.UTC)
                        .format(locationsFormatter);
    }

    public String getEndDateForLocations(LocalDate date) {
        // Works like the start bound but at 23:59:59. In a +02:00 zone this becomes 21:59:59 UTC
        // on the same day.
        return
                date.atTime(getInAppTime())
                        .atZone(getInAppTimeZone())
                        .withHour(23)
                        .withMinute(59)
                        .withSecond(59)
                        .withZoneSameInstant(ZoneOffset.UTC)
                        .format(locationsFormatter);
    }

    public String getStartDateForLocationPeriods() {
        // Uses today's date in the device default zone, not in the in-app zone.
        return LocalDate.now().atTime(0, 0, 0).format(locationPeriodsFormatter);
    }

    public String getEventDateForTimeTracking() {
        return
                ZonedDateTime
                        .now(ZoneOffset.UTC)
                        .format(timeTrackingFormatter);
    }

    /**
     * The input has no zone, so it is taken as UTC wall time before shifting. In a +02:00 zone,
     * 10:00 becomes 12:00.
     */
    public LocalDateTime convertFromUtcToInAppTime(LocalDateTime date) {
        return date.atZone(ZoneOffset.UTC).withZoneSameInstant(getInAppTimeZone()).toLocalDateTime();
    }

    public ZoneId getInAppTimeZone() {
        // This default is kept when any step below throws: no saved token, a malformed token, a
        // missing claim, or an unknown zone id.
        ZoneId timeZone = ZoneId.systemDefault();
        try {
            String token = sharedPreferences.getString("loggedUserToken", null).replace("Bearer ", "");
            JWT jwt = new JWT(token);
            Claim timeZoneClaim = jwt.getClaim("time-zone");
            timeZone = ZoneId.of(timeZoneClaim.asString());
        } catch (Exception ex) {
            Timber.e(ex, "Failed to get the in-app time zone.");
        }

        return timeZone;
    }

    public void checkTimeZone() {
        // Only the caller that flips the flag from false to true runs the check. Concurrent
        // callers return at once.
        if (isCheckingTimeZone.compareAndSet(false, true)) {
            try {
                String sharedPreferenceToken = sharedPreferences.getString("loggedUserToken", null);
                String token = sharedPreferenceToken.replace("Bearer ", "");
                JWT jwt = new JWT(token);

                String tenantName = jwt.getClaim("tenant").asString();

                Claim timeZoneClaim = jwt.getClaim("time-zone");
                String timeZoneClaimValue = timeZoneClaim.asString();

                // A missing claim starts a tenant switch. The code fetches all tenants, picks the
                // one whose "schema" equals the token's "tenant" claim, and switches to it,
                // retrying each call twice at 500 ms.
                if (timeZoneClaimValue == null) {
                    network
                            .getAllTenants(sharedPreferenceToken)
                            .subscribeOn(schedulers.io())
                            .retryWhen(new RxRetryWithDelay(2, 500))
                            .flatMap(tenants -> {
                                Optional<Map<String, String>> optional =
                                        tenants
                                                .stream()
                                                .filter(it -> it.get("schema").equals(tenantName))
                                                .findFirst();

                                // If no tenant matches, the stream ends with an error, which the
                                // Timber::e consumer logs.
                                if (!optional.isPresent()) {
                                    throw new RuntimeException("");
                                }

                                return network
                                        .switchTenant(sharedPreferenceToken, optional.get())
                                        .retryWhen(new RxRetryWithDelay(2, 500));
                            })
                            .doFinally(() -> isCheckingTimeZone.set(false))
                            .subscribe(idToken -> {
                                // The new token is saved with the "Bearer " prefix in two places:
                                // as the login token and under the tenant name plus
                                // USER_SCHEMA_TOKEN.
                                JWT idTokenJwt = new JWT(idToken.get("id_token"));
                                String tenant = idTokenJwt.getClaim("tenant").asString();
                                String value = "Bearer " + idToken.get("id_token");
                                sharedPreferences
                                        .edit()
                                        .putString("loggedUserToken", value)
                                        .putString(tenant + Constants.USER_SCHEMA_TOKEN, value)
                                        .apply();
                            }, Timber::e);
                } else {
                    isCheckingTimeZone.set(false);
                }
            } catch (Exception ex) {
                // A failure before subscription, such as having no saved token, ends up here. The
                // flag must be cleared here, or no later check could ever run.
                Timber.e(ex);
                isCheckingTimeZone.set(false);
            }
        }
    }

    public LocalTime getInAppTime() {
        return LocalTime.now(getInAppTimeZone());
    }
}
