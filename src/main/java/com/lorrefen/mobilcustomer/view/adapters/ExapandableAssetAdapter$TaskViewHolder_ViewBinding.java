/*
 * Binding for ExapandableAssetAdapter$TaskViewHolder. The constructor requires a TextView with id
 * tv_task in the row view and throws on a missing id or wrong type; unbind releases nothing.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class ExapandableAssetAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    public ExapandableAssetAdapter$TaskViewHolder_ViewBinding(ExapandableAssetAdapter$TaskViewHolder taskViewHolder, View view) {
        Utils.findRequiredViewAsType(view, R.id.tv_task, "field 'tv_task'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
