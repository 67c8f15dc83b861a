/*
 * Lets the user pick a sort order, a status filter and a set of tags for the project list, then
 * hands the choice to the target fragment on Apply. One view holds a main panel and a tag panel,
 * and the dialog swaps between them. Tags come from ProjectsViewModel and are shown by
 * ProjectTagAdapter, which reports each checkbox tap back through onItemClick. Tag selection moves
 * through three lists: tempTagList holds edits made in the tag panel, newTempList holds what OK
 * confirmed, and selectedTags holds what Apply committed; Cancel, back and close roll the earlier
 * stages back to the later ones. Checked flags live on the shared TagModel objects, so every
 * transition rewrites them, and the last applied radio ids are kept in fields and reapplied when
 * this same instance builds its dialog again.
 */
package rs.torlabex.closeout.ui.fragments.project;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.FragmentProjectSortFilterBinding;
import rs.torlabex.closeout.modelviews.location_project.ProjectsViewModel;

public class ProjectSortFilterDialog extends DialogFragment implements ProjectTagAdapter.OnItemClickListener {

    private ProjectTagAdapter adapter;
    private FragmentProjectSortFilterBinding binding;
    /**
     * Direction shared by all four sort arrows; it is reset to ascending whenever the sort option
     * changes and flipped by tapping the visible arrow.
     */
    private boolean isAscendingOrder = true;
    /**
     * Tags committed by the last Apply; Cancel, the back arrow, the back key and the close icon
     * restore this baseline.
     */
    private List<TagModel> selectedTags = new ArrayList<>();
    /**
     * Working selection edited by checkbox taps in the tag panel; it starts empty because
     * selectedTags is empty when the fields are initialised.
     */
    private List<TagModel> tempTagList = new ArrayList<>(selectedTags);
    /**
     * Selection confirmed with OK but not yet applied; Apply copies it into selectedTags.
     */
    private List<TagModel> newTempList = new ArrayList<TagModel>(selectedTags);
    /**
     * getSelectedFilterParam clears and refills this one instance on every call and returns it.
     */
    private final List<String> filterParamList = new ArrayList<>();
    /**
     * Replaced by the fetched list on success; the adapter keeps its own sorted list of the same
     * TagModel objects.
     */
    private List<TagModel> tagList = new ArrayList<>();
    private ProjectsViewModel projectsViewModel;
    private Calendar calendar;
    /**
     * Radio ids saved on Apply; 0 means nothing was saved, and the restore code in onCreateDialog
     * then skips that group.
     */
    private int lastCheckedSortId, lastCheckedFilterId, lastCheckedLastActivityId;


    /**
     * The target fragment has to implement this, because Apply casts getTargetFragment() to it;
     * filterParam may be null when no status option is checked.
     */
    public interface OnSortFilterClickListener {
        void onButtonApplyClick(String sortParam, List<String> filterParam, List<String> selectedTagList);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext(),R.style.CustomMaterialAlertDialog);

        // Token for the tag request; it is null when no token is stored.
        final String token = App.sSharedPreferences.getString("loggedUserToken", null);


        // The adapter starts with the empty tagList and is filled when the tag LiveData reports
        // success.
        adapter = new ProjectTagAdapter(tagList, this);

        // The view model is scoped to the activity, so tag data is shared with anything else in
        // that activity using ProjectsViewModel.
        projectsViewModel = ViewModelProviders.of(requireActivity()).get(ProjectsViewModel.class);
        binding = FragmentProjectSortFilterBinding.inflate(LayoutInflater.from(requireContext()));

        // Restores the saved sort option. The radio button at index i is paired with the arrow
        // image at the same index in llArrows, so both containers must keep the same child count
        // and order. When nothing was saved, the loop stops at once and the layout defaults stand.
        // The last-activity arrow keeps its own image.
        for (int i=0; i<binding.rgSortOptions.getChildCount(); i++) {
            final RadioButton rb = ((RadioButton) binding.rgSortOptions.getChildAt(i));
            final ImageView imgSort = ((ImageView) binding.llArrows.getChildAt(i));
            if (lastCheckedSortId != 0) {
                rb.setChecked(rb.getId() == lastCheckedSortId);
                if (imgSort.getId() != R.id.img_sort_arrow_last_activity) {
                    imgSort.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
                }
            } else {
                break;
            }
        }
        // Checks the saved status option; with 0, or with an id that is not in the group, nothing
        // matches and no option is checked.
        for (int i=0;i < binding.rgFilterOptions.getChildCount();i++) {
            final RadioButton rb = ((RadioButton) binding.rgFilterOptions.getChildAt(i));
            if (rb.getId() == lastCheckedFilterId) {
                rb.setChecked(true);
                break;
            }
        }

        if (lastCheckedLastActivityId != 0) {
            binding.rgSortOptionsLastActivity.check(lastCheckedLastActivityId);
        }

        binding.rvTags.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvTags.setAdapter(adapter);

        final Dialog dialog = alertDialogBuilder.setView(binding.getRoot())
                .create();
        // Makes the dialog fill the screen on a white background.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // tags

        projectsViewModel.fetchTags(token);
        // The observer is tied to this fragment's lifecycle; each success replaces tagList and
        // makes the adapter resort, with checked tags first.
        projectsViewModel.getTags().observe(this, responseSRV -> {
            switch (responseSRV.getStatus()) {
                case ERROR:
                    Toast.makeText(requireContext(), responseSRV.getErrorMessage(),
                            Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    tagList = (responseSRV.getData());
                    adapter.setTagList(tagList);
                    break;
            }
        });

        // Opens the tag panel. Flags are cleared, then set from the OK-confirmed newTempList both
        // by object and by name, so a freshly fetched tagList holding different objects with the
        // same names still shows them checked. tempTagList then starts as a copy of newTempList.
        binding.imgTagsArrow.setOnClickListener(v -> {
            for(TagModel t: tagList){
                t.setChecked(false);
            }
            for(TagModel t: newTempList){
                t.setChecked(true);
            }
            for (int i=0;i<tagList.size();i++) {
                for (int j=0;j<newTempList.size();j++) {
                    if (tagList.get(i).getName().equals(newTempList.get(j).getName())) {
                        tagList.get(i).setChecked(true);
                    }
                }
            }
            // Clears any earlier search query in the view model before the panel is shown.
            projectsViewModel.searchTags("");
            tempTagList = new ArrayList<>(newTempList);
            adapter.notifyDataSetChanged();
            binding.llTags.setVisibility(View.VISIBLE);
            binding.svSortFilter.setVisibility(View.GONE);
            binding.btnApply.setVisibility(View.GONE);
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.btnOk.setVisibility(View.VISIBLE);
        });

        // The back arrow in the tag panel discards panel edits: flags and tempTagList revert to
        // selectedTags, not to newTempList, then the main panel returns.
        binding.imgTagBackArrow.setOnClickListener(v -> {
            for(TagModel t: tagList){
                t.setChecked(false);
            }
            tempTagList = new ArrayList<>(selectedTags);
            for(TagModel t: selectedTags){
                t.setChecked(true);
            }
            binding.llTags.setVisibility(View.GONE);
            binding.svSortFilter.setVisibility(View.VISIBLE);
            binding.btnApply.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnOk.setVisibility(View.GONE);
            binding.searchViewTags.onActionViewCollapsed();
            binding.tagsLabel.setVisibility(View.VISIBLE);
        });


        // Performs the same rollback as the tag panel's back arrow.
        binding.btnCancel.setOnClickListener(v -> {
            for(TagModel t: tagList){
                t.setChecked(false);
            }
            tempTagList = new ArrayList<>(selectedTags);
            for(TagModel t: selectedTags){
                t.setChecked(true);
            }
            binding.llTags.setVisibility(View.GONE);
            binding.svSortFilter.setVisibility(View.VISIBLE);
            binding.btnApply.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnOk.setVisibility(View.GONE);
            binding.searchViewTags.onActionViewCollapsed();
            binding.tagsLabel.setVisibility(View.VISIBLE);
        });

        // Confirms panel edits into newTempList without applying them. The count field and tag
        // checkbox follow the confirmed count: two tags show 2 with the checkbox checked and
        // enabled, while none clears the field and disables the checkbox.
        binding.btnOk.setOnClickListener(v -> {
            newTempList = new ArrayList<>(tempTagList);
            for(TagModel t: tagList){
                t.setChecked(false);
            }
            for(TagModel t: newTempList){
                t.setChecked(true);
            }
           binding.etCountTags.setText(newTempList.size() > 0 ? String.valueOf(newTempList.size()) : null);
            binding.llTags.setVisibility(View.GONE);
            binding.svSortFilter.setVisibility(View.VISIBLE);
            binding.btnApply.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnOk.setVisibility(View.GONE);
            if(!newTempList.isEmpty()){
                binding.cbTag.setEnabled(true);
                binding.cbTag.setChecked(true);
            }else {
                binding.cbTag.setEnabled(false);
                binding.cbTag.setChecked(false);
            }
            binding.searchViewTags.onActionViewCollapsed();
            binding.tagsLabel.setVisibility(View.VISIBLE);
        });

        // The initial count and checkbox state follow the committed selectedTags.
        binding.etCountTags.setText(selectedTags.size() > 0 ? String.valueOf(selectedTags.size()) : null);
        if(!selectedTags.isEmpty()){
            binding.cbTag.setEnabled(true);
            binding.cbTag.setChecked(true);
        }else {
            binding.cbTag.setEnabled(false);
            binding.cbTag.setChecked(false);
        }
        // Unchecking the tag checkbox drops every confirmed tag and then disables the checkbox, so
        // only OK with at least one tag enables it again. selectedTags stays unchanged until
        // Apply.
        binding.cbTag.setOnClickListener(v -> {
            if(!binding.cbTag.isChecked()){
                for(TagModel t: tagList){
                    t.setChecked(false);
                }
                newTempList.clear();
                binding.etCountTags.setText(null);
            }
            binding.cbTag.setEnabled(binding.cbTag.isChecked());
        });

        // Inner text field of the AppCompat SearchView, reached through its view id so the query
        // text can be styled.
        final TextView searchTextView = binding.searchViewTags.findViewById(R.id.search_src_text);
        searchTextView.setTextColor(getResources().getColor(R.color.black3));
        searchTextView.setTextSize(14);

        // setTextCursorDrawable exists only from API level 29, hence the guard.
        if(Build.VERSION.SDK_INT >= 29) {
            searchTextView.setTextCursorDrawable(null);
        }

        // The label hides while the search field is expanded and returns on close; returning false
        // lets SearchView run its default close behaviour.
        binding.searchViewTags.setOnSearchClickListener(v -> binding.tagsLabel.setVisibility(View.INVISIBLE));
        binding.searchViewTags.setOnCloseListener(() -> {
            binding.tagsLabel.setVisibility(View.VISIBLE);
            return false;
        });

        binding.searchViewTags.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing the field, sends a query to the view model,
                // with empty text sending an empty query; returning true marks the change handled.
                if(newText.length() == 0){
                    projectsViewModel.searchTags("");
                } else {
                    projectsViewModel.searchTags(newText);
                }
                return true;
            }
        });

        // The back key dismisses the dialog and rolls confirmed tags back to selectedTags;
        // returning true consumes it, while other keys pass through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
                newTempList = new ArrayList<>(selectedTags);
                return true;
            }
            return false;
        });

        // The close icon discards confirmed but unapplied tags before dismissing.
        binding.imgCancel.setOnClickListener(v -> {
            newTempList = new ArrayList<>(selectedTags);
            dialog.dismiss();
        });

        //arrow left img
        binding.imgLeftArrow.setOnClickListener(v -> {
            // Returns from the last-activity sub panel to the main sort list.
            binding.llLastActivity.setVisibility(View.GONE);
            binding.llSort.setVisibility(View.VISIBLE);
        });

        //last activity
        binding.rbLastActivity.setOnClickListener(v -> {
           // Choosing last activity swaps the sort list for its sub panel.
           binding.llSort.setVisibility(View.GONE);
           binding.llLastActivity.setVisibility(View.VISIBLE);
        });

        // The From and To fields show only while custom range is checked.
        binding.rbCustomRange.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                binding.llFromTo.setVisibility(View.VISIBLE);
            } else {
                binding.llFromTo.setVisibility(View.GONE);
            }
        });

        // Any change of sort option resets the direction to ascending and shows only the arrow
        // beside the checked option, so each newly chosen option starts ascending.
        binding.rgSortOptions.setOnCheckedChangeListener((group, checkedId) -> {
            isAscendingOrder = true;
            binding.imgSortArrowAZ.setVisibility(binding.rbAZ.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowAZ.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc :  R.drawable.ic_arrow_sort_desc);
            binding.imgSortArrowPending.setVisibility(binding.rbPendingStatus.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowPending.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc :  R.drawable.ic_arrow_sort_desc);
            binding.imgSortArrowRejected.setVisibility(binding.rbRejectedStatus.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowRejected.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc :  R.drawable.ic_arrow_sort_desc);
            binding.imgSortArrowPercentage.setVisibility(binding.rbPercentage.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowPercentage.setImageResource(!isAscendingOrder ? R.drawable.ic_arrow_sort_desc :  R.drawable.ic_arrow_sort_asc);
        });

        // Each arrow flips the one shared direction; only the checked option's arrow is visible,
        // and invisible views take no taps, so only that arrow can flip it.
        binding.imgSortArrowAZ.setOnClickListener(view -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowAZ.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc :  R.drawable.ic_arrow_sort_desc);
        });

        binding.imgSortArrowPending.setOnClickListener(view -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowPending.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc :  R.drawable.ic_arrow_sort_desc);
        });

        binding.imgSortArrowRejected.setOnClickListener(view -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowRejected.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc :  R.drawable.ic_arrow_sort_desc);
        });

        binding.imgSortArrowPercentage.setOnClickListener(view -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowPercentage.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc :  R.drawable.ic_arrow_sort_desc);
        });

        //calendar
         calendar = Calendar.getInstance();

        // Both pickers write into one shared Calendar, so the To picker opens on the date last
        // chosen for From, and the reverse.
        final DatePickerDialog.OnDateSetListener dateFrom = (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEditTextFrom();
        };

        final DatePickerDialog.OnDateSetListener dateTo = (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEditTextTo();
        };

        // Each picker opens on the shared calendar's current value, which starts at the moment the
        // dialog was built.
        binding.etFrom.setOnClickListener(v -> new DatePickerDialog(
                requireContext(), dateFrom, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show());

        binding.etTo.setOnClickListener(v -> new DatePickerDialog(
                requireContext(), dateTo, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show());

        //button apply
        binding.btnApply.setOnClickListener(v -> {

            // getCheckedRadioButtonId returns -1 when no option in a group is checked, and that
            // falls through to the default branches of the mapping methods.
            final int selectedFilterOptionId = binding.rgFilterOptions.getCheckedRadioButtonId();
            final int selectedSortLastActivityId = binding.rgSortOptionsLastActivity.getCheckedRadioButtonId();
            final int selectedSortId = binding.rgSortOptions.getCheckedRadioButtonId();

            // Commits the OK-confirmed tags; only their names go to the listener.
            selectedTags = new ArrayList<>(newTempList);
            List<String> tagsNamesList = new ArrayList<>();
            for (TagModel tag: selectedTags){
                tagsNamesList.add(tag.getName());
            }

            String sortParam;
            List<String> filterParams;
            // Saved so the restore code can reapply them when the dialog is built again.
            lastCheckedSortId = selectedSortId;
            lastCheckedFilterId = selectedFilterOptionId;
            lastCheckedLastActivityId = selectedSortLastActivityId;

            // With last activity chosen, the sort comes from its sub group; otherwise its saved id
            // is reset to 0 so the restore skips that group.
            if(binding.rbLastActivity.isChecked()){
                sortParam = getSelectedSortLastActivityParam(selectedSortLastActivityId);
            } else {
                lastCheckedLastActivityId = 0;
                sortParam = getSelectedSortParam(selectedSortId);
            }
            filterParams = getSelectedFilterParam(selectedFilterOptionId);

            ((OnSortFilterClickListener) (getTargetFragment())).
                    onButtonApplyClick(sortParam, filterParams, tagsNamesList);
            // Dismisses after the listener call, which needs the target fragment set by the caller
            // to implement OnSortFilterClickListener.
            dialog.dismiss();

        });

        // Blocks cancelling by an outside touch or by back; the key listener catches back instead
        // and dismisses while rolling tags back.
        this.setCancelable(false);
        return dialog;

    }

    /**
     * Builds the field name plus direction, so pending status descending gives pending_desc; an
     * unknown id or -1 sorts by name.
     */
    private String getSelectedSortParam(final int id) {
        switch (id) {
            case R.id.rb_percentage:
                return "percentage"+ascOrDescForSort();
            case R.id.rb_a_z:
                return "name"+ascOrDescForSort();
            case R.id.rb_pending_status:
                return "pending"+ascOrDescForSort();
            case R.id.rb_rejected_status:
                return "rejected"+ascOrDescForSort();
            default:
                return "name"+ascOrDescForSort();
        }
    }

    /**
     * Maps the status option to status values: active gives OPEN, closed gives CLOSED and all
     * gives both. When nothing matches, the list is cleared and null is returned.
     */
    private List<String> getSelectedFilterParam(final int id) {
        switch (id) {
            case R.id.rb_active:
                filterParamList.clear();
                filterParamList.add("OPEN");
                return filterParamList;
            case R.id.rb_closed:
                filterParamList.clear();
                filterParamList.add("CLOSED");
                return filterParamList;
            case R.id.rb_all_status:
                filterParamList.clear();
                filterParamList.add("OPEN");
                filterParamList.add("CLOSED");
                return filterParamList;
            default:
                filterParamList.clear();
                return null;
        }
    }

    private String ascOrDescForSort(){
        if (isAscendingOrder){
            return "_asc";
        } else {
            return "_desc";
        }
    }

    /**
     * Formats the shared calendar as abbreviated month, two-digit day and four-digit year in the
     * default locale.
     */
    private void updateEditTextFrom() {
        final String myFormat = "MMM dd, yyyy";
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        binding.etFrom.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Uses the same format for the To field and reads whatever the shared calendar last held.
     */
    private void updateEditTextTo() {
        final String myFormat = "MMM dd, yyyy";
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        binding.etTo.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Adds the tag to the panel's working selection and marks the shared TagModel checked so a
     * rebind shows it checked.
     */
    private void addToSelectedTags(TagModel tag) {
        tempTagList.add(tag);
        tag.setChecked(true);
    }

    /**
     * remove relies on TagModel equality to find the entry in the working selection.
     */
    private void removeFromSelectedTags(TagModel tag) {
        tag.setChecked(false);
        tempTagList.remove(tag);
    }

    @Override
    public void onItemClick(TagModel tag, boolean isChecked) {
        if (isChecked) {
            addToSelectedTags(tag);
        } else {
            removeFromSelectedTags(tag);
        }
    }

    /**
     * rb_all gives all_last_activity; any other id, including -1, gives default.
     */
    private String getSelectedSortLastActivityParam(int id) {
        switch (id) {
            case R.id.rb_all:
                return "all_last_activity";
            default:
                return "default";
        }
    }
}
