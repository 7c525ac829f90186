package stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Stands in for the app's socket.io sync server (http://203.0.113.10:3000 in the app), speaking
 * Engine.IO 3 through netty-socketio. "adduser" (the user id) ties the connection to a staff
 * member; "staffEvent" {tasks, profile} applies offline comments and the profile picture to the
 * state of {@link BackendServer} and answers one "response" event {type, status, data}.
 */
class SyncSocket {
    final SocketIOServer io;
    final int port;

    SyncSocket(BackendServer backend, int wantPort) throws IOException {
        if (wantPort == 0) try (ServerSocket s = new ServerSocket(0)) {
            wantPort = s.getLocalPort();
        }
        port = wantPort;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(c);
        io.addEventListener("adduser", Object.class, (client, id, ack) -> client.set("userId", String.valueOf(id)));
        io.addEventListener("staffEvent", Object.class, (client, data, ack) -> {
            // Events may be handled on different threads: give an "adduser" sent just before time to land.
            for (int i = 0; i < 50 && client.get("userId") == null; i++) Thread.sleep(20);
            JsonObject out;
            synchronized (backend) {
                out = sync(backend, client, BackendServer.GSON.toJsonTree(data).getAsJsonObject());
            }
            client.sendEvent("response", new ObjectMapper().readTree(out.toString()));
        });
        io.start();
    }

    static JsonObject sync(BackendServer b, SocketIOClient client, JsonObject ev) {
        JsonObject profile = ev.has("profile") ? ev.getAsJsonObject("profile") : null;
        Object uid = client.get("userId");
        if (uid == null && profile != null) uid = BackendServer.str(profile, "userId");
        JsonObject me = b.find("staff", "userId", uid), out = new JsonObject();
        boolean sentTasks = ev.has("tasks") && ev.getAsJsonArray("tasks").size() > 0;
        out.addProperty("type", sentTasks ? "task" : "profile");
        if (me == null) {
            out.addProperty("status", "failed");
            out.addProperty("data", "Unknown user, send adduser first.");
            return out;
        }
        JsonArray tasks = new JsonArray();
        if (ev.has("tasks")) for (JsonElement e : ev.getAsJsonArray("tasks")) {
            JsonObject in = e.getAsJsonObject(), t = b.find("tasks", "_id", BackendServer.str(in, "taskId"));
            if (t == null || !in.has("comments")) continue;
            for (JsonElement ce : in.getAsJsonArray("comments")) {
                JsonObject c = ce.getAsJsonObject();
                String at = BackendServer.str(c, "createdAt");
                boolean known = false;
                for (JsonElement old : t.getAsJsonArray("comments"))
                    known |= BackendServer.str(old.getAsJsonObject(), "createdAt").equals(at)
                            && BackendServer.str(old.getAsJsonObject(), "staffId").equals(BackendServer.str(me, "userId"));
                if (known) continue;
                b.comment(t, me, BackendServer.str(c, "comment"), BackendServer.str(c, "type"),
                        b.saveImage("comments", BackendServer.str(c, "image")), BackendServer.str(c, "reschedule_date"), at);
            }
            tasks.add(b.view(t));
        }
        String image = profile == null ? "null" : b.saveImage("profile", BackendServer.str(profile, "updateImage"));
        if (!image.equals("null")) me.addProperty("image", image);
        out.addProperty("status", "success");
        out.add("data", sentTasks ? tasks : b.profile(me));
        return out;
    }

    /** Netty closes the channels at once but waits a quiet period before its threads end: that wait runs apart. */
    void stop() {
        new Thread(io::stop).start();
    }
}
