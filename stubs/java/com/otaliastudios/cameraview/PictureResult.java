// Stand-in for the camera library (com.otaliastudios.cameraview): the camera is a device, which
// this machine lacks. Written from the app's callers.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A taken picture: a solid grey 640x480 frame, written as JPEG.
 */
public class PictureResult {

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    PictureResult() {
    }

    /**
     * Writes the JPEG, then calls back on the main thread.
     */
    public void toFile(@NonNull File file, @NonNull FileCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File written;
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            written = file;
        } catch (IOException e) {
            written = null;
        } finally {
            bitmap.recycle();
        }
        File result = written;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFileReady(result));
    }
}
