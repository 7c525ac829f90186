/*
 * Helpers for the login and forgot-password screens: trimmed emptiness and exact-length checks on
 * an EditText, a toast wrapper, and logout. After the activity and progress bar, logout takes the
 * same (dialog, which) arguments as a dialog click listener, so it can serve as a dialog button's
 * action.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Form checks and messages of the login and forgot-password screens, and the drawer's logout. */
public class ForgotPasswordViewModel {

    public boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    public boolean isValidLength(EditText editText, int length) {
        // The trimmed length must match exactly: " 12345 " passes for 5 and fails for 6, and
        // spaces inside the text count.
        return editText.getText().toString().trim().length() == length;
    }

    public void showMessage(Context context, String message) {
        AppUtils.showToast(context, message);
    }

    /** Ends the session on the server; on success (or an already expired session) clears it here and opens login. */
    public void logout(AppCompatActivity activity, ProgressBar progressBar, DialogInterface dialog, int which) {
        // The dialog is closed first, so the progress bar is visible on the screen while the
        // request runs.
        dialog.dismiss();
        progressBar.setVisibility(View.VISIBLE);
        ApiRequest request = new ApiRequest();
        request.url = "https://api.service.example/customerApi/staffLogout";
        request.body = new JSONObject();
        try {
            // Reads the saved UserSession stored under "user"; the body carries only its userId.
            request.body.put("userId", PrefUtils.load(activity, "user", UserSession.class).userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.responseType = ForgotPasswordResponse.class;
        request.context = activity;
        request.responseListener = new ApiResponseListener() {
            @Override
            public void onResponse(String url, String response, int code, java.lang.reflect.Type type, Object model, String tag) {
                progressBar.setVisibility(View.GONE);
                // A null model hides the progress bar and does nothing else, so the user stays
                // logged in.
                if (model != null) {
                    ForgotPasswordResponse result = (ForgotPasswordResponse) model;
                    // Only the status "failed" keeps the session; any other status goes to
                    // AppUtils.logout with the server's message.
                    if (result.status.equalsIgnoreCase("failed")) {
                        showMessage(activity, result.message);
                    } else {
                        AppUtils.logout(activity, null, null, result.message);
                    }
                }
            }
        };
        request.execute();
    }
}
