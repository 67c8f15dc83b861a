/*
 * Fetches one page of a project's locations from the remote API and turns the JSON reply into the
 * app's LocationPage model. getLocations packs the search, sort, filter, date-range and position
 * arguments into a request body and sends it with the token, page and size. The request runs on
 * the io scheduler, and subscribers receive the converted page on the main-thread scheduler.
 * toLocationInfo flattens each JSON item, putting its status name on the LocationInfo and its
 * stats and distance into a nested Info object.
 */
package rs.torlabex.closeout.ui.fragments.location_based_on_project;

import io.reactivex.Single;

import java.util.List;
import java.util.stream.Collectors;

import rs.torlabex.closeout.data.rest.location.Info;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.data.rest.paging.response.LocationPage;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;

public class LocationRepository {

    private final UserApi network;
    private final Schedulers schedulers;

    public LocationRepository(UserApi network, Schedulers schedulers){
        this.network = network;
        this.schedulers = schedulers;
    }

    public Single<LocationPage> getLocations(String token,
                                             String searchFilter,
                                             Long projectId,
                                             List<String> orderBy,
                                             List<String> filterBy,
                                             String startDate,
                                             String endDate,
                                             Point lonLat,
                                             Long page,
                                             Long size){
        // Page and size are passed to the API call separately from this body, next to the token.
        LocationJson.RequestBody body = new LocationJson.RequestBody()
                .setFilterBy(filterBy)
                .setSearchFilter(searchFilter)
                .setProjectId(projectId)
                .setOrderBy(orderBy)
                .setLonLat(lonLat)
                .setStartDate(startDate)
                .setEndDate(endDate);
        // map sits before observeOn, so the JSON-to-model conversion happens before the switch to
        // the main thread and stays off it.
        return network.getScheduledLocations(token, body ,page, size)
                .subscribeOn(schedulers.io())
                .map(json -> {
                    // Only number, totalPages and the converted content are copied. getContent()
                    // must not be null, or the stream call throws inside map and the Single ends
                    // in an error.
                    LocationPage locations = new LocationPage();
                    locations.setNumber(json.getNumber());
                    locations.setTotalPages(json.getTotalPages());
                    List<LocationInfo> locationInfoList = json.getContent().stream()
                            .map(LocationRepository::toLocationInfo)
                            .collect(Collectors.toList());
                    locations.setContent(locationInfoList);
                    return locations;
                })
                .observeOn(schedulers.mainThread());
    }

    /**
     * getLocationStatus() and getStats() are dereferenced without checks. An item missing either
     * makes map throw, which fails the whole page through the Single's error path.
     */
    private static LocationInfo toLocationInfo(LocationJson.Content item) {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setId(item.getId());
        locationInfo.setName(item.getName());
        locationInfo.setCode(item.getCode());
        locationInfo.setProjectId(item.getProjectId());
        locationInfo.setTemplateRootId(item.getTemplateRootId());
        locationInfo.setScheduled(item.isScheduled());
        locationInfo.setRoles(item.getRoles());
        locationInfo.setLocationStatusName(item.getLocationStatus().getName());
        Info info = new Info();
        info.setAccepted(item.getStats().getAccepted());
        info.setRejected(item.getStats().getRejected());
        info.setPending(item.getStats().getPending());
        info.setEmpty(item.getStats().getEmpty());
        info.setNaNo(item.getStats().getNa());
        // Distance comes from the item itself, not from its stats, but is stored on the same Info.
        info.setDistance(item.getDistance());
        info.setPercentCompleted(item.getStats().getPercentage());
        locationInfo.setInfo(info);
        return locationInfo;
    }
}
