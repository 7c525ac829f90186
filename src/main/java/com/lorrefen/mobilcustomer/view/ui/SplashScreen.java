/*
 * Shows the splash layout and creates the image download folder. After 2.5 seconds it opens
 * HomeScreen if the saved "user" session has a phone, otherwise LoginActivity, and then finishes
 * itself.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrefen.mobilcustomer.R;

import java.io.File;

import unnamed.AppUtils;
import unnamed.PrefUtils;
import unnamed.UserSession;

public class SplashScreen extends AppCompatActivity {

    public static final String TAG = SplashScreen.class.getSimpleName();
    /**
     * Decided once in onCreate from the saved session; the delayed runnable reads it.
     */
    public String nextScreen="login";
    public File imageDir = null;
    /**
     * A single handler for the delayed step lets onDestroy cancel it.
     */
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);

        UserSession userSession=PrefUtils.load(this, "user", UserSession.class);
        AppUtils.setSecureWindow(this);

        // Same folder LoginActivity uses for downloaded profile images.
        imageDir = new File(getExternalFilesDir("mobil"), ".mobilImageDownloads");
        if (!imageDir.exists()) {
            imageDir.mkdir();
            Log.e(TAG, "Directory Created.");
        }


         // LoginActivity saves the phone on a successful login, so a set phone marks an existing
         // session.
         if(userSession.phone!=null){
            nextScreen="home";
         }else {
            nextScreen="login";
         }

        // Either path calls finish, so Back does not return to the splash.
        handler.postDelayed(() -> {
            if(nextScreen.equalsIgnoreCase("login")){
                Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }else {
                Intent intent=new Intent(SplashScreen.this,HomeScreen.class);
                startActivity(intent);
                finish();
            }
        }, 2500);
    }

    /** A splash closed before the delay ends opens no next screen. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }




}
