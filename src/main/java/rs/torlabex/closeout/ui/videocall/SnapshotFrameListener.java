package rs.torlabex.closeout.ui.videocall;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.webrtc.EglRenderer;

/**
 * Saves one rendered frame as a JPEG under Pictures/CloseOut/Snapshots. Subclasses detach it in
 * removeListener so only the first frame is saved.
 */
public abstract class SnapshotFrameListener implements EglRenderer.FrameListener {

    private final Context context;

    public SnapshotFrameListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        // Remove the listener.
        removeListener();

        // Save the snapshot as an image in a background thread.
        Completable.fromAction(() -> {
            // RELATIVE_PATH exists only from Android Q; older versions write the file directly and
            // then scan it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveSnapshotQ(bitmap);
            } else {
                saveSnapshotLegacy(bitmap);
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> {}, (throwable) -> {
            Log.e("SnapshotFrameListener", "Failed to save a snapshot", throwable);
        });
    }

    /**
     * Save the snapshot using the new recommended MediaStore API.
     */
    private void saveSnapshotQ(Bitmap bitmap) throws Exception {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentValues details = new ContentValues();
        // The name comes from the current millisecond, e.g. SNAPSHOT_1700000000000.jpg.
        details.put(MediaStore.Images.Media.DISPLAY_NAME, "SNAPSHOT_"+System.currentTimeMillis()+".jpg");
        details.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        details.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CloseOut/Snapshots");
        // The returned URI is where the JPEG bytes are written.
        Uri fileUri = context.getContentResolver().insert(collection, details);
        try (OutputStream outputStream = context.getContentResolver().openOutputStream(fileUri)) {
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
    }

    /**
     * Save the snapshot using the legacy file I/O API.
     */
    private void saveSnapshotLegacy(Bitmap bitmap) throws Exception {
        // Find a storage directory.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Same folder as the Q branch, so snapshots land in one place on every version.
        File closeOutDir = new File(picturesDir, "CloseOut");
        File snapshotsDir = new File(closeOutDir, "Snapshots");

        // Create the directory.
        snapshotsDir.mkdirs();

        // Create the new file.
        File file = new File(snapshotsDir, "SNAPSHOT_"+System.currentTimeMillis()+".jpg");

        // Compress the image and save it to the file.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }

        // Add the image to the media collection.
        MediaScannerConnection.scanFile(context, new String[]{ file.getAbsolutePath() }, new String[]{ "image/jpeg" }, null);
    }

    /**
     * Called from the renderer's thread, before saving starts.
     */
    public abstract void removeListener();
}
