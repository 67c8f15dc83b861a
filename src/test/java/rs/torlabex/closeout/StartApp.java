/*
 * Walks the app screen by screen in one pattern: each screen is built from the intent that the
 * previous one started, found by polling the application's started-activity queue, so a screen
 * that starts nothing fails the assertion after 15 seconds. The stub server is started first and
 * closed in the finally block, whether the walk ends early, returns without credentials or throws.
 */
package rs.torlabex.closeout;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The program's start (README): the launcher activity from the manifest, the splash delay, the
 * login screen, and with -Duser= and -Dpassword= a sign-in as a person does it, up to the main
 * screen. Each screen is printed and drawn to target/screens/. Not part of the normal test run:
 * `mvn -B test -Dtest=StartApp -Duser=validator -Dpassword=validator-pass`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // startServer returns null when an outside server is kept, hence the null check before
        // close.
        StubServer server = TestHost.startServer();
        System.out.println("server: " + System.getProperty("closeout.server"));
        try {
            Application app = TestHost.prepare();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = open(launch);
            TestHost.show(splash, null, "1-splash");

            Intent next = waitForStart();
            Activity login = open(next);
            TestHost.show(login, null, "2-login");

            String user = System.getProperty("user");
            String password = System.getProperty("password");
            // Without both properties the walk stops at the login screen, and finally still closes
            // the server.
            if (user == null || password == null) return;
            ((EditText) login.findViewById(R.id.login_username)).setText(user);
            ((EditText) login.findViewById(R.id.login_password)).setText(password);
            login.findViewById(R.id.login_button).performClick();
            // The condition never holds, so this only runs the looper for 1.5 seconds, letting the
            // login request answer before the screen is drawn.
            TestHost.idleUntil(() -> false, 1500);
            TestHost.show(login, null, "3-login-sent");
            next = waitForStart();
            Activity main = open(next);
            TestHost.idleUntil(() -> false, 3000);
            TestHost.show(main, ShadowDialog.getLatestDialog(), "4-main");
            // A dialog still showing over the main screen is answered with its yes button, and the
            // screen is drawn again.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_btn).performClick();
                TestHost.idleUntil(() -> false, 3000);
                TestHost.show(main, null, "5-main");
            }
        } finally {
            if (server != null) server.close();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the intent's component name, so any activity the app starts can
        // be built; asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent waitForStart() {
        Intent[] next = new Intent[1];
        // The lambda keeps each poll's result in the one-element array, because a lambda cannot
        // assign a local variable.
        TestHost.idleUntil(() -> (next[0] = TestHost.nextStarted()) != null, 15000);
        assertNotNull("no next screen was started", next[0]);
        return next[0];
    }
}
