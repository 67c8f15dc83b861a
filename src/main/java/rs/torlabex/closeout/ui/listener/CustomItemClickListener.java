/*
 * Callback for a click on a list item, given its view and position.
 */
package rs.torlabex.closeout.ui.listener;

import android.view.View;

public interface CustomItemClickListener {

    void onItemClick(View view, int position);
}
