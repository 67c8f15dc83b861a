/*
 * Writes a resized copy of an image file through the Resizer builder, either at a given
 * longer-side length or at a percentage of the source's longer side. resizeImageByPercentages
 * measures the source with getLongerImageSide, turns the percentage into pixels and passes that
 * length to createResizedFile, which runs Resizer with the stored context.
 */
package rs.torlabex.closeout.utils.image;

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
        // Stays null when Resizer throws IOException; the stack trace is printed and null is
        // returned, so callers must check for it.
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

    private int getLongerImageSide(File sourceFile){
        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        // The full bitmap is decoded here, but only outWidth and outHeight are read back from the
        // options.
        bmpOptions.inJustDecodeBounds = false;
        BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), bmpOptions);
        int imgWidth = bmpOptions.outWidth;
        int imgHeight = bmpOptions.outHeight;
        return imgWidth > imgHeight ? imgWidth : imgHeight;
    }

    public File resizeImageByPercentages(float resolutionPercentage, int quality, String outputFormat, String outputDirPath, String outputFilename, File sourceFile){
        Log.d(TAG, "[resizeImageByPercentages]: File path: "+sourceFile.getAbsolutePath()+" "+resolutionPercentage+"%");
        int longerSide = getLongerImageSide(sourceFile);
        // Math.round of a double gives a long, hence the int cast; e.g. a longer side of 4000 at
        // 25 percent gives 4000*25/100.0 = 1000.
        int targetLength = (int)Math.round(longerSide * resolutionPercentage/100.0);
        return createResizedFile(targetLength, quality, outputFormat, outputDirPath, outputFilename, sourceFile);
    }

}
