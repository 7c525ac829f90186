/*
 * Fills the four view fields of a NotificationAdapter row holder by looking each one up by id
 * under the row's root view and casting it to that field's type. ButterKnife.bind in the holder's
 * constructor reaches this class by the holder's class name plus _ViewBinding.
 * findRequiredViewAsType fails when an id is absent or has another type, naming the quoted field.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
    public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder notificationViewHolder, View view) {
        notificationViewHolder.img_notify = Utils.findRequiredViewAsType(view, R.id.img_notify, "field 'img_notify'", ImageView.class);
        notificationViewHolder.tv_message = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'tv_message'", TextView.class);
        notificationViewHolder.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        notificationViewHolder.item_row = Utils.findRequiredViewAsType(view, R.id.item_row, "field 'item_row'", RelativeLayout.class);
    }

    // No bindings are cleared here.
    @Override
    public void unbind() {
    }
}
