/*
 * Binds a CommentAdapter.CommentViewHolder to its row view by storing the txt_reciever and
 * recievertime TextViews, found by id, in the holder's fields; unbind leaves them set.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {}

    public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder commentViewHolder, View view) {
        // Utils.findRequiredViewAsType throws if the id is missing or is not a TextView, so the
        // row layout must hold both ids.
        commentViewHolder.txt_reciever = Utils.findRequiredViewAsType(view, R.id.txt_reciever, "field 'txt_reciever'", TextView.class);
        commentViewHolder.recievertime = Utils.findRequiredViewAsType(view, R.id.recievertime, "field 'recievertime'", TextView.class);
    }
}
