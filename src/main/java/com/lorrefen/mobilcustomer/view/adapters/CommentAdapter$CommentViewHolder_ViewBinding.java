package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import unnamed.ButterKnifeHelper;

/**
 * Fills CommentViewHolder's two fields by id from the item view. Each class argument is that
 * field's declared type.
 */
public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder commentViewHolder, View view) {
        commentViewHolder.txt_reciever = ButterKnifeHelper.findRequiredView(view, R.id.txt_reciever, "field 'txt_reciever'", TextView.class);
        commentViewHolder.recievertime = ButterKnifeHelper.findRequiredView(view, R.id.recievertime, "field 'recievertime'", TextView.class);
    }
}
