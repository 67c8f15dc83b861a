/*
 * Walks a validator to the Front facade photo placeholder and checks its history list, pending
 * uploads, live push updates, thumbnail fetching and the status filter, against the fake server
 * and the app's Room databases. openPlaceholder clears two process-wide singletons by reflection
 * before opening the screen, and tearDown destroys the screen afterwards, so each test gets fresh
 * view models and repository observers. Database work runs through offMain, off the main thread.
 * tap and find look for a visible TextView with the exact text and click its nearest clickable
 * ancestor. tapDocument does the same for a history row by document id.
 */
package rs.torlabex.closeout.ui.fragments.placeholder;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DataMapper;
import rs.torlabex.closeout.data.rest.topic_notification.DataUpdater;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.data.room.cached_data.CachedDocEntity;
import rs.torlabex.closeout.data.room.cached_data.CachedDocsDatabase;
import rs.torlabex.closeout.repositories.PlaceholderRepository;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.adapters.PlaceholderDataAdapter;

/**
 * A photo placeholder reached through projects, locations and the tree, against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceholderFragmentTest extends HostedTest {
    /**
     * Kept so tearDown can take the screen through pause, stop and destroy; it stays null if
     * openPlaceholder failed.
     */
    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() throws Exception {
        // The placeholder's history lives in a process-wide repository: the screen goes as it would on a device.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void photosPendingUploadsFilterAndLiveUpdates() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CachedDocsDatabase cache = CachedDocsDatabase.getDatabase(app);
        UploadDetailsDatabase uploads = UploadDetailsDatabase.getDatabase(app);
        // Both tables are emptied first, so counts below see only what this test inserts and what
        // the screen caches.
        offMain(() -> {
            cache.clearAllTables();
            uploads.clearAllTables();
            return null;
        });

        screen = openPlaceholder("validator", "validator-pass", "Front facade");
        MainActivity main = screen.get();
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        String schema = JWToken.decodeTenantSchemaFromJWToken(token);
        String user = JWToken.decodeUserFromJWToken(token);
        offMain(() -> {
            // Three local upload records for template 102 at location 1, one for each state; the
            // pending list is expected to show two of them.
            for (String status : new String[]{"FAILED", "INIT", "SUCCESSFUL"}) {
                uploads.detailsDao().insert(new UploadDetailsEntity(1L, 1L, 102L, user, schema, "Riverside Tower", "Block A",
                        "Front facade", new File(app.getCacheDir(), status + ".jpg").getPath(), status, "", null, null, null,
                        "", "RT-01", "RT-A", null));
            }
            return null;
        });

        RecyclerView history = main.findViewById(R.id.recyclerViewHistoryData);
        RecyclerView pending = main.findViewById(R.id.recyclerViewCachedPhotos);
        // Four server documents; their thumbnails must be drawn before the order is checked.
        assertTrue(TestHost.idleUntil(() -> count(history) == 4 && count(pending) == 2 && thumbnails(history), 10000));
        // Sorted by status: pending first (the photo, then the video), accepted, rejected.
        assertEquals("[3:INITIAL, 4:INITIAL, 1:ACCEPTED, 2:REJECTED]", shown(history));
        // Cached files live in a private app directory, and each of the four cached documents for
        // location 1 and template 102 must have a non-empty file there.
        File dir = app.getDir(".CloseOutCachedDocs", Context.MODE_PRIVATE);
        List<CachedDocEntity> cached = offMain(() -> cache.cachedDocDao().getCachedDocumentsFor(1, 102));
        assertEquals(4, cached.size());
        for (CachedDocEntity doc : cached) assertTrue(new File(dir, doc.getDocumentName()).length() > 0);

        // A validator's change arrives live and is shown in place.
        DataUpdater.publish(push("CHANGE", 3, "ACCEPTED"));
        // The CHANGE push updates document 3's status to ACCEPTED, and the row stays at the top.
        assertTrue(TestHost.idleUntil(() -> shown(history).startsWith("[3:ACCEPTED"), 5000));

        // Another person uploads: the UPLOAD push reloads the list, which fetches only the new thumbnail.
        String uploaded = HttpClient.getInstance().getUserClient().uploadPhotoToServerSingle(token,
                RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{1, 2, 3}), 102L, 1L, "Side").blockingGet().string();
        // The upload reply is JSON whose id is the new document's id.
        long id = JsonParser.parseString(uploaded).getAsJsonObject().get("id").getAsLong();
        // The UPLOAD push names that id, so the list reloads with five documents.
        DataUpdater.publish(push("UPLOAD", id, "INITIAL"));
        assertTrue(TestHost.idleUntil(() -> count(history) == 5 && thumbnails(history), 10000));
        PlaceholderDataAdapter adapter = (PlaceholderDataAdapter) history.getAdapter();
        for (int i = 0; i < 5; i++) {
            // Only the new document has image bytes in the adapter, and the others keep null,
            // which shows the reload fetched just that thumbnail.
            assertEquals(adapter.getDocumentMetaItem(i).getDocumentId() == id, adapter.getDocumentMetaItem(i).getImageBytes() != null);
        }

        // Sort and filter: only the rejected photo is left.
        Toolbar toolbar = main.findViewById(R.id.tool_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter_selected, 0);
        // Runs the looper half a second so the dialog is shown.
        TestHost.idleUntil(() -> false, 500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_rejected).performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        assertTrue(TestHost.idleUntil(() -> shown(history).equals("[2:REJECTED]"), 5000));
        // Filtering fetches no bytes again: the rejected photo's item still has none.
        assertNull(((PlaceholderDataAdapter) history.getAdapter()).getDocumentMetaItem(0).getImageBytes());
    }

    /** Opens the main screen and taps the project, location and tree rows down to the named photo placeholder. */
    public static ActivityController<MainActivity> openPlaceholder(String user, String password, String placeholder) throws ReflectiveOperationException {
        // As in a new process: the view model factory and the placeholder repository of an earlier test
        // keep that test's application (another files directory) and the observers of its screens.
        for (Field instance : new Field[]{ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance"),
                PlaceholderRepository.class.getDeclaredField("mInstance")}) {
            // setAccessible lets the write through whatever the field's access level, and
            // set(null, null) works because both fields are static.
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ActivityController<MainActivity> main = TestHost.openMain(user, password, 44.8176, 20.4569);
        // tap waits for each row before clicking it, so the chain follows the screens as they
        // load.
        for (String row : new String[]{"RT-01 Riverside Tower", "RT-A Block A", "Exterior", placeholder}) tap(main.get(), row);
        return main;
    }

    /** Taps the uploaded photo or video with the given document id and returns the screen it starts. */
    public static Intent tapDocument(MainActivity main, long documentId) {
        RecyclerView history = main.findViewById(R.id.recyclerViewHistoryData);
        // A one-element array so the lambda can record the position it finds.
        int[] at = {-1};
        TestHost.idleUntil(() -> {
            PlaceholderDataAdapter adapter = (PlaceholderDataAdapter) history.getAdapter();
            // The adapter may still be null, and a row needs a view holder, that is, it must be
            // laid out, before it can be clicked.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // If the id appears more than once, the last matching position wins.
                if (adapter.getDocumentMetaItem(i).getDocumentId() == documentId && history.findViewHolderForAdapterPosition(i) != null) at[0] = i;
            }
            return at[0] >= 0;
        }, 10000);
        history.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        // Returns whichever intent the click started next.
        return TestHost.nextStarted();
    }

    /** Taps the row of the main container that shows the text, once it is shown. */
    public static void tap(MainActivity main, String text) {
        View[] hit = new View[1];
        // The assignment inside the condition keeps the latest search result, so a timeout leaves
        // null for the assertion below.
        TestHost.idleUntil(() -> (hit[0] = find(main.findViewById(R.id.fl_main_container), text)) != null, 10000);
        // On failure the message lists every text in the window, which shows where navigation
        // stopped.
        assertNotNull("no " + text + " in " + TestHost.texts(main.getWindow().getDecorView()), hit[0]);
        View v = hit[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        TestHost.idleUntil(() -> false, 500);
    }

    /**
     * Depth-first, first match in child order; a hidden view's whole subtree is skipped because
     * isShown is false for all of it.
     */
    public static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // Zero while no adapter is set, so waits can start before the list is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static boolean thumbnails(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.historyDataPhoto)).getDrawable() == null) return false;
        }
        // True only when every item is laid out and each shown photo has a drawable; a list with
        // no adapter and no children also counts as true.
        return list.getChildCount() == count(list);
    }

    private static String shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        PlaceholderDataAdapter adapter = (PlaceholderDataAdapter) list.getAdapter();
        for (int i = 0; i < count(list); i++) {
            // Reads the adapter rather than the views, so rows off screen are included.
            out.add(adapter.getDocumentMetaItem(i).getDocumentId() + ":" + adapter.getDocumentMetaItem(i).getDocumentStatus().getName());
        }
        return out.toString();
    }

    /** A push about one document of Front facade at Block A, in the form the messaging service converts. */
    private static Data push(String type, long documentId, String status) {
        // The same counters are reused for the project, the root template 100 and the leaf
        // template 102.
        String counts = "\"locationId\":1,\"accepted\":1,\"min\":1,\"max\":3,\"percentage\":0,\"rejected\":1,\"na\":0,\"pending\":2,\"empty\":0";
        String json = "{\"leafType\":\"PHOTO\",\"updatedBy\":{\"firstName\":\"Vera\",\"lastName\":\"Novak\"},"
                + "\"placeholderStatus\":{\"id\":2,\"name\":\"" + status + "\"},\"projectStat\":{" + counts + "},"
                + "\"templates\":[{\"templateId\":100,\"root\":true,\"leaf\":false," + counts + "},"
                + "{\"templateId\":102,\"root\":false,\"leaf\":true," + counts + "}],"
                + "\"documentUserMap\":{\"2\":[{\"id\":" + documentId + ",\"documentId\":" + documentId + "}]}}";
        // The type is not in the JSON and is set after conversion.
        Data data = new Gson().fromJson(json, DataMapper.class).convertToData();
        data.setNotificationType(type);
        return data;
    }

}
