/*
 * Shows a title and a comment, passed in through the fragment arguments, in a Material alert
 * dialog pinned to the bottom centre of the screen. newInstance packs both strings into the
 * arguments so they survive the fragment being re-created. onCreateDialog reads them back into the
 * inflated layout, and onStart positions the window.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rs.torlabex.closeout.R;

public class CommentDialogFragment extends DialogFragment {

    public static CommentDialogFragment newInstance(String title, String comment) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("comment", comment);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Returns early when there is no dialog or window to position.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // Runs on each start, so the dialog is placed at the bottom centre every time it is shown.
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The root is null because the alert dialog supplies the parent once setView is called.
        View dialogView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_comment, null);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog);

        String title = requireArguments().getString("title");
        ((TextView) dialogView.findViewById(R.id.text_view_dialog_title)).setText(title);

        String comment = requireArguments().getString("comment");
        ((TextView) dialogView.findViewById(R.id.text_view_dialog_comment)).setText(comment);

        AlertDialog alertDialog = builder
                .setView(dialogView)
                .create();

        // The close listener is set after create because it needs the finished alertDialog to
        // dismiss.
        dialogView.findViewById(R.id.text_view_dialog_close).setOnClickListener(view -> alertDialog.dismiss());

        return alertDialog;
    }
}
