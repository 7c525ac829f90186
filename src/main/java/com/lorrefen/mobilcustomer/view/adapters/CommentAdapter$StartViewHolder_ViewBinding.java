/*
 * Binds a CommentAdapter.StartViewHolder to its row view by storing the six views that
 * start_finish_layout rows use: the tvStarted label, the rltWhole block, the img_complete picture
 * and its spinner, and the sender name and time. The same holder serves both START and FINISH
 * rows.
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

public class CommentAdapter$StartViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {}

    /**
     * A missing id or a wrong view type makes the lookup throw, so both row kinds depend on the
     * layout holding all six ids.
     */
    public CommentAdapter$StartViewHolder_ViewBinding(CommentAdapter.StartViewHolder startViewHolder, View view) {
        startViewHolder.tvStarted = Utils.findRequiredViewAsType(view, R.id.tvStarted, "field 'tvStarted'", TextView.class);
        startViewHolder.rltWhole = Utils.findRequiredViewAsType(view, R.id.rltWhole, "field 'rltWhole'", RelativeLayout.class);
        startViewHolder.img_complete = Utils.findRequiredViewAsType(view, R.id.img_complete, "field 'img_complete'", ImageView.class);
        startViewHolder.sendertime = Utils.findRequiredViewAsType(view, R.id.sendertime, "field 'sendertime'", TextView.class);
        startViewHolder.txt_sender = Utils.findRequiredViewAsType(view, R.id.txt_sender, "field 'txt_sender'", TextView.class);
        startViewHolder.progress_bar_image = Utils.findRequiredViewAsType(view, R.id.progress_bar_image, "field 'progress_bar_image'", ProgressBar.class);
    }
}
