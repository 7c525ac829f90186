/*
 * Every POST body is parsed as JSON and passed to route while holding the server's lock, and the
 * handlers read and change the single in-memory db object; a GET only returns PNG bytes kept in
 * images. When a task in the seed lacks comments, watchers, remarks, sumpCleanings or attachments,
 * the constructor adds an empty array for it, and view and comment depend on those arrays.
 * Handlers build their replies with answer. view works on a deep copy of a stored task, so filling
 * in the owner and asset fields leaves the stored record unchanged. Tokens map to userIds only in
 * memory, so a new server instance accepts none of the old tokens.
 */
package stub.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's REST backend: the four https hosts of the app (customerApp/, customerApi/
 * and customer/ routes) are served by this one server on http://127.0.0.1:PORT/ with their paths
 * kept, plus the images they name (GET, PNG). The socket.io sync server runs beside it
 * ({@link SyncSocket}). State lives in memory, seeded from stubs/server/seed.json, where a string
 * "@N" is a time N days from the start (ISO UTC). Every request but login and forgot-password needs
 * the token from staffLogin in header "authToken", else it is answered "sessionExpired".
 */
public class BackendServer {
    static final Gson GSON = new Gson();
    final JsonObject db;
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    final int wantPort, wantIoPort;
    HttpServer http;
    SyncSocket io;
    int nextId = 1000;

    public BackendServer(int port, int socketPort) throws IOException {
        this(port, socketPort, seedFile());
    }

    public BackendServer(int port, int socketPort, File seed) throws IOException {
        wantPort = port;
        wantIoPort = socketPort;
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        db = resolve(JsonParser.parseString(text), System.currentTimeMillis()).getAsJsonObject();
        for (JsonElement t : db.getAsJsonArray("tasks"))
            for (String k : new String[]{"comments", "watchers", "remarks", "sumpCleanings", "attachments"})
                if (!t.getAsJsonObject().has(k)) t.getAsJsonObject().add(k, new JsonArray());
    }

    /** stubs/server/seed.json, found from the working directory or from the compiled classes. */
    static File seedFile() {
        File f = new File("stubs/server/seed.json");
        if (f.exists()) return f;
        try {
            File dir = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile())
                if (new File(dir, "stubs/server/seed.json").exists()) return new File(dir, "stubs/server/seed.json");
        } catch (Exception ignored) {
        }
        return f;
    }

    public synchronized BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantPort), 0);
        http.createContext("/", this::handle);
        http.start();
        io = new SyncSocket(this, wantIoPort);
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (io != null) io.stop();
        http = null;
        io = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String getSocketUrl() {
        return "http://127.0.0.1:" + io.port;
    }

    /** args: [httpPort [socketPort [seed.json]]]; 0 picks a free port. Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int ioPort = args.length > 1 ? Integer.parseInt(args[1]) : 3000;
        BackendServer s = new BackendServer(port, ioPort, args.length > 2 ? new File(args[2]) : seedFile()).start();
        System.out.println("REST " + s.getBaseUrl() + "  socket.io " + s.getSocketUrl());
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] png = images.get(path);
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject out;
            synchronized (this) {
                out = route(path, in, token(ex));
            }
            send(ex, out == null ? 404 : 200, "application/json", (out == null ? answer("failed", "No such route") : out)
                    .toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", answer("failed", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static String token(HttpExchange ex) {
        return ex.getRequestHeaders().getFirst("authToken");
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** path is "customerApp/x", "customerApi/x" or "customer/x"; null when there is no such route. */
    JsonObject route(String path, JsonObject in, String token) {
        String[] p = path.split("/");
        if (p.length != 2 || !p[0].matches("customer(App|Api)?")) return null;
        String name = p[1];
        if (name.equals("staffLogin")) return login(in);
        if (name.equals("customerforgotPassword")) return forgotPassword(in);
        Integer uid = token == null ? null : tokens.get(token);
        JsonObject me = uid == null ? null : find("staff", "userId", uid);
        if (me == null) return answer("sessionExpired", "Your session has expired. Please login again.");
        switch (name) {
            case "StaffTaskFilter":
            case "staffTaskList": return taskList(me, in, false);
            case "taskSearchOfStaff": return taskList(me, in, true);
            case "staffTaskDetail": return taskDetail(me, in);
            case "addRating": return addRating(in);
            case "addTaskComment": return addComment(me, in);
            case "staffNotificationList": return notifications(me);
            case "staffFeedback": return feedback(me, in);
            case "staffResetPassword": return resetPassword(me, in);
            case "staffLogout":
                tokens.remove(token);
                return answer("success", "Logged out.");
            default: return null;
        }
    }

    JsonObject login(JsonObject in) {
        JsonObject s = find("staff", "phone", str(in, "phone"));
        if (s == null) return answer("failed", "This phone number is not registered.");
        if (!str(s, "password").equals(str(in, "password"))) return answer("failed", "Incorrect password.");
        String token = UUID.randomUUID().toString();
        tokens.put(token, s.get("userId").getAsInt());
        s.addProperty("deviceId", str(in, "deviceId"));
        s.addProperty("deviceType", str(in, "deviceType"));
        s.addProperty("authToken", token);
        JsonObject out = answer("success", "Login successful.");
        out.addProperty("authToken", token);
        out.add("data", profile(s));
        return out;
    }

    JsonObject forgotPassword(JsonObject in) {
        JsonObject s = find("staff", "phone", str(in, "phone"));
        if (s == null) return answer("failed", "This phone number is not registered.");
        String pass = String.format("%06d", new Random().nextInt(1000000));
        s.addProperty("password", pass);
        s.addProperty("is_new_user", true);
        System.out.println("SMS to " + str(s, "phone") + ": your new password is " + pass);
        return answer("success", "A new password has been sent to your phone.");
    }

    JsonObject resetPassword(JsonObject me, JsonObject in) {
        if (!str(me, "password").equals(str(in, "oldPassword"))) return answer("failed", "Old password is incorrect.");
        if (str(in, "newPassword").isBlank()) return answer("failed", "Please enter a new password.");
        me.addProperty("password", str(in, "newPassword"));
        me.addProperty("is_new_user", false);
        return answer("success", "Password changed successfully.");
    }

    JsonObject feedback(JsonObject me, JsonObject in) {
        if (str(in, "subject").isBlank() || str(in, "message").isBlank()) return answer("failed", "Please enter a subject and a message.");
        JsonObject f = in.deepCopy();
        f.add("userId", me.get("userId"));
        f.addProperty("createdAt", iso(System.currentTimeMillis()));
        db.getAsJsonArray("feedback").add(f);
        return answer("success", "Thank you for your feedback.");
    }

    /** This staff member's notifications, oldest first. */
    JsonObject notifications(JsonObject me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("notifications"))
            if (str(e.getAsJsonObject(), "userId").equals(str(me, "userId"))) mine.add(e.getAsJsonObject());
        mine.sort(Comparator.comparing((JsonObject n) -> str(n, "createdAt")));
        JsonObject out = answer("success", mine.isEmpty() ? "No notifications." : "Notifications.");
        out.add("data", GSON.toJsonTree(mine));
        return out;
    }

    /** The task as staffTaskDetail shows it, or null; for tests. */
    public synchronized JsonObject task(String id) {
        JsonObject t = find("tasks", "_id", id);
        return t == null ? null : view(t);
    }

    /** The stored staff record as the app reads it: no password, image as a full address. */
    JsonObject profile(JsonObject s) {
        JsonObject p = s.deepCopy();
        p.remove("password");
        if (p.has("image") && !str(p, "image").startsWith("http")) p.addProperty("image", getBaseUrl() + str(p, "image"));
        return p;
    }

    /** Tasks of this staff member by status ("all", "overdue" or a status), machine, name and date range, paged. */
    JsonObject taskList(JsonObject me, JsonObject in, boolean search) {
        String status = str(in, "taskStatus").toLowerCase(), name = str(in, "taskName").toLowerCase();
        String serial = str(in, "serialNumber");
        boolean byAsset = str(in, "type").equalsIgnoreCase("asset") && serial.matches("\\d+");
        long now = System.currentTimeMillis(), from = day(str(in, "startDate"), 0), to = day(str(in, "endDate"), 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            String st = str(t, "taskStatus");
            long due = time(str(t, "dueDate"));
            if (t.get("staffId").getAsInt() != me.get("staffId").getAsInt()) continue;
            if (status.equals("overdue") ? st.equals("complete") || due >= now
                    : !status.isEmpty() && !status.equals("all") && !st.equals(status)) continue;
            if (byAsset && t.get("serialNumber").getAsInt() != Integer.parseInt(serial)) continue;
            if (search && !str(t, "taskName").toLowerCase().contains(name)) continue;
            if (due < from || due >= to) continue;
            found.add(t);
        }
        found.sort(Comparator.comparing((JsonObject t) -> str(t, "dueDate")).reversed());
        int offset = in.has("offset") ? in.get("offset").getAsInt() : 0;
        int limit = in.has("limit") ? in.get("limit").getAsInt() : found.size();
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < found.size() && i < offset + limit; i++) page.add(view(found.get(i)));
        JsonObject out = answer("success", found.isEmpty() ? "No task found." : "Tasks found.");
        out.addProperty("totalCount", found.size());
        out.add("data", page);
        return out;
    }

    JsonObject taskDetail(JsonObject me, JsonObject in) {
        JsonObject t = find("tasks", "_id", str(in, "taskId"));
        if (t == null) return answer("failed", "Task not found.");
        JsonObject out = answer("success", "Task detail.");
        out.add("data", GSON.toJsonTree(List.of(view(t))));
        t.addProperty("viewStatus", "1");
        return out;
    }

    JsonObject addRating(JsonObject in) {
        JsonObject t = find("tasks", "_id", str(in, "taskId"));
        float r = in.has("customerRating") ? in.get("customerRating").getAsFloat() : 0;
        if (t == null) return answer("failed", "Task not found.");
        if (r <= 0 || r > 5) return answer("failed", "Rating must be between 1 and 5.");
        t.addProperty("customerRating", r);
        t.addProperty("updatedAt", iso(System.currentTimeMillis()));
        return answer("success", "Thank you for your rating.");
    }

    JsonObject addComment(JsonObject me, JsonObject in) {
        JsonObject t = find("tasks", "_id", str(in, "taskId"));
        String type = str(in, "type"), text = str(in, "comment"), image = str(in, "image");
        if (t == null) return answer("failed", "Task not found.");
        if (type.equalsIgnoreCase("comment") && text.isBlank() && (image.isEmpty() || image.equals("null")))
            return answer("failed", "Please write a comment or add a photo.");
        if (type.equalsIgnoreCase("finish") && in.has("report") && in.getAsJsonObject("report").size() > 0)
            t.add("remarks", GSON.toJsonTree(List.of(in.get("report"))));
        JsonObject out = answer("success", "Comment added.");
        out.add("comment", comment(t, me, text, type, saveImage("comments", image), str(in, "reschedule_date"), iso(System.currentTimeMillis())));
        return out;
    }

    /** Adds a comment by staff member me; start and finish move the task on; the task's other staff get a notification. */
    JsonObject comment(JsonObject t, JsonObject me, String text, String type, String image, String reschedule, String createdAt) {
        if (type.equalsIgnoreCase("start")) t.addProperty("taskStatus", "incomplete");
        if (type.equalsIgnoreCase("finish")) {
            t.addProperty("taskStatus", "pending");
            t.addProperty("taskResult", "Pending");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", ++nextId);
        c.addProperty("id", nextId);
        c.addProperty("taskId", str(t, "_id"));
        c.addProperty("staffId", str(me, "userId"));
        c.addProperty("userId", str(me, "userId"));
        c.add("staffName", me.get("name"));
        c.addProperty("comment", text);
        c.addProperty("createdAt", createdAt);
        c.addProperty("type", type);
        c.add("taskStatus", t.get("taskStatus"));
        c.addProperty("image", image);
        c.addProperty("reschedule_date", reschedule);
        t.getAsJsonArray("comments").add(c);
        t.addProperty("updatedAt", iso(System.currentTimeMillis()));
        String kind = type.equalsIgnoreCase("start") ? "Start" : type.equalsIgnoreCase("finish") ? "Finish" : "comment";
        List<String> to = new ArrayList<>();
        to.add(str(find("staff", "staffId", t.get("staffId").getAsInt()), "userId"));
        for (JsonElement w : t.getAsJsonArray("watchers"))
            if (str(w.getAsJsonObject(), "type").equalsIgnoreCase("staff")) to.add(str(w.getAsJsonObject(), "staffId"));
        for (String uid : to) {
            if (uid.equals(str(me, "userId"))) continue;
            JsonObject n = new JsonObject();
            n.addProperty("userId", Integer.parseInt(uid));
            n.addProperty("type", kind);
            n.addProperty("taskId", t.get("_id").getAsInt());
            n.add("taskTitle", t.get("taskName"));
            n.add("sender", me.get("name"));
            n.add("assignee", find("staff", "userId", to.get(0)).get("name"));
            n.addProperty("comment", text);
            n.add("dueDate", t.get("dueDate"));
            n.addProperty("createdAt", createdAt);
            db.getAsJsonArray("notifications").add(n);
        }
        return c;
    }

    /** A stored task as the app reads it, its owner, account, machines and member filled in from the state. */
    JsonObject view(JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject owner = find("staff", "staffId", t.get("staffId").getAsInt());
        JsonObject asset = find("assets", "id", t.get("serialNumber").getAsInt());
        v.addProperty("taskId", str(t, "_id"));
        v.addProperty("userId", str(owner, "userId"));
        v.add("selfStaffId", owner.get("userId"));
        v.add("ownerId", owner.get("userId"));
        v.add("assignee", owner.get("name"));
        v.add("assignName", owner.get("name"));
        v.add("taskDueDate", t.get("dueDate"));
        if (!v.has("category")) v.addProperty("category", "general");
        v.add("assetId", asset.get("id"));
        v.add("assets", asset.get("assetName"));
        v.add("customerName", asset.get("assetName"));
        v.add("machines", asset.get("machines"));
        for (String list : new String[]{"sumpCleanings", "attachments"})
            for (JsonElement r : v.getAsJsonArray(list))
                for (Map.Entry<String, JsonElement> m : r.getAsJsonObject().entrySet())
                    if (m.getKey().endsWith("image") || m.getKey().matches(".*_image\\d")) m.setValue(new JsonPrimitive(getBaseUrl() + m.getValue().getAsString()));
        JsonObject member = new JsonObject();
        for (String k : new String[]{"_id", "name", "phone", "email", "companyName"}) member.add(k, owner.get(k));
        member.addProperty("userId", str(owner, "userId"));
        member.addProperty("assignName", str(owner, "name"));
        member.addProperty("status", "active");
        v.add("taskDetails", GSON.toJsonTree(List.of(member)));
        for (JsonElement c : v.getAsJsonArray("comments")) {
            c.getAsJsonObject().add("id", c.getAsJsonObject().get("commentId"));
            c.getAsJsonObject().addProperty("taskId", str(t, "_id"));
        }
        return v;
    }

    // ---- state helpers ----

    JsonObject find(String table, String key, Object value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonElement k = e.getAsJsonObject().get(key);
            if (k != null && !k.isJsonNull() && k.getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject answer(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    static String iso(long ms) {
        return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(ms));
    }

    static long time(String iso) {
        try {
            return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(iso).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Start of a "yyyy-MM-dd" day (plus extra days) in the default zone; open bounds when blank. */
    static long day(String date, int extra) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.parse(date).getTime() + extra * 86400000L;
        } catch (ParseException e) {
            return extra == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
    }

    /** Replaces "@N" by the time N days from now and makes a PNG for every "uploads/..png" named. */
    JsonElement resolve(JsonElement e, long now) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue(), now));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, resolve(e.getAsJsonArray().get(i), now));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.matches("@-?[\\d.]+")) return new JsonPrimitive(iso(now + (long) (Double.parseDouble(s.substring(1)) * 86400000L)));
            if (s.matches("uploads/.+\\.png")) images.put(s, png(s.hashCode()));
        }
        return e;
    }

    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Stores a base64 image sent by the app and returns the path it is served at, or "null". */
    String saveImage(String folder, String base64) {
        if (base64 == null || base64.isEmpty() || base64.equals("null")) return "null";
        String path = "uploads/" + folder + "/" + (++nextId) + ".png";
        images.put(path, Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "")));
        return path;
    }
}
