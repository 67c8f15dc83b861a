/*
 * Holds three text status labels for photo sync as mutable static strings.
 */
package rs.torlabex.closeout.data.room;

public class SyncPhotoStatus {

    public static String INIT = "INIT";
    public static String FAILED = "FAILED";
    public static String SUCCESSFUL = "SUCCESSFUL";

}
