/*
 * Writes resized copies of an image file through the Resizer builder: by longer-side length, by
 * percentage of the source's longer side, or by searching for the length whose output lands near a
 * target file size. createResizedFile is the only place Resizer runs. The percentage path and the
 * size path both compute a length and call it, and a Resizer IOException becomes a null return
 * that the size search passes straight back.
 */
package rs.torlabex.closeout.utils.image_resizing;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import rs.torlabex.closeout.utils.image.resizer_lib.Resizer;

public class ImageResizer {

    private final static String TAG = "Class " + ImageResizer.class.getSimpleName();

    private Context context;

    /**
     * Leaves context null, and createResizedFile passes that null on to Resizer.
     */
    public ImageResizer() {
    }

    public ImageResizer(Context context) {
        this.context = context;
    }

    //creates new file with processed image given parameters
    //AFTER USING IMAGE FILE DELETE IT
    public File createResizedFile(int targetLength, int quality, String outputFormat, String outputDirPath, String outputFilename, File sourceFile) {
        Log.d(TAG, "[createResizedFile]: Original file path: " + sourceFile.getAbsolutePath());
        File resizedFile = null;
        try {
            resizedFile = new Resizer(context)
                    .setTargetLength(targetLength)
                    .setQuality(quality)
                    .setOutputFormat(outputFormat)
                    .setOutputFilename(outputFilename)
                    .setOutputDirPath(outputDirPath)
                    .setSourceImage(sourceFile)
                    .getResizedFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resizedFile;
    }

    public int getLongerImageSide(File sourceFile) {
        Log.d(TAG, "[getLongerImageSide]: File path: " + sourceFile.getAbsolutePath());
        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        // Decodes the full image only to read outWidth and outHeight; when the sides are equal,
        // either value is returned.
        bmpOptions.inJustDecodeBounds = false;
        BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), bmpOptions);
        int imgWidth = bmpOptions.outWidth;
        int imgHeight = bmpOptions.outHeight;
        return imgWidth > imgHeight ? imgWidth : imgHeight;
    }

    public File resizeImageByPercentages(float resolutionPercentage, int quality, String outputFormat,
                                         String outputDirPath, String outputFilename, File sourceFile) {
        Log.d(TAG, "[resizeImageByPercentages]: File path: " + sourceFile.getAbsolutePath() + " " + resolutionPercentage + "%");
        int longerSide = getLongerImageSide(sourceFile);
        // e.g. a longer side of 3000 at 50 percent gives round(1500.0) = 1500; Math.round of a
        // double yields a long, hence the cast.
        int targetLength = (int) Math.round(longerSide * resolutionPercentage / 100.0);
        return createResizedFile(targetLength, quality, outputFormat, outputDirPath, outputFilename, sourceFile);
    }

    /**
     * Binary search on target length between targetLengthLeft and targetLengthRight until the
     * output size is within a tenth of targetFileSizeKB. Sizes here are length/1000.
     */
    public File resizeImageFileBySize(long targetFileSizeKB, int targetLengthLeft, int targetLengthRight,
                                      int quality, String outputFormat, String outputDirPath, String outputFilename, File sourceFile) {
        Log.d(TAG, "[resizeImageFileBySize]: Original file path: " + sourceFile.getAbsolutePath());
        // A source strictly under the target is returned itself, not copied.
        long originalFileSizeKB = sourceFile.length() / 1000;
        if (originalFileSizeKB < targetFileSizeKB) {
            return sourceFile;
        } else {
            int targetLengthMiddle = (targetLengthLeft + targetLengthRight) / 2;
            // Every probe is a full resize written to disk with the same output name and
            // directory.
            File newSizeFile = createResizedFile(targetLengthMiddle, quality, outputFormat, outputDirPath, outputFilename, sourceFile);
            if (newSizeFile == null) {
                return null;
            }
            // This is checked after the probe, so once the range has collapsed the search ends
            // with null even though a file was just written.
            if (targetLengthLeft >= targetLengthRight) {
                Log.d(TAG, "targetLengthLeft longer than targetLengthRight");
                return null;
            } else if (Math.abs(targetFileSizeKB - newSizeFile.length() / 1000) <= targetFileSizeKB / 10) {
                return newSizeFile;
            } else {
                // An output that is too small means the length can grow, so the search moves to
                // middle+1..right; otherwise it moves to left..middle. Example: target 500 with
                // range 100..2000 probes 1050, and a 900 KB result narrows the range to 100..1050,
                // which probes 575.
                if (newSizeFile.length() / 1000 < targetFileSizeKB) {
                    return resizeImageFileBySize(targetFileSizeKB, targetLengthMiddle + 1, targetLengthRight, quality, outputFormat, outputDirPath, outputFilename, sourceFile);
                } else {
                    return resizeImageFileBySize(targetFileSizeKB, targetLengthLeft, targetLengthMiddle, quality, outputFormat, outputDirPath, outputFilename, sourceFile);
                }
            }
        }
    }

}
