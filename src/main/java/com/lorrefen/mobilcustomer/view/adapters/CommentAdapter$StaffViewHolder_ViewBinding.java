/*
 * Binds a CommentAdapter.StaffViewHolder to its row view by storing five views found by id: the
 * txt_sender and sendertime TextViews, the progress_bar_image spinner, the img_complete picture
 * and the relative_image RelativeLayout, which onBindViewHolder shows or hides for each comment.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class CommentAdapter$StaffViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {}

    /**
     * Each lookup throws if its id is absent or has another view type, so the sender_layout
     * inflated for STAFF rows must hold all five ids.
     */
    public CommentAdapter$StaffViewHolder_ViewBinding(CommentAdapter.StaffViewHolder staffViewHolder, View view) {
        staffViewHolder.txt_sender = Utils.findRequiredViewAsType(view, R.id.txt_sender, "field 'txt_sender'", TextView.class);
        staffViewHolder.sendertime = Utils.findRequiredViewAsType(view, R.id.sendertime, "field 'sendertime'", TextView.class);
        staffViewHolder.progress_bar_image = Utils.findRequiredViewAsType(view, R.id.progress_bar_image, "field 'progress_bar_image'", ProgressBar.class);
        staffViewHolder.img_complete = Utils.findRequiredViewAsType(view, R.id.img_complete, "field 'img_complete'", ImageView.class);
        staffViewHolder.relative_image = Utils.findRequiredViewAsType(view, R.id.relative_image, "field 'relative_image'", RelativeLayout.class);
    }
}
