// Stand-in for the app's backend and media server, services this machine cannot reach: the
// in-memory store of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the backend: its in-memory store. It starts as stubs/server/seed.json (or the file
 * named by the system property closeout.seed) and then holds every change the requests make, so
 * a test can read what the server holds through {@link #data}. Seed dates are offsets from today:
 * "days" (+ "at" HH:mm) becomes "date", an ISO local date-time in UTC; "weekday" (1 = Monday)
 * becomes "day", that day of the current week. Also issues and checks the HS256 tokens and draws
 * the JPEG images that stand for photos without uploaded bytes.
 */
public final class Store {

    /**
     * Holds all of the backend's state in process memory, built from the seed with its dates
     * placed relative to the day of the run. Unlike a deployed backend, every run starts again
     * from the same seed, and nothing outlives the process. Ids the store assigns come from one
     * counter above 100000. Tokens are HS256-signed with the seed's jwtSecret and checked only for
     * signature and expiry. Photos without bytes are drawn from a hash of their key.
     */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final List<String> HARD_ROLES = List.of("SUPERVISOR", "OWNER", "PM", "VALIDATOR");

    /** The whole state as JSON: the seed lists plus what requests added or changed. */
    public final JsonObject data;
    /** Uploaded bytes by alfresco document id. */
    final Map<Long, byte[]> blobs = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);

    Store(String seed) {
        data = JsonParser.parseString(seed).getAsJsonObject();
        resolve(data, LocalDate.now());
        for (JsonObject d : all("documents", x -> true)) {
            List<JsonObject> h = list(d.getAsJsonArray("history"));
            d.addProperty("alfrescoId", 7000 + l(d, "id"));
            d.addProperty("createdDate", s(h.get(0), "date"));
            d.addProperty("createdBy", l(h.get(0), "by"));
            JsonObject last = h.get(h.size() - 1);
            d.addProperty("status", s(last, "status"));
            d.addProperty("updatedDate", s(last, "date"));
            String kind = s(d, "kind");
            if (!d.has("name")) d.addProperty("name", kind.toLowerCase() + "-" + l(d, "id") + (kind.equals("VIDEO") ? ".mp4" : ".jpg"));
            d.addProperty("mimeType", kind.equals("VIDEO") ? "video/mp4" : kind.equals("PHOTO") ? "image/jpeg" : "application/octet-stream");
        }
        for (JsonObject q : all("questions", x -> true)) {
            long id = l(q, "id");
            q.add("options", choices(q.remove("options"), id * 100, "option", id));
            if (q.has("enumerator")) {
                q.add("enumerator", obj("id", id, "name", s(q, "name"), "values", choices(q.get("enumerator"), id * 100 + 50, "value", null)));
            }
            if (q.has("input")) q.add("freeInputAnswer", obj("id", id, "code", s(q, "input"), "description", s(q, "input")));
            q.add("questionAnswerType", obj("id", id, "code", s(q, "type"), "description", s(q, "type")));
        }
    }

    static Store load() throws IOException {
        String path = System.getProperty("closeout.seed", "stubs/server/seed.json");
        return new Store(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    private static void resolve(JsonElement e, LocalDate today) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(c -> resolve(c, today));
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        o.entrySet().forEach(c -> resolve(c.getValue(), today));
        if (o.has("days")) {
            LocalTime at = o.has("at") ? LocalTime.parse(s(o, "at")) : LocalTime.of(9, 0);
            o.addProperty("date", today.plusDays(l(o, "days")).atTime(at).format(ISO));
        }
        if (o.has("weekday")) o.addProperty("day", today.with(DayOfWeek.MONDAY).plusDays(l(o, "weekday") - 1).toString());
    }

    private static JsonArray choices(JsonElement names, long firstId, String key, Long questionId) {
        JsonArray out = new JsonArray();
        if (names == null) return out;
        int i = 0;
        for (JsonElement n : names.getAsJsonArray()) {
            JsonObject c = obj("id", firstId + i, key, n.getAsString(), "position", i++);
            if (questionId != null) c.addProperty("questionId", questionId);
            out.add(c);
        }
        return out;
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                if (x instanceof JsonElement) a.add((JsonElement) x);
                else if (x instanceof Number) a.add((Number) x);
                else a.add(String.valueOf(x));
            }
            o.add(k, a);
        } else o.addProperty(k, v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        return out;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) a.forEach(x -> out.add(x.getAsJsonObject()));
        return out;
    }

    JsonArray array(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    List<JsonObject> all(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(array(name))) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject byId(String name, long id) {
        for (JsonObject o : list(array(name))) if (l(o, "id") == id) return o;
        return null;
    }

    JsonObject add(String name, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", ids.incrementAndGet());
        array(name).add(o);
        return o;
    }

    long newId() {
        return ids.incrementAndGet();
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(ISO);
    }

    // ---- users and tokens ----

    JsonObject user(String login) {
        for (JsonObject u : list(array("users"))) if (s(u, "login").equalsIgnoreCase(login)) return u;
        return null;
    }

    /** Id, login, names and e-mail: what the app shows of another person. */
    JsonObject person(long userId) {
        JsonObject u = byId("users", userId);
        return u == null ? null : obj("id", userId, "login", s(u, "login"), "firstName", s(u, "firstName"),
                "lastName", s(u, "lastName"), "email", s(u, "email"));
    }

    static boolean hard(JsonObject user) {
        return strings(user, "roles").stream().anyMatch(HARD_ROLES::contains);
    }

    String token(JsonObject user, JsonObject tenant) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = obj("sub", s(user, "login"), "tenant", s(tenant, "schema"), "tenant-name", s(tenant, "name"),
                "user", l(user, "id"), "time-zone", s(byId("timeZones", l(user, "timeZoneId")), "name"),
                "auth", String.join(",", strings(user, "roles")), "iat", now,
                "exp", now + 3600 * (data.has("tokenHours") ? l(data, "tokenHours") : 24));
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + sign(head);
    }

    /** The claims of a "Bearer" token signed here and not expired, otherwise null. */
    JsonObject claims(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String[] p = authorization.substring(7).trim().split("\\.");
        if (p.length != 3 || !sign(p[0] + "." + p[1]).equals(p[2])) return null;
        JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return l(c, "exp") > System.currentTimeMillis() / 1000 ? c : null;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(s(data, "jwtSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return b64(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- templates and their statistics at a location ----

    List<JsonObject> children(long templateId) {
        List<JsonObject> out = all("templates", t -> l(t, "parentId") == templateId && t.has("parentId"));
        out.sort(Comparator.comparingLong(t -> l(t, "id")));
        return out;
    }

    /** The node itself when it is a leaf, otherwise every leaf below it. */
    List<JsonObject> leaves(JsonObject node) {
        List<JsonObject> out = new ArrayList<>();
        if (node.has("type")) out.add(node);
        else for (JsonObject c : children(l(node, "id"))) out.addAll(leaves(c));
        return out;
    }

    List<JsonObject> docs(long locationId, long templateId) {
        return all("documents", d -> l(d, "locationId") == locationId && l(d, "templateId") == templateId);
    }

    private JsonObject last(String list, long locationId, long templateId) {
        List<JsonObject> hits = all(list, x -> l(x, "locationId") == locationId && l(x, "templateId") == templateId);
        return hits.isEmpty() ? null : hits.get(hits.size() - 1);
    }

    boolean flagged(long locationId, long templateId) {
        return "ADD".equals(s(last("flags", locationId, templateId), "action"));
    }

    String naStatus(long locationId, long templateId) {
        return s(last("naRequests", locationId, templateId), "status");
    }

    long flagCount(long locationId, JsonObject node) {
        long n = flagged(locationId, l(node, "id")) ? 1 : 0;
        for (JsonObject c : children(l(node, "id"))) n += flagCount(locationId, c);
        return n;
    }

    /**
     * Counts over the leaves under a node at a location: documents by status, N/A accepted
     * leaves, leaves with nothing yet, and the share of complete leaves (enough accepted
     * documents, an answer, or N/A accepted).
     */
    JsonObject stats(long locationId, JsonObject node) {
        long accepted = 0, pending = 0, rejected = 0, na = 0, empty = 0, complete = 0;
        List<JsonObject> leaves = leaves(node);
        for (JsonObject leaf : leaves) {
            long id = l(leaf, "id");
            boolean isNa = "NA_ACCEPTED".equals(naStatus(locationId, id));
            long a = 0, live = 0;
            if ("QUESTION".equals(s(leaf, "type"))) {
                a = live = all("answers", x -> l(x, "locationId") == locationId && l(x, "templateId") == id).isEmpty() ? 0 : 1;
            } else {
                for (JsonObject d : docs(locationId, id)) {
                    String st = s(d, "status");
                    if ("ACCEPTED".equals(st)) a++;
                    else if ("INITIAL".equals(st)) pending++;
                    else if ("REJECTED".equals(st)) rejected++;
                    if (!"NOT-NEEDED".equals(st)) live++;
                }
            }
            accepted += a;
            if (isNa) na++;
            else if (live == 0) empty++;
            if (isNa || a >= Math.max(1, l(leaf, "min"))) complete++;
        }
        int n = leaves.size();
        String status = n > 0 && complete == n ? "COMPLETE" : empty == n ? "EMPTY" : "INCOMPLETE";
        JsonObject location = byId("locations", locationId);
        return obj("projectId", l(location, "projectId"), "locationId", locationId, "templateId", l(node, "id"),
                "min", l(node, "min"), "max", l(node, "max"), "empty", empty, "pending", pending, "accepted", accepted,
                "rejected", rejected, "na", na, "status", status, "percentage", n == 0 ? 0 : complete * 100 / n,
                "leaf", node.has("type"), "root", !node.has("parentId"), "leaves", n, "complete", complete);
    }

    /** Statistics of a location over its whole template tree. */
    JsonObject locationStats(JsonObject location) {
        return stats(l(location, "id"), byId("templates", l(location, "templateId")));
    }

    /** The latest document change at a location, or the seed's own date for one without any. */
    String activity(JsonObject location) {
        String out = s(location, "date");
        for (JsonObject d : all("documents", x -> l(x, "locationId") == l(location, "id"))) {
            if (out == null || s(d, "updatedDate").compareTo(out) > 0) out = s(d, "updatedDate");
        }
        return out == null ? "" : out;
    }

    // ---- images ----

    /**
     * A JPEG of the given width. From uploaded bytes when they are an image (scaled), otherwise a
     * picture drawn from the key, so each document keeps its own colours.
     */
    byte[] image(String key, byte[] source, int width) {
        return images.computeIfAbsent(key + "@" + width + "@" + (source == null ? 0 : source.length), k -> {
            try {
                BufferedImage in = null;
                try {
                    in = source == null ? null : ImageIO.read(new ByteArrayInputStream(source));
                } catch (IOException notAnImage) {
                    // drawn instead, like a document without bytes
                }
                int height = in == null ? width * 3 / 4 : Math.max(1, in.getHeight() * width / in.getWidth());
                BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = out.createGraphics();
                if (in != null) {
                    g.drawImage(in, 0, 0, width, height, null);
                } else {
                    int hash = key.hashCode();
                    g.setColor(new Color(hash & 0xffffff));
                    g.fillRect(0, 0, width, height);
                    g.setColor(new Color(~hash & 0xffffff));
                    g.fillOval(width / 4, height / 4, width / 2, height / 2);
                }
                g.dispose();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ImageIO.write(out, "jpg", bytes);
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
