/*
 * Shows a full-screen filter dialog with three radio choices and reports the chosen one to the
 * target fragment as a label string. The choices live in static fields, so the last applied
 * selection carries over to later dialog instances. Other code can read or change it through the
 * static accessors. Apply copies the radio states into those fields, calls the target's
 * onButtonApplyClick, and dismisses. The cancel icon and the back key dismiss without saving.
 */
package rs.torlabex.closeout.ui.fragments.tree;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.FragmentFilterNABinding;

public class TreeContentFilterDialogFragment extends DialogFragment {

    private FragmentFilterNABinding binding;
    private AlertDialog dialog;

    private static boolean isAll = true;
    private static boolean isHideNa = false;
    private static boolean isFlaggedOnly = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binding is assigned inside the builder chain so its root becomes the dialog's view.
        // Every listener setup below depends on it being set here.
        dialog = new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
                .setView((binding = FragmentFilterNABinding.inflate(LayoutInflater.from(requireContext()))).getRoot())
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.imgCancel.setOnClickListener(v -> dialog.dismiss());
        // Restores the last applied choice instead of the initial defaults.
        binding.rbAll.setChecked(isAll);
        binding.rbHideNa.setChecked(isHideNa);
        binding.rbFlaggedOnly.setChecked(isFlaggedOnly);
        binding.btnApply.setOnClickListener(v -> {
            isAll = binding.rbAll.isChecked();
            isHideNa = binding.rbHideNa.isChecked();
            isFlaggedOnly = binding.rbFlaggedOnly.isChecked();
            // The target fragment must be set and must implement OnFilterNAClickListener.
            // Otherwise the cast throws ClassCastException, or the call below throws
            // NullPointerException.
            OnFilterNAClickListener targetFragment = (OnFilterNAClickListener) getTargetFragment();
            // Checks run in order: All, then Hide N/A, and anything else falls through to Flagged
            // only. If no button is checked, the label sent is still Flagged only.
            if (isAll) {
                targetFragment.onButtonApplyClick("All");
            } else if (isHideNa) {
                targetFragment.onButtonApplyClick("Hide N/A");
            } else {
                targetFragment.onButtonApplyClick("Flagged only");
            }

            dialog.dismiss();
        });
        // Being non-cancelable blocks outside touches, and the key listener below takes over
        // handling of back.
        setCancelable(false);

        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                dialogInterface.dismiss();
            // Returning true consumes every key event, not only back, so other keys reach nothing
            // else.
            return true;
        });

        return dialog;

    }

    public static boolean isAll() {
        return isAll;
    }

    public static void setIsAll(boolean isAll) {
        TreeContentFilterDialogFragment.isAll = isAll;
    }

    public static boolean isIsHideNa() {
        return isHideNa;
    }

    public static void setIsHideNa(boolean isHideNa) {
        TreeContentFilterDialogFragment.isHideNa = isHideNa;
    }

    public static boolean isIsFlaggedOnly() {
        return isFlaggedOnly;
    }

    public static void setIsFlaggedOnly(boolean isFlaggedOnly) {
        TreeContentFilterDialogFragment.isFlaggedOnly = isFlaggedOnly;
    }

    public interface OnFilterNAClickListener {
        void onButtonApplyClick(String filterType);
    }
}
