/*
 * Binds an ExapandableMenuAdapter.ExpandableTitleViewHolder to a side_menu_group row by storing
 * ic_expand and tv_Title in the holder's fields; the constructor also looks up llparent as a
 * LinearLayout.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class ExapandableMenuAdapter$ExpandableTitleViewHolder_ViewBinding implements Unbinder {
    public ExapandableMenuAdapter$ExpandableTitleViewHolder_ViewBinding(ExapandableMenuAdapter.ExpandableTitleViewHolder expandableTitleViewHolder, View view) {
        // Each lookup throws on a missing id or a view of another type, so binding fails before
        // the group row is shown.
        expandableTitleViewHolder.ic_expand = Utils.findRequiredViewAsType(view, R.id.ic_expand, "field 'ic_expand'", ImageView.class);
        expandableTitleViewHolder.tv_Title = Utils.findRequiredViewAsType(view, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.llparent, "field 'llparent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
