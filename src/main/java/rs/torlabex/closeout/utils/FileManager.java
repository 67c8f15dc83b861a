/*
 * Builds absolute paths to named subfolders of the app's cache directory, one method per kind of
 * cached photo data or drawing. The paths are only put together: no folder is created or checked,
 * so callers must create it before writing.
 */
package rs.torlabex.closeout.utils;

import android.content.Context;

import java.io.File;

public class FileManager {

    private final Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    public String getPhotoDetailsPath() {
        return context.getCacheDir().getAbsolutePath() + File.separator + "photodetails";
    }

    public String getPhotoStatusDescriptionPath() {
        return context.getCacheDir().getAbsolutePath() + File.separator + "photostatusdescription";
    }

    public String getPhotoInstructionsPath() {
        return context.getCacheDir().getAbsolutePath() + File.separator + "photoinstructions";
    }

    public String getPhotoPreviewPath() {
        return context.getCacheDir().getAbsolutePath() + File.separator + "photopreview";
    }

    public String getDrawingsPath() {
        return context.getCacheDir().getAbsolutePath() + File.separator + "drawing";
    }
}
