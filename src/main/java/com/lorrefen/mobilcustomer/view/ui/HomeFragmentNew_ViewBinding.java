/*
 * Fills HomeFragmentNew's public view fields from the inflated view by id, using
 * findRequiredViewAsType, which throws when an id is missing or its view has another type. All of
 * the work happens in the constructor. unbind does nothing, so the fragment's fields keep their
 * views after unbinding.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class HomeFragmentNew_ViewBinding implements Unbinder {
    public HomeFragmentNew_ViewBinding(HomeFragmentNew f,View v) {
        f.rv_tasks =  Utils.findRequiredViewAsType(v, R.id.rv_tasks, "field 'rv_tasks'", RecyclerView.class);
        f.progress_bar = Utils.findRequiredViewAsType(v, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        f.linear_no_tasks = Utils.findRequiredViewAsType(v, R.id.linear_no_tasks, "field 'linear_no_tasks'", LinearLayout.class);
        f.linear_top = Utils.findRequiredViewAsType(v, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
        f.txt_tasks = Utils.findRequiredViewAsType(v, R.id.txt_tasks, "field 'txt_tasks'", TextView.class);
        // img_tasks is checked for presence and type but kept only in a local variable, so the
        // fragment gets no field for it.
        ImageView imgTasks = Utils.findRequiredViewAsType(v, R.id.img_tasks, "field 'img_tasks'", ImageView.class);
        f.fabAssets = Utils.findRequiredViewAsType(v, R.id.fabAssets, "field 'fabAssets'", FloatingActionButton.class);
        f.swipeRefreshLayout = Utils.findRequiredViewAsType(v, R.id.refresh_tasks, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * Does nothing: fields are not cleared, and calling it more than once has no effect.
     */
    @Override
    public void unbind() {
    }
}
