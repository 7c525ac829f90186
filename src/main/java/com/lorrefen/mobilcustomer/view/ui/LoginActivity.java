/*
 * Handles staff sign-in. onCreate builds the data-binding layout, attaches two view models, reads
 * the "type" and "taskid" extras, creates the image folder and asks Firebase for an instance
 * token, which arrives later in deviceId. A login-button tap runs attemptLogin, which checks the
 * inputs in order and then posts a JSON body whose reply comes back in onResponse. On a "success"
 * reply, onResponse saves a UserSession under the "user" preference key, logs an analytics event
 * and hands a ProfileData to AppUtils.sendAuthRequest. It then starts ImageDownloadTask for a
 * non-empty image URL and routes on launchType. ImageDownloadTask saves the image into imageDir
 * and passes the file's URI to AppUtils.postUserRequest.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorrefen.mobilcustomer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityLoginBinding;
import unnamed.ApiRequest;
import unnamed.ApiResponse;
import unnamed.ApiResponseListener;
import unnamed.AppUtils;
import unnamed.BindingInflater;
import unnamed.ForgotPasswordViewModel;
import unnamed.LoginViewModel;
import unnamed.PrefUtils;
import unnamed.ProfileData;
import unnamed.UserSession;

public class LoginActivity extends AppCompatActivity implements ApiResponseListener, ApiRequest.ApiCallback {

    /**
     * Starts empty and is filled only when the instance-id task from onCreate succeeds, so a login
     * sent before then carries an empty deviceId.
     */
    public String deviceId = "";
    public FirebaseAnalytics analytics;
    /**
     * Value of the "type" extra, read once in onCreate; null when the activity was started without
     * it, which onResponse treats as a plain start that opens HomeScreen.
     */
    public String launchType;
    /**
     * Read from the lowercase "taskid" extra.
     */
    public String taskId;
    public Intent intent;
    public Context context;
    /**
     * Set in onCreate; ImageDownloadTask writes its file here, so the task depends on onCreate
     * having run first.
     */
    public File imageDir = null;
    /**
     * Assigned in onCreate before any click listener is set, so attemptLogin and onResponse can
     * use it without a null check.
     */
    public ActivityLoginBinding binding;


    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one message: empty
     * phone, then a phone failing isValidLength with 10, then empty password, then no network,
     * then an unticked accept box. A request is sent only when every check passes.
     */
    public void attemptLogin() {
        ForgotPasswordViewModel forgotPasswordViewModel = binding.getForgotPasswordViewModel();
        if (forgotPasswordViewModel.isEmpty(binding.phoneEditText)) {
            forgotPasswordViewModel.showMessage(this, getString(R.string.phone_validation));
        } else if (!forgotPasswordViewModel.isValidLength(binding.phoneEditText, 10)) {
            forgotPasswordViewModel.showMessage(this, getString(R.string.phone_verify));
        } else if (forgotPasswordViewModel.isEmpty(binding.passwordEditText)) {
            forgotPasswordViewModel.showMessage(this, getString(R.string.password_validation));
        } else if (!AppUtils.isInternetAvailable(this)) {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        } else {

            // The accept box is looked at only after the inputs and the network pass, so an
            // unticked box is reported last.
            if (binding.acceptCheckBox.isChecked()) {
              if (binding.acceptCheckBox.isChecked()) {
                // Showing the progress bar and disabling the greyed button blocks a second tap
                // while a request is in flight; onResponse restores both.
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.loginButton.setEnabled(false);
                binding.loginButton
                    .setBackground(getDrawable(R.drawable.background_btn_grey));

                ApiRequest apiRequest = new ApiRequest();
                apiRequest.setUrl("https://api.customer-service.example/customerApp/" + "staffLogin");

                Log.i("token", "token " + deviceId);

                // The body carries four keys: phone, password, deviceId and the fixed deviceType
                // "android".
                JSONObject jsonObject = new JSONObject();

                try {
                  jsonObject.put("phone", binding.phoneEditText.getText().toString());
                  jsonObject.put("password", binding.passwordEditText.getText().toString());
                  jsonObject.put("deviceId", deviceId);
                  jsonObject.put("deviceType", "android");

                  apiRequest.setBody(jsonObject);
                  // This activity is both listener and callback, and the "login" tag marks the
                  // request; the reply arrives in onResponse.
                  apiRequest.setListener(this);
                  apiRequest.setResponseClass(ApiResponse.class);
                  apiRequest.setTag("login");
                  apiRequest.setCallback(LoginActivity.this);
                  apiRequest.execute();
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              } else {
                forgotPasswordViewModel.showMessage(this, getString(R.string.i_accept));
              }
            } else {
              forgotPasswordViewModel.showMessage(this, getString(R.string.i_accept));
            }
        }
    }

    /**
     * The progress bar and button are restored before anything else, so every outcome re-enables
     * login, a null response included. A null response does nothing more. A status other than
     * "success" (compared case-insensitively) only shows the server message.
     */
    @Override
    public void onResponse(String requestUrl, String body, int statusCode, Type responseType, Object response, String tag) {
        binding.progressBar.setVisibility(View.GONE);
        binding.loginButton.setEnabled(true);
        binding.loginButton
            .setBackground(getDrawable(R.drawable.background_btn_blue));

        if (response != null) {
            ApiResponse apiResponse = (ApiResponse) response;

            if (apiResponse.status.equalsIgnoreCase("success")) {
                Toast.makeText(this, apiResponse.message, Toast.LENGTH_SHORT).show();

                UserSession userSession = new UserSession();

                // The session keeps the rating as text, so a null rating becomes "0" and a rating
                // of 4.5 becomes "4.5".
                if (apiResponse.data.rating != null) {
                    userSession.rating = String.valueOf(apiResponse.data.rating);
                }else {
                    userSession.rating = "0";
                }

                userSession.objectId = apiResponse.data.objectId;
                // The session takes authToken from the top level of the reply, while the profile
                // below takes data.authToken.
                userSession.authToken = apiResponse.authToken;
                userSession.companyName = apiResponse.data.companyName;
                userSession.department = apiResponse.data.department;
                userSession.designation = apiResponse.data.designation;
                userSession.image = apiResponse.data.image;
                userSession.staffId = apiResponse.data.staffId;
                userSession.phone = apiResponse.data.phone;
                userSession.userId = apiResponse.data.userId;
                userSession.isNewUser = apiResponse.data.isNewUser;
                userSession.name = apiResponse.data.name;

                // SplashScreen loads this same "user" key and opens HomeScreen when its phone is
                // set. Saving here therefore lets later launches skip this screen.
                PrefUtils.save(this, "user", userSession);

                // The event records userId as ITEM_ID, the name as ITEM_NAME and "Login" as
                // METHOD.
                Bundle user_login = new Bundle();
                user_login.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(apiResponse.data.userId));
                user_login.putString(FirebaseAnalytics.Param.ITEM_NAME, apiResponse.data.name);
                user_login.putString(FirebaseAnalytics.Param.METHOD, "Login");
                analytics.logEvent("Solcare_Sevice_Android", user_login);

                ProfileData userProfile = new ProfileData();

                userProfile.name = apiResponse.data.name;
                userProfile.id = apiResponse.data.objectId;
                userProfile.phone = apiResponse.data.phone;
                userProfile.department = apiResponse.data.department;
                userProfile.companyName = apiResponse.data.companyName;
                userProfile.authToken = apiResponse.data.authToken;
                userProfile.designation = apiResponse.data.designation;
                userProfile.staffId = apiResponse.data.staffId;
                userProfile.userId = apiResponse.data.userId;
                userProfile.createdAt = apiResponse.data.createdAt;

                // The rating is parsed from its text form, so a rating whose text is "4" gives
                // 4.0f, and a null rating gives 0f.
                if (apiResponse.data.rating != null) {
                    userProfile.rating = Float.parseFloat(String.valueOf(apiResponse.data.rating));
                } else{
                    userProfile.rating = 0f;
                }

                userProfile.updatedAt = apiResponse.data.updatedAt;
                userProfile.syncStatus = "1";
                userProfile.image = apiResponse.data.image;

                // This call runs before the download starts, so the profile it receives still
                // holds the server image value, not a local file.
                AppUtils.sendAuthRequest(this, "login",
                    userProfile.name,
                    userProfile.image,
                    1,
                    userProfile.companyName,
                    userProfile.phone,
                    userProfile.designation,
                    userProfile.department,
                    userProfile.rating,
                    "0");

                // The download starts only for a non-null, non-empty image. A null image is set to
                // "" only after sendAuthRequest has already received the profile.
                if (userProfile.image != null) {
                    if (!userProfile.image.equalsIgnoreCase("")) {
                        new ImageDownloadTask().execute(userProfile.image);
                    }
                } else {
                    userProfile.image = "";
                }
                // "home_fragment", "notification" and "reset" open HomeScreen with the type
                // forwarded and close login. "taskdetails" only finishes this activity. Any other
                // value leaves the login screen open.
                if (launchType != null) {
                    if (launchType.equalsIgnoreCase("home_fragment") || launchType.equalsIgnoreCase("notification") || launchType.equalsIgnoreCase("reset")) {
                        Intent intent = new Intent(this, HomeScreen.class);
                        intent.putExtra("type", launchType);
                        startActivity(intent);
                        finish();
                    } else if (launchType.equalsIgnoreCase("taskdetails")) {
                        finish();
                    } else if (launchType.equalsIgnoreCase("taskdetails")) {
                        Intent taskIntent = new Intent(this, TaskDetails.class);
                        taskIntent.putExtra("type", launchType);
                        taskIntent.putExtra("taskId", taskId);
                        startActivity(taskIntent);
                        finish();
                    }
                } else {
                    // With no launch type, HomeScreen opens without extras and this screen closes.
                    if (apiResponse.status.equalsIgnoreCase("success")) {
                        Intent intent = new Intent(LoginActivity.this, HomeScreen.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(this, apiResponse.message, Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Toast.makeText(this, apiResponse.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the view models, the listeners and setContentView can use
        // it.
        binding = BindingInflater.inflate(LoginActivity.this, R.layout.layout_login);

        LoginViewModel loginViewModel = new LoginViewModel();

        binding.setLoginViewModel(loginViewModel);

        binding.setLifecycleOwner(this);

        ForgotPasswordViewModel forgotPasswordViewModel = new ForgotPasswordViewModel();

        binding.setForgotPasswordViewModel(forgotPasswordViewModel);

        setContentView(binding.getRoot());

       analytics = FirebaseAnalytics.getInstance(this);

        intent = getIntent();
        context = this;

        // The click listener is set only after binding is assigned, because attemptLogin reads its
        // fields.
        binding.loginButton.setOnClickListener(v -> attemptLogin());

        binding.forgotPasswordText.setOnClickListener(v -> {
            startActivity(new Intent(this,ForgortActivity.class));
        });

        launchType = intent.getStringExtra("type");

        taskId = intent.getStringExtra("taskid");

        // folder that keeps the downloaded profile image
        imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
        // mkdir creates only the last folder; its parent comes from getExternalFilesDir.
        if (!imageDir.exists()) {
            imageDir.mkdir();
            Log.e("LoginActivity", "Directory Created.");
        }

        AppUtils.setSecureWindow(this);

        // The token is delivered on the main thread, so writing deviceId here does not race with
        // attemptLogin, which also runs on the main thread.
        FirebaseInstanceId.getInstance().getInstanceId()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> deviceId = result.getToken());
        // LinkMovementMethod lets the user tap links inside linkTextView.
        binding.linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // downloads the profile image into imageDir and passes its uri on
    public class ImageDownloadTask extends AsyncTask<String, Void, Object> {

        /**
         * Runs off the main thread. It downloads strings[0], decodes it to a Bitmap, and saves it
         * in imageDir under the name AppUtils.substringAfterLast takes from the URL after "/". Any
         * exception on this path makes it return "", which onPostExecute skips.
         */
        @Override
        public Object doInBackground(String... strings) {

            String imageFilePath = "";

            try {
                URL url = new URL(strings[0]);

                InputStream inputStream = url.openStream();
                Bitmap imageBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                String filename = AppUtils.substringAfterLast(strings[0], "/");
                File imageFile = new File(imageDir, filename);

                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }

                // FileOutputStream truncates an existing file, so a later login with the same file
                // name replaces the saved image.
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                try {
                    // PNG is lossless, so Android ignores the quality value 70 here.
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
                } finally {
                    // The finally block closes the stream even when compress throws.
                    outputStream.close();
                }

                Uri imageUri = null;
                // On API 24 and later, a content URI is built through the FileProvider whose
                // authority is the package name plus ".provider". An authority with no matching
                // provider makes getUriForFile throw, which ends in the catch and returns "".
                // Older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider", imageFile);

                } else {
                    imageUri = Uri.fromFile(imageFile);
                }

                Log.d("LoginActivity", String.valueOf(imageUri));

                imageFilePath = String.valueOf(imageUri);

            } catch (Exception e) {
                Log.d("LoginActivity", "Exception 1, Something went wrong!");
                e.printStackTrace();
                imageFilePath = "";
            }

            return imageFilePath;
        }

        /**
         * Runs on the main thread; an empty result means the download or save failed, so only a
         * non-empty URI is passed on.
         */
        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            String imageFilePath = (String) o;
            if (!imageFilePath.equalsIgnoreCase("")) {
                AppUtils.postUserRequest(context, imageFilePath);
            }
        }
    }
}
