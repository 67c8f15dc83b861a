// Stand-in for the camera library (com.otaliastudios.cameraview): the camera is a device, which
// this machine lacks. Written from the app's callers.
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A finished recording: the file takeVideo was given.
 */
public class VideoResult {

    private final File file;

    VideoResult(File file) {
        this.file = file;
    }

    @NonNull
    public File getFile() {
        return file;
    }
}
