/*
 * Shrinks an image file toward a size goal in kilobytes by re-running the Compressor library on
 * the original file with falling quality, capped at half the original dimensions. Output goes to a
 * compressed_images folder under the app cache, and every pass uses the same timestamp-prefixed
 * file name. The loop stops once the output is at or under the goal or the quality runs out.
 */
package rs.torlabex.closeout.utils.image_resizing;

import android.graphics.BitmapFactory;
import android.util.Log;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import rs.torlabex.closeout.App;

public final class ImageCompressor {

    private ImageCompressor() {
    }

    public static File compress(File originalFile, long goalFileSizeKb) {
        // Sizes here are length/1024. A file at or under goalFileSizeKb is returned itself, not
        // copied.
        if (originalFile.length() / 1024 <= goalFileSizeKb) {
            return originalFile;
        } else {
            File compressedImage = null;
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            bmpOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(originalFile.getAbsolutePath(), bmpOptions);
            long currentSize = originalFile.length() / 1024;
            int imgWidth = bmpOptions.outWidth;
            int imgHeight = bmpOptions.outHeight;
            // e.g. a 4000x3000 source is capped at 2000x1500 on every pass.
            int width = imgWidth / 2;
            int height = imgHeight / 2;
            int quality = 100;
            String name = System.currentTimeMillis() + originalFile.getName();
            // Quality goes 100, 95, ..., 5, so there are at most 20 passes; if the goal is never
            // met, the quality-5 result is returned even though it is still above the goal.
            while (currentSize > goalFileSizeKb && quality > 0) {
                try {
                    compressedImage = new Compressor(App.sInstance)
                            .setMaxWidth(width)
                            .setMaxHeight(height)
                            .setQuality(quality)
                            .setDestinationDirectoryPath(App.sInstance.getApplicationContext().getCacheDir().getPath() + File.separator + "compressed_images")
                            .compressToFile(originalFile, name);
                    currentSize = compressedImage.length() / 1024;
                    quality -= 5;
                } catch (IOException e) {
                    Log.e(ImageCompressor.class.getSimpleName(), "Error happened during image compression.", e);
                    // On failure the untouched original is returned instead of a partial result.
                    compressedImage = originalFile;
                    break;
                }
            }
            return compressedImage;
        }
    }
}
