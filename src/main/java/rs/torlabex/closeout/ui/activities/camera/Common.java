/*
 * Launches an external camera app or the system document picker for one photo and, on a successful
 * result, opens ImageUploadActivity with the caller's PhotoParams. The public start methods reduce
 * an Activity or a Fragment to a StartActivityForResult callback, so the result returns to
 * whichever component started the request. That component must pass its onActivityResult arguments
 * to onNativeCameraAppResult or onPhotoPickerResult. Each handler ignores request codes other than
 * its own, so forwarding to both is harmless.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;

public final class Common {

    private static final int REQUEST_CODE_NATIVE_CAMERA_APP = 1111;
    private static final int REQUEST_CODE_PHOTO_PICKER = 1112;

    private Common() {
    }

    public static void startNativeCameraApp(AppCompatActivity activity, String photoDemonstrationPath) {
        startNativeCameraApp(activity, activity::startActivityForResult, photoDemonstrationPath);
    }

    public static void startNativeCameraApp(Fragment fragment, String photoDemonstrationPath) {
        // The Fragment variant goes through fragment.startActivityForResult, so the result is
        // delivered to the fragment's onActivityResult rather than the host activity's.
        startNativeCameraApp(fragment.requireContext(), fragment::startActivityForResult, photoDemonstrationPath);
    }

    private static void startNativeCameraApp(Context context, StartActivityForResult startActivityForResult, String photoDemonstrationPath) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, and starting
        // the intent then would throw ActivityNotFoundException, so a toast is shown instead.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = new File(photoDemonstrationPath);
            // The camera app writes to this path, so any file already there is removed before the
            // capture.
            photoFile.delete();
            // The authority is the package name plus ".fileprovider", which must match a
            // FileProvider declared by the app; getUriForFile throws IllegalArgumentException
            // otherwise.
            Uri fileUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult.start(takePictureIntent, REQUEST_CODE_NATIVE_CAMERA_APP);
        } else {
            Toast.makeText(context, "No camera apps found.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void onNativeCameraAppResult(Context context, PhotoParams photoParams, int requestCode, int resultCode) {
        // A cancelled capture opens nothing; photoParams is passed on unchanged.
        if (requestCode == REQUEST_CODE_NATIVE_CAMERA_APP && resultCode == Activity.RESULT_OK) {
            context.startActivity(ImageUploadActivity.createIntent(context, photoParams));
        }
    }

    public static void startPhotoPicker(AppCompatActivity activity) {
        startPhotoPicker(activity::startActivityForResult);
    }

    public static void startPhotoPicker(Fragment fragment) {
        startPhotoPicker(fragment::startActivityForResult);
    }

    private static void startPhotoPicker(StartActivityForResult startActivityForResult) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        startActivityForResult.start(intent, REQUEST_CODE_PHOTO_PICKER);
    }

    public static void onPhotoPickerResult(Context context, PhotoParams photoParams, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PHOTO_PICKER && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(context, "Photo selection failed, try again.", Toast.LENGTH_LONG).show();
                return;
            }
            Uri photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(context, "Photo selection failed, try again.", Toast.LENGTH_LONG).show();
                return;
            }

            // The picked content is copied into app-private storage under files/photo_picker,
            // which is created on first use, so later steps read a plain file path instead of the
            // content URI.
            String photoPath = context.getFilesDir().getAbsolutePath() + File.separator + "photo_picker";
            File photoDir = new File(photoPath);
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }

            // The file name is the current epoch time in milliseconds, with no extension.
            String photoName = String.valueOf(System.currentTimeMillis());
            File photoFile = new File(photoDir, photoName);
            try (InputStream stream = context.getContentResolver().openInputStream(photoUri);
                 BufferedSource source = Okio.buffer(Okio.source(stream));
                 BufferedSink sink = Okio.buffer(Okio.sink(photoFile))) {
                // photo copied to internal storage
                sink.writeAll(source);
            } catch (IOException e) {
                // On a failed copy the partial file is deleted, so no truncated image is left
                // behind, and the upload screen is not opened.
                photoFile.delete();
                Log.e(Common.class.getSimpleName(), "Failed to process selected photo.", e);
                Toast.makeText(context, "Failed to process selected photo, try again.", Toast.LENGTH_LONG).show();
                return;
            }

            // The path is stored in photoParams only after a full copy; ImageUploadActivity shows
            // and uploads that file.
            photoParams.setPhotoPath(photoFile.getAbsolutePath());
            context.startActivity(ImageUploadActivity.createIntent(context, photoParams));
        }
    }

    /**
     * Common shape of Activity.startActivityForResult and Fragment.startActivityForResult, which
     * lets one private method serve both callers through method references.
     */
    private interface StartActivityForResult {

        void start(Intent intent, int requestCode);
    }
}
