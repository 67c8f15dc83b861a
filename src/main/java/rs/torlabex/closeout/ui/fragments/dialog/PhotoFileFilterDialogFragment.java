/*
 * Shows a full-screen dialog where the user picks one sort field with a direction and one status
 * filter, and on Apply passes a sort key and a list of status names to the target fragment. The
 * last applied sort id, filter id and direction are kept in fields, so when the same fragment
 * instance builds its dialog again, onCreateDialog restores the radio buttons and arrows before it
 * attaches any listeners. The arrows in llArrows are matched to the sort radio buttons by child
 * index.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.FragmentFilterPhotoFileBinding;

/**
 * Fragment that represents dialog for sorting and filtering a list of files.
 */
public class PhotoFileFilterDialogFragment extends DialogFragment {

    /**
     * Reassigned on every onCreateDialog, so it always points at the views of the current dialog.
     */
    private FragmentFilterPhotoFileBinding binding;

    /**
     * Zero means nothing has been applied yet, and the restore steps skip it. Both ids change only
     * on Apply and may hold -1 if Apply ran with nothing checked.
     */
    private int lastCheckedSortId, lastCheckedFilterId;
    /**
     * Working direction, flipped by the arrow clicks and reset to true whenever the sort field
     * changes.
     */
    private boolean isAscendingOrder = true;
    /**
     * Direction confirmed by the last Apply, restored when the dialog is built again.
     */
    private boolean lastAppliedAscendingOrder = true;

    /**
     * Keeps its previous value when an id matches neither sort button, and is null until the first
     * match.
     */
    private String sortBy;
    /**
     * One list instance is cleared and refilled on every Apply, so the listener receives the same
     * object each time.
     */
    private final List<String> filterList = new ArrayList<>();


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog);
        binding = FragmentFilterPhotoFileBinding.inflate(LayoutInflater.from(requireContext()));
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();

        // With the dialog not cancelable, neither a touch outside nor the back key closes it on
        // its own.
        setCancelable(false);

        if (null != dialog.getWindow()) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Back would otherwise be ignored because the dialog is not cancelable. This dismisses
        // explicitly and returns true to consume the key.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
                return true;
            }

            return false;
        });

        binding.imgCancel.setOnClickListener(v -> dialog.dismiss());

        //region fix init checked radio buttons and sort arrows

        isAscendingOrder = lastAppliedAscendingOrder;

        // Pairs the i-th sort radio button with the i-th arrow, so both groups must keep the same
        // order and count, and every child of rgSortBy must be a RadioButton.
        for (int i = 0; i < binding.rgSortBy.getChildCount(); i++) {
            RadioButton rb = (RadioButton) binding.rgSortBy.getChildAt(i);
            ImageView imgSortArrow = (ImageView) binding.llArrows.getChildAt(i);

            // case for which fragment wasn't called from stack
            if (lastCheckedSortId == 0) {
                // On the first show nothing was applied, so the layout defaults stay untouched.
                break;
            }

            // set checked state to the radio button
            rb.setChecked(rb.getId() == lastCheckedSortId);
            // set the required arrow icon
            imgSortArrow.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
            // set visibilities
            imgSortArrow.setVisibility(rb.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }

        // A saved -1 makes check clear the filter group.
        if (lastCheckedFilterId != 0) {
            binding.rgFilterBy.check(lastCheckedFilterId);
        }

        //endregion

        //region set listeners for sorting order

        binding.rgSortBy.setOnCheckedChangeListener((group, checkedId) -> {
            // A newly chosen sort field always starts ascending, and both arrows are refreshed so
            // only the checked field's arrow shows.
            isAscendingOrder = true;

            binding.imgSortArrowCreated.setVisibility(binding.rbCreated.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowCreated.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);

            binding.imgSortArrowStatus.setVisibility(binding.rbStatus.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowStatus.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });

        // Both arrows flip the same flag, so the direction carries over to whichever field is
        // checked.
        binding.imgSortArrowCreated.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowCreated.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });

        binding.imgSortArrowStatus.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowStatus.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });

        //endregion

        binding.btnApply.setOnClickListener(v -> {
            // Returns -1 when no button in the group is checked.
            int checkedSortId = binding.rgSortBy.getCheckedRadioButtonId();
            int checkedFilterId = binding.rgFilterBy.getCheckedRadioButtonId();

            // save last checked ids
            lastCheckedSortId = checkedSortId;
            lastCheckedFilterId = checkedFilterId;
            // Saved before the callback so the next build restores exactly what was applied. The
            // target fragment must implement OnFilterOptionClickListener, or the cast throws.
            lastAppliedAscendingOrder = isAscendingOrder;

            ((OnFilterOptionClickListener) getTargetFragment()).onButtonApplyClick(getSelectedSortParam(checkedSortId), getSelectedFilterParam(checkedFilterId));
            dialog.dismiss();
        });


        return dialog;
    }

    // <editor-fold desc="*** Helper methods ***">

    private String getSelectedSortParam(int btnId) {

        // Builds field plus suffix, e.g. rb_created while ascending gives "created_asc" and
        // rb_status while descending gives "status_desc". Any other id, such as -1, returns the
        // previous sortBy.
        switch (btnId) {
            case R.id.rb_created: {
                sortBy = "created" + ascOrDescForSort();
                break;
            }
            case R.id.rb_status: {
                sortBy = "status" + ascOrDescForSort();
                break;
            }
        }

        return sortBy;
    }

    private List<String> getSelectedFilterParam(int btnId) {

        // rb_all maps to all four statuses and rb_pending maps to "initial". Any other id,
        // including -1, empties the shared list and returns null.
        switch (btnId) {
            case R.id.rb_all: {
                filterList.clear();
                filterList.add("initial");
                filterList.add("accepted");
                filterList.add("rejected");
                filterList.add("not-needed");
                return filterList;
            }
            case R.id.rb_accepted: {
                filterList.clear();
                filterList.add("accepted");
                return filterList;
            }
            case R.id.rb_rejected: {
                filterList.clear();
                filterList.add("rejected");
                return filterList;
            }
            case R.id.rb_not_needed: {
                filterList.clear();
                filterList.add("not-needed");
                return filterList;
            }
            case R.id.rb_pending: {
                filterList.clear();
                filterList.add("initial");
                return filterList;
            }
            default: {
                filterList.clear();
                return null;
            }
        }
    }

    private String ascOrDescForSort() {
        return isAscendingOrder ? "_asc" : "_desc";
    }
    // </editor-fold>

    // <editor-fold desc="*** Callback interface ***">
    public interface OnFilterOptionClickListener {
        /**
         * sortBy may be null, and filterBy is either null or the dialog's reused list.
         */
        void onButtonApplyClick(String sortBy, List<String> filterBy);
    }
    // </editor-fold>
}
