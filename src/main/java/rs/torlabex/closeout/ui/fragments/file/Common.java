/*
 * Handles a file-picker result by copying the picked content into a "file_uploads" folder in the
 * app cache and starting FileUploadActivity with the copy's path, display name, template id and
 * passed file id. The activity and fragment entry points differ only in whose
 * startActivityForResult is used, so the upload result returns to the caller. openFile hands a
 * file to a viewer app through a FileProvider content URI.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import rs.torlabex.closeout.utils.Constants;

public final class Common {

    /**
     * Only static helpers, so no instances.
     */
    private Common() {
    }

    public static void onFilePickerResult(AppCompatActivity activity, long templateId, long passedFileId, int requestCode, int resultCode, Intent data) {
        // The method reference adapts the activity's startActivityForResult to the private
        // StartActivityForResult interface.
        onFilePickerResult(activity, activity::startActivityForResult, templateId, passedFileId, requestCode, resultCode, data);
    }

    public static void onFilePickerResult(Fragment fragment, long templateId, long passedFileId, int requestCode, int resultCode, Intent data) {
        // Uses the fragment's own startActivityForResult so the upload result reaches the
        // fragment.
        onFilePickerResult(fragment.requireContext(), fragment::startActivityForResult, templateId, passedFileId, requestCode, resultCode, data);
    }

    /**
     * Copies the picked file into the cache upload directory and starts {@link FileUploadActivity} for it.
     */
    private static void onFilePickerResult(Context context, StartActivityForResult startActivityForResult, long templateId, long passedFileId, int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored silently.
        if (requestCode == Constants.REQUEST_CODE_FILE_PICKER && resultCode == Activity.RESULT_OK) {
            if (null == data) {
                Toast.makeText(context, "File selection failed, try again.", Toast.LENGTH_LONG).show();
            } else {
                Uri uri = data.getData();

                if (null == uri) {
                    Toast.makeText(context, "File selection failed, try again.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Empty string when the provider returns no row.
                final String fileName = getFileName(context, uri);

                final String uploadsDirPath = context.getCacheDir().getAbsolutePath() + File.separator + "file_uploads";
                File uploadsDirFile = new File(uploadsDirPath);

                // if cache upload directory doesn't exist, create one
                if (!uploadsDirFile.exists()) {
                    uploadsDirFile.mkdirs();
                }

                // keep only the last path segment so the copy stays inside the upload directory
                File destinationFile = new File(uploadsDirFile, System.currentTimeMillis() + new File(String.valueOf(fileName)).getName());

                // Copy selected file at cache upload directory
                try (InputStream is = context.getContentResolver().openInputStream(uri);
                     Source c = Okio.source(Objects.requireNonNull(is));
                     BufferedSource bufferedSource = Okio.buffer(c);
                     Sink out = Okio.sink(destinationFile);
                     BufferedSink bufferedSink = Okio.buffer(out)
                ) {
                    // The copy is named with the current millis prefixed to the last name segment,
                    // e.g. "docs/b.pdf" picked at millis 123 becomes "123b.pdf". writeAll reads
                    // the source until it is exhausted, and all five resources close in reverse
                    // order.
                    bufferedSink.writeAll(bufferedSource);

                } catch (IOException e) {
                    // After cleanup the method returns, so no upload is started for a failed copy.
                    destinationFile.getAbsoluteFile().delete(); // remove the partially copied file
                    Log.e(FileFragment.class.getSimpleName(), "Failed to process selected file.", e);
                    Toast.makeText(context, "Failed to process selected file, try again.", Toast.LENGTH_LONG).show();

                    return;
                }

                Intent i = new Intent(context, FileUploadActivity.class);
                i.putExtra("file-path", destinationFile.getPath());
                i.putExtra("file-name", fileName);
                i.putExtra("template-id", templateId);
                i.putExtra("location-id", passedFileId);
                // The request code lets the caller recognise the upload activity's result.
                startActivityForResult.start(i, Constants.REQUEST_CODE_FILE_UPLOAD_ACTIVITY);
            }
        }

    }

    private interface StartActivityForResult {
        void start(Intent intent, int requestCode);
    }

    /**
     * The file must sit under a path configured for the package's ".fileprovider" authority. The
     * read grant lets the receiving app open the content URI, and ActivityNotFoundException
     * reaches the caller when no app handles it.
     */
    public static void openFile(Context context, File file) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // The MIME type comes from the provider and may be null.
        String type = context.getContentResolver().getType(uri);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(intent);
    }

    @NonNull
    private static String getFileName(Context context, Uri contentUri) {
        String result = "";

        // Try-with-resources closes the cursor and skips closing when query returned null.
        try (Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null, null)) {
            if (null != cursor && cursor.moveToFirst()) {
                int fileNameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                result = cursor.getString(fileNameColumnIndex);
            }
        }

        return result;
    }

}
