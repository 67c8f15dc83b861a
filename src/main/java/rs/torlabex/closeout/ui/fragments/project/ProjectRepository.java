/*
 * Wraps the project endpoints of UserApi in RxJava types that run on the io scheduler and deliver
 * on the main thread. getProjects turns its filter arguments into a ProjectJson.RequestBody and
 * maps each returned Content into a ProjectInfo with an Info built from its stats. getTagList
 * wraps tag names in TagModel objects and keeps the first non-empty result in memory. The favorite
 * methods pass straight through as Completables, and no request starts until the caller
 * subscribes.
 */
package rs.torlabex.closeout.ui.fragments.project;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import rs.torlabex.closeout.data.rest.project.Info;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;

public class ProjectRepository {
    private final UserApi userApi;
    private final Schedulers schedulers;
    /**
     * Tag cache, where an empty list means not loaded yet; getTagList fills it on success and
     * nothing here clears it.
     */
    private List<TagModel> tagList;

    public ProjectRepository(final UserApi userApi, final Schedulers schedulers) {
        tagList = new ArrayList<>();
        this.userApi = userApi;
        this.schedulers = schedulers;
    }

    /**
     * The tagList parameter is this request's tag filter and shadows the cached field. The filter
     * text is never set, so the body keeps its empty default.
     */
    public Single<List<ProjectInfo>> getProjects(final String bearer, final String sortOrder, final List<String> filterBy, final boolean onlyMarkedAsFavorite, final List<String> tagList) {
        final ProjectJson.RequestBody body = new ProjectJson.RequestBody()
                .setFavourite(onlyMarkedAsFavorite)
                .setFilterBy(filterBy)
                .setOrder(sortOrder)
                .setTags(tagList);

        // subscribeOn puts the request on the io scheduler, the mapping below also runs there, and
        // only the finished list moves to the main thread.
        return userApi.getProjects(bearer, 0, Integer.MAX_VALUE, body)
                .subscribeOn(schedulers.io())
                .map(json -> json.getContent().stream()
                        .map(project -> {
                            ProjectInfo projectInfo = new ProjectInfo();
                            projectInfo.setId(project.getId());
                            projectInfo.setName(project.getName());
                            projectInfo.setCode(project.getCode());
                            projectInfo.setRoles(project.getRoles());
                            projectInfo.setProjectStatusName(project.getProjectStatus().getName());

                            Info info = new Info();
                            info.setEmpty(project.getStats().getEmpty());
                            info.setAccepted(project.getStats().getAccepted());
                            info.setPending(project.getStats().getPending());
                            info.setRejected(project.getStats().getRejected());
                            info.setNaNo(project.getStats().getNa());
                            // The percentage is stored as text, so 75 becomes "75".
                            info.setPercentCompleted(String.valueOf(project.getStats().getPercentage()));
                            projectInfo.setInfo(info);

                            projectInfo.setFavorite(project.isFavourite());
                            projectInfo.setTags(project.getTags());
                            return projectInfo;
                        }).collect(Collectors.toList()))
                .observeOn(schedulers.mainThread());
    }

    public Single<List<TagModel>> getTagList(final String bearer) {
        // An empty cached list counts as not loaded, so after an empty server answer the next call
        // fetches again.
        if (tagList == null || tagList.isEmpty())
            return userApi.getTags(bearer)
                    .subscribeOn(schedulers.io())
                    .map(strings -> strings.stream()
                            .map(str -> {
                                TagModel tagModel = new TagModel();
                                tagModel.setName(str);
                                return tagModel;
                            }).collect(Collectors.toList()))
                    .doOnSuccess(tags -> tagList = tags)
                    .observeOn(schedulers.mainThread());
        else return Single.just(tagList);
    }

    /**
     * Only schedules the request; the caller must subscribe, and the local ProjectInfo flag is not
     * changed here.
     */
    public Completable addToFavorites(final String bearer, final long projectId) {
        return userApi.addToFavorites(bearer, projectId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Completable removeFromFavorites(final String bearer, final long projectId) {
        return userApi.removeFromFavorites(bearer, projectId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

}
