package com.lorrefen.mobilcustomer.service.utils;

import android.app.Application;

import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application: it holds the flags the screens share, whether the user comes back from a
 * task's details (the task list then reloads) and whether those are open. It also gives WorkManager
 * its configuration, so that the sync job can be enqueued.
 */
public class MobilStaffApplication extends Application implements Configuration.Provider {

    public static boolean backFromTaskDetail = false;
    public static boolean isTaskDetailOpen = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase's options come from the google-services values in res (no init provider runs here).
        FirebaseApp.initializeApp(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
