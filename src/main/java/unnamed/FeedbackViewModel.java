/*
 * Checks that subject and message are filled and that the network is up, then posts them with
 * userId to the staffFeedback endpoint, with this view model as the listener. onResponse ends
 * loading, shows the server's message and puts the answer in result only when its status is
 * success. context and userId must be set before send is called.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrefen.mobilcustomer.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/** Sends the feedback form; loading follows the request and result gets the accepted answer. */
public class FeedbackViewModel extends ViewModel implements ApiResponseListener {
    public Context context;
    public Integer userId;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ForgotPasswordResponse> result = new MutableLiveData<>();

    public void send(String subject, String message) {
        // trim makes input that is only whitespace count as empty; neither toast branch touches
        // loading.
        if (subject.trim().isEmpty() || message.trim().isEmpty()) {
            AppUtils.showToast(context, context.getString(R.string.feedback_validation));
        } else if (!AppUtils.isInternetAvailable(context)) {
            AppUtils.showToast(context, context.getString(R.string.connect_network));
        } else {
            loading.setValue(true);
            ApiRequest request = new ApiRequest();
            request.url = "https://api.service.example/customerApi/staffFeedback";
            request.body = new JSONObject();
            try {
                // If userId is null, org.json's put removes that key, so the body is sent without
                // userId; on a JSONException the request still goes out with the keys already put.
                request.body.put("userId", userId).put("subject", subject).put("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.responseType = ForgotPasswordResponse.class;
            request.responseListener = this;
            request.context = context;
            request.execute();
        }
    }

    @Override
    public void onResponse(String url, String response, int code, Type type, Object model, String tag) {
        loading.setValue(false);
        // A null model still ends loading but shows nothing and leaves result unchanged.
        if (model != null) {
            ForgotPasswordResponse answer = (ForgotPasswordResponse) model;
            AppUtils.showToast(context, answer.message);
            if ("success".equalsIgnoreCase(answer.status)) {
                result.setValue(answer);
            }
        }
    }
}
