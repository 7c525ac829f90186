/*
 * Looks up rv_tasks as a required RecyclerView and then executes throw null, which raises a
 * NullPointerException, so this constructor never completes. unbind does nothing.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        RecyclerView rvTasks = Utils.findRequiredViewAsType(source, R.id.rv_tasks, "field 'rv_tasks'", RecyclerView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
