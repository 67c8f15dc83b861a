/*
 * Drives the splash screen by advancing the main looper's clock by hand, so each test can bracket
 * the delay before login. Each test prepares the app through TestHost itself, since this class
 * does not extend HostedTest. Two tests grant every permission and check that login starts only
 * after the delay, even when the splash is stopped and resumed partway through. The third refuses
 * the camera and expects a permission request, then a dialog and no login.
 */
package rs.torlabex.closeout.ui.activities.splash_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.ui.activities.login.LoginActivity;

/** Launch: the splash waits its delay, then goes on to login only with every permission granted. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withPermissionsGrantedTheLoginScreenOpensAfterTheDelay() throws Exception {
        Application app = TestHost.prepare();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        // Nothing has started after 1900 ms and login has after 2100 ms, so the delay lies between
        // the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(TestHost.nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = TestHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once login starts.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayWaitsForTheReturn() throws Exception {
        TestHost.prepare();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Stopped 1000 ms in; another 3000 ms, 4000 ms in all, passes with nothing started, so the
        // delay does not fire while the splash is stopped.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(TestHost.nextStarted());

        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After the return, login starts within 2100 ms.
        assertEquals(LoginActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogInsteadOfLogin() throws Exception {
        Application app = TestHost.prepare();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles past the delay so the splash reaches its permission request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        // The system's permission screen asks; the person refuses the camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", TestHost.nextStarted().getAction());
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Answers follow the order of the permissions the splash actually asked for: the camera is
        // denied and every other permission is granted.
        int[] answers = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(asked[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Robolectric does not answer the request itself, so the result is delivered by hand with
        // the recorded request code.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, answers);
        // Runs the work posted by the result so the dialog is shown before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).contains("All required permissions must be allowed."));
        // No login intent was started after the denial.
        assertNull(TestHost.nextStarted());
    }
}
