/*
 * Binding class for TaskAdapter$TaskViewHolder; its constructor looks up tv_task under the given
 * view as a TextView, which findRequiredViewAsType requires to exist with that type.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class TaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    public TaskAdapter$TaskViewHolder_ViewBinding(TaskAdapter$TaskViewHolder taskViewHolder, View view) {
        TextView taskText = Utils.findRequiredViewAsType(view, R.id.tv_task, "field 'tv_task'", TextView.class);
        throw null;
    }

    // No bindings are cleared here.
    @Override
    public void unbind() {
    }
}
