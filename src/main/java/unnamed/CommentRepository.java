/*
 * Builds an addTaskComment request from a task's comment fields, sends it through ApiRequest with
 * this repository as the callback, and routes the reply: a reply that carries a stored comment
 * goes to commentLiveData, otherwise its message is shown as a toast. getInstance keeps one
 * repository on the application context, so every caller of getInstance shares the same
 * commentLiveData, and each send clears it before the request goes out.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Sends a task's comments (text, image, start, finish with its report) and hands each stored
 * comment to commentLiveData. A refused comment only shows the server's message.
 */
public class CommentRepository implements ApiRequest.ApiCallback {

    public static CommentRepository instance;
    public Context context;
    public MutableLiveData<CommentResponse> commentLiveData = new MutableLiveData<>();

    public static synchronized CommentRepository getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an Activity; once instance exists, the context passed to later calls is
            // ignored.
            instance = new CommentRepository(context.getApplicationContext());
        }
        return instance;
    }

    public CommentRepository(Context context) {
        this.context = context;
    }

    public void sendTaskComment(int taskId, String image, String comment, String rescheduleDate,
                                JSONObject report, String type) {
        // Cleared first, so until the reply observers get null, not the last comment sent.
        commentLiveData.setValue(null);
        ApiRequest request = new ApiRequest();
        request.url = "https://api.fieldapp.example/customerApi/addTaskComment";
        request.responseType = CommentResponse.class;
        // onServerResponse checks for this tag to pick out the reply to this request.
        request.tag = "comment";
        request.context = context;
        request.setCallback(this);
        JSONObject body = new JSONObject();
        try {
            body.put("taskId", taskId);
            body.put("comment", comment);
            body.put("image", image);
            body.put("reschedule_date", rescheduleDate);
            body.put("type", type);
            body.put("report", report);
            request.body = body;
            // execute runs only if every put succeeded; a JSONException skips the request and
            // leaves commentLiveData at the null set above.
            request.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerResponse(String url, String response, int code, Type type, Object model, String tag) {
        // A reply with another tag, or whose model is not a CommentResponse, is ignored, and
        // observers keep null.
        if (tag.equalsIgnoreCase("comment") && model instanceof CommentResponse) {
            CommentResponse commentResponse = (CommentResponse) model;
            if (commentResponse.comment != null) {
                commentLiveData.setValue(commentResponse);
            } else if (commentResponse.message != null) {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
