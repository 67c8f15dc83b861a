/*
 * Walks the main screen to the Exterior folder and taps the flag icons of the "Front facade" row
 * to open the options dialog. For the validator it adds a flag with a comment and reopens the
 * folder to see the blue flag. It then removes the flag with an empty comment and reads both
 * actions in the history screens, newest first. For the field user only the history option is
 * visible. Each flag action is checked in the stub server's store through flags().
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;

/** The flag icon of a tree row, adding and removing a flag, its history; HARD privileges only. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class FlagTest extends HostedTest {
    /**
     * Set by openExterior at the start of each test.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void validatorFlagsUnflagsAndReadsTheHistory() {
        openExterior("validator", "validator-pass");
        Dialog options = flagDialog(R.id.img_flag_gray);
        // The gray icon marks an unflagged row, so the dialog hides the remove option.
        assertEquals(View.GONE, options.findViewById(R.id.tv_remove_flag).getVisibility());
        options.findViewById(R.id.tv_add_flag).performClick();
        // flags() joins action, comment and user id with single spaces, so "ADD Cracked tile 1"
        // shows that the trailing space of the typed comment is not in what the server stores.
        confirm("Cracked tile ");
        assertEquals(List.of("ADD Cracked tile 1"), flags());
        main.pause().resume();
        // After a pause and resume the options dialog is no longer showing.
        assertFalse(options.isShowing());

        // The folder opened again shows the flag from the server.
        main.get().onBackPressed();
        // Going back and tapping Exterior again reloads the folder, so the icon reflects the
        // server's data.
        TestHost.tap(main.get().findViewById(R.id.fl_main_container), "Exterior");
        TestHost.idleUntil(() -> row().findViewById(R.id.img_flag_blue).isShown(), 5000);
        assertEquals(View.GONE, row().findViewById(R.id.img_flag_gray).getVisibility());

        options = flagDialog(R.id.img_flag_blue);
        assertEquals(View.GONE, options.findViewById(R.id.tv_add_flag).getVisibility());
        options.findViewById(R.id.tv_remove_flag).performClick();
        // Removed without a comment: the empty comment is sent as it is.
        confirm("");
        // "REMOVE  1" has two spaces because the stored comment is empty.
        assertEquals(List.of("ADD Cracked tile 1", "REMOVE  1"), flags());
        main.pause().resume();

        flagDialog(R.id.img_flag_blue).findViewById(R.id.tv_history).performClick();
        Activity history = Robolectric.buildActivity(FlagHistoryActivity.class, TestHost.nextStarted()).setup().get();
        RecyclerView rows = history.findViewById(R.id.rec_history);
        TestHost.idleUntil(() -> rows.getChildCount() == 2, 5000);
        // Row 0 is the newest entry, the removal, whose empty comment shows the "no comment" text
        // below.
        assertEquals("Vera Novak", TestHost.texts(rows.getChildAt(0)).get(0));
        assertEquals("Front facade", ((TextView) history.findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals(history.getString(R.string.there_is_no_comment), comment(description()));
        rows.getChildAt(1).performClick();
        // Row 1 is the earlier addition, carrying the comment as stored.
        Activity added = description();
        assertEquals("Cracked tile", comment(added));
        assertEquals("Vera Novak", TestHost.texts(added.findViewById(R.id.container_status)).get(0));
    }

    @Test
    public void fieldUserSeesOnlyTheHistory() {
        openExterior("field", "field-pass");
        Dialog options = flagDialog(R.id.img_flag_gray);
        assertEquals(View.GONE, options.findViewById(R.id.tv_add_flag).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.tv_remove_flag).getVisibility());
        assertEquals(View.VISIBLE, options.findViewById(R.id.tv_history).getVisibility());
    }

    private void openExterior(String user, String password) {
        // The coordinates are passed to openMain along with the credentials.
        main = TestHost.openMain(user, password, 44.8176, 20.4569);
        View container = main.get().findViewById(R.id.fl_main_container);
        TestHost.tap(container, "RT-01 Riverside Tower");
        TestHost.tap(container, "Block A");
        TestHost.tap(container, "Exterior");
        // Waiting for the row ensures later lookups find it on screen.
        TestHost.idleUntil(() -> TestHost.find(container, "Front facade") != null, 5000);
    }

    /** The Front facade row. */
    private View row() {
        View name = TestHost.find(main.get().findViewById(R.id.fl_main_container), "Front facade");
        while (!(name.getParent() instanceof RecyclerView)) name = (View) name.getParent();
        return name;
    }

    private Dialog flagDialog(int icon) {
        row().findViewById(icon).performClick();
        // The condition is never true, so this only idles the looper for 300 ms to let the dialog
        // appear.
        TestHost.idleUntil(() -> false, 300);
        return ShadowDialog.getLatestDialog();
    }

    /** AddEditFlagActivity as the dialog started it: the comment typed and confirmed. */
    private void confirm(String comment) {
        Intent intent = TestHost.nextStarted();
        // Confirms that the dialog option started AddEditFlagActivity before building it from that
        // intent.
        assertEquals(AddEditFlagActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(AddEditFlagActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.ed_comment)).setText(comment);
        edit.findViewById(R.id.btn_confirm).performClick();
        // The activity finishes once the confirmed flag is sent. The assert below fails if that
        // does not happen within 5000 ms.
        TestHost.idleUntil(edit::isFinishing, 5000);
        assertTrue(edit.isFinishing());
    }

    /** Flag actions the server holds for Front facade at Block A: action, comment, user id. */
    private List<String> flags() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.store().data.getAsJsonArray("flags")) {
            JsonObject f = e.getAsJsonObject();
            // Only location 1 with template 102 counts, which the doc comment calls Front facade
            // at Block A.
            if (f.get("locationId").getAsLong() == 1 && f.get("templateId").getAsLong() == 102) {
                out.add(f.get("action").getAsString() + " " + f.get("comment").getAsString() + " " + f.get("by").getAsLong());
            }
        }
        return out;
    }

    /** The history entry screen that the tapped row started. */
    private static Activity description() {
        // Consumes the next started intent, so it must be called right after the tap that started
        // the screen.
        return Robolectric.buildActivity(FlagHistoryDescriptionActivity.class, TestHost.nextStarted()).setup().get();
    }

    private static String comment(Activity description) {
        return ((TextView) description.findViewById(R.id.tv_comment)).getText().toString();
    }
}
