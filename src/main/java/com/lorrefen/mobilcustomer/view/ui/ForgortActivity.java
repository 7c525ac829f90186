/*
 * Screen for requesting a password reset by phone number. onCreate inflates the binding, registers
 * this activity as its handler and attaches a new ForgotPasswordViewModel. onSaveClick runs the
 * checks through that view model, then sends an ApiRequest whose JSON body holds the phone number,
 * with this activity as its listener. onResponse hides the progress bar, shows the server's
 * message and closes the screen only on success.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrefen.mobilcustomer.R;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponseListener;
import unnamed.AppUtils;
import unnamed.BindingInflater;
import unnamed.ForgotPasswordBinding;
import unnamed.ForgotPasswordBindingImpl;
import unnamed.ForgotPasswordResponse;
import unnamed.ForgotPasswordViewModel;
import unnamed.UrlBuilder;

/*This activity used to reset the passoword*/
public class ForgortActivity extends AppCompatActivity implements ApiResponseListener, ApiRequest.ApiCallback {

    /**
     * Assigned in onCreate; onSaveClick and onResponse both read it, so neither can run before
     * onCreate.
     */
    public ForgotPasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = (ForgotPasswordBinding) BindingInflater.inflate(this ,R.layout.layout_forgot_password);
        binding.setHandler(this);
        ForgotPasswordViewModel viewModel = new ForgotPasswordViewModel();
        ((ForgotPasswordBindingImpl) binding).viewModel = viewModel;
        setContentView(binding.getRoot());
        //set secure window
        AppUtils.setSecureWindow(this);
    }

    /**
     * The checks run in order, empty first and then length against 10; the first one that fails
     * shows its message and nothing is sent.
     */
    public void onSaveClick(View v){
        ForgotPasswordViewModel viewModel = binding.viewModel;
        if(viewModel.isEmpty(binding.phoneInput)){
            viewModel.showMessage(ForgortActivity.this,getString(R.string.phone_validation));
        }else if(!viewModel.isValidLength(binding.phoneInput,10)){
            viewModel.showMessage(ForgortActivity.this,getString(R.string.phone_verify));
        }
        else {
            if(AppUtils.isInternetAvailable(this)) {
                // The progress bar is shown before the request starts, and onResponse hides it
                // again.
                binding.progressBar.setVisibility(View.VISIBLE);
                ApiRequest forgotPasswordRequest = new ApiRequest();
                forgotPasswordRequest.url = UrlBuilder.buildUrl("https://api.service.example/customerApi/", "customerforgotPassword");
                JSONObject body = new JSONObject();
                try {
                    body.put("phone", binding.phoneInput.getText().toString());
                    forgotPasswordRequest.body = body;
                    // Responses come back to onResponse, which casts data to
                    // ForgotPasswordResponse to match responseType below.
                    forgotPasswordRequest.responseListener = ForgortActivity.this;
                    forgotPasswordRequest.responseType = ForgotPasswordResponse.class;
                    forgotPasswordRequest.tag = "Forgot";
                    forgotPasswordRequest.context = this;
                    forgotPasswordRequest.execute();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(ForgortActivity.this,"Please connect to the network",Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onResponse(String url, String body, int statusCode, Type type, Object data, String tag) {
        // Hidden on every response, including one with null data, which shows nothing else.
        binding.progressBar.setVisibility(View.GONE);
        if(data!=null) {
            ForgotPasswordResponse response = (ForgotPasswordResponse) data;
            // The status is compared case-insensitively. On success the message is shown and the
            // screen closes; on any other status the message is shown and the user stays on the
            // screen to try again.
            if (response.status.equalsIgnoreCase("success")) {
                Toast.makeText(ForgortActivity.this,response.message,Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ForgortActivity.this,response.message,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
