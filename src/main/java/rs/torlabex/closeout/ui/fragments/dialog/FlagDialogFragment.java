/*
 * Offers flag actions for one template at one location: add a flag, add a comment, remove the
 * flag, view the history, or cancel. The options shown depend on hasPermission and isGrayFlag.
 * Add, comment and remove start AddEditFlagActivity with an isAdd extra; history starts
 * FlagHistoryActivity with the whole template. The static toCloseDialog flag, set by
 * AddEditFlagActivity, is read in onResume to dismiss this dialog when the user comes back, and is
 * then cleared.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.FlagOptionsDialogBinding;

/**
 * Dialog Fragment for showing more flag options.
 */
public class FlagDialogFragment extends DialogFragment {

    /**
     * The dialog is kept in a field so that onResume can dismiss it later.
     */
    private AlertDialog dialog;
    /**
     * Static, so it is shared by every instance and written from AddEditFlagActivity; it is true
     * only until the next onResume here consumes it.
     */
    public static boolean toCloseDialog;

    public static FlagDialogFragment newInstance(
            TemplateTree template,
            long locationId,
            boolean isGrayFlag,
            boolean hasPermission
    ) {
        FlagDialogFragment fragment = new FlagDialogFragment();
        Bundle args = new Bundle();
        // The template is stored as a Parcelable, so it can be read back whole and passed on to
        // the history screen.
        args.putParcelable("template", template);
        args.putLong("locationId", locationId);
        args.putBoolean("isGrayFlag", isGrayFlag);
        args.putBoolean("hasPermission", hasPermission);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        TemplateTree template = requireArguments().getParcelable("template");
        // The id is read once here and captured by the add, comment and remove listeners.
        long templateId = template.getId();
        long locationId = requireArguments().getLong("locationId");
        boolean isGrayFlag = requireArguments().getBoolean("isGrayFlag");
        boolean hasPermission = requireArguments().getBoolean("hasPermission");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog);
        FlagOptionsDialogBinding binding = FlagOptionsDialogBinding.inflate(LayoutInflater.from(requireContext()));
        dialog = builder.setView(binding.getRoot()).create();
        // A transparent window background leaves only the inflated layout visible.
        dialog
                .getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog do not close it; Cancel or an action must be used.
        dialog.setCanceledOnTouchOutside(false);

        binding.btnCancel.setOnClickListener(view -> dialog.dismiss());

        // Without permission, add, remove and comment are hidden, leaving only history and cancel
        // whatever isGrayFlag is.
        if (!hasPermission) {
            binding.tvAddFlag.setVisibility(View.GONE);
            binding.viewAddFlag.setVisibility(View.GONE);
            binding.tvRemoveFlag.setVisibility(View.GONE);
            binding.viewRemoveFlag.setVisibility(View.GONE);
            binding.tvAddNewComment.setVisibility(View.GONE);
            binding.viewAddNewComment.setVisibility(View.GONE);
        }

        // With permission, a gray flag shows only add, while any other flag shows remove and
        // comment but not add; history is always shown.
        if (isGrayFlag) {
            binding.tvRemoveFlag.setVisibility(View.GONE);
            binding.viewRemoveFlag.setVisibility(View.GONE);
            binding.tvAddNewComment.setVisibility(View.GONE);
            binding.viewAddNewComment.setVisibility(View.GONE);
        } else {
            binding.tvAddFlag.setVisibility(View.GONE);
            binding.viewAddFlag.setVisibility(View.GONE);
        }

        binding.tvAddFlag.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), AddEditFlagActivity.class);
            intent.putExtra("templateId", templateId);
            intent.putExtra("locationId", locationId);
            intent.putExtra("isAdd", true);
            requireContext().startActivity(intent);
        });

        // Adding a comment opens the same add mode as adding a flag.
        binding.tvAddNewComment.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), AddEditFlagActivity.class);
            intent.putExtra("templateId", templateId);
            intent.putExtra("locationId", locationId);
            intent.putExtra("isAdd", true);
            requireContext().startActivity(intent);
        });

        binding.tvRemoveFlag.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), AddEditFlagActivity.class);
            intent.putExtra("templateId", templateId);
            intent.putExtra("locationId", locationId);
            // false opens AddEditFlagActivity in remove mode, with the remove-flag title.
            intent.putExtra("isAdd", false);
            requireContext().startActivity(intent);
        });

        binding.tvHistory.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), FlagHistoryActivity.class);
            // Unlike the other actions, history receives the whole template rather than its id.
            intent.putExtra("template", template);
            intent.putExtra("locationId", locationId);
            requireContext().startActivity(intent);
        });

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set when AddEditFlagActivity succeeded or was cancelled. Leaving it with the back arrow
        // keeps the flag false, so the options stay open.
        if (toCloseDialog) {
            dialog.dismiss();
        }
        // Cleared on every resume, so a stale true cannot dismiss this dialog or a later one.
        toCloseDialog = false;
    }
}
