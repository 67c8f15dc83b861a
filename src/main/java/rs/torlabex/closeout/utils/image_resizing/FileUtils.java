/*
 * Builds output file paths for converted images, writes a bitmap to a path, and totals the byte
 * size of a directory tree.
 */
package rs.torlabex.closeout.utils.image_resizing;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtils {

    public static String getOutputFilePath(Bitmap.CompressFormat mCompressFormat, String destinationDirectoryPath, String fileNamePrefix, File sourceFile) {
        String filename = sourceFile.getName();
        // JPEG maps to .jpg, and other formats use their lowercased name, e.g. .png.
        String extension = "." + mCompressFormat.name().toLowerCase(Locale.US).replace("jpeg", "jpg");
        // A null prefix keeps the source name up to its last dot, so photo.heic becomes photo.jpg;
        // otherwise the prefix becomes the whole base name.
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

    public static void writeBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String fileName) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            bitmap.compress(format, quality, fos);
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
    }

    /**
     * Sums file lengths in bytes and recurses into subdirectories. The argument must be a readable
     * directory, because listFiles returns null otherwise and the loop cannot iterate it.
     */
    public static long folderSize(File directory) {
        long length = 0;
        for (File file : directory.listFiles()) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }
}
