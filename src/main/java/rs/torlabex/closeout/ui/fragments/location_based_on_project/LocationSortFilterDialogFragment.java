/*
 * Shows a full-screen dialog where the user picks a sort field and direction, a status filter and
 * a last-activity date range for the location list, then hands the result to its target fragment.
 * onCreateDialog inflates a fresh layout, restores the last applied choices kept in fields, and
 * wires every control. The last-activity choices live in a second panel that replaces the scroll
 * view and Apply button until OK, Cancel or the back arrow returns to the main view. On Apply, the
 * on-screen state is copied into the applied fields and the date range is computed in the in-app
 * time zone. The sort and filter lists are then built and passed through
 * OnSortFilterClickListener, which the target fragment must implement because it is cast directly.
 */
package rs.torlabex.closeout.ui.fragments.location_based_on_project;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.FragmentSortFilterBinding;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class LocationSortFilterDialogFragment extends DialogFragment {
    /**
     * Direction shown on the arrows while the dialog is open. Checking another sort option resets
     * it to ascending, and each arrow tap flips it; it is only kept past the dialog once Apply
     * copies it into appliedAscendingOrder.
     */
    private boolean isAscendingOrder = true;
    /**
     * Reused and cleared on every Apply, so the listener always gets this same list instance,
     * refilled each time.
     */
    private final List<String> sortParamList = new ArrayList<>();
    /**
     * Reused the same way as sortParamList. For an unknown filter id it is cleared, but null is
     * returned instead.
     */
    private final List<String> filterParamList = new ArrayList<>();
    /**
     * Radio ids saved on Apply. 0 means nothing has been applied yet, and the rebuild code then
     * leaves the layout's defaults.
     */
    private int lastCheckedSortId;
    private int lastCheckedFilterId;
    private int lastCheckedLastActivityId;
    /**
     * Range strings set by getSelectedSortLastActivityParam on Apply. Null means no bound on that
     * side.
     */
    private String startDate;
    private String endDate;
    /**
     * Shared by both date pickers, so picking a From date also moves the date the To picker opens
     * on, and the reverse.
     */
    private Calendar calendar;
    /**
     * Text of the From and To fields at the last Apply. It is put back only when custom range is
     * already checked while the dialog is built.
     */
    private String customStartDate;
    private String customEndDate;
    /**
     * Direction committed on Apply. It is copied into isAscendingOrder each time the dialog is
     * built, so arrow taps made without Apply are dropped.
     */
    private boolean appliedAscendingOrder = true;
    /**
     * Option chosen in the sub-panel with OK, still pending. Apply copies it to
     * lastCheckedLastActivityId, and Cancel or back reset it from that field.
     */
    private int idLastActivity;
    private FragmentSortFilterBinding binding;
    private TimeZoneHelper timeZoneHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateDialog runs, since that builds the calendar from the helper's
        // in-app time zone.
        timeZoneHelper = ((App) requireActivity().getApplication()).appContainer.getTimeZoneHelper();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binding is inflated anew on every build, so all restored state comes from the fields
        // above, not from an earlier layout.
        binding = FragmentSortFilterBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog dialog = new MaterialAlertDialogBuilder(
                requireContext(), R.style.CustomMaterialAlertDialog)
                .setView(binding.getRoot())
                .create();
        // -1 is MATCH_PARENT for both sides, making the dialog fill the window. The window can be
        // null, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(-1, -1);
        }
        // Back is consumed here and only dismisses, so no selection is applied. This still works
        // after setCancelable(false) below.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
                return true;
            }
            return false;
        });

        // Restores the applied direction before the loop paints the arrows with it.
        isAscendingOrder = appliedAscendingOrder;
        // Assumes rgSortOptions and llArrows list their children in the same order, arrow i
        // belonging to radio i, and that every child casts. With no saved sort id the loop breaks
        // on its first pass and leaves the layout untouched.
        for (int i = 0; i < binding.rgSortOptions.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.rgSortOptions.getChildAt(i);
            ImageView imageView = (ImageView) binding.llArrows.getChildAt(i);
            if (lastCheckedSortId != 0) {
                radioButton.setChecked(radioButton.getId() == lastCheckedSortId);
                imageView.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
                imageView.setVisibility(radioButton.isChecked() ? View.VISIBLE : View.INVISIBLE);
            } else {
                break;
            }
        }
        // With no saved filter (0) the layout's default check is kept.
        if (lastCheckedFilterId != 0) {
            binding.rgFilterOptions.check(lastCheckedFilterId);
        }
        // With 0 or rbAll this unchecks and disables the checkbox and checks rbAll; any other id
        // shows that option's label and checks the checkbox.
        selectedLastActivityOption(lastCheckedLastActivityId);
        // Tapping the checkbox clears the last-activity choice back to all and empties both date
        // fields. That call also disables the checkbox, so only OK with another option enables it
        // again.
        binding.cbLastActivity.setOnClickListener(v -> {
            selectedLastActivityOption(binding.rbAll.getId());
            binding.tvFrom.setText("");
            binding.tvTo.setText("");
        });
        // When the checkbox is checked, idLastActivity and the panel go back to the last applied
        // option. Otherwise the panel's radio is left as the user set it.
        binding.btnCancel.setOnClickListener(l -> {
            binding.llLastActivity.setVisibility(View.GONE);
            binding.btnApply.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnOk.setVisibility(View.GONE);
            if (binding.cbLastActivity.isChecked()) {
                idLastActivity = lastCheckedLastActivityId;
                selectedLastActivityOption(idLastActivity);
            }
        });
        // Takes whichever radio is checked in the sub-panel as the pending option. It only takes
        // effect when Apply runs.
        binding.btnOk.setOnClickListener(l -> {
            binding.llLastActivity.setVisibility(View.GONE);
            binding.btnApply.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnOk.setVisibility(View.GONE);
            idLastActivity = binding.rgSortOptionsLastActivity.getCheckedRadioButtonId();
            selectedLastActivityOption(idLastActivity);
        });
        binding.imgCancel.setOnClickListener(l -> dialog.dismiss());
        // The back arrow leaves the sub-panel exactly as Cancel does.
        binding.imgLeftArrow.setOnClickListener(l -> {
            binding.llLastActivity.setVisibility(View.GONE);
            binding.btnApply.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnOk.setVisibility(View.GONE);
            if (binding.cbLastActivity.isChecked()) {
                idLastActivity = lastCheckedLastActivityId;
                selectedLastActivityOption(idLastActivity);
            }
        });
        // Swaps the main options and Apply button for the last-activity sub-panel and its Cancel
        // and OK buttons.
        binding.imgLastActivity.setOnClickListener(l -> {
            binding.scrollView.setVisibility(View.GONE);
            binding.btnApply.setVisibility(View.GONE);
            binding.llLastActivity.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.btnOk.setVisibility(View.VISIBLE);
        });
        // Any change of sort option resets the direction to ascending. It then shows only the
        // checked option's arrow, drawn as ascending.
        binding.rgSortOptions.setOnCheckedChangeListener((group, checkedId) -> {
            isAscendingOrder = true;
            binding.imgSortArrowAZ.setVisibility(binding.rbAZ.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowAZ.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
            binding.imgSortArrowPending.setVisibility(binding.rbPendingStatus.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowPending.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
            binding.imgSortArrowRejected.setVisibility(binding.rbRejectedStatus.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowRejected.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
            binding.imgSortArrowPercentage.setVisibility(binding.rbPercentage.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowPercentage.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
            binding.imgSortArrowTime.setVisibility(binding.rbTime.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortArrowTime.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
            binding.imgSortNearestLocation.setVisibility(binding.rbNearestLocation.isChecked() ? View.VISIBLE : View.INVISIBLE);
            binding.imgSortNearestLocation.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });
        // All six arrows toggle the one shared isAscendingOrder flag and redraw only their own
        // icon.
        binding.imgSortArrowAZ.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowAZ.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });
        binding.imgSortArrowPending.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowPending.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });
        binding.imgSortArrowRejected.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowRejected.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });
        binding.imgSortArrowPercentage.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowPercentage.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });
        binding.imgSortArrowTime.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortArrowTime.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });

        binding.imgSortNearestLocation.setOnClickListener(v -> {
            isAscendingOrder = !isAscendingOrder;
            binding.imgSortNearestLocation.setImageResource(isAscendingOrder ? R.drawable.ic_arrow_sort_asc : R.drawable.ic_arrow_sort_desc);
        });
        // The enable listener below is attached after this point, so restoring a checked custom
        // range must enable the fields and refill their text by hand.
        if (binding.rbCustomRange.isChecked()) {
            binding.tvTo.setEnabled(true);
            binding.tvTo.setText(customEndDate);
            binding.tvFrom.setEnabled(true);
            binding.tvFrom.setText(customStartDate);
        }
        // The date fields can be tapped only while custom range is checked. Unchecking it disables
        // them but keeps their text.
        binding.rbCustomRange.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.tvTo.setEnabled(true);
                binding.tvFrom.setEnabled(true);
            } else {
                binding.tvTo.setEnabled(false);
                binding.tvFrom.setEnabled(false);
            }
        });
        // Starts at the current moment in the in-app time zone and seeds both pickers.
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneHelper.getInAppTimeZone().getId()));

        // Both listeners write the picked day into the shared calendar, then format it into their
        // own field.
        DatePickerDialog.OnDateSetListener from = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateTextViewFrom();
        };
        DatePickerDialog.OnDateSetListener to = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateTextViewTo();
        };
        // Each tap builds a new picker opened at the calendar's current date, with weeks starting
        // on Monday.
        binding.tvFrom.setOnClickListener(l ->
        {
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    requireContext(), R.style.CustomDatePicker,
                    from,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
            datePickerDialog.show();
        });

        binding.tvTo.setOnClickListener(l ->
        {
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    requireContext(), R.style.CustomDatePicker,
                    to,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
            datePickerDialog.show();
        });

        // Commits the on-screen state, computes the date range and notifies the target. The order
        // matters: lastCheckedLastActivityId must be final before getSelectedSortLastActivityParam
        // fills startDate and endDate, which the listener call then reads.
        binding.btnApply.setOnClickListener(l -> {
            int checkedRadioButtonFilterId = binding.rgFilterOptions.getCheckedRadioButtonId();
            lastCheckedSortId = binding.rgSortOptions.getCheckedRadioButtonId();
            lastCheckedFilterId = checkedRadioButtonFilterId;
            lastCheckedLastActivityId = idLastActivity;
            appliedAscendingOrder = isAscendingOrder;
            customStartDate = binding.tvFrom.getText().toString();
            customEndDate = binding.tvTo.getText().toString();
            // If the checkbox is unchecked, any pending option is dropped and the range becomes
            // all, so both dates end up null.
            if (!binding.cbLastActivity.isChecked())
                lastCheckedLastActivityId = binding.rbAll.getId();
            getSelectedSortLastActivityParam(lastCheckedLastActivityId);
            ((OnSortFilterClickListener) getTargetFragment()).onButtonApplyClick(getSelectedSortParam(lastCheckedSortId), getSelectedFilterParam(checkedRadioButtonFilterId), startDate, endDate);
            dialog.dismiss();
        });
        // Stops the framework from cancelling on an outside touch or on back. Closing goes through
        // the key listener, the close icon or Apply.
        setCancelable(false);
        return dialog;
    }

    /**
     * Syncs the sub-panel, the summary text and the checkbox with one option id. For any id other
     * than rbAll or 0, the findViewById lookup must find a radio inside rgSortOptionsLastActivity,
     * or reading its text throws.
     */
    public void selectedLastActivityOption(int selectedId) {
        RadioButton radioButton = binding.rgSortOptionsLastActivity.findViewById(selectedId);
        if (selectedId == binding.rbAll.getId() || selectedId == 0) {
            binding.cbLastActivity.setEnabled(false);
            binding.cbLastActivity.setChecked(false);
            binding.rbAll.setChecked(true);
            binding.tvLastActivityOption.setText("");
        } else {
            binding.tvLastActivityOption.setText(radioButton.getText());
            binding.rgSortOptionsLastActivity.check(selectedId);
            binding.cbLastActivity.setEnabled(selectedId != R.id.rb_all);
            binding.cbLastActivity.setChecked(selectedId != R.id.rb_all);
        }
    }

    /**
     * Fills startDate and endDate for the chosen option. All, and any unknown id, give null for
     * both.
     */
    private void getSelectedSortLastActivityParam(int selectedId) {
        switch (selectedId) {
            case R.id.rb_all:
                startDate = null;
                endDate = null;
                break;
            case R.id.rb_yesterday:
                yesterday();
                break;
            case R.id.rb_today:
                today();
                break;
            case R.id.rb_this_week:
                thisWeek();
                break;
            case R.id.rb_this_month:
                thisMonth();
                break;
            // An empty From gives no start bound, while an empty To falls back to the end of today
            // in the in-app zone. Both texts are parsed with the same dd.MM.yyyy pattern that
            // updateTextViewFrom and updateTextViewTo write.
            case R.id.rb_custom_range:
                if (binding.tvFrom.getText().toString().equals(""))
                    startDate = null;
                else {
                    LocalDate ld = LocalDate.parse(binding.tvFrom.getText(), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                    startDate = timeZoneHelper.getStartDateForLocations(ld);
                }
                if (binding.tvTo.getText().toString().equals("")) {
                    LocalDate now = LocalDate.now(timeZoneHelper.getInAppTimeZone());
                    endDate = timeZoneHelper.getEndDateForLocations(now);
                } else {
                    LocalDate ld = LocalDate.parse(binding.tvTo.getText(), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                    endDate = timeZoneHelper.getEndDateForLocations(ld);
                }
                break;
            default:
                Log.d("tag", "default");
                startDate = null;
                endDate = null;
                break;
        }
    }


    /**
     * Each known option puts scheduled_desc first, then its field name plus the suffix for the
     * current direction; for example, rb_time while descending gives scheduled_desc,
     * activity_desc. An unchecked group (-1) or unknown id gives an empty list.
     */
    private List<String> getSelectedSortParam(int checkedRadioButtonSortId) {
        switch (checkedRadioButtonSortId) {
            case R.id.rb_a_z:
                sortParamList.clear();
                sortParamList.add("scheduled_desc");
                sortParamList.add("name" + ascOrDescForSort());
                return sortParamList;
            case R.id.rb_time:
                sortParamList.clear();
                sortParamList.add("scheduled_desc");
                sortParamList.add("activity" + ascOrDescForSort());
                return sortParamList;
            case R.id.rb_percentage:
                sortParamList.clear();
                sortParamList.add("scheduled_desc");
                sortParamList.add("percentage" + ascOrDescForSort());
                return sortParamList;
            case R.id.rb_pending_status:
                sortParamList.clear();
                sortParamList.add("scheduled_desc");
                sortParamList.add("initial" + ascOrDescForSort());
                return sortParamList;
            case R.id.rb_rejected_status:
                sortParamList.clear();
                sortParamList.add("scheduled_desc");
                sortParamList.add("rejected" + ascOrDescForSort());
                return sortParamList;
            case R.id.rb_nearest_location:
                sortParamList.clear();
                sortParamList.add("scheduled_desc");
                sortParamList.add("distance" + ascOrDescForSort());
                return sortParamList;
            default:
                sortParamList.clear();
                return sortParamList;
        }
    }

    /**
     * rb_all_status sends all three statuses, and each other option sends only its own. Unlike the
     * sort list, an unknown or -1 id gives null.
     */
    private List<String> getSelectedFilterParam(int checkedRadioButtonFilterId) {
        switch (checkedRadioButtonFilterId) {
            case R.id.rb_all_status:
                filterParamList.clear();
                filterParamList.add("active");
                filterParamList.add("closed");
                filterParamList.add("suspended");
                return filterParamList;
            case R.id.rb_active:
                filterParamList.clear();
                filterParamList.add("active");
                return filterParamList;
            case R.id.rb_closed:
                filterParamList.clear();
                filterParamList.add("closed");
                return filterParamList;
            case R.id.rb_suspended:
                filterParamList.clear();
                filterParamList.add("suspended");
                return filterParamList;
            default:
                filterParamList.clear();
                return null;
        }
    }

    /**
     * Reads the working direction, which equals appliedAscendingOrder at Apply because that field
     * is set from it just before.
     */
    private String ascOrDescForSort() {
        if (isAscendingOrder) return "_asc";
        else return "_desc";
    }

    /**
     * Receives null dates for a missing bound, and a null filter list when no filter option is
     * checked.
     */
    public interface OnSortFilterClickListener {
        void onButtonApplyClick(List<String> sortParamList, List<String> filterParamList, String startDate, String endDate);
    }

    /**
     * Calendar months are 0-based, hence the +1. The pattern pads day and month to two digits and
     * the year to four, matching the dd.MM.yyyy parse on Apply, and Locale.ROOT keeps the digits
     * ASCII.
     */
    private void updateTextViewFrom() {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        String selectedDate = String.format(Locale.ROOT, "%02d.%02d.%04d", day, month, year);
        binding.tvFrom.setText(selectedDate);
    }

    /**
     * Same formatting as updateTextViewFrom, written into the To field.
     */
    private void updateTextViewTo() {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        String selectedDate = String.format(Locale.ROOT, "%02d.%02d.%04d", day, month, year);
        binding.tvTo.setText(selectedDate);
    }

    /**
     * Monday through Sunday of the current week in the in-app zone. previousOrSame and nextOrSame
     * keep today when it already is Monday or Sunday.
     */
    private void thisWeek() {
        LocalDate startOfWeek = LocalDate.now(timeZoneHelper.getInAppTimeZone())
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate endOfWeek = LocalDate.now(timeZoneHelper.getInAppTimeZone())
                .with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        startDate = timeZoneHelper.getStartDateForLocations(startOfWeek);
        endDate = timeZoneHelper.getEndDateForLocations(endOfWeek);
    }

    /**
     * First to last day of the current month. lengthOfMonth gives 28 to 31, leap years included.
     */
    private void thisMonth() {
        LocalDate now = LocalDate.now(timeZoneHelper.getInAppTimeZone());
        LocalDate startOfMonth = now.withDayOfMonth(1);
        LocalDate endOfMonth = now.withDayOfMonth(now.lengthOfMonth());
        startDate = timeZoneHelper.getStartDateForLocations(startOfMonth);
        endDate = timeZoneHelper.getEndDateForLocations(endOfMonth);
    }

    /**
     * Both bounds come from the same day, the previous calendar day in the in-app zone, giving its
     * start and end.
     */
    private void yesterday() {
        LocalDate now = LocalDate.now(timeZoneHelper.getInAppTimeZone()).minusDays(1);
        startDate = timeZoneHelper.getStartDateForLocations(now);
        endDate = timeZoneHelper.getEndDateForLocations(now);
    }

    /**
     * Start and end of today in the in-app zone, using the same day for both bounds.
     */
    private void today() {
        LocalDate now = LocalDate.now(timeZoneHelper.getInAppTimeZone());
        startDate = timeZoneHelper.getStartDateForLocations(now);
        endDate = timeZoneHelper.getEndDateForLocations(now);
    }
}
