package rs.torlabex.closeout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rs.torlabex.closeout.ui.activities.login.LoginActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.videocall.VideoCallService;
import rs.torlabex.closeout.utils.Constants;
import stubs.server.StubServer;

/**
 * The host around the app for the start class and the job tests: the backend stand-in on a free
 * port with closeout.server pointing at it, the manifest's permissions granted, and what a person
 * sees of a screen (its texts and a picture).
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts stubs/server in-process, unless closeout.server already names a server. */
    public static StubServer startServer() throws IOException {
        if (System.getProperty("closeout.server") != null && System.getProperty("closeout.keepServer") != null) {
            return null;
        }
        StubServer server = StubServer.start(0);
        System.setProperty("closeout.server", server.url());
        return server;
    }

    /**
     * Grants every permission the manifest asks for. VideoCallService runs only while a call is
     * on: the screens' bind (flags 0) finds no running service, as on a device.
     */
    public static Application prepare() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, VideoCallService.class));
        return app;
    }

    /**
     * As on a device, the public folders (Constants' Downloads, Pictures, Movies) lie inside the
     * external storage that the FileProvider's external-path serves; the host keeps them apart.
     * Constants keeps the folders of the first test that reads it, so the storage follows them.
     * FileProvider keeps the roots it first read (an earlier test's folders) in a static cache,
     * which a new process on a device starts without: it is emptied.
     */
    public static void deviceStorage() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.PATH_TO_DOWNLOAD_DOCUMENTS).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, letting network threads answer meanwhile. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            looper.idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Signs in on the login screen as a person does (types, taps) and opens the screen it starts,
     * the main screen. The location disclosure is answered: yes puts the device at (lat, lon).
     */
    public static ActivityController<MainActivity> openMain(String user, String password, Double lat, Double lon) {
        Intent next = signIn(user, password);
        if (lat != null) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setTime(System.currentTimeMillis());
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setLocationEnabled(true);
            shadowOf(manager).simulateLocation(location);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 3000);
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            policy.findViewById(lat != null ? R.id.tv_yes_btn : R.id.tv_no_btn).performClick();
        }
        idleUntil(() -> false, 1000);
        return main;
    }

    /**
     * Signs in on the login screen as a person does (types, taps); the app then holds the token.
     * Returns the screen the login started (the main screen), not opened.
     */
    public static Intent signIn(String user, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.login_username)).setText(user);
        ((EditText) login.get().findViewById(R.id.login_password)).setText(password);
        login.get().findViewById(R.id.login_button).performClick();
        Intent[] next = new Intent[1];
        if (!idleUntil(() -> (next[0] = nextStarted()) != null, 15000)) throw new AssertionError("sign-in did not open a screen");
        return next[0];
    }

    /** Runs work off the main thread, the test's thread, where Room refuses queries. */
    public static <T> T offMain(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The action of the last analytics event the app sent through App's tracker, or null. */
    public static String lastEvent() {
        List<Map<String, String>> hits = App.getDefaultTracker().getSentHits();
        return hits.isEmpty() ? null : hits.get(hits.size() - 1).get("&ea");
    }

    /** The texts a person sees in the view tree, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Taps what shows the text (the nearest clickable view around it) once it is on screen under
     * root, as a person taps a row or a button, and lets the screen answer.
     */
    public static void tap(View root, String text) {
        View[] hit = new View[1];
        idleUntil(() -> (hit[0] = find(root, text)) != null, 10000);
        if (hit[0] == null) throw new AssertionError("no " + text + " in " + texts(root));
        View v = hit[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idleUntil(() -> false, 500);
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView f = find(((ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Prints the screen (activity and the dialog on top, if any) and writes its PNG to target/screens/. */
    public static void show(Activity activity, Dialog dialog, String name) throws IOException {
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (dialog != null ? " (dialog)" : "")
                + ": " + String.join(" | ", texts(activity.getWindow().getDecorView())));
        if (dialog != null) System.out.println("   dialog: " + String.join(" | ", texts(root)));
        File dir = new File("target/screens");
        dir.mkdirs();
        View shot = activity.getWindow().getDecorView();
        if (shot.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(shot.getWidth(), shot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shot.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.translate((shot.getWidth() - d.getWidth()) / 2f, (shot.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
