/*
 * Checks that ApiRequest sends its JSON body to a local HTTP server along with the auth token of
 * the stored session, parses the JSON reply into its response class, and reports to both a
 * listener and a callback. Before each test, Harness.serve starts a server. After each test, the
 * server is stopped. request() stores a session and builds the request. Its listener and callback
 * write into a shared four-slot array that the tests poll with await. Slot 3 is filled by the
 * callback on success and on failure, so it serves as the completion signal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.await;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Type;
import java.util.Scanner;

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
    /**
     * The request body the server last read. The server's thread writes it, and the test reads it
     * after await.
     */
    String received;

    /** A tiny backend: echoes the taskId it got and the authToken header as the task name; other paths answer plain text. */
    @Before
    public void startServer() throws Exception {
        // The \A delimiter makes the whole body a single token, so next() returns all of it.
        server = Harness.serve(exchange -> {
            received = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // On the detail path, the reply puts the authToken header into taskName, so the parsed
            // model shows which token was sent. Any other path gets text that cannot be parsed.
            String reply = exchange.getRequestURI().getPath().equals("/customerApi/staffTaskDetail")
                    ? "{\"status\":\"success\",\"data\":[{\"taskName\":\"" + exchange.getRequestHeaders().getFirst("authToken") + "\"}]}"
                    : "not json";
            return reply.getBytes("UTF-8");
        });
    }

    @After
    public void stopServer() {
        Harness.stop(server);
    }

    /**
     * got slots: 0 is the URL seen by the listener, 1 is its model, 2 is whether it ran on the
     * main looper, and 3 is the callback's model.
     */
    ApiRequest request(String url, Object[] got) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserSession session = new UserSession();
        session.authToken = "tok-1";
        // The session is saved under "user" before the request is built. Its token "tok-1" should
        // come back as taskName.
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
        // This waits on slot 3 and not slot 1, because slot 1 stays null when the reply cannot be
        // parsed.
        await(() -> got[3] != null);
        assertEquals(DETAIL, got[0]);
        assertEquals(Boolean.TRUE, got[2]);
        // The server received the body with taskId 7.
        assertEquals(7, new JSONObject(received).getInt("taskId"));
        TaskResponse response = (TaskResponse) got[1];
        assertEquals("success", response.status);
        // taskName equals the stored token, which proves the authToken header carried it.
        assertEquals("tok-1", response.data.get(0).taskName);
        assertTrue(got[3] instanceof TaskResponse);
    }

    @Test
    public void unreadableReplyGivesListenerNullAndCallbackAMessage() throws Exception {
        Object[] got = new Object[4];
        // This path is not the detail path, so the server answers with text that is not JSON.
        request("https://api.service.example/customerApi/other", got).execute();
        await(() -> got[3] != null);
        assertNull(got[1]);
        // On failure the callback receives a JSONObject that carries a "message" entry in place of
        // a model.
        assertTrue(((JSONObject) got[3]).has("message"));
    }
}
