/*
 * Displays the shared navigation stack as a vertical list and keeps it in step with the host
 * activity and the fragment back stack. The list comes from getItems() on the activity-scoped
 * NavigationPathViewModel, and each update decides whether the host should expand or collapse the
 * path. Layout changes report the list height to the same host. Clicks on path entries pop the
 * fragment back stack and the view model's stack to the same index. The stack is saved as a
 * project, a location and a list of template trees, and rebuilt in that order.
 */
package rs.torlabex.closeout.ui.fragments.path;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.modelviews.item.Item;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.ui.adapters.NavigationPathAdapter;
import rs.torlabex.closeout.ui.fragments.BaseFragment;

/**
 * Shows the navigation path taken from <b>{@link NavigationPathViewModel}</b> by calling
 * <b>getItems()</b> and tells the {@link NavigationBehaviorListener} when the path should be
 * expanded or collapsed.
 */
public class PathFragment extends BaseFragment
        implements NavigationPathAdapter.NavigationClickListener {

    /**
     * Fetched from the activity in onViewCreated, so it is the same instance ProjectFragment
     * pushes projects onto. The save and restore callbacks read it too.
     */
    private NavigationPathViewModel viewModel;
    /**
     * Host activity cast in onAttach. Every height, expand, collapse and project-click call in
     * this class goes to it.
     */
    private PathFragment.NavigationBehaviorListener navigationListener;
    private NavigationPathAdapter adapter;

    /**
     * Must be implemented by the host activity.
     *
     * It is checked in:<br>
     * {@link PathFragment#onAttach(Context)}
     */
    public interface NavigationBehaviorListener {

        /**
         * Click on the project item of the path
         */
        void onProjectClick();

        /**
         * @param height Height of the {@link PathFragment path} list
         */
        void heightChanged(int height);

        /**
         * Expand the path
         */
        void expand();

        /**
         * Collapse the path
         */
        void collapse();

    }

    /**
     * Keep reference to the Listener if it's implemented
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Failing here at attach time means later listener calls never meet a null host.
        if (context instanceof PathFragment.NavigationBehaviorListener) {
            navigationListener = (PathFragment.NavigationBehaviorListener) context;
        } else {
            throw new ClassCastException(context
                    .toString() +
                    " must implement PathFragment.NavigationBehaviorListener");
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_path, container, false);
    }

    /**
     * Store the navigation stack
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Entries are saved by position: index 0 must be a ProjectInfo, index 1 a LocationInfo and
        // every later index a TemplateTree, or the casts throw ClassCastException. A stack of four
        // entries writes the project, the location and a two-element tree list.
        int stackSize = viewModel.getNavigationStack().size();
        if (stackSize > 0) {
            outState.putParcelable("project_nav", (ProjectInfo) viewModel.getNavigationStack().get(0));

            if (stackSize > 1) {
                outState.putParcelable("location_nav", (LocationInfo) viewModel.getNavigationStack().get(1));

                if (stackSize > 2) {
                    List<?> objectList = viewModel.getNavigationStack();
                    // Trees from index 2 onward are copied into an ArrayList because
                    // putParcelableArrayList takes that type.
                    ArrayList<TemplateTree> nullableList = new ArrayList<>();
                    for (int i = 2; i < objectList.size(); i++) {
                        nullableList.add((TemplateTree) objectList.get(i));
                    }
                    outState.putParcelableArrayList("template_tree_nav", nullableList);
                }
            }
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Restore the navigation stack
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys that were never written read back as null. A stack saved with only a project
            // therefore restores as a one-element list.
            ProjectInfo projectInfo = savedInstanceState.getParcelable("project_nav");
            LocationInfo locationInfo = savedInstanceState.getParcelable("location_nav");
            ArrayList<TemplateTree> templateTrees =
                    savedInstanceState.getParcelableArrayList("template_tree_nav");
            List<Item> list = new ArrayList<>();
            if (projectInfo != null) list.add(projectInfo);
            if (locationInfo != null) list.add(locationInfo);
            if (templateTrees != null) list.addAll(templateTrees);
            // When the bundle holds none of the three keys, the view model receives an empty list.
            viewModel.setNavigationStack(list);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Scoped to the activity rather than this fragment, so the stack outlives this fragment's
        // view and is shared with the screens that push onto it.
        viewModel = ViewModelProviders.of(requireActivity())
                .get(NavigationPathViewModel.class);

        RecyclerView recyclerView = view.findViewById(R.id.rv_path);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NavigationPathAdapter(this);
        recyclerView.setAdapter(adapter);


        // Reports the list height on every layout pass. For example, top 0 and bottom 240 send
        // 240.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom,
                                                oldLeft, oldTop, oldRight, oldBottom) -> {
            navigationListener.heightChanged(bottom - top);
        });

        viewModel.getItems().observe(getViewLifecycleOwner(), items -> {
            adapter.setData(items);
            // check if divider should be shown
            adapter.showDivider(viewModel.getNavigationStack().size() > items.size());
            int count = items.size();

            // Three items ending in a file, photo or checklist expand. Three items ending in
            // anything else, and one or two items, collapse. Four or more items always expand.
            if (count > 2) {
                Item lastItem = items.get(count - 1);
                if (viewModel.isFile(lastItem)
                        || viewModel.isPhoto(lastItem)
                        || viewModel.isCheckList(lastItem)) {
                    navigationListener.expand();
                    return;
                }
            }

            if (count > 3) {
                navigationListener.expand();
            } else {
                navigationListener.collapse();
            }

        });

        // observe on updated projects
        CachedData.getInstance().getProjects().observe(getViewLifecycleOwner(), list -> {
            // The whole path list is redrawn because the adapter is not told which rows changed.
            // The same holds for locations and trees below.
            viewModel.updateProject(list);
            adapter.notifyDataSetChanged();
        });

        // observe on updated locations
        CachedData.getInstance().getLocations().observe(getViewLifecycleOwner(), list -> {
            // Locations are copied into a new ArrayList before being passed on; projects and trees
            // are passed as received.
            viewModel.updateLocation(new ArrayList<>(list));
            adapter.notifyDataSetChanged();
        });

        // observe on updated trees
        CachedData.getInstance().getTrees().observe(getViewLifecycleOwner(), list -> {
            viewModel.updateTrees(list);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Click on the project item
     */
    @Override
    public void onProjectClick() {
        navigationListener.onProjectClick();
        // Index 0 keeps the bottom back stack entry and the head of the stack. Fragments and view
        // model are popped with the same index so the two stay aligned.
        popAllFragmentsAfterIndex(0);
        viewModel.popAllAfterIndex(0);
    }

    /**
     * Click on the location item
     */
    @Override
    public void onLocationClick() {
        popAllFragmentsAfterIndex(1);
        viewModel.popAllAfterIndex(1);
    }

    /**
     * Handle onClick on last item on path
     */
    @Override
    public void onLastItemClick() {
        // onExpandedItemClick also calls toggle after popping, so a click on an expanded entry
        // both navigates and toggles.
        viewModel.toggle();
    }

    /**
     * Go back to the clicked item of the expanded path
     */
    @Override
    public void onExpandedItemClick(int index) {
        popAllFragmentsAfterIndex(index);
        viewModel.popAllAfterIndex(index);
        viewModel.toggle();
    }

    /**
     * Go back to index
     */
    private void popAllFragmentsAfterIndex(int index) {
        // Pops count - 1 - index entries. With five back stack entries and index 1, i runs 4, 3,
        // 2: three pops, leaving two. popBackStack only queues each pop, so the entries go after
        // this method returns.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i > index; i--) {
            fragmentManager.popBackStack();
        }
    }
}
