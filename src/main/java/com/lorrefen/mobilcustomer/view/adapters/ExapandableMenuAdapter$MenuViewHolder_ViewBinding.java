/*
 * Binds an ExapandableMenuAdapter.MenuViewHolder to a side_menu_child row by storing linear_side,
 * img_side and txt_side. onBindChildViewHolder then fills the icon and text and tags linear_side
 * and sets its click listener.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class ExapandableMenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
    public ExapandableMenuAdapter$MenuViewHolder_ViewBinding(ExapandableMenuAdapter.MenuViewHolder menuViewHolder, View view) {
        // A missing id or a wrong view type makes the lookup throw.
        menuViewHolder.linear_side = Utils.findRequiredViewAsType(view, R.id.linear_side, "field 'linear_side'", LinearLayout.class);
        menuViewHolder.img_side = Utils.findRequiredViewAsType(view, R.id.img_side, "field 'img_side'", ImageView.class);
        menuViewHolder.txt_side = Utils.findRequiredViewAsType(view, R.id.txt_side, "field 'txt_side'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
