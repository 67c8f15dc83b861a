/*
 * Drives the document upload flow end to end under Robolectric. The main screen's upload button
 * starts the system document picker. pick answers it with a content URI whose name and bytes come
 * from the shadow content resolver, and the resulting intent builds FileUploadActivity. The test
 * sends the file with a comment, then checks the stored server record, the downloaded bytes and
 * that the file-path copy is gone. Finally it hands the upload result back to the main screen so
 * its list reloads. pick reads two intents from TestHost.nextStarted in turn, the picker's first
 * and then the upload screen's, so the upload button must be clicked before it is called.
 */
package rs.torlabex.closeout.ui.fragments.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.activities.main.MainActivity;

/** A picked file goes from the document placeholder through FileUploadActivity to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FileUploadActivityTest extends HostedTest {

    /**
     * Answers the document picker the screen started with a file of a document provider, and
     * returns the upload screen the pick opened.
     */
    static Intent pick(Activity screen, String name, byte[] content) throws Exception {
        // The upload button must already have been clicked, so the next started intent is the
        // picker request; the same intent is later used as the request the result answers.
        Intent picker = TestHost.nextStarted();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A documents app's file: its name from the provider's query, its bytes from its stream.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + name.hashCode());
        // registerInputStream and setCursor are keyed by the same URI, so both the open of the
        // stream and the name query on that URI reach these fakes.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        // A one-row cursor: moveToFirst always succeeds, DISPLAY_NAME sits at index 0 and any
        // other column returns -1, the Cursor value for an absent column.
        shadowOf(screen.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            // Left empty so closing the stub has no effect.
            @Override
            public void close() {
            }
        });
        // The result is delivered against the picker intent so it matches the request the main
        // screen started; its data carries only the URI.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent upload = TestHost.nextStarted();
        assertEquals(FileUploadActivity.class.getName(), upload.getComponent().getClassName());
        return upload;
    }

    @Test
    public void uploadsThePickedFileWithItsComment() throws Exception {
        MainActivity main = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        FileFragmentTest.openHandover(main);
        assertTrue(TestHost.idleUntil(() -> FileFragmentTest.rows(main).equals(List.of("handover-draft")), 5000));

        main.findViewById(R.id.btn_file_upload).performClick();
        Intent upload = pick(main, "handover-signed.pdf", "%PDF signed".getBytes());
        ActivityController<FileUploadActivity> screen = Robolectric.buildActivity(FileUploadActivity.class, upload).setup();
        // The first three texts follow from handover-signed.pdf: a heading, the extension in upper
        // case and the name without its extension.
        assertEquals(List.of("File", "PDF", "handover-signed"), TestHost.texts(screen.get().findViewById(android.R.id.content)).subList(0, 3));
        ((EditText) screen.get().findViewById(R.id.edit_text_file_upload)).setText("Signed by the manager");
        screen.get().findViewById(R.id.button_file_upload_send).performClick();
        // Sending is asynchronous; the screen finishing within five seconds is taken as the end of
        // the upload.
        assertTrue(TestHost.idleUntil(() -> screen.get().isFinishing(), 5000));
        assertEquals("File successfully uploaded.", ShadowToast.getTextOfLatestToast());
        assertEquals("Document upload", TestHost.lastEvent());

        JsonObject stored = FileFragmentTest.document(server, "handover-signed.pdf");
        // The server record ties the file to template 111 at location 1 and starts it in INITIAL
        // status.
        assertEquals(111, stored.get("templateId").getAsLong());
        assertEquals(1, stored.get("locationId").getAsLong());
        assertEquals("Signed by the manager", stored.get("comment").getAsString());
        assertEquals("INITIAL", stored.get("status").getAsString());
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // Downloading by the stored alfrescoId with the logged-in token checks that the bytes
        // reached storage unchanged.
        assertEquals("%PDF signed", HttpClient.getInstance().getUserClient()
                .downloadDocument(token, stored.get("alfrescoId").getAsLong()).blockingFirst().string());
        // The upload screen works on a copy named by the file-path extra, and that copy must be
        // deleted once sent.
        assertFalse(new File(upload.getStringExtra("file-path")).exists());

        // Back in the placeholder, the list shows the new file.
        shadowOf(main).receiveResult(upload, Activity.RESULT_CANCELED, null);
        // Even a cancelled result is followed by the reload checked here, with the new name after
        // the draft.
        assertTrue(TestHost.idleUntil(() -> FileFragmentTest.rows(main).equals(List.of("handover-draft", "handover-signed")), 5000));
    }
}
