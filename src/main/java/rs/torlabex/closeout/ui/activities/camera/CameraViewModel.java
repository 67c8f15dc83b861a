/*
 * Keeps the camera screen's placeholder list, the selected placeholder and a refresh event. The
 * activity seeds the list and selection. updatePlaceholder copies counts from a notification into
 * a list item in place, and refresh tells the activity to redraw. When the selection is taken from
 * that list, as the activity does, the in-place change is what the redraw shows.
 */
package rs.torlabex.closeout.ui.activities.camera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class CameraViewModel extends ViewModel {

    private final MutableLiveData<List<TemplateTree>> placeholders;
    private final MutableLiveData<TemplateTree> selectedPlaceholder;

    private final SingleLiveEvent<Boolean> refresh;

    public CameraViewModel() {
        // The list starts empty rather than null; the selection stays unset until
        // selectPlaceholder is called.
        placeholders = new MutableLiveData<>(new ArrayList<>());
        selectedPlaceholder = new MutableLiveData<>();
        refresh = new SingleLiveEvent<>();
    }

    public void setPlaceholders(List<TemplateTree> placeholders) {
        this.placeholders.setValue(placeholders);
    }

    public LiveData<List<TemplateTree>> getPlaceholders() {
        return this.placeholders;
    }

    public void selectPlaceholder(TemplateTree placeholder) {
        selectedPlaceholder.setValue(placeholder);
    }

    public LiveData<TemplateTree> getSelectedPlaceholder() {
        return this.selectedPlaceholder;
    }

    public LiveData<Boolean> getRefresh() {
        return this.refresh;
    }

    /**
     * Copies the four counts from the notification into the first list item with the same id. The
     * work runs on the main thread and the result is delivered on the main thread. A missing or
     * empty list makes the Maybe complete empty, so no refresh fires. Errors are dropped.
     */
    public void updatePlaceholder(DocumentTemplatePathItem placeholder) {
        Maybe.<List<TemplateTree>>fromCallable(() -> {
            // Items are changed in place and the list is never replaced, so placeholders observers
            // are not notified; only refresh fires.
            List<TemplateTree> container = placeholders.getValue();
            if (container == null || container.isEmpty()) {
                return null;
            }
            for (TemplateTree item : container) {
                if (item.getId().longValue() == placeholder.getId().intValue()) {
                    item.getInfo().setEmpty((long) placeholder.getInfo().getEmpty().intValue());
                    item.getInfo().setAccepted((long) placeholder.getInfo().getAccepted().intValue());
                    item.getInfo().setPending((long) placeholder.getInfo().getPending().intValue());
                    item.getInfo().setRejected((long) placeholder.getInfo().getRejected().intValue());
                    break;
                }
            }
            return container;
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(placeholders -> {
                    // The value carries no meaning; the activity's observer reacts to the event
                    // alone.
                    refresh.setValue(true);
                }, error -> {
                });
    }

    /**
     * Linear search by id with Objects.equals, so null ids compare without throwing. It returns -1
     * when the list or selection is unset or no id matches; ids [7, 9, 12] with 12 selected give
     * 2.
     */
    public int getIndexOfSelectedPlaceholder() {
        List<TemplateTree> list = placeholders.getValue();
        if (list == null) {
            return -1;
        }
        TemplateTree item = selectedPlaceholder.getValue();
        if (item == null) {
            return -1;
        }
        for (int index = 0; index < list.size(); index++) {
            TemplateTree placeholder = list.get(index);
            if (Objects.equals(placeholder.getId(), item.getId())) {
                return index;
            }
        }
        return -1;
    }
}
