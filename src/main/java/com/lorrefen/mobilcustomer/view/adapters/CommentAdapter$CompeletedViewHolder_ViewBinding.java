/*
 * Binds a CommentAdapter.CompeletedViewHolder to its row view by storing the img_complete
 * ImageView in the holder; the constructor also looks up sendertime, txt_sender and
 * progress_bar_image by id.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class CommentAdapter$CompeletedViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {}

    public CommentAdapter$CompeletedViewHolder_ViewBinding(CommentAdapter.CompeletedViewHolder compeletedViewHolder, View view) {
        // findRequiredViewAsType throws when an id is missing or names a view of another type, so
        // binding fails before the holder is used.
        compeletedViewHolder.img_complete = Utils.findRequiredViewAsType(view, R.id.img_complete, "field 'img_complete'", ImageView.class);
        Utils.findRequiredViewAsType(view, R.id.sendertime, "field 'sendertime'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.txt_sender, "field 'txt_sender'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.progress_bar_image, "field 'progress_bar_image'", ProgressBar.class);
    }
}
