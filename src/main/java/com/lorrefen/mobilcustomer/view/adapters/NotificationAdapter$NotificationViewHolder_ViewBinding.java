package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import unnamed.ButterKnifeHelper;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
    public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder notificationViewHolder, View view) {
        // Each lookup is independent of the others, so the order of these assignments does not
        // matter.
        notificationViewHolder.img_notify = ButterKnifeHelper.findViewAsType(view, R.id.img_notify, "field 'img_notify'", ImageView.class);
        notificationViewHolder.tv_message = ButterKnifeHelper.findViewAsType(view, R.id.tv_message, "field 'tv_message'", TextView.class);
        notificationViewHolder.tv_time = ButterKnifeHelper.findViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        notificationViewHolder.item_row = ButterKnifeHelper.findViewAsType(view, R.id.item_row, "field 'item_row'", RelativeLayout.class);
    }

    // No bindings are cleared here.
    @Override
    public void unbind() {
    }
}
