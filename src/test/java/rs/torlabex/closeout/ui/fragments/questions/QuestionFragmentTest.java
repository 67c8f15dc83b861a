/*
 * Drives the question screens of one interior folder through the main activity, once as a user who
 * may edit and once as one who may not, and checks the answers the stub server ends up holding.
 * openInterior must run first, because it sets main, which every other helper reads. Each question
 * is opened with open, answered with check or the date picker, and sent with submit. submit waits
 * until the screen is back on the folder list before the next question is opened. answers then
 * reads the server's store directly, filtered to location 1.
 */
package rs.torlabex.closeout.ui.fragments.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.main.MainActivity;

/** The questions of Block A's "Interior", answered from the main screen (tall, so every row shows). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class QuestionFragmentTest extends HostedTest {
    /**
     * Set by openInterior; every helper reads views through it, so none of them may run before it.
     */
    private MainActivity main;

    private void openInterior(String user) {
        // Signs in with the password formed as the user name plus "-pass", at fixed coordinates,
        // then taps down through project, block and folder.
        main = TestHost.openMain(user, user + "-pass", 44.8176, 20.4569).get();
        TestHost.tap(screen(), "RT-01 Riverside Tower");
        TestHost.tap(screen(), "Block A");
        TestHost.tap(screen(), "Interior");
    }

    /**
     * The main container holds the current fragment, so text lookups search only the screen in
     * front and not the drawer or toolbar.
     */
    private View screen() {
        return main.findViewById(R.id.fl_main_container);
    }

    /** Opens the question leaf and waits for its question. */
    private void open(String leaf, String question) {
        TestHost.tap(screen(), leaf);
        // Fails the test if the question text has not appeared within five seconds of the tap.
        assertTrue(TestHost.idleUntil(() -> TestHost.find(screen(), question) != null, 5000));
    }

    private void check(String option) {
        // Clicks the view that TestHost.find returns for the text; for a CompoundButton the click
        // toggles it, so clicking an already checked option clears it.
        TestHost.find(screen(), option).performClick();
    }

    private boolean shown(int id) {
        // isShown is false when the view or any ancestor is not visible; an id missing from the
        // current layout makes findViewById return null and this line throw.
        return main.findViewById(id).isShown();
    }

    /** Submits and waits until the screen went back to the Interior list. */
    private void submit() {
        // The three waits run in order: the submit button leaves the hierarchy as the question
        // screen closes, the success toast is checked, then the folder list is back, recognised by
        // its first question row.
        main.findViewById(R.id.submit).performClick();
        assertTrue(TestHost.idleUntil(() -> main.findViewById(R.id.submit) == null, 5000));
        assertEquals("Successfully submitted!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.idleUntil(() -> TestHost.find(screen(), "Power connected") != null, 5000));
    }

    /** What the server holds as Block A's answers to the question: option, value or date. */
    private List<String> answers(long questionId) {
        List<String> out = new ArrayList<>();
        // Reads the stub server's store, not the app, so it sees exactly what the submissions
        // wrote.
        for (JsonElement e : server.store().data.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            // Keeps only the rows for this question at location 1, which the class comment calls
            // Block A.
            if (a.get("questionId").getAsLong() != questionId || a.get("locationId").getAsLong() != 1) continue;
            // Whichever of the three value keys a row carries is collected, in store order; a row
            // with several of them adds each.
            for (String k : new String[]{"questionOptionId", "enumeratorValueId", "dateValue"}) {
                if (a.has(k)) out.add(a.get(k).getAsString());
            }
            // Every matching row must be attributed to user 1, so an answer left by anyone else
            // fails the test.
            assertEquals(1, a.get("by").getAsLong());
        }
        return out;
    }

    @Test
    public void sendsSingleMultipleFreeAndEnumeratedAnswers() {
        // The validator may edit, so saved answers open locked behind an edit button, with submit
        // hidden until edit is pressed.
        openInterior("validator");

        // Single: the saved answer is shown locked; edit, choose another, submit.
        open("Power connected", "Is the power connected?");
        assertTrue(TestHost.texts(screen()).contains("Answered by: Filip Horvat"));
        assertTrue(((CompoundButton) TestHost.find(screen(), "Yes")).isChecked());
        assertFalse(shown(R.id.submit));
        main.findViewById(R.id.btn_edit).performClick();
        check("Partly");
        submit();

        // Multiple: the saved options are checked; one is dropped and one added.
        open("Checks done", "Which checks were done?");
        assertTrue(((CompoundButton) TestHost.find(screen(), "Breakers")).isChecked());
        main.findViewById(R.id.btn_edit).performClick();
        check("Earthing");
        check("Labels");
        submit();

        // Free, a date from the picker.
        open("Inspection date", "Date of the electrical inspection");
        // A question with no saved answer opens editable at once, so it has no edit button.
        assertFalse(shown(R.id.btn_edit));
        ((ViewGroup) main.findViewById(R.id.question)).getChildAt(0).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is the third month; the field below then
        // shows day, month and year with two-digit day and month.
        picker.updateDate(2026, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.idleUntil(() -> TestHost.find(screen(), "07-03-2026") != null, 2000));
        submit();

        // Free, from an enumerator.
        open("Fire risk", "Fire risk level");
        check("Medium");
        submit();

        // Expected option or enumerator value ids per question id; question 2, the date, is stored
        // as midnight UTC in ISO-8601 with milliseconds.
        assertEquals(List.of("102"), answers(1));
        assertEquals(List.of("302", "303"), answers(3));
        assertEquals(List.of("2026-03-07T00:00:00.000Z"), answers(2));
        assertEquals(List.of("451"), answers(4));
    }

    @Test
    public void easyUserHasNoSubmitAndAnUnsupportedQuestionGoesBack() {
        // A free question the app has no input for: neither an input type nor an enumerator.
        for (JsonElement q : server.store().data.getAsJsonArray("questions")) {
            // Removing question 4's enumerator must happen before openInterior, so that the app
            // loads the altered question.
            if (q.getAsJsonObject().get("id").getAsLong() == 4) q.getAsJsonObject().remove("enumerator");
        }
        // The guest may neither submit nor edit.
        openInterior("guest");

        open("Inspection date", "Date of the electrical inspection");
        assertFalse(shown(R.id.submit));
        assertFalse(shown(R.id.btn_edit));
        main.onBackPressed();

        TestHost.tap(screen(), "Fire risk");
        // The unsupported question shows a toast and then closes on its own: the question
        // container disappears and the folder list returns.
        assertTrue(TestHost.idleUntil(() -> "Not supported!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(TestHost.idleUntil(() -> main.findViewById(R.id.question) == null, 5000));
        assertTrue(TestHost.idleUntil(() -> TestHost.find(screen(), "Power connected") != null, 5000));
    }
}
