/*
 * Tests the main screen's drawer, tenant switch, logout and breadcrumb path, each time after
 * signing in through TestHost.openMain. Upload rows are written through the Room DAO inside
 * offMain, away from the main thread. The helpers imitate a person. openDrawer clicks the
 * toolbar's navigation button. drawerSettles steps the drawer's slide until it rests. touch sends
 * motion events through the window so that whatever lies on top of a view receives them. Native
 * graphics mode is set, and the touch helper relies on the laid-out window positions.
 */
package rs.torlabex.closeout.ui.activities.main;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.BuildConfig;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.room.SyncPhotoStatus;
import rs.torlabex.closeout.data.room.UploadDetailsDao;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.ui.activities.login.LoginActivity;
import rs.torlabex.closeout.ui.activities.sync_error.SyncErrorActivity;

/** The main screen: its drawer, tenant switch, logout and the breadcrumb path over the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends HostedTest {

    @Test
    public void theDrawerShowsUserTenantAndCountsThenAboutBackAndLogout() throws Exception {
        // All tables are cleared first, so the counts start only from the two rows inserted here.
        UploadDetailsDao dao = UploadDetailsDatabase.getDatabase(RuntimeEnvironment.getApplication()).detailsDao();
        offMain(() -> {
            UploadDetailsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
            dao.insert(upload(SyncPhotoStatus.FAILED));
            // Left in INIT by a process that died: counted among the errors from the start on.
            return dao.insert(upload(SyncPhotoStatus.INIT));
        });
        MainActivity main = TestHost.openMain("validator", "validator-pass", null, null).get();
        openDrawer(main);

        assertTrue(TestHost.idleUntil(() -> "Vera Novak".equals(text(main, R.id.nav_user_tv)), 10000));
        assertEquals("North Region", text(main, R.id.current_tenant_name));
        // The error count is 2: the FAILED row plus the INIT row that was left before the screen
        // opened.
        assertTrue(TestHost.idleUntil(() -> "2".equals(text(main, R.id.nav_sync_number)), 5000));
        // The INIT counter starts at 0 because the row that was already in INIT is counted among
        // the errors instead.
        assertEquals("0", text(main, R.id.nav_sync_init_number));
        // A row inserted after the screen opened is counted as in progress, which raises that
        // counter to 1.
        offMain(() -> dao.insert(upload(SyncPhotoStatus.INIT)));
        assertTrue(TestHost.idleUntil(() -> "1".equals(text(main, R.id.nav_sync_init_number)), 5000));
        // A tap on the row's label, not only on its icon, opens the screen.
        touch(main, TestHost.find(main.findViewById(R.id.m_nav_menu_main_layout), "Sync errors"));
        // The sync errors screen is only started as an intent, and the test checks which class
        // that intent names.
        assertEquals(SyncErrorActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());

        main.findViewById(R.id.nav_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        // The about dialog must show the build's version name.
        assertTrue(TestHost.texts(about.getWindow().getDecorView()).contains(BuildConfig.VERSION_NAME));
        about.dismiss();

        openDrawer(main);
        // Back with the drawer open must close the drawer and leave the activity running.
        main.onBackPressed();
        assertTrue(drawerSettles(main, false));
        assertFalse(main.isFinishing());

        openDrawer(main);
        // Logout clears the stored token, starts the login screen and finishes the main screen.
        main.findViewById(R.id.nav_logout).performClick();
        Intent next = TestHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(App.sSharedPreferences.getString("loggedUserToken", null));
        assertTrue(main.isFinishing());
    }

    @Test
    public void choosingAnotherTenantStoresItsTokenAndShowsItsProjects() {
        MainActivity main = TestHost.openMain("validator", "validator-pass", null, null).get();
        View projects = main.findViewById(R.id.fl_main_container);
        assertTrue(TestHost.idleUntil(() -> shows(projects, "Riverside Tower"), 10000));
        openDrawer(main);
        main.findViewById(R.id.nav_switch_tenant).performClick();
        ViewGroup tenants = main.findViewById(R.id.tenant_list);
        // The test waits until both tenants have loaded into the list.
        assertTrue(TestHost.idleUntil(() -> tenants.getChildCount() == 2, 10000));
        assertEquals(List.of("North Region", "South Region"), TestHost.texts(tenants));

        TestHost.tap(tenants, "South Region");
        // Switching tenants swaps the project list: the other tenant's project shows and the first
        // tenant's disappears.
        assertTrue(TestHost.idleUntil(() -> shows(projects, "Hilltop Antenna"), 10000));
        assertFalse(shows(projects, "Riverside Tower"));
        assertEquals("South Region", text(main, R.id.tv_tenant_name_toolbar));
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // The new token names the south schema and is also cached under the key that carries the
        // schema name as a prefix.
        assertEquals("south", JWToken.decodeTenantSchemaFromJWToken(token));
        assertEquals(token, App.sSharedPreferences.getString("south_userSchemaToken", null));
    }

    @Test
    public void aTapOnAnItemOfTheExpandedPathGoesBackToIt() {
        MainActivity main = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        // Taps down four levels by shown text: project, location, section, then the photo
        // placeholder.
        for (String item : new String[]{"Riverside Tower", "Block A", "Exterior", "Front facade"}) {
            TestHost.tap(main.findViewById(R.id.fl_main_container), item);
        }
        // A photo placeholder shows the path as its last item; a tap on it lists the whole path.
        touch(main, TestHost.find(main.findViewById(R.id.fl_user_path), "Front facade"));
        // The dim layer is visible while the path is expanded.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_background_dim).getVisibility());

        touch(main, TestHost.find(main.findViewById(R.id.fl_user_path), "Block A"));
        View screens = main.findViewById(R.id.fl_main_container);
        // Going back to the location lists its sections again, Interior among them, and the dim
        // layer hides.
        assertTrue(TestHost.idleUntil(() -> shows(screens, "Interior"), 10000));
        assertEquals(View.GONE, main.findViewById(R.id.view_background_dim).getVisibility());
    }

    /**
     * Builds an upload row in which only the status varies. Every other field is fixed.
     */
    private static UploadDetailsEntity upload(String status) {
        return new UploadDetailsEntity(1L, 2L, 3L, "validator", "north", "Project", "Location", "Template",
                "/files/a.jpg", status, "2024-05-01 10:00", null, null, null, "", "P1", "L1", "");
    }

    /** The toolbar's drawer button, as a person taps it. */
    private static void openDrawer(MainActivity main) {
        // Finds the toolbar child ImageButton whose drawable is the navigation icon, clicks it,
        // and then requires the drawer to settle fully open.
        Toolbar toolbar = main.findViewById(R.id.tool_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        assertTrue(drawerSettles(main, true));
    }

    /** The drawer slides while frames are drawn: computeScroll is the drawing's step. */
    private static boolean drawerSettles(MainActivity main, boolean open) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each poll calls computeScroll to move the slide one step. Both open and visible must
        // match the target, because a drawer that is still sliding shut is already not open but
        // still visible.
        return TestHost.idleUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open && drawer.isDrawerVisible(GravityCompat.START) == open;
        }, 3000);
    }

    /** A tap through the window, so that whatever lies on top of the view gets it. */
    private static void touch(MainActivity main, View view) {
        // Taps the centre of the view in window coordinates. For example, a view at (100, 200)
        // that is 80 by 40 is tapped at (140, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later at the same point go to the decor view, so an overlay above
        // the target receives the tap first.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that never holds makes this a one-second idle, which lets the work posted by
        // the tap run.
        TestHost.idleUntil(() -> false, 1000);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        return TestHost.find(view, text) != null;
    }
}
