/*
 * Drives the app's messaging service the way the SDK does. Each push builds the service, runs its
 * onCreate, and passes a RemoteMessage made from a Bundle of string keys to onMessageReceived. The
 * tests then read the open screens, the NotificationManager shadow and the activities that were
 * started. Payloads are built from the stub server's store and from statistics fetched with the
 * stored sign-in token, so a test must sign in before it builds one. The row, icon and count
 * helpers find a list row by its text and read its views.
 */
package rs.torlabex.closeout.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rs.torlabex.closeout.App;
import rs.torlabex.closeout.HostedTest;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.service.sync.DownloadService;
import rs.torlabex.closeout.ui.activities.instant_call.IncomingCallActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.placeholder_details.PlaceholderStatusDescriptionActivity;
import rs.torlabex.closeout.ui.activities.video_sessions.SessionActivity;
import rs.torlabex.closeout.ui.fragments.created_videosessions_fragment.CreatedVideoSessionsFragment;
import rs.torlabex.closeout.ui.fragments.file.FileStatusDescriptionActivity;

/**
 * Pushes as the messaging SDK delivers them, made of what the server holds: status, flag,
 * N/A and upload changes reach the open screens; validation changes of the signed-in user's
 * documents notify and open their status; conference pushes open the sessions or the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppFirebaseMessagingServiceTest extends HostedTest {

    /**
     * Set before each test; the tests read posted notifications through its shadow.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        notifications = app.getSystemService(NotificationManager.class);
    }

    @Test
    public void statusFlagNaAndUploadPushesShowOnTheOpenScreens() throws Exception {
        // The project list must be loaded before any push, so the pushes change rows that are
        // already shown.
        MainActivity main = TestHost.openMain("validator", "validator-pass", 44.8176, 20.4569).get();
        View screen = main.findViewById(R.id.fl_main_container);
        assertTrue(TestHost.idleUntil(() -> TestHost.find(screen, "HD-02 Harbor Depot") != null, 10000));

        // A status without a location closes the whole project.
        push("notification_type", "STATUS_CHANGED", "data", "{\"status\":{\"projectId\":2,\"status\":\"CLOSED\"}}");
        // On HD-02's row, CLOSED shows as the gray check. idleUntil polls for up to 3 s.
        assertTrue(TestHost.idleUntil(() -> icon(screen, "HD-02 Harbor Depot", R.id.img_suspended_completed) == R.drawable.new_check_gray, 3000));
        TestHost.tap(screen, "RT-01 Riverside Tower");
        assertTrue(TestHost.idleUntil(() -> TestHost.find(screen, "RT-B Block B") != null, 10000));
        // With a locationId, the change reaches only that location's row, Block B, which gets the
        // suspended icon.
        push("notification_type", "STATUS_CHANGED", "data", "{\"status\":{\"projectId\":1,\"locationId\":2,\"status\":\"SUSPENDED\"}}");
        assertTrue(TestHost.idleUntil(() -> icon(screen, "RT-B Block B", R.id.img_suspended_completed) == R.drawable.ic_suspended, 3000));

        TestHost.tap(screen, "Block A");
        TestHost.tap(screen, "Exterior");
        assertTrue(TestHost.idleUntil(() -> TestHost.find(screen, "Building permit") != null, 10000));
        // The flag push for template 102 at location 1 makes the blue flag visible on the Front
        // facade row.
        push("notification_type", "FLAG", "data", "{\"templateFlag\":{\"locationId\":1,\"templateId\":102,\"flag\":true}}");
        assertTrue(TestHost.idleUntil(() -> row(screen, "Front facade").findViewById(R.id.img_flag_blue).getVisibility() == View.VISIBLE, 3000));

        // N/A is asked for the roof elsewhere: the push names the templates, the app fetches their statistics.
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // The server records the N/A request before the push, so the statistics fetched next
        // already include it.
        assertTrue(api().requestNotApplicable(token, 103L, 1L).execute().isSuccessful());
        // Statistics for location 1, with root template 100 first; entry 0 goes in as projectStat.
        JsonArray stats = stats(1, 100, 103);
        push("notification_type", "NA", "data", "{\"project\":{\"id\":1},\"location\":{\"id\":1},\"templateIds\":[101,103],"
                + "\"projectStat\":" + stats.get(0) + "}");
        assertTrue(TestHost.idleUntil(() -> icon(screen, "Roof", R.id.img_template_icon) == R.drawable.new_placeholder_purple_light, 5000));

        // A new photo of the facade reaches the server; its upload push carries the new counts.
        assertEquals("2", count(screen, "Front facade", R.id.tv_pending_count));
        // A one-byte body is uploaded as a JPEG to template 102 at location 1. The response is
        // closed because only the stored document matters.
        api().uploadPhotoToServerSingle(token, RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}), 102L, 1L, "")
                .blockingGet().close();
        // The newest server document is the one just uploaded; its push carries the statistics of
        // root 100, 101 and 102.
        push("notification_type", "UPLOAD", "data", change(newestDocument(), stats(1, 100, 101, 102)).toString());
        // The pending count rises from 2 to 3.
        assertTrue(TestHost.idleUntil(() -> "3".equals(count(screen, "Front facade", R.id.tv_pending_count)), 3000));
    }

    @Test
    public void validationOfTheUsersDocumentNotifiesAsSetAndOpensItsStatus() throws Exception {
        // Signs in as the field user, who uploaded the documents these pushes report.
        TestHost.signIn("field", "field-pass");
        // No download runs: the status screen's bind (flags 0) finds no service, as on a device.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
        // Vera rejected Filip's photo 2 as blurred; the app is not open.
        push(validation(document(2), "Photo rejected"));
        // The notification of document 2 is expected under id 102.
        Notification photo = shadowOf(notifications).getNotification(102);
        assertEquals("Photo rejected", photo.extras.getString(Notification.EXTRA_TITLE));
        // The content intent holds a stack: the main screen first, then the status screen, so
        // going back from the status lands on main.
        Intent[] opens = shadowOf(photo.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        // The status screen is built from the second intent, as the system would launch it.
        Activity status = Robolectric.buildActivity(PlaceholderStatusDescriptionActivity.class, opens[1]).setup().get();
        assertTrue(TestHost.texts(status.getWindow().getDecorView()).containsAll(List.of("The photo is blurred", "Too dark", "Vera Novak")));
        SubsamplingScaleImageView image = status.findViewById(R.id.img_taken_photo);
        // The photo loads into the zoom view asynchronously.
        assertTrue(TestHost.idleUntil(image::hasImage, 10000));

        // Cancelling first makes the size check below count only what the next push posts.
        notifications.cancelAll();
        // With rejectedNotifications off, the same rejection posts nothing.
        App.sSharedPreferences.edit().putBoolean("rejectedNotifications", false).apply();
        push(validation(document(2), "Photo rejected"));
        assertEquals(0, shadowOf(notifications).size());

        // The permit was accepted while the main screen is open: only its status screen opens.
        App.sSharedPreferences.edit().putBoolean("mainActive", true).apply();
        push(validation(document(6), "Document accepted"));
        opens = shadowOf(shadowOf(notifications).getNotification(106).contentIntent).getSavedIntents();
        // A single intent: no main screen is stacked under the status screen.
        assertEquals(1, opens.length);
        // Document 6 is a file, so its status opens FileStatusDescriptionActivity.
        Activity file = Robolectric.buildActivity(FileStatusDescriptionActivity.class, opens[0]).setup().get();
        assertTrue(TestHost.texts(file.getWindow().getDecorView()).containsAll(List.of("building-permit.pdf", "Vera Novak")));
    }

    @Test
    public void conferencePushOpensTheSessionsAndAnInstantOneTheIncomingCall() {
        TestHost.signIn("validator", "validator-pass");
        // The first call in the server's store gives the id, name and date, so the push names a
        // session the server holds.
        JsonObject call = server.store().data.getAsJsonArray("calls").get(0).getAsJsonObject();
        // A message with a notification part, as the SDK hands it over.
        push("gcm.n.e", "1", "gcm.n.title", "Video session", "gcm.n.body", "Daily site review at 16:00",
                "notification_type", "conference_call_type", "sessionId", call.get("sessionId").getAsString(),
                "sessionName", call.get("sessionName").getAsString(), "proposedCallDate", call.get("date").getAsString());
        // A push with a notification part is expected under id 0, titled from gcm.n.title.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Video session", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent of the PendingIntent opens MainActivity directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertTrue(TestHost.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof CreatedVideoSessionsFragment
                && TestHost.find(main.findViewById(R.id.created_sessions), "Daily site review") != null, 10000));
        // Today's sessions are the root, with no screen under them; a tap joins one.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        TestHost.tap(main.findViewById(R.id.created_sessions), "Daily site review");
        Intent join = TestHost.nextStarted();
        assertEquals(SessionActivity.class.getName(), join.getComponent().getClassName());
        // The ConferenceCall under "session_joined" carries the tapped session's id.
        assertEquals(call.get("sessionId").getAsString(), join.<ConferenceCall>getParcelableExtra("session_joined").getSessionId());

        // An instant call push carries only its type and starts the incoming call screen at once.
        push("notification_type", "instant_conference_call_type");
        assertEquals(IncomingCallActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        // Nothing else is started beside that screen.
        assertNull(TestHost.nextStarted());
    }

    /** A push as the messaging SDK delivers it: a message of data keys to the app's service. */
    private static void push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments come in key, value pairs; an odd count throws at keysAndValues[i + 1].
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        // Each push gets a fresh service instance, created before it receives the message.
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** The CHANGE push the server sends for a document's last status change, to its uploader. */
    private String[] validation(JsonObject doc, String title) {
        // Statistics cover root 100 and the document's own template.
        JsonObject data = change(doc, stats(1, 100, doc.get("templateId").getAsLong()));
        // The push time is the document's updatedDate.
        return new String[]{"notification_type", "CHANGE", "data", data.toString(), "notificationTitle", title,
                "notificationBody", doc.get("name").getAsString(), "timeStamp", doc.get("updatedDate").getAsString()};
    }

    /** The topic notification of a document's last change, with the statistics of its templates. */
    private JsonObject change(JsonObject doc, JsonArray stats) {
        JsonArray history = doc.getAsJsonArray("history");
        // The last history entry is the change being reported; an empty history throws on index
        // -1.
        JsonObject last = history.get(history.size() - 1).getAsJsonObject();
        // The user who made the change is looked up by id, and their names fill updatedBy.
        JsonObject by = byId("users", last.get("by").getAsLong());
        long id = doc.get("id").getAsLong();
        String kind = doc.get("kind").getAsString();
        JsonObject data = JsonParser.parseString("{\"project\":{\"id\":1,\"name\":\"Riverside Tower\",\"code\":\"RT-01\"},"
                + "\"location\":{\"id\":1,\"name\":\"Block A\",\"code\":\"RT-A\"},\"tenant\":{\"schema\":\"north\"}}").getAsJsonObject();
        // A FILE document is sent as a DOCUMENT leaf; any other kind is sent as PHOTO.
        data.addProperty("leafType", "FILE".equals(kind) ? "DOCUMENT" : "PHOTO");
        // The status carries its name only, with id 0.
        data.add("placeholderStatus", JsonParser.parseString("{\"id\":0,\"name\":\"" + doc.get("status").getAsString() + "\"}"));
        data.add("updatedBy", JsonParser.parseString("{\"firstName\":\"" + by.get("firstName").getAsString()
                + "\",\"lastName\":\"" + by.get("lastName").getAsString() + "\"}"));
        // The comment and the reject reason are added only when the entry has them; the reason id
        // is resolved to the server's full entry.
        if (last.has("comment")) data.add("comment", last.get("comment"));
        if (last.has("reason")) data.add("rejectReason", byId("rejectReasons", last.get("reason").getAsLong()));
        data.add("projectStat", stats.get(0));
        data.add("templates", stats);
        // One entry, keyed by the creator's user id, lists this document with its id, stored file
        // id, name and kind.
        data.add("documentUserMap", JsonParser.parseString("{\"" + doc.get("createdBy").getAsLong() + "\":[{\"id\":" + id
                + ",\"documentId\":" + doc.get("alfrescoId").getAsLong() + ",\"name\":\"" + doc.get("name").getAsString()
                + "\",\"type\":\"" + kind + "\"}]}"));
        return data;
    }

    /** The server's statistics of these templates at a location, the first being the root. */
    private static JsonArray stats(long locationId, long... templateIds) {
        // The LinkedHashSet keeps the given order, so the root stays first, and drops repeats: a
        // document under template 100 asks once for (100, 100).
        Set<Long> ids = new LinkedHashSet<>();
        for (long id : templateIds) ids.add(id);
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        // Gson turns the response objects back into the JSON the push carries.
        return new Gson().toJsonTree(api().getStatistic(token, locationId, ids).blockingGet()).getAsJsonArray();
    }

    private static UserApi api() {
        // Uses the app's own HTTP client, so the request goes out the way the app sends it.
        return HttpClient.getInstance().getUserClient();
    }

    private JsonObject document(long id) {
        return byId("documents", id);
    }

    private JsonObject newestDocument() {
        JsonArray documents = server.store().data.getAsJsonArray("documents");
        // The last entry of the documents list is taken as the newest.
        return documents.get(documents.size() - 1).getAsJsonObject();
    }

    private JsonObject byId(String list, long id) {
        for (JsonElement e : server.store().data.getAsJsonArray(list)) {
            // A linear scan by id; if nothing matches, the test fails with the list's name and the
            // id.
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("the server holds no " + list + " " + id);
    }

    /** The list row that shows the text. */
    private static View row(View screen, String text) {
        View v = TestHost.find(screen, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row " + text + " in " + TestHost.texts(screen));
        return v;
    }

    /** The icon shown in the row, or 0. */
    private static int icon(View screen, String text, int id) {
        ImageView image = row(screen, text).findViewById(id);
        // Gives 0 when the icon is hidden, otherwise the drawable resource id Robolectric
        // recorded.
        return image.getVisibility() != View.VISIBLE ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String count(View screen, String text, int id) {
        TextView view = row(screen, text).findViewById(id);
        // A hidden count reads as "", so it never matches a number.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
