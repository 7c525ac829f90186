/*
 * A background work task that reads the "id" and "userAuth" strings from its input data. It passes
 * them with the application context to AppSyncHelper.registerUser and reports success once that
 * call returns.
 */
package com.lorrefen.mobilcustomer.service.utils;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AppSyncHelper;

public class SyncingWorker extends Worker {


    public SyncingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Data.getString returns null for a key that was not supplied, and that null is passed on
        // as is.
        String userId = getInputData().getString("id");
        String userAuth = getInputData().getString("userAuth");

        AppSyncHelper.registerUser(userId,userAuth,getApplicationContext());

        return ListenableWorker.Result.success();
    }

    @Override
    public void onStopped() {
    }
}
