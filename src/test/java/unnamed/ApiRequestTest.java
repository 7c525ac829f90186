package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    static final String DETAIL = "https://api.fieldapp.example/customerApi/staffTaskDetail";
    HttpServer server;
    String received;

    /** A tiny backend: echoes the taskId it got and the authToken header as the task name; other paths answer plain text. */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            String reply = exchange.getRequestURI().getPath().equals("/customerApi/staffTaskDetail")
                    ? "{\"status\":\"success\",\"data\":[{\"taskName\":\"" + exchange.getRequestHeaders().getFirst("authToken") + "\"}]}"
                    : "not json";
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.getBytes("UTF-8"));
            }
        });
        server.start();
        System.setProperty(Backend.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(Backend.PROPERTY);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    ApiRequest request(String url, Object[] got) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserSession session = new UserSession();
        session.authToken = "tok-1";
        PrefUtils.save(context, "user", session);
        ApiRequest request = new ApiRequest();
        request.setUrl(url);
        request.setBody(new JSONObject().put("taskId", 7));
        request.setResponseClass(TaskResponse.class);
        request.setTag("taskdetail");
        request.context = context;
        request.setListener(new ApiResponseListener() {
            @Override
            public void onResponse(String url, String response, int code, Type type, Object model, String tag) {
                got[0] = url;
                got[1] = model;
                got[2] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        request.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onServerResponse(String url, String response, int code, Type type, Object model, String tag) {
                got[3] = model;
            }
        });
        return request;
    }

    @Test
    public void postsBodyWithStoredTokenAndDeliversParsedReplyOnMainThread() throws Exception {
        Object[] got = new Object[4];
        request(DETAIL, got).execute();
        await(() -> got[3] != null);
        assertEquals(DETAIL, got[0]);
        assertEquals(Boolean.TRUE, got[2]);
        assertEquals(7, new JSONObject(received).getInt("taskId"));
        TaskResponse response = (TaskResponse) got[1];
        assertEquals("success", response.status);
        assertEquals("tok-1", response.data.get(0).taskName);
        assertTrue(got[3] instanceof TaskResponse);
    }

    @Test
    public void unreadableReplyGivesListenerNullAndCallbackAMessage() throws Exception {
        Object[] got = new Object[4];
        request("https://api.service.example/customerApi/other", got).execute();
        await(() -> got[3] != null);
        assertNull(got[1]);
        assertTrue(((JSONObject) got[3]).has("message"));
    }
}
