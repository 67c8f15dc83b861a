/*
 * Seeds two cached documents, with rows in the Room database and 1,500,000-byte files in the
 * private cache directory, then opens settings from the drawer. It turns each switch off and
 * checks the stored preferences, then sets the maximum cache size, including an overlong entry.
 * Finally it clears the cache, which must zero the label, empty the directory and empty the table
 * once the background work ends.
 */
package rs.torlabex.closeout.ui.activities.settings;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.room.cached_data.CachedDocEntity;
import rs.torlabex.closeout.data.room.cached_data.CachedDocsDatabase;

/**
 * Settings from the drawer. The switches flip their preferences, the maximum cache size is
 * kept, and clearing the cache deletes the cached document files and their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends HostedTest {

    @Test
    public void switchesKeepTheCacheSizeAndClearTheCache() throws Exception {
        CachedDocsDatabase db = CachedDocsDatabase.getDatabase(app);
        File dir = app.getDir(".CloseOutCachedDocs", Context.MODE_PRIVATE);
        // Room rejects queries on the main thread, so offMain runs the block elsewhere and returns
        // its result; the tables are emptied first so only these two rows exist.
        offMain(() -> {
            db.clearAllTables();
            for (long id : new long[]{31, 32}) {
                CachedDocEntity doc = new CachedDocEntity();
                doc.documentId = id;
                db.cachedDocDao().insertCachedDocument(doc);
            }
            return null;
        });
        // Files are named after the document ids; setLength gives each one 1,500,000 bytes,
        // 3,000,000 in all, which the label shows as 3 MB.
        for (long id : new long[]{31, 32}) {
            try (RandomAccessFile file = new RandomAccessFile(new File(dir, String.valueOf(id)), "rw")) {
                file.setLength(1_500_000);
            }
        }

        TestHost.openMain("field", "field-pass", null, null).get().findViewById(R.id.nav_settings).performClick();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, TestHost.nextStarted()).setup().get();
        SharedPreferences prefs = App.sSharedPreferences;
        assertEquals("3 MB", ((TextView) screen.findViewById(R.id.tv_current_size)).getText().toString());

        SwitchCompat capturing = screen.findViewById(R.id.switch_camera_capturing);
        // Each switch starts on and one click turns it off; capturing is clicked before the custom
        // camera switch, because turning the custom camera off disables capturing.
        for (int id : new int[]{R.id.switch_accept, R.id.switch_reject, R.id.switch_camera_capturing, R.id.switch_custom_camera}) {
            screen.findViewById(id).performClick();
            assertFalse(((SwitchCompat) screen.findViewById(id)).isChecked());
        }
        // Read with a default of true, so false proves each value was written, not merely absent.
        for (String key : new String[]{"acceptedNotifications", "rejectedNotifications", "useCustomCamera", "constantlyCapturing"}) {
            assertFalse(key, prefs.getBoolean(key, true));
        }
        // Without the custom camera, capturing cannot be chosen.
        assertFalse(capturing.isEnabled());

        screen.findViewById(R.id.img_max_cache_arrow).performClick();
        EditText size = screen.findViewById(R.id.et_max_cache_size);
        // 100 is the size shown before any change.
        assertEquals("100", size.getText().toString());
        size.setText("250");
        screen.findViewById(R.id.btn_ok).performClick();
        assertEquals(250, prefs.getInt("maxCacheSize", 100));
        assertEquals("250 MB", ((TextView) screen.findViewById(R.id.tv_max_size)).getText().toString());
        // The field takes no more digits than the size can hold.
        screen.findViewById(R.id.img_max_cache_arrow).performClick();
        size.setText("99999999999");
        screen.findViewById(R.id.btn_ok).performClick();
        // Eleven nines are cut to nine, giving 999,999,999, which fits an int whose limit is
        // 2,147,483,647; ten nines would not.
        assertEquals(999999999, prefs.getInt("maxCacheSize", 100));

        TextView current = screen.findViewById(R.id.tv_current_size);
        screen.findViewById(R.id.btn_clear_cache).performClick();
        // The screen does not wait for the cleanup; the label follows when it is done.
        assertEquals("3 MB", current.getText().toString());
        // Waits up to 5000 ms for the background cleanup to update the label.
        assertTrue(TestHost.idleUntil(() -> "0 MB".equals(current.getText().toString()), 5000));
        assertEquals(0, dir.list().length);
        assertTrue(offMain(() -> db.cachedDocDao().getAllCachedDocuments()).isEmpty());
    }

}
