package rs.torlabex.closeout.service.sync;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.data.rest.template.Info;
import rs.torlabex.closeout.data.rest.template.ResizeModel;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import stubs.server.StubServer;

/**
 * What the upload tests share: the placeholder "Front facade" of Block A as the app holds it, the
 * upload rows in the app's Room database, and the documents the server holds afterwards.
 */
public final class Uploads {

    private Uploads() {
    }

    /** The photo params PlaceholderFragment builds for "Front facade" of Block A, signed in as field. */
    public static PhotoParams frontFacade(ResizeModel resize) {
        return new PhotoParams("north", "field", 102, "Front facade", 1, "Block A", "RT-A",
                1, "Riverside Tower", "RT-01", resize, null);
    }

    /** What an upload screen hands UploadService for a file of a placeholder in Riverside Tower. */
    public static PhotoUploaderParams params(File file, long locationId, String locationName, long templateId, String templateName) {
        return new PhotoUploaderParams("north", file.getAbsolutePath(), "Riverside Tower", 1L, "field",
                locationName, locationId, templateName, templateId, null, "", "RT-01", "RT-A", null);
    }

    /** Writes a small blue JPEG, as a camera or another app would leave it. */
    public static File jpeg(File file) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** A leaf of the template tree with the counters the screens show. */
    public static TemplateTree placeholder(long id, String name, ResizeModel resize) {
        TemplateTree t = new TemplateTree();
        t.setId(id);
        t.setName(name);
        t.setLeaf(true);
        Info info = new Info();
        info.setEmpty(1L);
        info.setAccepted(0L);
        info.setPending(0L);
        info.setRejected(0L);
        t.setInfo(info);
        t.setResizeModel(resize);
        return t;
    }

    public static void clearRows() {
        offMain(() -> {
            UploadDetailsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
    }

    /** The number of upload rows the app holds. */
    public static int rows() {
        return offMain(() -> {
            try (Cursor c = UploadDetailsDatabase.getDatabase(RuntimeEnvironment.getApplication())
                    .query("SELECT id FROM upload_details", null)) {
                return c.getCount();
            }
        });
    }

    /** The screen the app started next, which must be the given one. */
    public static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        assertTrue(TestHost.idleUntil(() -> (next[0] = TestHost.nextStarted()) != null, 3000));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs UploadService with the intent the upload screen started. */
    public static void runStartedUpload() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
    }

    /** Waits for the server's first uploaded document of this kind and for the app's rows to clear. */
    public static JsonObject uploaded(StubServer server, String kind) {
        JsonObject[] doc = new JsonObject[1];
        assertTrue("no " + kind + " upload reached the server", TestHost.idleUntil(() -> (doc[0] = newest(server, kind)) != null, 15000));
        // The row recorded for the upload goes once the server has confirmed it.
        assertTrue(TestHost.idleUntil(() -> rows() == 0, 5000));
        return doc[0];
    }

    /** The first document of this kind the server got after its seed, or null. */
    public static JsonObject newest(StubServer server, String kind) {
        synchronized (server.store()) {
            for (JsonElement e : server.store().data.getAsJsonArray("documents")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("id").getAsLong() >= 100000 && kind.equals(d.get("kind").getAsString())) return d;
            }
        }
        return null;
    }

    /** True while a request waits in the server for its store, which the test holds. */
    public static boolean serverHoldsARequest() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey().getState() == Thread.State.BLOCKED
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals(StubServer.class.getName())));
    }

    private static String token() {
        return App.sSharedPreferences.getString("loggedUserToken", null);
    }

    /** What the placeholder's history reads: the document ids of Block A under the template. */
    public static List<Long> historyIds(long templateId) throws IOException {
        List<Long> ids = new ArrayList<>();
        HttpClient.getInstance().getUserClient().getDocumentsMeta(token(), 1L, templateId).execute().body()
                .forEach(d -> ids.add(d.getDocumentId()));
        return ids;
    }

    /** The bytes the server gives back for a document. */
    public static byte[] download(JsonObject doc) throws IOException {
        return download(doc.get("alfrescoId").getAsLong());
    }

    public static byte[] download(long alfrescoId) throws IOException {
        return HttpClient.getInstance().getUserClient().downloadDocument(token(), Long.valueOf(alfrescoId)).execute().body().bytes();
    }
}
