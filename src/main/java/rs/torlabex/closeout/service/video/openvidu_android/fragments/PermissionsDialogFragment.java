/*
 * Builds the alert behind the dialog fragment, and asks for both permissions again from the
 * hosting activity. The result therefore goes to that activity's onRequestPermissionsResult, under
 * Constants.PERMISSION_REQUEST_CAMERA_RECORD_AUDIO, and not to this fragment.
 */
package rs.torlabex.closeout.service.video.openvidu_android.fragments;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.utils.Constants;

/**
 * Shown when a call starts without the camera or microphone permission. OK asks for both again;
 * Cancel leaves the call without media.
 */
public class PermissionsDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext and, at click time, requireActivity throw IllegalStateException if the
        // fragment is not attached. Cancel has a null listener, so it only dismisses the dialog.
        return new MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
                .setTitle(R.string.permissions_dialog_title)
                .setMessage(R.string.permissions_dialog_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, Constants.PERMISSION_REQUEST_CAMERA_RECORD_AUDIO))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
