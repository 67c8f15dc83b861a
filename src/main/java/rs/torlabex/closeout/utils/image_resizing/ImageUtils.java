/*
 * Scales an image file so its longer side equals a target length and writes it in a chosen format.
 * The destination directory is created first, and the output is named through
 * FileUtils.getOutputFilePath.
 */
package rs.torlabex.closeout.utils.image_resizing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Convenience methods for manipulating images.
 */
public class ImageUtils {

    /**
     * Gets scaled image file whose longer side is scaled to targetSide.
     */
    public static File getScaledImage(int targetSide, int quality, Bitmap.CompressFormat compressFormat,
                                      String destinationDirectoryPath, String fileNamePrefix, File sourceFile) throws IOException {
        File dir = new File(destinationDirectoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String destinationPath = FileUtils.getOutputFilePath(compressFormat, destinationDirectoryPath, fileNamePrefix, sourceFile);
        FileUtils.writeBitmapToFile(getScaledBitmap(targetSide, sourceFile), compressFormat, quality, destinationPath);
        return new File(destinationPath);
    }

    /**
     * Gets scaled bitmap from a provided Bitmap file.
     */
    public static Bitmap getScaledBitmap(int targetSide, File imageFile) {
        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        bmpOptions.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bmpOptions); //original bitmap
        int actualWidth = bmpOptions.outWidth;
        int actualHeight = bmpOptions.outHeight;
        float ratio = (float) actualWidth / actualHeight;

        int width;
        int height;

        // Landscape sets the width to targetSide; portrait and square set the height. Example:
        // 3000x4000 to 800 gives ratio 0.75, height 800 and width round(800/1.333) = 600, while
        // 4000x3000 gives 800x600.
        if (actualWidth > actualHeight) {
            width = targetSide;
            height = Math.round(width / ratio);
        } else {
            height = targetSide;
            width = Math.round(height / (1 / ratio));
        }
        // Passing true asks for bilinear filtering while scaling the fully decoded source bitmap.
        return Bitmap.createScaledBitmap(bmp, width, height, true);
    }
}
