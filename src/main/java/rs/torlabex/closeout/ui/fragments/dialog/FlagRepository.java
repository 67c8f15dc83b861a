/*
 * Wraps the user API calls that set, remove and list flags. Each call runs on the IO scheduler and
 * delivers its result on the main thread. The history call also rewrites each entry's action date
 * from a UTC timestamp into display text in in-app time.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Locale;

import rs.torlabex.closeout.data.rest.flag.FlagModel;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class FlagRepository {

    private final UserApi userApi;
    private final Schedulers schedulers;
    private final TimeZoneHelper timeZoneHelper;

    /**
     * Gives 12-hour time with AM/PM, a middle dot, then the abbreviated English month, the day and
     * the year; a time of 14:05 starts as 02:05 PM.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("hh:mm a \u00b7 MMM d, yyyy", Locale.ENGLISH);

    public FlagRepository(TimeZoneHelper timeZoneHelper, Schedulers schedulers, UserApi userApi) {
        this.timeZoneHelper = timeZoneHelper;
        this.schedulers = schedulers;
        this.userApi = userApi;
    }

    public Completable setFlag(String token, FlagModel flagModel) {
        return userApi.setFlag(token, flagModel)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Completable removeFlag(String token, FlagModel flagModel) {
        return userApi.removeFlag(token, flagModel)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Single<List<FlagModel>> getFlagHistory(String token, long templateId, long locationId) {
        return userApi.flagHistory(token, templateId, locationId)
                .subscribeOn(schedulers.io())
                .map(flagModelList -> {
                    for (FlagModel item : flagModelList) {
                        LocalDateTime actionDateUtcTime =
                                LocalDateTime.parse(item.getActionDate());

                        item.setActionDate(timeZoneHelper.convertFromUtcToInAppTime(actionDateUtcTime)
                                .format(dateFormatter));
                    }

                    return flagModelList;
                })
                .observeOn(schedulers.mainThread());
    }
}
