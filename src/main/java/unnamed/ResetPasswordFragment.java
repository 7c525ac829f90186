/*
 * Reads the old, new and confirmed passwords from the layout and checks them on the device. If
 * they pass, it posts them through an ApiRequest whose listener is this fragment, so the answer
 * comes back to onResponse. The progress bar is shown before the request and hidden when a
 * response reaches a live view. On success the stored user session is updated, given to the
 * HomeScreen activity, and the first menu item is opened. A sessionExpired status logs the user
 * out instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.view.ui.HomeScreen;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Changes the staff member's password on the server. A user who had to set a password first is
 * then marked as such in the session and taken to the task list.
 */
public class ResetPasswordFragment extends Fragment implements ApiResponseListener {
    public LayoutResetBindingImpl binding;

    public static Fragment newInstance(Bundle args) {
        return new ResetPasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_reset, container, false);
        binding.submitButton.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    public void submit() {
        // Both values are trimmed, so input of only spaces counts as empty and fails the first
        // check.
        String oldPassword = binding.oldPassword.getText().toString().trim();
        String newPassword = binding.newPassword.getText().toString().trim();
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            AppUtils.showToast(getContext(), getString(R.string.reset_validation));
        } else if (!newPassword.equals(binding.confirmPassword.getText().toString().trim())) {
            AppUtils.showToast(getContext(), getString(R.string.password_mismatch));
        } else if (!AppUtils.isInternetAvailable(getContext())) {
            AppUtils.showToast(getContext(), getString(R.string.connect_network));
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            ApiRequest request = new ApiRequest();
            request.url = "https://api.service.example/customerApi/staffResetPassword";
            request.body = new JSONObject();
            try {
                request.body.put("userId", PrefUtils.load(getContext(), "user", UserSession.class).userId)
                        .put("oldPassword", oldPassword).put("newPassword", newPassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.responseType = ForgotPasswordResponse.class;
            request.responseListener = this;
            request.context = getContext();
            request.execute();
        }
    }

    @Override
    public void onResponse(String url, String response, int code, Type type, Object model, String tag) {
        // A response can arrive after the view is destroyed, and the binding's views are then
        // stale, so nothing is touched.
        if (getView() == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        // A null model leaves the progress bar hidden and shows no message.
        if (model == null) {
            return;
        }
        ForgotPasswordResponse answer = (ForgotPasswordResponse) model;
        if ("sessionExpired".equalsIgnoreCase(answer.status)) {
            AppUtils.logout((AppCompatActivity) getActivity(), "reset", null, answer.message);
        } else if ("success".equalsIgnoreCase(answer.status)) {
            AppUtils.showToast(getContext(), answer.message);
            // The session is reloaded, isNewUser is cleared and the session is saved back, so the
            // next load sees the change. The same object goes to the activity so both agree.
            UserSession user = PrefUtils.load(getContext(), "user", UserSession.class);
            user.isNewUser = false;
            PrefUtils.save(getContext(), "user", user);
            HomeScreen homeScreen = (HomeScreen) getActivity();
            homeScreen.userSession = user;
            homeScreen.toolbar.setVisibility(View.VISIBLE);
            homeScreen.navigateToMenuItem(0, 0);
        } else {
            AppUtils.showToast(getContext(), answer.message);
        }
    }
}
