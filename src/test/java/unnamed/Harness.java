package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stub.server.BackendServer;

/** What the Robolectric tests share: waiting on the main looper, and a backend that Backend points at. */
public class Harness {

    /** Steps the main looper 50 ms a turn until done holds (up to 1000 turns); tells whether it holds. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(waitFor(done));
    }

    /** Lays rv out on a 1080x1500 screen, so that its rows' view holders exist. */
    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1500);
        return rv;
    }

    /** stubs/server/seed.json, to change before start(db). */
    public static JsonObject seed() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), "UTF-8")).getAsJsonObject();
    }

    /** Starts the local server on db (null: the seed as it stands). */
    public static BackendServer start(JsonObject db) throws IOException {
        File seed = null;
        if (db != null) Files.write((seed = File.createTempFile("seed", ".json")).toPath(), db.toString().getBytes("UTF-8"));
        BackendServer server = (db == null ? new BackendServer(0, 0) : new BackendServer(0, 0, seed)).start();
        System.setProperty(Backend.PROPERTY, server.getBaseUrl() + "," + server.getSocketUrl());
        return server;
    }

    public static void stop(BackendServer server) {
        server.stop();
        System.clearProperty(Backend.PROPERTY);
    }

    public interface Reply {
        byte[] to(HttpExchange exchange) throws IOException;
    }

    /** A stand-in server that answers every path with reply's bytes. */
    public static HttpServer serve(Reply reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.to(exchange);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(Backend.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    public static void stop(HttpServer server) {
        server.stop(0);
        System.clearProperty(Backend.PROPERTY);
    }

    public static JSONObject post(BackendServer server, String route, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + route).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("authToken", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Logs in on the server and stores the session as the login screen does. */
    public static UserSession login(BackendServer server, String phone, String password) throws Exception {
        JSONObject answer = post(server, "customerApp/staffLogin", null, new JSONObject().put("phone", phone).put("password", password));
        UserSession user = new Gson().fromJson(answer.getJSONObject("data").toString(), UserSession.class);
        user.authToken = answer.getString("authToken");
        user.isNewUser = answer.getJSONObject("data").getBoolean("is_new_user");
        PrefUtils.save(RuntimeEnvironment.getApplication(), "user", user);
        return user;
    }

    /** FileProvider keeps the roots of the first test's storage folder in a static cache. */
    public static void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
