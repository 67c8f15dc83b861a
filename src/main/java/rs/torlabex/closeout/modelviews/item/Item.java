/*
 * A shared contract for items: each one gives an id, a display string from print, and one of the
 * distinct TYPE_ constants (101 to 109), which callers can branch on to tell kinds apart.
 */
package rs.torlabex.closeout.modelviews.item;

public interface Item {

    // Types --------------------------------------------------------------------------

    int TYPE_LOCATION = 101;
    int TYPE_PROJECT = 102;
    int TYPE_NODE = 103;
    int TYPE_QUESTION = 104;
    int TYPE_UNKNOWN = 105;
    int TYPE_FILE = 106;
    int TYPE_PHOTO = 107;
    int TYPE_FOLDER = 108;
    int TYPE_CHECKLIST = 109;


    // Abstract methods ---------------------------------------------------------------

    Long getId();

    String print();

    int getType();
}
