/*
 * Binding class for SideViewAdapter$SideViewHolder; its constructor looks up linear_side under the
 * given view as a LinearLayout, which findRequiredViewAsType requires to be present and of that
 * type.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class SideViewAdapter$SideViewHolder_ViewBinding implements Unbinder {
    public SideViewAdapter$SideViewHolder_ViewBinding(SideViewAdapter$SideViewHolder sideViewHolder, View view) {
        LinearLayout sideLayout = Utils.findRequiredViewAsType(view, R.id.linear_side, "field 'linear_side'", LinearLayout.class);
        throw null;
    }

    // No bindings are cleared here.
    @Override
    public void unbind() {
    }
}
