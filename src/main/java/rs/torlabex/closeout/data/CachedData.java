package rs.torlabex.closeout.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;

/**
 * A singleton, which is used for caching data in the scope of the whole app. This data is in the form of
 * {@code MutableLiveData} so that it can be observed.
 */
public final class CachedData {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this one cache
     * for the life of the process.
     */
    private static final CachedData INSTANCE = new CachedData();

    /**
     * Each LiveData below wraps the very collection it caches, not a copy. Observers read that
     * live collection, and calling setValue or postValue with the same reference still notifies
     * them.
     */
    private final List<ProjectInfo> _projects = Collections.synchronizedList(new ArrayList<>());
    private final MutableLiveData<List<ProjectInfo>> projects = new MutableLiveData<>(_projects);

    private final Set<LocationInfo> _locations = Collections.synchronizedSet(new LinkedHashSet<>());
    private final MutableLiveData<Set<LocationInfo>> locations = new MutableLiveData<>(_locations);

    /**
     * Tree access is not synchronized. Iteration over this map is weakly consistent, so a loop may
     * or may not see a tree added during it, but it never throws ConcurrentModificationException.
     */
    private final Map<LocationTreeKey, TemplateTree> _trees = new ConcurrentHashMap<>();
    private final MutableLiveData<Map<LocationTreeKey, TemplateTree>> trees = new MutableLiveData<>(_trees);

    private CachedData() { }

    /**
     * Returns the only existing {@code CachedData} object.
     *
     * @return the instance of {@code CachedData}
     */
    public static CachedData getInstance() {
        return INSTANCE;
    }

    // Manage project cache.

    /**
     * Sets the list of given projects as the central cache for projects used by this app.
     *
     * @param projects the list of projects to cache
     */
    public void setProjects(List<ProjectInfo> projects) {
        // The list is refilled in place rather than replaced, so the reference already held by the
        // LiveData and its observers stays current.
        _projects.clear();
        _projects.addAll(projects);

        // setValue must run on the main thread. The update methods that background work calls use
        // postValue instead.
        this.projects.setValue(_projects);
    }

    /**
     * Updates the cached project matching the project in the given data.
     *
     * @param info the data containing a project that needs updating in the cache
     */
    public void updateProject(Data info) {
        // A synchronized block so that other threads cannot update the cache at the same time.
        synchronized (_projects) {
            // The id is boxed as a Long, so Objects.equals matches only Long ids; an Integer id
            // would never equal it. A null id or a null count below throws, because these fields
            // have no fallback.
            Long projectId = info.getProject().getId().longValue();

            // Only the first project with this id is updated, and observers are notified only when
            // one is found. postValue may merge several quick updates into one notification.
            Optional<ProjectInfo> result = _projects.stream()
                    .filter(p -> Objects.equals(p.getId(), projectId))
                    .findFirst();

            // If a cached project matches the id of provided project info.
            result.map(p -> {
                // String concatenation stores the number as text, so 75 becomes "75".
                p.getInfo().setPercentCompleted(info.getProject().getPercentCompleted() + "");
                p.getInfo().setAccepted(info.getProject().getAccepted().longValue());
                p.setCode(info.getProject().getCode());
                p.getInfo().setNaNo(info.getProject().getNaNo().longValue());
                p.getInfo().setPending(info.getProject().getPending().longValue());
                p.getInfo().setEmpty(info.getProject().getEmpty().longValue());
                p.getInfo().setRejected(info.getProject().getRejected().longValue());
                return p;
            }).ifPresent((p) -> projects.postValue(_projects));
        }
    }

    /**
     * Mirrors updateProject(Data) but takes a statistics entry. The project code is left as it is.
     */
    public void updateProject(NotApplicableChangeHandler.ProjectStatDTO stat) {
        // A synchronized block so that other threads cannot update the cache at the same time.
        synchronized (_projects) {
            Long projectId = stat.projectId;

            Optional<ProjectInfo> result = _projects.stream()
                    .filter(p -> Objects.equals(p.getId(), projectId))
                    .findFirst();

            // If a cached project matches the id of provided project info.
            result.map(p -> {
                // A null percentage is stored as the text "null".
                p.getInfo().setPercentCompleted(stat.percentage + "");
                p.getInfo().setAccepted(stat.accepted);
                p.getInfo().setNaNo(stat.na);
                p.getInfo().setPending(stat.pending);
                p.getInfo().setEmpty(stat.empty);
                p.getInfo().setRejected(stat.rejected);
                return p;
            }).ifPresent((p) -> projects.postValue(_projects));
        }
    }

    /**
     * A location is updated only when both its project id and its own id match, and only the first
     * match is changed.
     */
    public void updateLocationStatus(Long projectId, Long locationId, String statusName) {
        // A synchronized block so that other threads cannot update the cache at the same time.
        synchronized (_locations) {
            // Find location by project and location ids.
            Optional<LocationInfo> result = _locations.stream()
                    .filter(l -> Objects.equals(l.getProjectId(), projectId) && Objects.equals(l.getId(), locationId))
                    .findFirst();

            // If a cached location matches the given ids.
            result.map(l -> {
                l.setLocationStatusName(statusName);

                return l;
            }).ifPresent((l) -> locations.postValue(_locations));
        }
    }

    /**
     * The two locks are taken one after the other, never nested, so _projects and _locations are
     * never held together. The project's status is also copied to every cached location of that
     * project.
     */
    public void updateProjectStatus(Long projectId, String statusName) {
        // A synchronized block so that other threads cannot update the cache at the same time.
        synchronized (_projects) {
            // Find project
            Optional<ProjectInfo> project = _projects.stream()
                    .filter(p -> Objects.equals(p.getId(), projectId))
                    .findFirst();

            // If a project matching the given id exists.
            project.map(p -> {
                p.setProjectStatusName(statusName);

                return p;
            }).ifPresent(p -> projects.postValue(_projects));
        }

        // A synchronized block so that other threads cannot update the cache at the same time.
        synchronized (_locations) {
            // Find locations that belong to the given project.
            List<LocationInfo> locations = _locations.stream()
                    .filter(l -> Objects.equals(l.getProjectId(), projectId))
                    .collect(Collectors.toList());

            // Set new project status to all of them.
            locations.forEach(l -> l.setLocationStatusName(statusName));

            // Posted even when no location of the project is cached. The local variable locations
            // hides the field, so the field is reached through CachedData.this.
            CachedData.this.locations.postValue(_locations);
        }
    }

    /**
     * Returns a live data with mutable cached projects.
     *
     * @return a live data containing mutable list of cached projects
     */
    public LiveData<List<ProjectInfo>> getProjects() {
        return projects;
    }

    /**
     * Returns true if any project is cached.
     *
     * @return true if there is at least one project in the cache
     */
    public boolean areProjectsCached() {
        return !_projects.isEmpty();
    }

    /**
     * Clears all cached projects.
     */
    public void clearProjects() {
        _projects.clear();

        this.projects.setValue(_projects);
    }

    // Manage locations cache.

    /**
     * Adds a single location to the cache.
     *
     * @param location the location to be added to cache
     */
    public void addLocation(LocationInfo location) {
        // Duplicates are dropped according to LocationInfo.equals, and the order of first
        // insertion is kept.
        _locations.add(location);

        this.locations.setValue(_locations);
    }

    /**
     * Adds given locations to cache.
     *
     * @param locations the locations to be added to cache
     */
    public void addLocations(List<LocationInfo> locations) {
        _locations.addAll(locations);

        this.locations.setValue(_locations);
    }

    /**
     * Updates the cache with the given location info if a cached location and provided location info have matching ids.
     *
     * @param info the data containing a location and other related information
     */
    public void updateLocation(Data info) {
        // A synchronized block so that other threads cannot update the cache at the same time.
        synchronized (_locations) {
            // Unlike updateLocationStatus, only the location id is matched, not the project id.
            long locationId = info.getLocation().getId().longValue();

            Optional<LocationInfo> result = _locations.stream()
                    .filter(l -> Objects.equals(l.getId(), locationId))
                    .findFirst();

            // If a cached location matches the id of provided location info.
            result.map(l -> {
                l.getInfo().setPercentCompleted(info.getLocation().getPercentCompleted() + "");
                l.getInfo().setAccepted(info.getLocation().getAccepted().longValue());
                l.setCode(info.getLocation().getCode());
                // A missing N/A count is stored as 0. Every other count here must be present, or
                // longValue throws.
                if (info.getLocation().getNa_no() != null)
                    l.getInfo().setNaNo(info.getLocation().getNa_no().longValue());
                else
                    l.getInfo().setNaNo(0L);
                l.getInfo().setPending(info.getLocation().getPending().longValue());
                l.setName(info.getLocation().getName());
                l.getInfo().setEmpty(info.getLocation().getEmpty().longValue());
                l.getInfo().setRejected(info.getLocation().getRejected().longValue());
                return l;
            }).ifPresent((l) -> locations.postValue(_locations));
        }
    }

    public void updateLocation(List<NotApplicableChangeHandler.ProjectStatDTO> stats) {
        // Only the entry flagged root describes the location itself; updateTrees handles the other
        // entries. A null root flag throws when the filter unboxes it.
        Optional<NotApplicableChangeHandler.ProjectStatDTO> rootStat = stats.stream()
                .filter(stat -> stat.root)
                .findFirst();

        rootStat.ifPresent((stat) -> {
            // A synchronized block so that other threads cannot update the cache at the same time.
            synchronized (_locations) {
                // Unboxing throws if the root entry has no locationId.
                long locationId = stat.locationId;

                Optional<LocationInfo> result = _locations.stream()
                        .filter(l -> Objects.equals(l.getId(), locationId))
                        .findFirst();

                // The statistics carry no code or name, so only the counts change.
                result.map(l -> {
                    l.getInfo().setPercentCompleted(stat.percentage + "");
                    l.getInfo().setAccepted(stat.accepted);
                    if (stat.na != null)
                        l.getInfo().setNaNo(stat.na);
                    else
                        l.getInfo().setNaNo(0L);
                    l.getInfo().setPending(stat.pending);
                    l.getInfo().setEmpty(stat.empty);
                    l.getInfo().setRejected(stat.rejected);

                    return l;
                }).ifPresent((l) -> locations.postValue(_locations));
            }
        });
    }

    /**
     * Returns a live data with mutable cached locations.
     *
     * @return a live data containing mutable list of cached locations
     */
    public LiveData<Set<LocationInfo>> getLocations() {
        return locations;
    }

    /**
     * Returns true if any location is cached.
     *
     * @return true if there is at least one location in the cache
     */
    public boolean areLocationsCached() {
        return !_locations.isEmpty();
    }

    /**
     * Clears all cached locations.
     */
    public void clearLocations() {
        _locations.clear();

        this.locations.setValue(_locations);
    }

    // Manage tree cache.

    /**
     * Adds a tree to the cache, replacing any tree cached under the same key.
     *
     * @param key the location id and tree id this tree is linked to
     * @param locationTree the tree which is to be added to cache
     */
    public void addTree(LocationTreeKey key, TemplateTree locationTree) {
        _trees.put(key, locationTree);

        this.trees.setValue(_trees);
    }

    /**
     * Updates any tree in the cache, which matches the template and location ids provided in dto.
     *
     * @param dto a template info dto received from the server, notifying the client about changes to a template's info
     */
    private void updateTrees(Data dto) {
        // For each template on the path, every cached tree of this location is checked: first the
        // root, then its direct children. Deeper descendants are not searched.
        long locationId = dto.getLocation().getId().longValue();

        for (DocumentTemplatePathItem item : dto.getDocumentTemplatePath()) {
            long templateId = item.getId().longValue();

            // Iterate through all trees.
            for (Entry<LocationTreeKey, TemplateTree> entry : _trees.entrySet()) {
                LocationTreeKey key = entry.getKey();
                TemplateTree _tree = entry.getValue();

                // If the tree's location id doesn't match the given location id, skip it.
                if (!Objects.equals(key.getLocationId(), locationId))
                    continue;

                // If the root template id matches the given one, update it.
                if (Objects.equals(templateId, _tree.getId())) {
                    _tree.getInfo().setEmpty(item.getInfo().getEmpty().longValue());
                    _tree.getInfo().setAccepted(item.getInfo().getAccepted().longValue());
                    _tree.getInfo().setPending(item.getInfo().getPending().longValue());
                    _tree.getInfo().setRejected(item.getInfo().getRejected().longValue());
                    // Unlike updateLocation, a null N/A count throws here.
                    _tree.getInfo().setNaNo(item.getInfo().getNa_no().longValue());
                    _tree.getInfo().setNaStatus(item.getInfo().getNa_status());
                    _tree.getInfo().setStatus(item.getInfo().getStatus());
                }

                // If any of the children's id matches the given one, update it.
                for (TemplateTree child : _tree.getChildren()) {
                    if (Objects.equals(templateId, child.getId())) {
                        child.getInfo().setEmpty(item.getInfo().getEmpty().longValue());
                        child.getInfo().setAccepted(item.getInfo().getAccepted().longValue());
                        child.getInfo().setPending(item.getInfo().getPending().longValue());
                        child.getInfo().setRejected(item.getInfo().getRejected().longValue());
                        child.getInfo().setNaNo(item.getInfo().getNa_no().longValue());
                        child.getInfo().setNaStatus(item.getInfo().getNa_status());
                        child.getInfo().setStatus(item.getInfo().getStatus());
                        // Stops at the first matching child of this tree. The outer loop still
                        // visits the other trees, so the same template can be updated in several
                        // trees.
                        break;
                    }
                }
            }
        }

        // Posted once after all items, even when nothing matched.
        this.trees.postValue(_trees);
    }

    /**
     * Uses the same matching as updateTrees(Data), with each statistics entry checked against
     * every tree of its location.
     */
    private void updateTrees(List<NotApplicableChangeHandler.ProjectStatDTO> stats) {
        for (NotApplicableChangeHandler.ProjectStatDTO stat : stats) {
            // Iterate through all trees.
            for (Entry<LocationTreeKey, TemplateTree> entry : _trees.entrySet()) {
                LocationTreeKey key = entry.getKey();
                TemplateTree _tree = entry.getValue();

                // If the tree's location id doesn't match the given location id, skip it.
                if (!Objects.equals(key.getLocationId(), stat.locationId))
                    continue;

                // If the root template id matches the given one, update it.
                if (Objects.equals(stat.templateId, _tree.getId())) {
                    _tree.getInfo().setEmpty(stat.empty);
                    _tree.getInfo().setAccepted(stat.accepted);
                    _tree.getInfo().setPending(stat.pending);
                    _tree.getInfo().setRejected(stat.rejected);
                    _tree.getInfo().setNaNo(stat.na);
                    _tree.getInfo().setNaStatus(stat.naStatus);
                    _tree.getInfo().setStatus(stat.status);
                }

                // If any of the children's id matches the given one, update it.
                for (TemplateTree child : _tree.getChildren()) {
                    if (Objects.equals(stat.templateId, child.getId())) {
                        child.getInfo().setEmpty(stat.empty);
                        child.getInfo().setAccepted(stat.accepted);
                        child.getInfo().setPending(stat.pending);
                        child.getInfo().setRejected(stat.rejected);
                        child.getInfo().setNaNo(stat.na);
                        child.getInfo().setNaStatus(stat.naStatus);
                        child.getInfo().setStatus(stat.status);
                        break;
                    }
                }
            }
        }

        this.trees.postValue(_trees);
    }

    /**
     * Adds or removes one flag on the template with this id, then on each ancestor through
     * getParentId. A null id ends the climb. For example, flagging child C whose parent is the
     * cached root P raises C by 1, then P by 1. Observers are not notified here;
     * updateTreesForFlag does that.
     */
    public void updateFlag(Long locationId, Long id, boolean toAdd) {
        if (id == null)
            return;

        // The template is counted as a root only if a tree is cached under exactly this key.
        TemplateTree root = _trees.get(new LocationTreeKey(locationId, id));

        if (root != null) {
            if (toAdd)
                root.setFlagCount(root.getFlagCount() + 1);
            else
                root.setFlagCount(root.getFlagCount() - 1);
        }

        // Only the first matching child is updated; its parents are then updated recursively.
        outer:
        for (Entry<LocationTreeKey, TemplateTree> entry : _trees.entrySet()) {
            LocationTreeKey key = entry.getKey();
            TemplateTree _tree = entry.getValue();

            // If the tree's location id doesn't match the given location id, skip it.
            if (!Objects.equals(key.getLocationId(), locationId))
                continue;

            for (TemplateTree child : _tree.getChildren()) {
                if (Objects.equals(id, child.getId())) {
                    if (toAdd)
                        child.setFlagCount(child.getFlagCount() + 1);
                    else
                        child.setFlagCount(child.getFlagCount() - 1);

                    // Moves up one level per call, using the same location.
                    updateFlag(locationId, child.getParentId(), toAdd);

                    break outer;
                }
            }
        }
    }

    /**
     * The primitive ids are boxed here, so the null check in updateFlag cannot stop the first
     * call.
     */
    public void updateTreesForFlag(long locationId, long templateId, boolean toAdd) {
        updateFlag(locationId, templateId, toAdd);

        this.trees.postValue(_trees);
    }

    /**
     * Returns a cached {@code TemplateTree}, which matches the given keys or {@code null} if no such tree exists.
     *
     * @param key the key, which consists of location id and root template id
     * @return the tree that matches those ids
     */
    public TemplateTree getTree(LocationTreeKey key) {
        return _trees.get(key);
    }

    /**
     * Returns a live data with mutable cached trees.
     *
     * @return a live data containing mutable map of cached trees
     */
    public LiveData<Map<LocationTreeKey, TemplateTree>> getTrees() {
        return trees;
    }

    /**
     * Collects each cached tree of this location and its direct children only; repeats are dropped
     * by TemplateTree.equals. Because locationId is primitive, != unboxes the key's Long and
     * compares by value. A key with a null location id throws.
     */
    public Set<TemplateTree> getAllTreesAndTheirChildren(long locationId) {
        Set<TemplateTree> _all = new LinkedHashSet<>();

        for (Entry<LocationTreeKey, TemplateTree> entry : _trees.entrySet()) {
            LocationTreeKey key = entry.getKey();
            TemplateTree tree = entry.getValue();

            if (key.getLocationId() != locationId)
                continue;

            _all.add(tree);
            _all.addAll(tree.getChildren());
        }

        return _all;
    }

    /**
     * Finds if a tree with the given id is found in the cache.
     *
     * @param key a unique id for the cached tree
     * @return true if a cached tree with the given id exists
     */
    public boolean isTreeCached(LocationTreeKey key) {
        return _trees.containsKey(key);
    }

    /**
     * Removes a specific tree from cache.
     *
     * @param key the unique id for the tree, which is to be removed from cache
     */
    public void removeTree(LocationTreeKey key) {
        _trees.remove(key);

        this.trees.setValue(_trees);
    }

    /**
     * Clears all cached trees.
     */
    public void clearTrees() {
        _trees.clear();

        this.trees.setValue(_trees);
    }

    // Manage changes to cache in general.

    /**
     * Updates project, location and applicable trees in cache whether such entities exist.
     *
     * @param info the data containing information about a project, location and trees
     */
    public void cacheChanges(Data info) {
        // Each step notifies its own observers, so project, location and tree changes arrive as
        // separate posts. All of them use postValue, so this may run on any thread.
        updateProject(info);
        updateLocation(info);
        updateTrees(info);
    }

    public void cacheChanges(NotApplicableChangeHandler.ProjectStatDTO projectStat, List<NotApplicableChangeHandler.ProjectStatDTO> stats) {
        updateProject(projectStat);
        // Project counts come only from projectStat. The list supplies the location, through its
        // root entry, and the trees.
        updateLocation(stats);
        updateTrees(stats);
    }

    /**
     * Clears all cached data.
     */
    public void clearAll() {
        // Every step uses setValue, so this must be called on the main thread.
        clearTrees();
        clearLocations();
        clearProjects();
    }

    /**
     * Map key for cached trees: a location id paired with a root template id. Both fields are
     * final and make up all of equals and hashCode, so a stored key keeps its hash; null ids are
     * allowed.
     */
    public static class LocationTreeKey {

        private final Long locationId;
        private final Long treeId;

        public LocationTreeKey(Long locationId, Long treeId) {
            this.locationId = locationId;
            this.treeId = treeId;
        }

        public Long getLocationId() {
            return locationId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LocationTreeKey that = (LocationTreeKey) o;
            return Objects.equals(locationId, that.locationId) && Objects.equals(treeId, that.treeId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(locationId, treeId);
        }

    }

}
