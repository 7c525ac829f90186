/*
 * Fills the eight view fields of a TaskListAdapter.UserViewHolder by looking each one up by id
 * under the task row's root view and casting it to the field's type. findRequiredViewAsType fails
 * when an id is missing or its view has another type, putting the quoted field name in the error.
 * A layout used for this holder must therefore contain all eight ids, including the ones the
 * adapter may later hide.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class TaskListAdapter$UserViewHolder_ViewBinding implements Unbinder {
    public TaskListAdapter$UserViewHolder_ViewBinding(TaskListAdapter.UserViewHolder userViewHolder, View view) {
        userViewHolder.tv_task = Utils.findRequiredViewAsType(view, R.id.tv_task, "field 'tv_task'", TextView.class);
        userViewHolder.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        userViewHolder.txt_assigned = Utils.findRequiredViewAsType(view, R.id.txt_assigned, "field 'txt_assigned'", TextView.class);
        userViewHolder.iv_tick = Utils.findRequiredViewAsType(view, R.id.iv_tick, "field 'iv_tick'", ImageView.class);
        userViewHolder.img_watcher = Utils.findRequiredViewAsType(view, R.id.img_watcher, "field 'img_watcher'", ImageView.class);
        userViewHolder.relative_tasks = Utils.findRequiredViewAsType(view, R.id.relative_tasks, "field 'relative_tasks'", RelativeLayout.class);
        userViewHolder.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        userViewHolder.txt_Asset = Utils.findRequiredViewAsType(view, R.id.txt_Asset, "field 'txt_Asset'", TextView.class);
    }

    // No bindings are cleared here.
    @Override
    public void unbind() {
    }
}
