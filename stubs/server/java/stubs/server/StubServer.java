// Stand-in for the app's backend and media server, services this machine cannot reach: the server
// of stubs/server.
package stubs.server;

import static stubs.server.Store.arr;
import static stubs.server.Store.b;
import static stubs.server.Store.l;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Store.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend and media server, on okhttp3 mockwebserver: the REST API under
 * /api, /control-panel/api and /project-administration-service/api, the conference-call API, and
 * the media server's /api/sessions, /api/tokens and /openvidu WebSocket ({@link Media}). Answers
 * are computed from the request and the {@link Store}. Point the app at it with the system
 * property closeout.server set to {@link #url()}.
 * <p>
 * Alone: {@code main(port)} prints the URL and serves until stopped. In a test:
 * {@code StubServer s = StubServer.start(0); s.url(); s.store(); s.close()}.
 */
public final class StubServer implements Closeable {

    private static final DateTimeFormatter SCHEDULE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    /** mockwebserver logs every request; quiet in tests, on when run alone. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Store store;
    private final Media media;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        this.media = new Media(store);
        LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The server queues every request for takeRequest(); this one is answered here.
                server.takeRequest(0, TimeUnit.MILLISECONDS);
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** Starts on the given port, 0 for a free one, with the seed loaded afresh. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(Store.load(), port);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        LOG.setLevel(Level.INFO);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    /** The origin to give closeout.server, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public Store store() {
        return store;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    /** An error answer: status, the "detail" key the app maps to a message, and a title. */
    static final class Http extends RuntimeException {
        final int status;
        final String detail;

        Http(int status, String detail, String title) {
            super(title);
            this.status = status;
            this.detail = detail;
        }
    }

    /** One request: its query, body and the caller named by its token. */
    final class Req {
        final RecordedRequest raw;
        final HttpUrl url;
        final String path;
        final byte[] body;
        private JsonObject claims;

        Req(RecordedRequest raw) {
            this.raw = raw;
            this.url = raw.getRequestUrl();
            this.path = url.encodedPath();
            this.body = raw.getBody().readByteArray();
        }

        String q(String name) {
            return url.queryParameter(name);
        }

        long ql(String name) {
            try {
                return Long.parseLong(q(name));
            } catch (RuntimeException e) {
                throw new Http(400, "error.http.400", "Query parameter " + name + " is missing or not a number");
            }
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Http(400, "error.http.400", "The body is not a JSON object");
            }
        }

        JsonElement jsonOrNull() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return null;
            }
        }

        JsonObject claims() {
            if (claims == null) claims = store.claims(raw.getHeader("Authorization"));
            if (claims == null) throw new Http(401, "error.http.401", "Unauthorized");
            return claims;
        }

        JsonObject user() {
            return store.byId("users", l(claims(), "user"));
        }

        long userId() {
            return l(claims(), "user");
        }

        String tenant() {
            return s(claims(), "tenant");
        }
    }

    private MockResponse handle(RecordedRequest raw) {
        try {
            synchronized (store) {
                Req r = new Req(raw);
                if (r.path.equals("/openvidu")) return media.upgrade(r);
                if (r.path.equals("/api/sessions") || r.path.equals("/api/tokens")) return json(media.rest(r));
                Object out = route(r);
                if (out instanceof MockResponse) return (MockResponse) out;
                if (out instanceof byte[]) {
                    return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write((byte[]) out));
                }
                return json(out == null ? new JsonObject() : (JsonElement) out);
            }
        } catch (Http e) {
            return error(e.status, e.detail, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "error.http.500", String.valueOf(e));
        }
    }

    static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    static MockResponse error(int status, String detail, String title) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/problem+json")
                .setBody(obj("title", title, "status", status, "detail", detail).toString());
    }

    private Object route(Req r) {
        String m = r.raw.getMethod(), p = r.path;
        List<String> seg = r.url.pathSegments();
        if (p.startsWith("/api/users/")) return user(r, seg.get(2));
        if (p.startsWith("/api/drawing/find/")) return drawings(r, Long.parseLong(seg.get(3)), seg.size() > 4 ? seg.get(4) : "large");
        if (p.startsWith("/api/document/history/")) return history(r, document(r, Long.parseLong(seg.get(3)), false));
        switch (m + " " + p) {
            case "POST /api/authenticate": return authenticate(r.json());
            case "POST /api/switch_tenant": return switchTenant(r);
            case "GET /api/tenants/user": return tenants(r);
            case "GET /api/tenants/users": return supervisors(r);
            case "POST /api/account/reset-password/init": return resetPassword(r);
            case "POST /control-panel/api/projects": return projects(r);
            case "GET /control-panel/api/projects/tags": return tags(r);
            case "POST /control-panel/api/projects/favourite": return favourite(r, true);
            case "POST /control-panel/api/projects/un-favourite": return favourite(r, false);
            case "POST /control-panel/api/locations": return locations(r);
            case "POST /api/projects/project_location_stats": return projectLocation(r);
            case "GET /control-panel/api/templates/first_level_children": return tree(r);
            case "GET /control-panel/api/templates/statistic": return statistic(r);
            case "GET /api/templates/request_na": return requestNa(r);
            case "GET /api/templates/image": return instructions(r);
            case "GET /control-panel/api/flags": return flagHistory(r);
            case "POST /control-panel/api/flags/set": return flag(r, "ADD");
            case "POST /control-panel/api/flags/remove": return flag(r, "REMOVE");
            case "POST /control-panel/api/placeholder_status/accept_photos": return setStatus(r, "ACCEPTED", false);
            case "POST /control-panel/api/placeholder_status/reject_photos": return setStatus(r, "REJECTED", false);
            case "POST /control-panel/api/placeholder_status/not_needed_photos": return setStatus(r, "NOT-NEEDED", false);
            case "POST /control-panel/api/placeholder_status/accept_documents": return setStatus(r, "ACCEPTED", true);
            case "POST /control-panel/api/placeholder_status/reject_documents": return setStatus(r, "REJECTED", true);
            case "POST /control-panel/api/placeholder_status/not_needed_documents": return setStatus(r, "NOT-NEEDED", true);
            case "GET /api/document/meta": return documentMeta(r);
            case "GET /api/document/images": return documentImages(r);
            case "GET /api/document/get_document_large": return largePhoto(r);
            case "GET /api/document_status/reject-reasons": r.claims(); return store.array("rejectReasons");
            case "POST /api/document/handle": return upload(r, "PHOTO", r.body, null);
            case "POST /api/document/handle_video": return uploadVideo(r);
            case "GET /api/document/download": case "GET /api/template_documents/download": return download(r);
            case "POST /api/template_documents/get_filtered_documents": return files(r);
            case "POST /api/template_documents/upload": return uploadFile(r);
            case "GET /api/template_documents/history": return history(r, document(r, r.ql("docId"), true));
            case "GET /api/document/get_documents_for_project": return library(r, "projectId", project(r, r.ql("projectId")));
            case "GET /api/document/get_documents_for_location": return library(r, "locationId", location(r, r.ql("locationId")));
            case "GET /api/user_document_types/valid": return userDocuments(r, true);
            case "GET /api/user_document_types/past": return userDocuments(r, false);
            case "GET /api/project-attribute/location-values": return additionalData(r);
            case "GET /api/questions/location_answer": return questionAnswers(r);
            case "POST /api/questions/answer": return answer(r);
            case "POST /api/schedule/my_schedule": return mySchedule(r);
            case "GET /api/schedule/info": return scheduleInfo(r, r.ql("locationScheduleId"));
            case "GET /api/locations/periods": return periods(r);
            case "GET /api/conference_call/today_calls": return todayCalls(r);
            case "GET /api/conference_call/initiate": return initiateCall(r);
            case "GET /project-administration-service/api/time_zones/all": r.claims(); return store.array("timeZones");
            case "GET /project-administration-service/api/time_zones/user": return userTimeZone(r);
            case "POST /project-administration-service/api/time_zones/update_user_timezone": return updateTimeZone(r);
            case "POST /api/tracking_parser/v2/start_day": return startDay(r);
            case "POST /api/tracking_parser/v2/end_day": return endDay(r);
            case "POST /api/tracking_parser/v2/geo_trace": return geoTrace(r);
            case "POST /api/tracking_parser/geo_pause_start": return pause(r, true);
            case "POST /api/tracking_parser/geo_pause_stop": return pause(r, false);
            case "POST /api/tracking_parser/check_pause": return new JsonPrimitive(pauseAllowed(r));
            case "GET /api/properties/mobile": r.claims(); return store.array("trackingProperties");
            default: throw new Http(404, "error.http.404", "No endpoint " + m + " " + p);
        }
    }

    // ---- lookups that also check the caller's tenant ----

    private JsonObject project(Req r, long id) {
        JsonObject p = store.byId("projects", id);
        if (p == null || !s(p, "tenant").equals(r.tenant())) throw new Http(404, "error.project.404", "No project " + id);
        return p;
    }

    private JsonObject location(Req r, long id) {
        JsonObject loc = store.byId("locations", id);
        if (loc == null) throw new Http(404, "error.location.404", "No location " + id);
        project(r, l(loc, "projectId"));
        return loc;
    }

    private JsonObject template(long id) {
        JsonObject t = store.byId("templates", id);
        if (t == null) throw new Http(404, "error.template.404", "No template " + id);
        return t;
    }

    /** A leaf of the given type, at a location that takes changes. */
    private JsonObject leaf(long id, String type) {
        JsonObject t = template(id);
        if (!t.has("type")) throw new Http(400, "error.template.no-leaf", "Template " + id + " is not a leaf");
        if (type != null && !type.equals(s(t, "type"))) throw new Http(400, "error.template.no-leaf", "Template " + id + " is not a " + type);
        return t;
    }

    private static void open(JsonObject location) {
        String status = s(location, "status");
        if (!"ACTIVE".equals(status)) throw new Http(400, "error.location." + status.toLowerCase(), "Location is " + status.toLowerCase());
    }

    private static void hard(JsonObject user) {
        if (!Store.hard(user)) throw new Http(403, "error.http.403", "Needs a supervisor, owner, PM or validator role");
    }

    /** A document of the caller's tenant; file = true for files, false for photos and videos. */
    private JsonObject document(Req r, long id, Boolean file) {
        JsonObject d = store.byId("documents", id);
        String kind = d == null ? "" : s(d, "kind");
        if (d == null || file != null && file != kind.equals("FILE")) {
            throw new Http(404, file == Boolean.TRUE ? "error.document-placeholder.404" : "error.photo-placeholder.404", "No document " + id);
        }
        location(r, l(d, "locationId"));
        return d;
    }

    // ---- sign-in, users, tenants ----

    private JsonObject authenticate(JsonObject login) {
        JsonObject user = store.user(String.valueOf(s(login, "username")));
        if (user == null || !s(user, "password").equals(s(login, "password"))) throw new Http(401, "error.http.401", "Bad credentials");
        JsonObject tenant = tenantOf(user, strings(user, "tenants").get(0));
        store.add("logins", obj("userId", l(user, "id"), "date", Store.now(), "pushToken", s(login, "pushToken")));
        return obj("id_token", store.token(user, tenant));
    }

    private JsonObject tenantOf(JsonObject user, String schemaOrName) {
        for (JsonObject t : store.all("tenants", x -> true)) {
            boolean match = schemaOrName.equals(s(t, "schema")) || schemaOrName.equals(s(t, "name")) || schemaOrName.equals(s(t, "id"));
            if (match && strings(user, "tenants").contains(s(t, "schema"))) return t;
        }
        throw new Http(400, "error.tenant.switchTenant", "Tenant not found");
    }

    private JsonObject switchTenant(Req r) {
        JsonObject body = r.json();
        String key = body.has("schema") ? s(body, "schema") : body.has("id") ? s(body, "id") : s(body, "name");
        return obj("id_token", store.token(r.user(), tenantOf(r.user(), String.valueOf(key))));
    }

    private JsonArray tenants(Req r) {
        List<String> mine = strings(r.user(), "tenants");
        return arr(store.all("tenants", t -> mine.contains(s(t, "schema"))));
    }

    private JsonObject user(Req r, String login) {
        JsonObject u = store.user(login);
        if (u == null || !strings(u, "tenants").contains(r.tenant())) throw new Http(404, "error.http.404", "No user " + login);
        JsonObject out = store.person(l(u, "id"));
        Store.put(out, "authorities", strings(u, "roles"));
        return out;
    }

    private JsonArray supervisors(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.all("users", u -> strings(u, "tenants").contains(r.tenant()) && strings(u, "roles").contains("SUPERVISOR"))) {
            if (l(u, "id") != r.userId()) out.add(store.person(l(u, "id")));
        }
        return arr(out);
    }

    private JsonObject resetPassword(Req r) {
        String mail = s(r.json(), "email");
        for (JsonObject u : store.all("users", x -> true)) {
            if (s(u, "email").equalsIgnoreCase(String.valueOf(mail))) {
                return store.add("passwordResets", obj("userId", l(u, "id"), "email", s(u, "email"), "date", Store.now()));
            }
        }
        throw new Http(400, "error.email.notfound", "E-mail address not registered");
    }

    // ---- projects and locations ----

    private JsonObject projectRow(Req r, JsonObject p) {
        long userId = r.userId();
        long empty = 0, accepted = 0, pending = 0, rejected = 0, na = 0, leaves = 0, complete = 0;
        for (JsonObject loc : store.all("locations", x -> l(x, "projectId") == l(p, "id"))) {
            JsonObject st = store.locationStats(loc);
            empty += l(st, "empty");
            accepted += l(st, "accepted");
            pending += l(st, "pending");
            rejected += l(st, "rejected");
            na += l(st, "na");
            leaves += l(st, "leaves");
            complete += l(st, "complete");
        }
        JsonObject stats = obj("empty", empty, "accepted", accepted, "pending", pending, "rejected", rejected, "na", na,
                "percentage", leaves == 0 ? 0 : complete * 100 / leaves);
        boolean favourite = strings(p, "favourites").contains(String.valueOf(userId));
        return obj("id", l(p, "id"), "name", s(p, "name"), "code", s(p, "code"), "roles", r.user().get("roles"),
                "stats", stats, "favourite", favourite, "tags", p.get("tags"), "projectStatus", obj("name", s(p, "status")),
                "templateTreeId", l(p, "templateId"));
    }

    private JsonObject projects(Req r) {
        JsonObject body = r.json();
        String filter = s(body, "filter") == null ? "" : s(body, "filter").toLowerCase();
        List<String> statuses = strings(body, "statuses"), tags = strings(body, "tags");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.all("projects", x -> s(x, "tenant").equals(r.tenant()))) {
            JsonObject row = projectRow(r, p);
            if (b(body, "favourite") && !b(row, "favourite")) continue;
            if (!(s(p, "name") + " " + s(p, "code")).toLowerCase().contains(filter)) continue;
            if (!statuses.isEmpty() && !statuses.contains(s(p, "status"))) continue;
            if (!tags.isEmpty() && strings(p, "tags").stream().noneMatch(tags::contains)) continue;
            rows.add(row);
        }
        rows.sort(order(List.of(s(body, "order") == null ? "name_asc" : s(body, "order")),
                Map.of("name", "name", "percentage", "stats.percentage", "pending", "stats.pending", "rejected", "stats.rejected")));
        return page(rows, r.ql("page"), r.ql("size"));
    }

    private JsonArray tags(Req r) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : store.all("projects", x -> s(x, "tenant").equals(r.tenant()))) {
            for (String t : strings(p, "tags")) if (!out.contains(t)) out.add(t);
        }
        out.sort(String::compareToIgnoreCase);
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    private JsonObject favourite(Req r, boolean add) {
        JsonObject p = project(r, r.ql("projectId"));
        if (!p.has("favourites")) p.add("favourites", new JsonArray());
        JsonArray favourites = p.getAsJsonArray("favourites");
        favourites.remove(new JsonPrimitive(r.userId()));
        if (add) favourites.add(r.userId());
        return null;
    }

    /** Metres between a location and a point (longitude, latitude), 0 without a point. */
    private static double distance(JsonObject loc, double[] point) {
        if (point == null) return 0;
        double la1 = Math.toRadians(point[1]), la2 = Math.toRadians(l2(loc, "lat"));
        double dla = la2 - la1, dlo = Math.toRadians(l2(loc, "lon") - point[0]);
        double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static double l2(JsonObject o, String k) {
        return o.get(k).getAsDouble();
    }

    /** The app's Point as {longitude, latitude}; null when absent or 0,0. */
    static double[] point(JsonElement e) {
        if (e == null || !e.isJsonObject()) return null;
        double lon = l2(e.getAsJsonObject(), "longitude"), lat = l2(e.getAsJsonObject(), "latitude");
        return lon == 0 && lat == 0 ? null : new double[]{lon, lat};
    }

    /** Whether the caller works at the location today by the schedule. */
    private boolean scheduledToday(Req r, JsonObject loc) {
        String today = LocalDate.now().toString();
        return !store.all("schedules", x -> l(x, "locationId") == l(loc, "id") && today.equals(s(x, "day"))
                && (l(x, "lead") == r.userId() || strings(x, "team").contains(String.valueOf(r.userId())))).isEmpty();
    }

    private JsonObject locationRow(Req r, JsonObject loc, double[] point) {
        JsonObject st = store.locationStats(loc);
        st.addProperty("percentage", String.valueOf(l(st, "percentage")));
        return obj("id", l(loc, "id"), "name", s(loc, "name"), "code", s(loc, "code"), "projectId", l(loc, "projectId"),
                "roles", r.user().get("roles"), "stats", st, "locationStatus", obj("name", s(loc, "status")),
                "templateId", l(loc, "templateId"), "distance", distance(loc, point), "hasUsers", scheduledToday(r, loc),
                "lastActivity", store.activity(loc));
    }

    private JsonObject locations(Req r) {
        JsonObject body = r.json();
        project(r, l(body, "projectId"));
        String filter = s(body, "filter") == null ? "" : s(body, "filter").toLowerCase();
        String from = s(body, "startDate"), to = s(body, "endDate");
        List<String> statuses = strings(body, "statuses");
        double[] point = point(body.get("longLat"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject loc : store.all("locations", x -> l(x, "projectId") == l(body, "projectId"))) {
            String activity = store.activity(loc);
            if (!(s(loc, "name") + " " + s(loc, "code")).toLowerCase().contains(filter)) continue;
            if (!statuses.isEmpty() && !statuses.contains(s(loc, "status").toLowerCase())) continue;
            if (from != null && activity.compareTo(from) < 0 || to != null && activity.compareTo(to) > 0) continue;
            rows.add(locationRow(r, loc, point));
        }
        rows.sort(order(strings(body, "orderBy"), Map.of("scheduled", "hasUsers", "name", "name", "activity", "lastActivity",
                "percentage", "stats.percentage", "initial", "stats.pending", "rejected", "stats.rejected", "distance", "distance")));
        return page(rows, r.ql("page"), r.ql("size"));
    }

    private JsonObject projectLocation(Req r) {
        JsonObject p = project(r, r.ql("projectId")), loc = location(r, r.ql("locationId"));
        JsonObject row = projectRow(r, p), st = row.getAsJsonObject("stats");
        JsonObject projectInfo = obj("id", l(p, "id"), "name", s(p, "name"), "code", s(p, "code"), "roles", row.get("roles"),
                "projectStatusName", s(p, "status"), "favourite", b(row, "favourite"), "tags", p.get("tags"),
                "templateTreeId", l(p, "templateId"), "info", info(st, 0));
        JsonObject lr = locationRow(r, loc, point(r.jsonOrNull()));
        JsonObject locationInfo = obj("id", l(loc, "id"), "name", s(loc, "name"), "code", s(loc, "code"), "projectId", l(p, "id"),
                "roles", lr.get("roles"), "templateRootId", l(loc, "templateId"), "scheduled", b(lr, "hasUsers"),
                "locationStatusName", s(loc, "status"), "info", info(lr.getAsJsonObject("stats"), lr.get("distance").getAsDouble()));
        return obj("projectInfo", projectInfo, "locationInfo", locationInfo);
    }

    private static JsonObject info(JsonObject st, double distance) {
        return obj("percent_completed", s(st, "percentage"), "ACCEPTED", l(st, "accepted"), "PENDING", l(st, "pending"),
                "EMPTY", l(st, "empty"), "REJECTED", l(st, "rejected"), "NA_NO", l(st, "na"), "distance", distance);
    }

    /** Sorts by "key_asc"/"key_desc" entries in turn, keys mapped to (dotted) row fields. */
    static Comparator<JsonObject> order(List<String> keys, Map<String, String> fields) {
        Comparator<JsonObject> c = (a, b) -> 0;
        for (String key : keys) {
            int cut = key.lastIndexOf('_');
            String field = cut < 0 ? null : fields.get(key.substring(0, cut));
            if (field == null) continue;
            Comparator<JsonObject> one = (a, b) -> compare(at(a, field), at(b, field));
            c = c.thenComparing(key.endsWith("_desc") ? one.reversed() : one);
        }
        return c.thenComparingLong(x -> l(x, "id"));
    }

    private static JsonElement at(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) e = e == null || !e.isJsonObject() ? null : e.getAsJsonObject().get(k);
        return e;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull() || b == null || b.isJsonNull()) return Boolean.compare(a != null && !a.isJsonNull(), b != null && !b.isJsonNull());
        String x = a.getAsString(), y = b.getAsString();
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareToIgnoreCase(y);
        }
    }

    static JsonObject page(List<JsonObject> rows, long page, long size) {
        long n = rows.size(), per = size <= 0 ? 20 : size;
        int from = (int) Math.min(n, page * per), to = (int) Math.min(n, from + per);
        return obj("content", arr(rows.subList(from, to)), "number", page, "size", per, "totalElements", n,
                "totalPages", (n + per - 1) / per, "first", page == 0, "last", to == n);
    }

    // ---- template trees, statistics, N/A, instructions ----

    private JsonObject node(long locationId, JsonObject t) {
        JsonObject st = store.stats(locationId, t);
        JsonObject type = t.has("type") ? store.all("leafTypes", x -> s(x, "code").equals(s(t, "type"))).get(0) : null;
        return obj("id", l(t, "id"), "name", s(t, "name"), "parentId", t.has("parentId") ? l(t, "parentId") : null,
                "flag", store.flagCount(locationId, t), "leaf", t.has("type"), "description", s(t, "description"),
                "alfrescoId", t.has("example") ? 9000 + l(t, "id") : null, "stats", st, "leafType", type,
                "naStatus", store.naStatus(locationId, l(t, "id")));
    }

    private JsonObject tree(Req r) {
        JsonObject loc = location(r, r.ql("locationId")), t = template(r.ql("templateId"));
        JsonObject out = node(l(loc, "id"), t);
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : store.children(l(t, "id"))) children.add(node(l(loc, "id"), c));
        out.add("children", arr(children));
        return out;
    }

    private JsonArray statistic(Req r) {
        JsonObject loc = location(r, r.ql("locationId"));
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.url.queryParameterValues("templateIds")) {
            JsonObject t = template(Long.parseLong(id)), st = store.stats(l(loc, "id"), t);
            st.addProperty("id", l(t, "id"));
            st.addProperty("naStatus", store.naStatus(l(loc, "id"), l(t, "id")));
            out.add(st);
        }
        return arr(out);
    }

    private JsonObject requestNa(Req r) {
        JsonObject loc = location(r, r.ql("locationId")), t = leaf(r.ql("templateId"), null);
        open(loc);
        String now = store.naStatus(l(loc, "id"), l(t, "id"));
        if ("NA_INITIAL".equals(now) || "NA_ACCEPTED".equals(now)) throw new Http(400, "error.na.exists", "N/A is already " + now);
        return store.add("naRequests", obj("locationId", l(loc, "id"), "templateId", l(t, "id"), "status", "NA_INITIAL",
                "by", r.userId(), "date", Store.now()));
    }

    private JsonObject instructions(Req r) {
        r.claims();
        JsonObject t = template(r.ql("templateId"));
        if (!t.has("example")) throw new Http(404, "error.photo-placeholder.404", "No example for template " + l(t, "id"));
        long id = 9000 + l(t, "id");
        return obj("imageBytes", Store.base64(store.image("example" + id, null, 480)), "drawingsNumber", 0,
                "alfrescoDocumentDTO", obj("id", id, "name", "example-" + l(t, "id") + ".jpg", "title", s(t, "name"),
                        "description", s(t, "example"), "mimeType", "image/jpeg", "documentProperties", new JsonArray()));
    }

    // ---- flags ----

    private JsonArray flagHistory(Req r) {
        JsonObject loc = location(r, r.ql("locationId"));
        long templateId = r.ql("templateId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.all("flags", x -> l(x, "locationId") == l(loc, "id") && l(x, "templateId") == templateId)) {
            out.add(0, obj("id", l(f, "id"), "templateId", templateId, "locationId", l(loc, "id"), "action", s(f, "action"),
                    "comment", s(f, "comment"), "actionDate", s(f, "date"), "actionBy", store.person(l(f, "by"))));
        }
        return arr(out);
    }

    private JsonObject flag(Req r, String action) {
        hard(r.user());
        JsonObject body = r.json(), loc = location(r, l(body, "locationId")), t = template(l(body, "templateId"));
        if (store.flagged(l(loc, "id"), l(t, "id")) == action.equals("ADD")) {
            throw new Http(400, "error.flag.state", action.equals("ADD") ? "Already flagged" : "Not flagged");
        }
        return store.add("flags", obj("locationId", l(loc, "id"), "templateId", l(t, "id"), "action", action,
                "comment", s(body, "comment"), "by", r.userId(), "date", Store.now()));
    }

    // ---- documents: photos, videos and files ----

    private JsonObject status(String name) {
        return store.all("documentStatuses", x -> s(x, "name").equals(name)).get(0);
    }

    private JsonObject meta(JsonObject d, boolean withImage) {
        JsonObject out = obj("id", l(d, "id"), "locationId", l(d, "locationId"), "templateId", l(d, "templateId"),
                "documentStatus", status(s(d, "status")), "updatedDate", s(d, "updatedDate"), "createdDate", s(d, "createdDate"),
                "placeholderItemType", s(d, "kind"), "alfrescoDocumentId", l(d, "alfrescoId"));
        if (withImage) out.addProperty("imageBytes", Store.base64(picture(d, 160)));
        return out;
    }

    /** The photo itself (scaled) or, for a video or a photo without bytes, a picture drawn for it. */
    private byte[] picture(JsonObject d, int width) {
        byte[] source = "PHOTO".equals(s(d, "kind")) ? store.blobs.get(l(d, "alfrescoId")) : null;
        return store.image("doc" + l(d, "id"), source, width);
    }

    private JsonArray documentMeta(Req r) {
        JsonObject loc = location(r, r.ql("locationId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.docs(l(loc, "id"), r.ql("templateId"))) if (!"FILE".equals(s(d, "kind"))) out.add(meta(d, false));
        return arr(out);
    }

    private JsonArray documentImages(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.url.queryParameterValues("documentIds")) out.add(meta(document(r, Long.parseLong(id), false), true));
        return arr(out);
    }

    private JsonObject alfresco(JsonObject d) {
        JsonObject author = store.person(l(d, "createdBy"));
        return obj("id", l(d, "alfrescoId"), "name", s(d, "name"), "title", s(d, "name"), "description", s(d, "comment"),
                "author", author == null ? null : s(author, "firstName") + " " + s(author, "lastName"),
                "mimeType", s(d, "mimeType"), "createdDate", s(d, "createdDate"), "documentProperties", new JsonArray());
    }

    private JsonObject largePhoto(Req r) {
        JsonObject d = document(r, r.ql("documentId"), false);
        long drawings = store.all("drawings", x -> l(x, "documentId") == l(d, "id")).size();
        return obj("imageBytes", Store.base64(picture(d, 1024)), "alfrescoDocumentDTO", alfresco(d), "drawingsNumber", drawings);
    }

    private JsonArray drawings(Req r, long documentId, String size) {
        JsonObject d = document(r, documentId, false);
        int width = "small".equals(size) ? 160 : 1024;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : store.all("drawings", x -> l(x, "documentId") == l(d, "id"))) {
            JsonObject by = store.person(l(w, "by"));
            out.add(obj("id", l(w, "id"), "documentId", l(d, "id"), "alfrescoDocumentId", 8000 + l(w, "id"), "comment", s(w, "comment"),
                    "createdName", s(by, "firstName") + " " + s(by, "lastName"), "createdDate", s(w, "date"), "updatedDate", s(w, "date"),
                    "imageBytes", Store.base64(store.image("drawing" + l(w, "id"), null, width))));
        }
        return arr(out);
    }

    private JsonArray history(Req r, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonObject h : Store.list(d.getAsJsonArray("history"))) {
            JsonObject reason = h.has("reason") ? store.byId("rejectReasons", l(h, "reason")) : null;
            out.add(0, obj("id", l(d, "id") * 100 + i++, "documentStatus", status(s(h, "status")), "updatedDate", s(h, "date"),
                    "updatedBy", store.person(l(h, "by")), "updatedComment", s(h, "comment"), "rejectReason", reason));
        }
        return arr(out);
    }

    /** Accept, reject or not-needed for the ids of an UpdateStatus body: new status and history entry. */
    private JsonObject setStatus(Req r, String status, boolean files) {
        hard(r.user());
        JsonObject body = r.json();
        List<JsonObject> docs = new ArrayList<>();
        for (String id : strings(body, "ids")) {
            JsonObject d = store.byId("documents", Long.parseLong(id));
            if (d == null || files != "FILE".equals(s(d, "kind"))) {
                throw new Http(404, files ? "error.document-placeholder.ids" : "error.photo-placeholder.ids", "No document " + id);
            }
            open(location(r, l(d, "locationId")));
            docs.add(d);
        }
        long reason = l(body, "rejectReasonId");
        if (status.equals("REJECTED") && store.byId("rejectReasons", reason) == null) {
            throw new Http(400, "error.http.400", "A reject needs a known reject reason");
        }
        for (JsonObject d : docs) {
            if (status.equals("ACCEPTED")) {
                long max = l(template(l(d, "templateId")), "max");
                long accepted = store.docs(l(d, "locationId"), l(d, "templateId")).stream().filter(x -> "ACCEPTED".equals(s(x, "status"))).count();
                if (max > 0 && accepted >= max) throw new Http(400, "error.document.maxNo", "Already enough accepted documents");
            }
            change(d, status, r.userId(), s(body, "comment"), status.equals("REJECTED") ? reason : null);
        }
        return obj("updated", docs.size());
    }

    private void change(JsonObject d, String status, long by, String comment, Long reason) {
        String now = Store.now();
        JsonObject h = obj("status", status, "by", by, "date", now, "comment", comment);
        if (reason != null) h.addProperty("reason", reason);
        d.getAsJsonArray("history").add(h);
        d.addProperty("status", status);
        d.addProperty("updatedDate", now);
    }

    private JsonObject upload(Req r, String kind, byte[] bytes, String name) {
        long leafId = r.ql("leafId");
        JsonObject loc = location(r, r.ql("locationId")), t = leaf(leafId, "DOCUMENT");
        open(loc);
        if (bytes.length == 0) throw new Http(400, "error.http.400", "Empty upload");
        return meta(newDocument(r, kind, l(loc, "id"), l(t, "id"), bytes, name, r.q("comment")), false);
    }

    private JsonObject newDocument(Req r, String kind, long locationId, long templateId, byte[] bytes, String name, String comment) {
        long id = store.newId();
        String ext = kind.equals("PHOTO") ? ".jpg" : kind.equals("VIDEO") ? ".mp4" : "";
        String type = kind.equals("PHOTO") ? "image/jpeg" : kind.equals("VIDEO") ? "video/mp4" : "application/octet-stream";
        JsonObject d = store.add("documents", obj("id", id, "kind", kind, "locationId", locationId, "templateId", templateId,
                "name", name == null ? kind.toLowerCase() + "-" + id + ext : name, "mimeType", type, "comment", comment, "alfrescoId", 7000 + id,
                "createdBy", r.userId(), "createdDate", Store.now(), "history", new JsonArray()));
        change(d, "INITIAL", r.userId(), comment, null);
        store.blobs.put(7000 + id, bytes);
        return d;
    }

    private JsonObject uploadVideo(Req r) {
        String type = String.valueOf(r.raw.getHeader("Content-Type"));
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(r.body, boundary, 0), head = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
        int end = indexOf(r.body, boundary, head);
        if (start < 0 || head < 0 || end < 0) throw new Http(400, "error.http.400", "No file part");
        String headers = new String(r.body, start, head - start, StandardCharsets.UTF_8);
        int fn = headers.indexOf("filename=\"");
        String name = fn < 0 ? null : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
        return upload(r, "VIDEO", Arrays.copyOfRange(r.body, head + 4, end - 2), name);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonObject uploadFile(Req r) {
        JsonObject body = r.json();
        byte[] bytes = null;
        String name = s(body, "fileName");
        if (body.has("bytes") && body.get("bytes").isJsonArray()) {
            JsonArray a = body.getAsJsonArray("bytes");
            bytes = new byte[a.size()];
            for (int i = 0; i < a.size(); i++) bytes[i] = a.get(i).getAsByte();
        }
        JsonObject loc = location(r, l(body, "locationId")), t = leaf(l(body, "templateId"), "TEMPLATE_DOCUMENT");
        open(loc);
        if (bytes == null || bytes.length == 0 || name == null) throw new Http(400, "error.http.400", "A file needs bytes and a name");
        JsonObject d = newDocument(r, "FILE", l(loc, "id"), l(t, "id"), bytes, name, s(body, "comment"));
        return obj("id", l(d, "id"), "alfrescoDocumentId", l(d, "alfrescoId"), "label", name);
    }

    private Object download(Req r) {
        long id = r.ql("alfrescoDocumentId");
        byte[] bytes = store.blobs.get(id);
        if (bytes != null) return bytes;
        for (JsonObject d : store.all("documents", x -> l(x, "alfrescoId") == id)) {
            location(r, l(d, "locationId"));
            return "PHOTO".equals(s(d, "kind")) ? picture(d, 1024) : (s(d, "name") + "\n").getBytes(StandardCharsets.UTF_8);
        }
        for (JsonObject d : store.all("library", x -> l(x, "id") == id)) {
            r.claims();
            return (s(d, "name") + "\n" + s(d, "description") + "\n").getBytes(StandardCharsets.UTF_8);
        }
        throw new Http(404, "error.document.download", "No document " + id);
    }

    private JsonArray files(Req r) {
        JsonObject body = r.json(), loc = location(r, l(body, "locationId"));
        List<String> statuses = strings(body, "statuses");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.docs(l(loc, "id"), l(body, "templateId"))) {
            if (!"FILE".equals(s(d, "kind")) || !statuses.isEmpty() && !statuses.contains(s(d, "status").toLowerCase())) continue;
            JsonObject st = status(s(d, "status"));
            rows.add(obj("id", l(d, "id"), "alfrescoDocumentId", l(d, "alfrescoId"), "locationId", l(d, "locationId"),
                    "templateId", l(d, "templateId"), "documentStatus", obj("id", l(st, "id"), "name", s(st, "name")),
                    "label", s(d, "name"), "statusOrder", l(st, "id"), "createdDate", s(d, "createdDate")));
        }
        String order = s(body, "order") == null ? "status_asc" : s(body, "order");
        rows.sort(order(List.of(order), Map.of("status", "statusOrder", "created", "createdDate")));
        return arr(rows);
    }

    private JsonArray library(Req r, String key, JsonObject owner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.all("library", x -> l(x, key) == l(owner, "id"))) out.add(obj("alfrescoDocument", libraryEntry(d)));
        return arr(out);
    }

    private static JsonObject libraryEntry(JsonObject d) {
        return obj("id", l(d, "id"), "name", s(d, "name"), "title", s(d, "name"), "description", s(d, "description"),
                "mimeType", s(d, "mimeType"), "createdDate", s(d, "date"), "documentProperties", new JsonArray());
    }

    private JsonArray userDocuments(Req r, boolean valid) {
        String now = Store.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.all("library", x -> l(x, "userId") == r.userId())) {
            if (valid == s(d.getAsJsonObject("valid"), "date").compareTo(now) >= 0) out.add(obj("alfrescoDocument", libraryEntry(d)));
        }
        return arr(out);
    }

    private JsonArray additionalData(Req r) {
        JsonObject loc = location(r, r.ql("locationId"));
        return arr(store.all("additionalData", x -> l(x, "locationId") == l(loc, "id")));
    }

    // ---- questions ----

    private JsonObject question(long templateId) {
        List<JsonObject> q = store.all("questions", x -> l(x, "templateId") == templateId);
        if (q.isEmpty()) throw new Http(404, "error.question.404", "No question for template " + templateId);
        return q.get(0);
    }

    private JsonObject questionAnswers(Req r) {
        JsonObject loc = location(r, r.ql("locationId")), q = question(r.ql("templateId"));
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject a : store.all("answers", x -> l(x, "locationId") == l(loc, "id") && l(x, "questionId") == l(q, "id"))) {
            JsonObject out = a.deepCopy();
            out.add("createdBy", store.person(l(a, "by")));
            out.addProperty("createdDate", s(a, "date"));
            answers.add(out);
        }
        return obj("question", q, "answers", arr(answers));
    }

    private JsonArray answer(Req r) {
        JsonObject body = r.json(), loc = location(r, l(body, "locationId"));
        JsonObject q = store.byId("questions", l(body, "questionId"));
        if (q == null) throw new Http(404, "error.question.404", "No question " + l(body, "questionId"));
        open(loc);
        List<JsonObject> answers = new ArrayList<>();
        JsonObject base = obj("questionId", l(q, "id"), "locationId", l(loc, "id"), "templateId", l(q, "templateId"), "by", r.userId(), "date", Store.now());
        List<String> optionIds = strings(body, "optionIds");
        JsonElement value = body.get("answer");
        if (!"FREE".equals(s(q, "type"))) {
            if (optionIds.isEmpty()) throw new Http(400, "error.http.400", "No option chosen");
            if ("SINGLE".equals(s(q, "type")) && optionIds.size() > 1) {
                throw new Http(400, "error.question.single-more-options", "More than one option for a single answer");
            }
            for (String id : optionIds) {
                if (Store.list(q.getAsJsonArray("options")).stream().noneMatch(o -> s(o, "id").equals(id))) throw new Http(400, "error.http.400", "No option " + id);
                JsonObject a = base.deepCopy();
                a.addProperty("questionOptionId", Long.parseLong(id));
                answers.add(a);
            }
        } else if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            throw new Http(400, "error.question.not-same-type", "No answer");
        } else if (q.has("enumerator")) {
            String id = value.getAsString();
            if (Store.list(q.getAsJsonObject("enumerator").getAsJsonArray("values")).stream().noneMatch(v -> s(v, "id").equals(id))) {
                throw new Http(404, "error.enumerator.404", "No enumerator value " + id);
            }
            answers.add(base.deepCopy());
            answers.get(0).addProperty("enumeratorValueId", value.getAsLong());
        } else {
            String code = s(q.getAsJsonObject("freeInputAnswer"), "code");
            boolean ok = code.equals("STRING") && value.getAsJsonPrimitive().isString()
                    || code.equals("BOOLEAN") && value.getAsJsonPrimitive().isBoolean()
                    || code.equals("DECIMAL") && value.getAsJsonPrimitive().isNumber()
                    || code.equals("LONG") && value.getAsJsonPrimitive().isNumber() && value.getAsDouble() == Math.rint(value.getAsDouble())
                    || code.equals("DATE") && value.getAsJsonPrimitive().isString() && value.getAsString().matches("\\d{4}-\\d{2}-\\d{2}T.*");
            if (!ok) throw new Http(400, "error.question.not-same-type", "The answer is not a " + code);
            answers.add(base.deepCopy());
            answers.get(0).add(code.toLowerCase() + "Value", value);
        }
        store.array("answers").asList().removeIf(x -> l(x.getAsJsonObject(), "questionId") == l(q, "id") && l(x.getAsJsonObject(), "locationId") == l(loc, "id"));
        for (JsonObject a : answers) store.add("answers", a);
        return arr(answers);
    }

    // ---- schedules ----

    private String from(JsonObject x) {
        return s(x, "day") + "T" + (b(x, "allDay") ? "00:00" : s(x, "from")) + ":00";
    }

    private String to(JsonObject x) {
        return s(x, "day") + "T" + (b(x, "allDay") ? "23:59" : s(x, "to")) + ":00";
    }

    private boolean mine(Req r, JsonObject x) {
        JsonObject loc = store.byId("locations", l(x, "locationId"));
        JsonObject p = store.byId("projects", l(loc, "projectId"));
        return s(p, "tenant").equals(r.tenant()) && (l(x, "lead") == r.userId() || strings(x, "team").contains(String.valueOf(r.userId())));
    }

    private JsonArray mySchedule(Req r) {
        LocalDate first = LocalDateTime.parse(r.q("startDate"), SCHEDULE).toLocalDate();
        LocalDate last = LocalDateTime.parse(r.q("endDate"), SCHEDULE).toLocalDate();
        double[] point = point(r.jsonOrNull());
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate day = first; !day.isAfter(last) && out.size() < 400; day = day.plusDays(1)) {
            String d = day.toString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : store.all("schedules", x -> d.equals(s(x, "day")) && mine(r, x))) {
                JsonObject loc = store.byId("locations", l(x, "locationId")), p = store.byId("projects", l(loc, "projectId"));
                rows.add(obj("projectId", l(p, "id"), "projectCode", s(p, "code"), "projectName", s(p, "name"),
                        "locationId", l(loc, "id"), "locationCode", s(loc, "code"), "locationName", s(loc, "name"),
                        "plannedFrom", from(x), "plannedTo", to(x), "distance", distance(loc, point), "allDay", b(x, "allDay"),
                        "locationScheduleId", l(x, "id")));
            }
            rows.sort(Comparator.comparing(x -> s(x, "plannedFrom")));
            out.add(obj("date", d, "locations", arr(rows)));
        }
        return arr(out);
    }

    private JsonArray periods(Req r) {
        JsonObject loc = location(r, r.ql("locationId"));
        String since = LocalDateTime.parse(r.q("date"), PERIOD).format(Store.ISO);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.all("schedules", x -> l(x, "locationId") == l(loc, "id") && to(x).compareTo(since) >= 0)) {
            out.add(obj("allDay", b(x, "allDay"), "locationScheduleId", l(x, "id"), "plannedFrom", from(x), "plannedTo", to(x)));
        }
        out.sort(Comparator.comparing(x -> s(x, "plannedFrom")));
        return arr(out);
    }

    private JsonObject scheduleInfo(Req r, long id) {
        JsonObject x = store.byId("schedules", id);
        if (x == null) throw new Http(404, "error.http.404", "No schedule " + id);
        location(r, l(x, "locationId"));
        List<JsonObject> team = new ArrayList<>();
        for (String u : strings(x, "team")) team.add(store.person(Long.parseLong(u)));
        return obj("id", id, "locationId", l(x, "locationId"), "description", s(x, "description"), "plannedFrom", from(x),
                "plannedTo", to(x), "teamLead", store.person(l(x, "lead")), "team", arr(team));
    }

    // ---- conference calls ----

    private JsonObject call(JsonObject c) {
        List<JsonObject> attendees = new ArrayList<>();
        for (String u : strings(c, "attendees")) attendees.add(obj("id", l(c, "id") * 100 + attendees.size(), "userList", store.person(Long.parseLong(u)), "active", true));
        return obj("id", l(c, "id"), "sessionId", s(c, "sessionId"), "sessionName", s(c, "sessionName"),
                "proposedCallDate", s(c, "date"), "conferenceCallAttendees", arr(attendees));
    }

    private JsonArray todayCalls(Req r) {
        String today = LocalDate.now().toString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("calls", c -> s(c, "date").startsWith(today) && r.tenant().equals(s(c, "tenant"))
                && strings(c, "attendees").contains(String.valueOf(r.userId())))) {
            out.add(call(c));
        }
        out.sort(Comparator.comparing(x -> s(x, "proposedCallDate")));
        return arr(out);
    }

    private JsonObject initiateCall(Req r) {
        JsonObject me = r.user(), other = store.byId("users", r.ql("recipientId"));
        if (other == null || !strings(other, "tenants").contains(r.tenant()) || l(other, "id") == r.userId()) {
            throw new Http(404, "error.http.404", "No recipient " + r.q("recipientId"));
        }
        long id = store.newId();
        String date = LocalDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).format(Store.ISO);
        JsonObject c = store.add("calls", obj("id", id, "tenant", r.tenant(), "sessionId", "ses_call_" + id,
                "sessionName", s(me, "firstName") + " " + s(me, "lastName") + " - " + s(other, "firstName") + " " + s(other, "lastName"),
                "date", date, "initiatedBy", r.userId(), "attendees", List.of(r.userId(), l(other, "id"))));
        return call(c);
    }

    // ---- time zones ----

    private JsonObject userTimeZone(Req r) {
        JsonObject u = store.byId("users", r.ql("userId"));
        if (u == null || l(u, "id") != r.userId()) throw new Http(403, "error.http.403", "Only the caller's own time zone");
        return store.byId("timeZones", l(u, "timeZoneId"));
    }

    private JsonObject updateTimeZone(Req r) {
        JsonObject zone = userTimeZone(r), next = store.byId("timeZones", r.ql("timeZoneId"));
        if (next == null) throw new Http(404, "error.http.404", "No time zone " + r.q("timeZoneId"));
        r.user().addProperty("timeZoneId", l(next, "id"));
        return obj("from", zone, "to", next);
    }

    // ---- time tracking ----

    private JsonObject phase(Req r, long id) {
        JsonObject p = store.byId("trackingPhases", id);
        if (p == null || l(p, "userId") != r.userId()) throw new Http(404, "error.http.404", "No tracking day " + id);
        return p;
    }

    private JsonObject openPhase(Req r) {
        List<JsonObject> open = store.all("trackingPhases", p -> l(p, "userId") == r.userId() && r.tenant().equals(s(p, "tenant")) && !p.has("end"));
        return open.isEmpty() ? null : open.get(0);
    }

    private JsonElement startDay(Req r) {
        JsonObject p = openPhase(r);
        if (p == null) {
            p = store.add("trackingPhases", obj("userId", r.userId(), "tenant", r.tenant(), "start", r.q("eventTimeUtc"),
                    "startZone", r.q("eventTimeZone"), "pauses", new JsonArray(), "traces", new JsonArray()));
        }
        return p.get("id");
    }

    private JsonObject endDay(Req r) {
        JsonObject p = phase(r, r.ql("ttStartPhaseId"));
        if (p.has("end")) return null;
        p.addProperty("end", r.q("eventTimeUtc"));
        return p;
    }

    private MockResponse geoTrace(Req r) {
        JsonObject body = r.json(), p = phase(r, l(body, "phaseId"));
        body.addProperty("eventTime", r.q("eventTime"));
        p.getAsJsonArray("traces").add(body);
        return p.has("end") ? json(new JsonObject()).setResponseCode(208) : json(new JsonObject());
    }

    private JsonObject pause(Req r, boolean start) {
        JsonObject body = r.json(), p = openPhase(r);
        if (p == null) throw new Http(400, "error.http.400", "No tracking day is open");
        JsonArray pauses = p.getAsJsonArray("pauses");
        JsonObject last = pauses.size() == 0 ? null : pauses.get(pauses.size() - 1).getAsJsonObject();
        boolean paused = last != null && !last.has("end");
        if (start == paused) throw new Http(400, "error.http.400", paused ? "Already paused" : "Not paused");
        if (start) pauses.add(obj("start", r.q("eventTime"), "at", body));
        else last.addProperty("end", r.q("eventTime"));
        body.addProperty("phaseId", l(p, "id"));
        return body;
    }

    private boolean pauseAllowed(Req r) {
        JsonObject p = openPhase(r);
        if (p == null) return false;
        JsonArray pauses = p.getAsJsonArray("pauses");
        return pauses.size() == 0 || pauses.get(pauses.size() - 1).getAsJsonObject().has("end");
    }
}
