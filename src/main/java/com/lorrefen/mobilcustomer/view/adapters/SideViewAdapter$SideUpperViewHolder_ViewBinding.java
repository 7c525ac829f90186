/*
 * Binding class for SideViewAdapter$SideUpperViewHolder; its constructor looks up img_header_bg
 * under the given view as a CircleImageView, which findRequiredViewAsType requires to be present
 * and of that type.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class SideViewAdapter$SideUpperViewHolder_ViewBinding implements Unbinder {
    public SideViewAdapter$SideUpperViewHolder_ViewBinding(SideViewAdapter$SideUpperViewHolder sideUpperViewHolder, View view) {
        CircleImageView headerImage = Utils.findRequiredViewAsType(view, R.id.img_header_bg, "field 'img_header_bg'", CircleImageView.class);
        throw null;
    }

    // No bindings are cleared here.
    @Override
    public void unbind() {
    }
}
