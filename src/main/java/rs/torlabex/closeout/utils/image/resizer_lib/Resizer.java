package rs.torlabex.closeout.utils.image.resizer_lib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import rs.torlabex.closeout.utils.image.resizer_lib.util.ImageUtils;

/**
 * Builder that writes a scaled copy of an image: the longer side becomes the target length, the
 * other side keeps the aspect ratio. Unset values default to 1080 px, quality 80, JPEG, the
 * source's own name and the app's cache directory.
 */
public class Resizer {

    private int targetLength = 1080;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String outputFilename;
    private String outputDirPath;
    private File sourceImage;

    /**
     * context gives the default output directory; with a null context setOutputDirPath is needed.
     */
    public Resizer(Context context) {
        if (context != null) {
            outputDirPath = context.getCacheDir().getAbsolutePath();
        }
    }

    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    public Resizer setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * A Bitmap.CompressFormat name: "JPEG", "PNG" or "WEBP".
     */
    public Resizer setOutputFormat(String outputFormat) {
        this.compressFormat = Bitmap.CompressFormat.valueOf(outputFormat);
        return this;
    }

    /**
     * The name without extension; the extension follows the output format.
     */
    public Resizer setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
        return this;
    }

    public Resizer setOutputDirPath(String outputDirPath) {
        this.outputDirPath = outputDirPath;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    /**
     * Writes the scaled file, overwriting one of the same name. A JPEG keeps the source's EXIF
     * tags, orientation among them.
     */
    public File getResizedFile() throws IOException {
        File resizedFile = ImageUtils.getScaledImage(targetLength, quality, compressFormat, outputDirPath, outputFilename, sourceImage);
        if (compressFormat == Bitmap.CompressFormat.JPEG) {
            ImageUtils.copyExifData(sourceImage.getAbsolutePath(), resizedFile.getAbsolutePath());
        }
        return resizedFile;
    }
}
