/*
 * Loads the user's projects and tags through an injected repository and exposes each request as a
 * RequestStatus stream that goes loading, then success or error. The last fetched lists are
 * cached, so searchFilter and searchTags filter locally and republish a success status without a
 * new request. Favorite changes report only failures, through a separate message stream. All
 * subscriptions sit in one CompositeDisposable that onCleared clears, and inject must run before
 * any fetch or favorite call.
 */
package rs.torlabex.closeout.modelviews.location_project;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.modelviews.item.Item;
import rs.torlabex.closeout.ui.fragments.project.ProjectRepository;
import rs.torlabex.closeout.ui.fragments.project.TagModel;
import rs.torlabex.closeout.utils.ErrorMessenger;
import rs.torlabex.closeout.utils.RequestStatus;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class ProjectsViewModel extends ViewModel {

    private ProjectRepository projectRepository;
    private List<ProjectInfo> fetchedProjectsList = new ArrayList<>();
    private final MutableLiveData<RequestStatus<List<ProjectInfo>>> projectsListRequestStatus = new MutableLiveData<>();
    private final MutableLiveData<RequestStatus<List<TagModel>>> tagsRequestStatus = new MutableLiveData<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private List<TagModel> fetchedTagsList = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Subscription of the latest projects request, kept so the next fetch can cancel it.
     */
    private Disposable projectsDisposable;

    //Empty Constructor
    public ProjectsViewModel() {}



    /**
     * Only the first repository is kept; later calls are ignored.
     */
    public void inject(ProjectRepository projectRepository){
        if(this.projectRepository!=null)return;
        this.projectRepository=projectRepository;
    }


    public LiveData<RequestStatus<List<TagModel>>> getTags() {
        return tagsRequestStatus;
    }

    public LiveData<RequestStatus<List<ProjectInfo>>> getStatus() {
        return projectsListRequestStatus;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Matches case-insensitively on the optional code, a space and the name: for code P12 and name
     * Tower the text is "P12 Tower", which the search "12 t" matches. An empty search keeps every
     * project. With an empty cache nothing is published, and when the first entry is not a project
     * an empty list is published. search must not be null.
     */
    public void searchFilter(String search) {
        List<ProjectInfo> filteredList = new ArrayList<>();

        if (fetchedProjectsList.isEmpty()) return;

        if (fetchedProjectsList.get(0).getType() == Item.TYPE_PROJECT) {
            for (ProjectInfo project : fetchedProjectsList) {
                String item = (project.getCode() != null ? project.getCode() + " " : "") + project.getName();
                if (item.toLowerCase().contains(search.toLowerCase())) {
                    filteredList.add(project);
                }
            }
        }
        projectsListRequestStatus.setValue(RequestStatus.success(filteredList));
    }

    public void fetchProjectsByCurrentUser (String token,String sortOrder, List<String> filterBy, boolean onlyFavorites, List<String> tags) {
        // Removing the earlier subscription from the composite also disposes it, so a slower
        // previous response cannot overwrite this one.
        if (projectsDisposable != null) disposables.remove(projectsDisposable);
        projectsListRequestStatus.setValue(RequestStatus.loading());
        Disposable disposable = projectRepository.getProjects(token,sortOrder, filterBy,onlyFavorites,tags)
                .subscribe(
                        fetchedProjectsList -> {
                            // The cache is replaced only on success, so after an error searches
                            // still run against the previous list.
                            this.fetchedProjectsList = fetchedProjectsList;
                            projectsListRequestStatus.setValue(RequestStatus.success(fetchedProjectsList));
                        },
                        throwable -> {
                            projectsListRequestStatus.setValue(RequestStatus.error(ErrorMessenger.getErrorMessage(throwable)));
                        })
                ;

        projectsDisposable = disposable;
        disposables.add(disposable);
    }

    /**
     * Unlike the projects fetch, this does not cancel an earlier tags request, so overlapping
     * calls each publish their result as they complete.
     */
    public void fetchTags(String token) {
        tagsRequestStatus.setValue(RequestStatus.loading());
        Disposable disposable = projectRepository.getTagList(token)
                .subscribe(
                        fetchedTagsList -> {
                            this.fetchedTagsList = fetchedTagsList;
                            tagsRequestStatus.setValue(RequestStatus.success(fetchedTagsList));
                        },
                        throwable -> {
                            tagsRequestStatus.setValue(RequestStatus.error(ErrorMessenger.getErrorMessage(throwable)));
                        })
        ;

        disposables.add(disposable);
    }

    public void searchTags(String search) {
        List<TagModel> filteredList = new ArrayList<>();

        // With no cached tags the status stays unchanged; otherwise an empty search republishes
        // every tag.
        if (fetchedTagsList.isEmpty()) return;

        for (TagModel tag : fetchedTagsList) {
            if (tag.getName().toLowerCase().contains(search.toLowerCase())) {
                filteredList.add(tag);
            }
        }

        tagsRequestStatus.setValue(RequestStatus.success(filteredList));
    }

    /**
     * Success is silent, and only an error reaches errorMessage, as the text ErrorMessenger
     * derives from the throwable.
     */
    public void addToFavorites(String token, long projectId) {

        Disposable disposable = projectRepository.addToFavorites(token, projectId)
                .subscribe(
                        () -> {},
                        throwable -> {
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        });

        disposables.add(disposable);
    }

    public void removeFromFavorites(String token, long projectId) {

        Disposable disposable = projectRepository.removeFromFavorites(token, projectId)
                .subscribe(
                        () -> {},
                        throwable -> {
                            errorMessage.setValue(ErrorMessenger.getErrorMessage(throwable));
                        });

        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending request so no callback sets a value after the ViewModel is
        // gone.
        disposables.clear();
    }


}
