/*
 * Checks that the not-applicable control of a photo placeholder and of a document placeholder
 * sends a request to the fake server. At a closed location both are refused with a toast and
 * nothing is stored. The field a holds the main screen opened by openExterior, which tap and touch
 * use, so each test calls openExterior first. touch sends a down and up event pair rather than
 * performClick, and requests reads back the server's naRequests array.
 */
package rs.torlabex.closeout.ui.fragments.placeholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

/** "Not applicable" asked for a photo and a document placeholder; refused at a closed location. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class NotApplicableRequestTest extends HostedTest {
    private MainActivity a;

    @Test
    public void requestsReachTheServer() {
        openExterior("Block A");
        tap("Front facade");
        touch(R.id.checkNAStatus);
        ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
        TestHost.idleUntil(() -> !requests().isEmpty(), 5000);
        // Each entry reads location, template, status and user: location 1, template 102 for the
        // photo placeholder, sent by user 2.
        assertEquals(List.of("1 102 NA_INITIAL 2"), requests());

        a.onBackPressed();
        tap("Building permit");
        touch(R.id.checkbox_file_na);
        ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
        TestHost.idleUntil(() -> requests().size() == 2, 5000);
        // The document placeholder's request differs only by its template, 104.
        assertEquals(List.of("1 102 NA_INITIAL 2", "1 104 NA_INITIAL 2"), requests());
        assertFalse(a.findViewById(R.id.checkbox_file_na).isEnabled());
    }

    @Test
    public void refusedAtAClosedLocation() {
        openExterior("Gate House");
        tap("Front facade");
        touch(R.id.checkNAStatus);
        assertEquals("Location is closed.", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        tap("Building permit");
        // Clears the first toast so the check below passes only if the document check box shows
        // its own.
        ShadowToast.reset();
        touch(R.id.checkbox_file_na);
        assertEquals("Location is closed.", ShadowToast.getTextOfLatestToast());

        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog is open or the latest one has no send button, so no request could have
        // been sent.
        assertTrue(!latest.isShowing() || latest.findViewById(R.id.sendButton) == null);
        assertEquals(List.of(), requests());
    }

    private void openExterior(String location) {
        a = TestHost.openMain("field", "field-pass", 44.8176, 20.4569).get();
        // Block A is looked for under Riverside Tower, and any other location under Harbor Depot.
        tap(location.equals("Block A") ? "RT-01 Riverside Tower" : "HD-02 Harbor Depot");
        tap(location);
        tap("Exterior");
    }

    private void tap(String text) {
        TestHost.tap(a.findViewById(R.id.fl_main_container), text);
    }

    /** A finger put on the check box and lifted. */
    private void touch(int id) {
        // Waits until the box exists and is visible, so the touch lands on a shown view.
        TestHost.idleUntil(() -> a.findViewById(id) != null && a.findViewById(id).isShown(), 5000);
        View box = a.findViewById(id);
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The up event 80 ms after the down, at the same point inside the box, makes a tap; the
        // idle afterwards lets the dialog or toast appear.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 5, 5, 0));
        TestHost.idleUntil(() -> false, 500);
    }

    /** N/A requests the server holds beyond the seed's: location, template, status, user. */
    private List<String> requests() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.store().data.getAsJsonArray("naRequests")) {
            JsonObject r = e.getAsJsonObject();
            // The filter on ids above 2 relies on new requests getting higher ids than the seed's.
            if (r.get("id").getAsLong() > 2) {
                // locationId, templateId and by are written with JsonElement.toString, so numbers
                // show as they are, while status uses getAsString to drop the quotes.
                out.add(r.get("locationId") + " " + r.get("templateId") + " " + r.get("status").getAsString() + " " + r.get("by"));
            }
        }
        return out;
    }
}
