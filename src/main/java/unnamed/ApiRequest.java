/*
 * Callers fill the public fields, directly or through the setters, and then call execute. execute
 * reads the auth token on the calling thread, does the HTTP exchange on a new thread, and posts
 * the outcome back through a main-looper Handler. Two receivers can see the same reply:
 * responseListener gets the raw model, while callback gets a substitute error object when that
 * model is null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * One JSON request: posts body (GET without one) on a background thread, parses the reply with Gson into
 * responseType and hands it to responseListener and callback on the main thread. On failure the listener gets
 * a null model and the callback a JSONObject carrying "message".
 */
public class ApiRequest {
    public String url;
    public JSONObject body;
    public Type responseType;
    public String tag;
    public ApiResponseListener responseListener;
    public ApiCallback callback;
    public Context context;

    /**
     * The default body does nothing, so an implementer may leave the method out.
     */
    public interface ApiCallback {
        default void onServerResponse(String url, String response, int code, Type type, Object model, String tag) {
        }
    }

    public void setUrl(String url) { this.url = url; }

    public void setBody(JSONObject body) { this.body = body; }

    public void setResponseClass(Type responseType) { this.responseType = responseType; }

    public void setTag(String tag) { this.tag = tag; }

    public void setListener(ApiResponseListener listener) { this.responseListener = listener; }

    public void setCallback(ApiCallback callback) { this.callback = callback; }

    /**
     * The token is read before the thread starts; with no context, no authToken header is sent.
     */
    public void execute() {
        String token = context == null ? null : PrefUtils.load(context, "user", UserSession.class).authToken;
        new Thread(() -> {
            String text = null;
            // code stays -1 and text stays null when the exchange fails before a status arrives,
            // and the receivers get these values as they are.
            int code = -1;
            Object model = null;
            String error = "Something went wrong";
            try {
                // Backend.url may point the address at a local server, but the receivers are still
                // handed the unchanged url field.
                HttpURLConnection connection = (HttpURLConnection) new URL(Backend.url(url)).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestProperty("Content-Type", "application/json");
                if (token != null) connection.setRequestProperty("authToken", token);
                // Setting doOutput with a body makes HttpURLConnection send a POST; without a body
                // the request stays a GET.
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                }
                code = connection.getResponseCode();
                // Codes of 400 and above are read from the error stream, so the body of an error
                // reply still reaches the parser and the receivers.
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                     Scanner scanner = new Scanner(in, "UTF-8")) {
                    // The \A delimiter makes the whole stream a single token; an empty body gives
                    // an empty string instead of an exception.
                    text = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                }
                // When responseType is JSONObject the text is parsed directly; otherwise Gson maps
                // it to the type. If parsing fails, model stays null while text and code keep
                // their values.
                model = responseType == JSONObject.class ? new JSONObject(text) : new Gson().fromJson(text, responseType);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception's message replaces the default only when it has one.
                if (e.getMessage() != null) error = e.getMessage();
            }
            // These final copies exist because the lambda posted to the main thread can only
            // capture effectively final locals.
            final String response = text, message = error;
            final int status = code;
            final Object result = model;
            // Both receivers run on the main thread, the listener first.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (responseListener != null)
                    responseListener.onResponse(url, response, status, responseType, result, tag);
                if (callback != null) {
                    Object callbackModel = result;
                    // Only the callback gets a substitute. When the exception had no message, or
                    // Gson returned null for an empty body, it receives {"message":"Something went
                    // wrong"}.
                    if (callbackModel == null) {
                        try {
                            callbackModel = new JSONObject().put("message", message);
                        } catch (Exception ignored) {
                        }
                    }
                    callback.onServerResponse(url, response, status, responseType, callbackModel, tag);
                }
            });
        }).start();
    }
}
