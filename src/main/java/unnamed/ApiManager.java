/*
 * Keeps one process-wide loader for the logged-in staff member's notification list.
 * getNotifications posts the stored user's id, and the reply arrives in onResponse on the main
 * thread. onResponse pushes it into liveData, which observers reach through getLiveData.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/** Loads the logged-in staff member's notifications; each reply, or null on failure, goes to the live data. */
public class ApiManager implements ApiResponseListener {
    public static ApiManager instance;
    public Context context;
    public MutableLiveData<NotificationResponse> liveData = new MutableLiveData<>();

    /**
     * Synchronized so that two first calls still create a single instance; each call replaces the
     * stored context with the caller's application context.
     */
    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void getNotifications() {
        ApiRequest request = new ApiRequest();
        request.url = "https://api.service.example/customerApi/staffNotificationList";
        request.body = new JSONObject();
        try {
            // The user id is taken from the saved session; if putting it fails, the error is
            // printed and the request still goes out with the body built so far.
            request.body.put("userId", PrefUtils.load(context, "user", UserSession.class).userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.responseType = NotificationResponse.class;
        request.responseListener = this;
        request.context = context;
        request.execute();
    }

    public LiveData<NotificationResponse> getLiveData() {
        return liveData;
    }

    /**
     * setValue must run on the main thread, which holds because ApiRequest posts its reply there;
     * a failed request sets null.
     */
    @Override
    public void onResponse(String url, String response, int code, Type type, Object model, String tag) {
        liveData.setValue((NotificationResponse) model);
    }
}
