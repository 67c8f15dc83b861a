package rs.torlabex.closeout.ui.drawings;

import java.io.File;

/**
 * One drawing of a photo, as an image file on the device.
 */
public class Drawing {

    private final File file;

    public Drawing(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
