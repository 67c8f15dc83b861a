/*
 * Checks the reset password screen reached through the login screen's link. A known address typed
 * with surrounding spaces must produce the success toast, a recorded reset request and a closing
 * screen. Blank input keeps the button disabled, and an unknown address shows the error toast with
 * the screen left open.
 */
package rs.torlabex.closeout.ui.activities.reset_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.login.LoginActivity;

/** Reset password, opened from the login screen's link, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends HostedTest {

    /**
     * Clicks the link on a fresh login screen and builds the reset screen from the intent that
     * click started.
     */
    private ResetPasswordActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_your_pass).performClick();
        return Robolectric.buildActivity(ResetPasswordActivity.class, TestHost.nextStarted()).setup().get();
    }

    @Test
    public void aKnownAddressGetsTheConfirmationAndTheScreenCloses() {
        ResetPasswordActivity reset = open();
        ((EditText) reset.findViewById(R.id.reset_pass)).setText(" vera.novak@example.com ");
        reset.findViewById(R.id.reset_password_button).performClick();

        assertTrue(TestHost.idleUntil(reset::isFinishing, 10000));
        // The success string plus the trimmed address shows that the spaces typed above were
        // dropped before the request.
        assertEquals(reset.getString(R.string.password_reset_link_successful) + " vera.novak@example.com",
                ShadowToast.getTextOfLatestToast());
        // The stub server's data records the request; its first entry must hold the trimmed
        // address.
        JsonArray resets = server.store().data.getAsJsonArray("passwordResets");
        assertEquals("vera.novak@example.com", resets.get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void anUnknownAddressGetsTheErrorAndSpacesKeepTheButtonOff() {
        ResetPasswordActivity reset = open();
        EditText field = reset.findViewById(R.id.reset_pass);
        field.setText("   ");
        assertFalse(reset.findViewById(R.id.reset_password_button).isEnabled());

        field.setText("nobody@example.com");
        reset.findViewById(R.id.reset_password_button).performClick();
        assertTrue(TestHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(reset.getString(R.string.reset_password_error), ShadowToast.getTextOfLatestToast());
        // After the error the screen stays open.
        assertFalse(reset.isFinishing());
    }
}
