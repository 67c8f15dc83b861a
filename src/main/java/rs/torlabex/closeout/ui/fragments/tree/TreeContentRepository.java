/*
 * Wraps the user API calls as RxJava Singles that subscribe on the io scheduler and deliver
 * results on the main-thread scheduler. The template call also turns the JSON response into a
 * TemplateTree one level deep. The root holds the summary counts, and each child gets its counts,
 * statuses, description, Alfresco id and a LeafType. The schedule calls pass responses through
 * unchanged.
 */
package rs.torlabex.closeout.ui.fragments.tree;

import io.reactivex.Single;

import java.util.stream.Collectors;

import java.util.List;

import rs.torlabex.closeout.data.rest.scheduled_location.LocationPeriod;
import rs.torlabex.closeout.data.rest.scheduled_location.LocationScheduleInfo;
import rs.torlabex.closeout.data.rest.template.Info;
import rs.torlabex.closeout.data.rest.template.LeafType;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;

/**
 * The threading comes from the injected Schedulers, so the scheduler choice is made by whoever
 * builds the repository.
 */
public class TreeContentRepository {
    private final UserApi userApi;
    private final Schedulers schedulers;
    public TreeContentRepository(UserApi userApi, Schedulers schedulers) {
        this.userApi = userApi;
        this.schedulers = schedulers;
    }
    /**
     * The header value is passed to the API unchanged; the fragment supplies the stored login
     * token.
     */
    public Single<TemplateTree> getTemplatesByLocationTemplateId(String header, Long templateId, Long locationId) {
        return userApi.getTemplatesByLocationTemplateIdApi(header, templateId, locationId)
                .subscribeOn(schedulers.io())
                .map(treeJsonBase -> {
                    final TemplateTree tree = new TemplateTree();
                    tree.setId(treeJsonBase.getId());
                    tree.setName(treeJsonBase.getName());
                    tree.setParentId(treeJsonBase.getParentId());
                    tree.setFlagCount(treeJsonBase.getFlag());
                    tree.setLeaf(treeJsonBase.isLeaf());
                    final Info info = new Info();
                    info.setAccepted(treeJsonBase.getStats().getAccepted());
                    info.setRejected(treeJsonBase.getStats().getRejected());
                    info.setPending(treeJsonBase.getStats().getPending());
                    info.setEmpty(treeJsonBase.getStats().getEmpty());
                    info.setNaNo(treeJsonBase.getStats().getNa());
                    tree.setInfo(info);
                    // Only the direct children are built, and they get no children of their own.
                    // Each child's isLeaf and LeafType decide how a click is handled.
                    final List<TemplateTree> children = treeJsonBase.getContentList().stream()
                            .map(it -> {
                                final TemplateTree child = new TemplateTree();
                                child.setId(it.getId());
                                child.setName(it.getName());
                                child.setParentId(it.getParentId());
                                child.setFlagCount(it.getFlag());
                                child.setLeaf(it.isLeaf());
                                child.setDescription(it.getDescription());
                                child.setAlfrescoId(it.getAlfrescoId());
                                // A LeafType is always attached, so callers can call getCode
                                // without a null check; when the response has none, its fields
                                // stay unset and the code is null.
                                final LeafType leafType = new LeafType();
                                if (it.getLeafType() != null) {
                                    leafType.setId(it.getLeafType().getId());
                                    leafType.setCode(it.getLeafType().getCode());
                                    leafType.setDescription(it.getLeafType().getDescription());
                                }
                                child.setLeafType(leafType);
                                                                final Info bodyInfo = new Info();
                                                                bodyInfo.setAccepted(it.getStats().getAccepted());
                                                                bodyInfo.setEmpty(it.getStats().getEmpty());
                                                                bodyInfo.setRejected(it.getStats().getRejected());
                                                                bodyInfo.setPending(it.getStats().getPending());
                                                                bodyInfo.setStatus(it.getStats().getStatus());
                                                                bodyInfo.setNaNo(it.getStats().getNa());
                                                                // The NA status is read from the item itself, not
                                                                // from its stats. It is the field the fragment's
                                                                // filter compares against NA_ACCEPTED.
                                                                bodyInfo.setNaStatus(it.getNaStatus());
                                                                child.setInfo(bodyInfo);
                                return child;
                            }).collect(Collectors.toList());
                    tree.setChildren(children);
                    return tree;
                })
                .observeOn(schedulers.mainThread());
    }
    /**
     * Passes the date-time filter string unchanged; the fragment builds it with TimeZoneHelper and
     * uses only the first period returned.
     */
    public Single<List<LocationPeriod>> getScheduledLocationPeriods(String header, Long id, String datetimeFilter) {
        return userApi.getScheduledLocationPeriods(header, id, datetimeFilter)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }
    /**
     * Fetches one schedule's info by id; its plannedFrom and plannedTo are later parsed as local
     * date-times.
     */
    public Single<LocationScheduleInfo> getScheduleInfo(String header, Long locationScheduledId) {
        return userApi.getScheduleInfo(header, locationScheduledId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }
}
