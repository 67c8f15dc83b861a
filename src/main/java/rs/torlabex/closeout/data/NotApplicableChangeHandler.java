/*
 * Refreshes cached statistics after a not-applicable change. handleChange picks the template ids
 * to ask about, fetches their statistics through UserApi, and passes the reply together with the
 * given stat to CachedData.cacheChanges. That call updates the project, updates the location from
 * the reply entry flagged root, and updates the matching cached trees. The no-argument constructor
 * uses the shared HTTP client, the CachedData singleton and the default schedulers.
 */
package rs.torlabex.closeout.data;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.service.UserApi;

public class NotApplicableChangeHandler {

    private final UserApi network;
    private final CachedData cache;
    private final Schedulers schedulers;

    public NotApplicableChangeHandler() {
        this(HttpClient.getInstance().getUserClient(), CachedData.getInstance(), new SchedulersImpl());
    }

    public NotApplicableChangeHandler(UserApi network, CachedData cache, Schedulers schedulers) {
        this.network = network;
        this.cache = cache;
        this.schedulers = schedulers;
    }

    public void handleChange(String token, long locationId, ProjectStatDTO stat, List<Long> templateIds) {
        Set<Long> _templateIds = new LinkedHashSet<>();
        // The LinkedHashSet keeps the request order and drops duplicates, so stat.templateId is
        // sent only once even when it is also in the list.
        _templateIds.add(stat.templateId);

        // A listed id is requested only if it belongs to one of this location's cached roots or
        // their direct children. Listed ids with no cached tree are dropped, since the cache has
        // nothing to update for them.
        for (TemplateTree tree : cache.getAllTreesAndTheirChildren(locationId)) {
            Long treeId = tree.getId();

            if (templateIds.contains(treeId))
                _templateIds.add(treeId);
        }

        // A failure is only logged, so the cache keeps its old numbers.
        network.getStatistic(token, locationId, _templateIds)
            .subscribeOn(schedulers.io())
            .subscribe((_stats) -> cache.cacheChanges(stat, _stats),
                       (e) -> Log.e("N/A ChangeHandler", "Failed to handle N/A changes.", e));
    }

    public static class NAChange {

        public Project project;
        public List<Long> templateIds;
        public Location location;
        public ProjectStatDTO projectStat;

        public static class Location {

            public long id;

        }

        public static class Project {

            public long id;

        }

    }

    public static class ProjectStatDTO {

        public Long min;
        public Long max;
        public Long na;
        public Long empty;
        public Long pending;
        public Long rejected;
        public Long accepted;
        public Long percentage;
        public String status;
        public Long id;
        public Long locationId;
        public Long projectId;
        public Boolean leaf;
        public Long templateId;
        public String naStatus;
        public Boolean root;

    }
}
