/*
 * Opens the main screen as the field user and follows the drawer's user-documents entry. On the
 * first tab it checks that "safety-certificate" shows without "first-aid" or the empty and
 * additional-data messages. It then downloads the certificate and checks the stored bytes and the
 * ACTION_VIEW intent with its read grant. Querying the intent's URI confirms that the provider
 * reports the file's name and size. Selecting the second tab must show "first-aid" instead.
 */
package rs.torlabex.closeout.ui.activities.user_certificate_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.utils.Constants;

/**
 * The user's certificates from the drawer, valid and expired, and a download opened in a
 * viewer through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDocumentationActivityTest extends HostedTest {

    @Before
    public void setUp() throws Exception {
        // Prepares device storage before each test, since the download writes under
        // Constants.PATH_TO_DOWNLOAD_DOCUMENTS.
        TestHost.deviceStorage();
    }

    @Test
    public void showsValidAndExpiredCertificatesAndOpensADownload() throws Exception {
        TestHost.openMain("field", "field-pass", null, null).get().findViewById(R.id.nav_user_docs).performClick();
        UserDocumentationActivity screen = Robolectric.buildActivity(UserDocumentationActivity.class, TestHost.nextStarted()).setup().get();
        View root = screen.getWindow().getDecorView();
        // The wait's result is not asserted here. The asserts that follow fail if the list never
        // loads.
        TestHost.idleUntil(() -> TestHost.find(root, "safety-certificate") != null, 5000);
        assertFalse(TestHost.texts(root).contains("first-aid"));
        assertNull(TestHost.find(root, screen.getString(R.string.message_no_up_to_date_user_documents)));
        // Neither message appears while a valid certificate is listed.
        assertNull(TestHost.find(root, screen.getString(R.string.additional_data)));

        File target = new File(Constants.PATH_TO_DOWNLOAD_DOCUMENTS, "safety-certificate.pdf");
        // Deleting first makes the content check read this run's download, not a file from an
        // earlier run.
        target.delete();
        root.findViewById(R.id.img_download).performClick();
        Intent[] viewer = new Intent[1];
        // A one-element array lets the lambda keep the started intent. The wait stops at the first
        // one recorded.
        TestHost.idleUntil(() -> (viewer[0] = TestHost.nextStarted()) != null, 5000);
        assertEquals("safety-certificate.pdf\nSafety at work\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertNotNull(viewer[0]);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertTrue((viewer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // What the viewer reads of the shared file through the provider.
        try (Cursor file = app.getContentResolver().query(viewer[0].getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("safety-certificate.pdf", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size the provider reports must equal the file's length on disk, so the viewer's
            // URI resolves to the downloaded file.
            assertEquals(target.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab index 1 holds the expired certificates, and the valid one must be gone from the
        // view.
        TestHost.idleUntil(() -> TestHost.find(root, "first-aid") != null, 5000);
        assertFalse(TestHost.texts(root).contains("safety-certificate"));
    }
}
