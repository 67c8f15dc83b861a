/*
 * Callback taking an id and a checked flag when an entry is clicked.
 */
package rs.torlabex.closeout.ui.listener;

public interface SyncErrorListener {
    void clickedListener(Long id, boolean checked);
}
