/*
 * Tests sign-in on the login screen against the hosted test server. It covers when the button is
 * enabled, a successful login that stores the token and leads into the project list, a rejected
 * password, and the start-up check that honours or ignores a stored token. Outcomes are read from
 * the next started intent, the latest toast, the last recorded event and the loggedUserToken
 * shared preference. When a step fails, nothing is started and no token is stored.
 */
package rs.torlabex.closeout.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.ui.activities.main.MainActivity;

/** Sign in: the form against stubs/server, and the stored token that skips it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends HostedTest {

    @Test
    public void theRightPasswordOpensTheProjectList() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login_button);
        // The button stays disabled until both fields hold text, and clearing either field
        // disables it again.
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.login_username)).setText("validator");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.login_password)).setText("validator-pass");
        assertTrue(button.isEnabled());
        ((EditText) login.findViewById(R.id.login_username)).setText("");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.login_username)).setText("validator");

        // Login runs in the background, so the test polls for up to 15 seconds until the main
        // screen's intent is captured.
        button.performClick();
        Intent[] next = new Intent[1];
        TestHost.idleUntil(() -> (next[0] = TestHost.nextStarted()) != null, 15000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Login", TestHost.lastEvent());
        // The user claim of the stored token must be the typed user name.
        assertEquals("validator", JWToken.decodeUserFromJWToken(App.sSharedPreferences.getString("loggedUserToken", null)));

        // The main screen is built from the captured intent, because Robolectric does not start it
        // by itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The location disclosure comes first; declined, the list loads without a position.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_btn).performClick();
        View list = main.findViewById(R.id.fl_main_container);
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(list).contains("RT-01 Riverside Tower"), 10000));
        assertTrue(TestHost.texts(list).containsAll(List.of("HD-02 Harbor Depot", "OM-03 Old Mill Renovation")));
    }

    @Test
    public void aWrongPasswordShowsThe401Message() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("validator");
        ((EditText) login.findViewById(R.id.login_password)).setText("not-the-password");
        login.findViewById(R.id.login_button).performClick();

        // The 401 toast is the only visible result of the failure. The checks after it show that
        // nothing started, no token was kept, and the button is still usable for a retry.
        assertTrue(TestHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(login.getString(R.string.login_code_401), ShadowToast.getTextOfLatestToast());
        assertNull(TestHost.nextStarted());
        assertNull(App.sSharedPreferences.getString("loggedUserToken", null));
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void aStoredUnexpiredTokenSkipsTheForm() {
        // signIn stores an unexpired token first. A new login screen then forwards straight to the
        // main screen and finishes itself.
        TestHost.signIn("field", "field-pass");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());

        // An expired token (only its claims are read) leaves the form on screen.
        long past = System.currentTimeMillis() / 1000 - 60;
        // The token is assembled by hand: an encoded header, encoded claims whose exp lies 60
        // seconds in the past, and a fixed third part. Only the expiry can decide the result.
        App.sSharedPreferences.edit().putString("loggedUserToken", JWToken.TOKEN_PREFIX
                + part("{\"alg\":\"HS256\"}") + "." + part("{\"sub\":\"field\",\"exp\":" + past + "}") + ".c2ln").apply();
        LoginActivity expired = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(TestHost.nextStarted());
        assertFalse(expired.isFinishing());
    }

    /**
     * Encodes JSON as URL-safe Base64 on a single line with no trailing '=' padding, the form that
     * token segments take.
     */
    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
