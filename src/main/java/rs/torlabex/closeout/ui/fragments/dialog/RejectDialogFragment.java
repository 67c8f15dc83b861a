/*
 * Lists rejection reasons from an id-to-text map as radio buttons with dividers between them, and
 * on confirm reports the chosen id and text to the host activity, which must implement
 * OnRejectReasonConfirmListener. The map must come through newInstance, because onCreateDialog
 * reads it from the "reasons" argument.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rs.torlabex.closeout.R;

public class RejectDialogFragment extends DialogFragment {

    // <editor-fold desc="*** Life cycle methods ***">

    public static RejectDialogFragment newInstance(LinkedHashMap<Integer, String> reasons) {
        // A LinkedHashMap keeps insertion order, and that order becomes the order of the buttons.
        RejectDialogFragment fragment = new RejectDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("reasons", reasons);
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog);
        // Cast to HashMap, which LinkedHashMap extends, so iteration still follows the map's own
        // order.
        HashMap<Integer, String> reasons = (HashMap<Integer, String>) requireArguments().getSerializable("reasons");

        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_reject_reasons, null);
        RadioGroup rgReasons = v.findViewById(R.id.radio_group_reject_reasons);
        AppCompatRadioButton rb;
        int counter = 1;

        for (Map.Entry<Integer, String> entry : reasons.entrySet()) {

            // create radio button view
            rb = (AppCompatRadioButton) LayoutInflater.from(requireContext()).inflate(R.layout.dialog_reject_reasons_item, null);

            // configure radio button
            rb.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            // The map key becomes the button's view id, which confirm later uses to look up the
            // reason text.
            rb.setId(entry.getKey());
            rb.setText(entry.getValue());

            // add radio button to radio group
            rgReasons.addView(rb);

            // Stops after the last entry so dividers go only between buttons, e.g. three reasons
            // give button, divider, button, divider, button.
            if (counter == reasons.size()) break;

            // Passing the group as parent attaches the divider straight into it.
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_reject_reasons_divider, rgReasons);
            counter++;
        }


        AlertDialog dialog = builder.setView(v).create();

        // set clicks
        v.findViewById(R.id.reject_reasons_cancel).setOnClickListener(v1 -> dialog.dismiss());
        v.findViewById(R.id.reject_reasons_confirm).setOnClickListener(v1 -> {
            int id = rgReasons.getCheckedRadioButtonId();
            String reason = reasons.get(id);

            // With nothing checked, confirm does nothing and the dialog stays open.
            if (id == -1) return;

            // pass back result to the activity
            ((OnRejectReasonConfirmListener) requireActivity()).onRejectReasonConfirm(id, reason);
            dialog.dismiss();
        });

        return dialog;
    }

    // </editor-fold>

    // <editor-fold desc="*** Callback interface ***">

    public interface OnRejectReasonConfirmListener {
        void onRejectReasonConfirm(int id, String reason);
    }

    // </editor-fold>
}
