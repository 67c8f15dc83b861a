/*
 * Shows a bottom-anchored dialog about the video duration limit. OK calls the target fragment's
 * onVideoDurationOkClick and then dismisses, while Cancel dismisses without switching modes.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rs.torlabex.closeout.R;

public class VideoDurationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog);

        View content = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_video_duration, null);
        AlertDialog dialog = builder.setView(content).create();
        // Anchors the window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        content.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The caller sets the target through setTargetFragment, and the cast requires it to
            // implement OkClickListener.
            OkClickListener listener = (OkClickListener) getTargetFragment();
            listener.onVideoDurationOkClick();
            dismiss();
        });
        content.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        return dialog;
    }

    public interface OkClickListener {
        void onVideoDurationOkClick();
    }

}
