package unnamed;

import java.lang.reflect.Type;

/** Receives an ApiRequest's reply on the main thread: requested url, raw body, HTTP code, type, parsed model (null on failure), tag. */
public interface ApiResponseListener {
    default void onResponse(String url, String response, int code, Type type, Object model, String tag) {
    }
}
