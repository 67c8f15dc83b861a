/*
 * Keeps the breadcrumb path of opened items as a stack and publishes the part of it that should be
 * visible. The visible list is either the whole stack, or the first, second and last entries once
 * there are more than three, or only the last entry when that entry is a photo, file or checklist
 * leaf. push, pop, toggle and setNavigationStack choose between these views. The update methods
 * refresh progress counters on items already in the stack, expecting a project at position zero, a
 * location at one and trees after that.
 */
package rs.torlabex.closeout.modelviews.path;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rs.torlabex.closeout.data.CachedData;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.modelviews.item.Item;

public class NavigationPathViewModel extends ViewModel {

    /**
     * Navigation order from root to current item. It is sometimes published directly, so observers
     * may hold this very list while push and pop change it in place.
     */
    private List<Item> stack = new ArrayList<>();
    private final MutableLiveData<List<Item>> items = new MutableLiveData<>(new ArrayList<>());

    public void push(Item item) {
        stack.add(item);

        // A leaf that opens a photo, file or checklist collapses the path to that one entry.
        // Otherwise a stack of P, L, T1 shows as is, and once T2 is pushed the path shows P, L,
        // T2.
        if (isPhoto(item) || isFile(item) || isCheckList(item)) {
            List<Item> singleLastItemList = new ArrayList<>();
            singleLastItemList.add(item);
            items.setValue(singleLastItemList);
        } else {
            int size = stack.size();
            if (size > 3) {
                List<Item> trimmedList = new ArrayList<>();
                trimmedList.add(stack.get(0));
                trimmedList.add(stack.get(1));
                trimmedList.add(stack.get(size - 1));
                items.setValue(trimmedList);
            } else {
                items.setValue(stack);
            }
        }
    }

    public void pop() {
        int size = stack.size();
        if (size > 0) {
            stack.remove(size - 1);
        }


        // The new last entry's kind is not checked here, so after leaving a leaf the path shows
        // trimmed or whole, never the single-entry form.
        size = stack.size();
        if (size > 3) {
            List<Item> trimmedList = new ArrayList<>();
            trimmedList.add(stack.get(0));
            trimmedList.add(stack.get(1));
            trimmedList.add(stack.get(size - 1));
            items.setValue(trimmedList);
        } else {
            items.setValue(stack);
        }
    }



    /**
     * Cycles the view. For stack P, L, T1, T2, T3 showing P, L, T3, isExpanded is false, so
     * showAll shows all five; the next call sees five and returns to three. With a leaf last, the
     * cycle is between one entry and all. The stack must not be empty.
     */
    public void toggle() {
        int size = stack.size();

        Item lastItem = stack.get(size - 1);

        if (isExpanded() && (isFile(lastItem) || isPhoto(lastItem) || isCheckList(lastItem))) {
            showLast();
        } else if (isExpanded()) {
            showThree();
        } else {
            this.showAll();
        }
    }

    public void showAll() {
        items.setValue(stack);
    }

    public void showThree() {
        int size = stack.size();
        if (size > 3) {
            // Create a new list with the first, second and last elements from stack
            List<Item> trimmedList = new ArrayList<>();
            trimmedList.add(stack.get(0));
            trimmedList.add(stack.get(1));
            trimmedList.add(stack.get(size - 1));
            items.setValue(trimmedList);
        } else {
            items.setValue(stack);
        }
    }

    public void showLast() {
        int size = stack.size();
        if (size > 0) {
            List<Item> singleLastItemList = new ArrayList<>();
            singleLastItemList.add(stack.get(size - 1));
            items.setValue(singleLastItemList);
        }
    }

    /**
     * Keeps entries 0 through index, so index 1 leaves P and L. The result is a view backed by the
     * old list, and index must be below the stack size.
     */
    public void popAllAfterIndex(int index) {
        stack = stack.subList(0, index + 1);
        items.setValue(stack);
    }


    /**
     * Adopts the given list itself as the stack and picks the single-entry or trimmed view from
     * its last entry.
     */
    public void setNavigationStack(List<Item> stack) {
        this.stack = stack;
        int size = this.stack.size();
        if (size > 0) {
            Item lastItem = this.stack.get(size -1);

            if (isPhoto(lastItem) || isFile(lastItem) || isCheckList(lastItem)) {
                showLast();
            } else {
                showThree();
            }
        } else {
            items.setValue(this.stack);
        }
    }
    public List<Item> getNavigationStack() {
        return stack;
    }

    public LiveData<List<Item>> getItems() {
        return items;
    }
    
    /**
     * Judges by the visible list only. With a leaf last, more than two visible means more than
     * that single entry is shown; otherwise, more than three means more than the trimmed view is
     * shown.
     */
    public boolean isExpanded() {
        int size = stack.size();

        if (size > 0) {
            Item lastItem = stack.get(size - 1);

            if (isFile(lastItem) || isPhoto(lastItem) || isCheckList(lastItem)) {
                return items.getValue().size() > 2;
            }
        }


        return items.getValue().size() > 3;
    }


    /**
     * Only a TemplateTree leaf qualifies, recognised by the leaf type code DOCUMENT; the two
     * methods below differ only in the code they test.
     */
    public boolean isPhoto(Item item) {
        if (item instanceof TemplateTree) {
            TemplateTree node = (TemplateTree) item;

            if (!node.isLeaf()) {
                return false;
            }

            return "DOCUMENT".equals(node.getLeafType().getCode());
        }

        return false;
    }

    public boolean isFile(Item item) {
        if (item instanceof TemplateTree) {
            TemplateTree node = (TemplateTree) item;

            if (!node.isLeaf()) {
                return false;
            }

            return "TEMPLATE_DOCUMENT".equals(node.getLeafType().getCode());
        }

        return false;
    }

    public boolean isCheckList(Item item) {
        if (item instanceof TemplateTree) {
            TemplateTree node = (TemplateTree) item;

            if (!node.isLeaf()) {
                return false;
            }

            return "QUESTION".equals(node.getLeafType().getCode());
        }

        return false;
    }

    /**
     * Returns the first entry whose type tag is location, cast to LocationInfo, or null when the
     * path holds none.
     */
    public LocationInfo getLocationItem() {
        for (Item item : stack) {
            if (item.getType() == Item.TYPE_LOCATION) {
                return (LocationInfo) item;
            }
        }
        return null;
    }

    public ProjectInfo getProjectItem() {
        for (Item item : stack) {
            if (item.getType() == Item.TYPE_PROJECT) {
                return (ProjectInfo) item;
            }
        }
        return null;
    }

    /**
     * Finds the fetched project with the root's id and copies its counters and percentage onto the
     * root entry in place, without publishing the list. A root that is not a ProjectInfo throws
     * ClassCastException, which is caught and logged.
     */
    public void updateProject(List<ProjectInfo> fetchedProjects) {
        try {
            // First navigation is project
            if (stack.size() >= 1) {
                ProjectInfo project = (ProjectInfo) stack.get(0);

                fetchedProjects.stream()
                        .filter(p -> Objects.equals(p.getId(), project.getId()))
                        .findFirst()
                        .ifPresent(p -> {
                            project.getInfo().setAccepted(p.getInfo().getAccepted());
                            project.getInfo().setRejected(p.getInfo().getRejected());
                            project.getInfo().setEmpty(p.getInfo().getEmpty());
                            project.getInfo().setPending(p.getInfo().getPending());
                            project.getInfo().setNaNo(p.getInfo().getNaNo());
                            // The percentage is converted with String.valueOf to the form the
                            // setter takes.
                            project.getInfo().setPercentCompleted(String.valueOf(p.getInfo().getPercentCompleted()));
                        });
            }
        } catch (Exception e) {
            Log.e("NavigationPathViewModel", "Failed to update project.", e);
        }
    }

    public void updateLocation(List<LocationInfo> fetchedLocations) {
        try {
            // Second navigation is location
            if (stack.size() >= 2) {
                LocationInfo location = (LocationInfo) stack.get(1);

                fetchedLocations.stream()
                        .filter(l -> Objects.equals(l.getId(), location.getId()))
                        .findFirst()
                        .ifPresent(l -> {
                            location.getInfo().setAccepted(l.getInfo().getAccepted());
                            location.getInfo().setRejected(l.getInfo().getRejected());
                            location.getInfo().setEmpty(l.getInfo().getEmpty());
                            location.getInfo().setPending(l.getInfo().getPending());
                            location.getInfo().setNaNo(l.getInfo().getNaNo());
                            location.getInfo().setPercentCompleted(String.valueOf(l.getInfo().getPercentCompleted()));
                        });
            }
        } catch (Exception e) {
            Log.e("NavigationPathViewModel", "Failed to update location.", e);
        }
    }

    // Navigations from the third one on are trees
    public void updateTrees(Map<CachedData.LocationTreeKey, TemplateTree> fetchedTrees) {
        try {
            if(stack.size() >= 3) {
                Long locationId = ((LocationInfo) stack.get(1)).getId();

                for (int i = 2; i < stack.size(); i++) {
                    TemplateTree tree = (TemplateTree) stack.get(i);

                    TemplateTree matchingTree = fetchedTrees.get(new CachedData.LocationTreeKey(locationId, tree.getId()));

                    if (matchingTree != null) {
                        tree.getInfo().setAccepted(matchingTree.getInfo().getAccepted());
                        tree.getInfo().setRejected(matchingTree.getInfo().getRejected());
                        tree.getInfo().setEmpty(matchingTree.getInfo().getEmpty());
                        tree.getInfo().setPending(matchingTree.getInfo().getPending());
                        tree.getInfo().setNaNo(matchingTree.getInfo().getNaNo());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("NavigationPathViewModel", "Failed to update trees.", e);
        }
    }

}
