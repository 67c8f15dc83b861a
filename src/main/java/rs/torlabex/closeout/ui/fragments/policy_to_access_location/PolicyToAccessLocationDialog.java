/*
 * Builds a full-screen white Material dialog from the location-policy layout and reports the
 * user's choice to the host activity. The no button reports false and the yes button true, each
 * through the activity cast to OnButtonClickListener, then dismisses. The fragment is made
 * non-cancelable. The key listener swallows every key and dismisses on back without reporting a
 * choice.
 */
package rs.torlabex.closeout.ui.fragments.policy_to_access_location;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.DialogAccessToLocationPolicyBinding;

public class PolicyToAccessLocationDialog extends DialogFragment {


    /**
     * The host activity must implement this. Both click handlers cast getActivity() to it and
     * throw ClassCastException otherwise.
     */
    public interface OnButtonClickListener {
        void onButtonCLick(boolean accept);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog);

        DialogAccessToLocationPolicyBinding binding = DialogAccessToLocationPolicyBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog dialog = builder
                .setView(binding.getRoot())
                .create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        binding.tvNoBtn.setOnClickListener(v -> {
            ((OnButtonClickListener) getActivity()).onButtonCLick(false);
            dialog.dismiss();
        });

        binding.tvYesBtn.setOnClickListener(v -> {
            ((OnButtonClickListener) getActivity()).onButtonCLick(true);
            dialog.dismiss();
        });

        //dismiss on back and consume all key events
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
            }
            // Returning true for every key code marks each event as handled. Back thus dismisses
            // here without any OnButtonClickListener call.
            return true;
        });

        // Stops outside touches from cancelling. Back is then handled only by the key listener
        // above.
        setCancelable(false);


        return dialog;
    }
}
