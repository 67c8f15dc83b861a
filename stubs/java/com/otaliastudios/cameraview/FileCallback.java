// Stand-in for the camera library (com.otaliastudios.cameraview): the camera is a device, which
// this machine lacks. Written from the app's callers.
package com.otaliastudios.cameraview;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Called on the main thread once PictureResult.toFile is done, with null when writing failed.
 */
public interface FileCallback {

    void onFileReady(@Nullable File file);
}
