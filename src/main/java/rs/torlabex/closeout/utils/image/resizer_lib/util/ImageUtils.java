/*
 * Scales an image file so its longer side matches a target length and writes the result, and
 * separately copies a fixed list of EXIF tags between two files. getScaledImage creates the
 * destination directory if it is absent and names the output with FileUtils.getOutputFilePath. It
 * then writes the bitmap from getScaledBitmap through FileUtils.writeBitmapToFile, and an
 * IOException from writing propagates to the caller.
 */
package rs.torlabex.closeout.utils.image.resizer_lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Convenience methods for manipulating images.
 */
public class ImageUtils {

    private static final String TAG = "Class " + ImageUtils.class.getSimpleName();

    /**
     * Gets scaled image file whose longer side is scaled to targetSide.
     */
    public static File getScaledImage(int targetSide, int quality, Bitmap.CompressFormat compressFormat, String destinationDirectoryPath, String fileNamePrefix, File sourceFile) throws IOException {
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
        // The whole image is decoded because the pixels are needed for scaling, not only the
        // bounds.
        bmpOptions.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bmpOptions); //original bitmap
        int actualWidth = bmpOptions.outWidth;
        int actualHeight = bmpOptions.outHeight;
        float ratio = (float) actualWidth/actualHeight;

        // A zero ratio, which comes from a zero decoded width, is replaced by the smallest
        // positive float before it is inverted below.
        if(0 == ratio){
            ratio = Float.MIN_VALUE;
        }

        int width;
        int height;

        // The longer side gets targetSide and the other side keeps the aspect ratio; squares take
        // the else branch. Example: 4000x3000 to 1000 gives ratio 1.333 and 1000x750, while
        // 3000x4000 gives ratio 0.75, height 1000 and width round(1000/1.333) = 750. A target
        // larger than the source enlarges the image.
        if (actualWidth > actualHeight) {
            width = targetSide;
            height = Math.round(width/ratio);
        } else {
            height = targetSide;
            width = Math.round(height / (1/ratio));
        }
        return Bitmap.createScaledBitmap(bmp, width, height, true);
    }

    public static void copyExifData(String sourceFileName, String destinationFileName) throws IOException {
        final String[] attributes = {
                "ApertureValue",
                "DateTime",
                "DateTimeDigitized",
                "ExposureTime",
                "Flash",
                "FocalLength",
                "GPSAltitude",
                "GPSAltitudeRef",
                "GPSDateStamp",
                "GPSLatitude",
                "GPSLatitudeRef",
                "GPSLongitude",
                "GPSLongitudeRef",
                "GPSProcessingMethod",
                "GPSTimeStamp",
                "ISOSpeed",
                "Make",
                "Model",
                "Orientation",
                "WhiteBalance",
                "ExposureTime",
                "DateTimeOriginal"
        };

        ExifInterface oldExif = new ExifInterface(sourceFileName);
        ExifInterface newExif = new ExifInterface(destinationFileName);
        // Only tags with a non-null value in the source are set, so tags absent there keep
        // whatever the destination already has; saveAttributes then writes the changes into the
        // destination file.
        for (String attribute : attributes) {
            String value = oldExif.getAttribute(attribute);
            if (value != null) {
                newExif.setAttribute(attribute, value);
                Log.d(TAG, attribute + " : " + value);
            }
        }
        newExif.saveAttributes();
    }
}
