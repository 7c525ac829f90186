package com.lorrefen.mobilcustomer.service.utils;

import android.app.Application;

/**
 * The app's Application: it holds the flags the screens share, whether the task list must be
 * reloaded, whether the user comes back from a task's details and whether those are open.
 */
public class MobilStaffApplication extends Application {

    public static boolean refreshTasks = false;
    public static boolean backFromTaskDetail = false;
    public static boolean isTaskDetailOpen = false;
}
