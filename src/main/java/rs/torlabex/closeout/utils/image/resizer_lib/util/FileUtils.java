/*
 * Builds the output path for a converted image, and writes a bitmap to a path in the chosen format
 * and quality.
 */
package rs.torlabex.closeout.utils.image.resizer_lib.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtils {

    public static String getOutputFilePath(Bitmap.CompressFormat mCompressFormat,
                                           String destinationDirectoryPath, String fileNamePrefix, File sourceFile) {
        String filename = sourceFile.getName();
        // The extension is the lowercased format name with jpeg shortened, so JPEG gives .jpg and
        // PNG gives .png.
        String extension = "." + mCompressFormat.name().toLowerCase(Locale.US).replace("jpeg", "jpg");
        // With no prefix the source's base name is kept, cut at its last dot: a.b.png becomes
        // a.b.jpg and photo becomes photo.jpg. A prefix replaces the whole base name.
        if (fileNamePrefix == null) {
            int i = filename.lastIndexOf('.');
            if (i == -1) {
                filename = filename + extension;
            } else {
                filename = filename.substring(0, i) + extension;
            }
        } else {
            filename = fileNamePrefix + extension;
        }
        return destinationDirectoryPath + File.separator + filename;
    }

    public static void writeBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat format,
                                         int quality, String fileName) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            bitmap.compress(format, quality, fos);
        } finally {
            // Flush and close run in finally, so the stream is released whether or not compress
            // throws.
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
    }
}
