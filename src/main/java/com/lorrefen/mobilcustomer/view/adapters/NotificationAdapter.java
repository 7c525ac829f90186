/*
 * Shows a list of NotificationItem objects as RecyclerView rows, each with a sentence chosen by
 * the item's type and a relative time taken from its creation timestamp. onCreateViewHolder
 * inflates notification_item into a NotificationViewHolder whose views ButterKnife binds, and
 * onBindViewHolder fills that holder from the item at the bound position. The list and listener
 * are kept as the references passed in, and a row tap passes the position last bound to that row,
 * with -1 as the third argument, to the listener.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrefen.mobilcustomer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppUtils;
import unnamed.NotificationItem;
import unnamed.PositionClickListener;

public class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, since getItemCount calls size() on it without a check.
     */
    public ArrayList<NotificationItem> notifications;
    public PositionClickListener listener;
    public NotificationAdapter(ArrayList<NotificationItem> notifications, PositionClickListener listener) {
        this.notifications = notifications;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder holder1 = (NotificationViewHolder) holder;

        NotificationItem item = notifications.get(position);

        // type must be non-null; it is matched case-insensitively, so "Task" and "TASK" also take
        // this branch.
        if (item.type.equalsIgnoreCase("task")) {
            String formattedDate = "";
            if (item.dueDate != null) {
                if (item.dueDate.contains("T")) {
                    // Keeps only the text before the first T, so a due date of the form
                    // yyyy-MM-dd'T'HH:mm:ss shows as its yyyy-MM-dd part; a null dueDate leaves
                    // the sentence ending in "due date ".
                    formattedDate = item.dueDate.substring(0, item.dueDate.indexOf("T"));
                } else {
                    formattedDate = item.dueDate;
                }
            }
            String message = item.sender + " has assigned " + item.taskTitle + " to you with due date " + formattedDate;
            // Here the whole sentence goes through AppUtils.capitalize, whereas the other branches
            // pass only the name. A null sender or taskTitle appears as the text "null" through
            // string concatenation.
            holder1.tv_message.setText(AppUtils.capitalize(message));

        } else if (item.type.equalsIgnoreCase("comment")) {
            holder1.tv_message.setText(AppUtils.capitalize(item.sender) + " has added a new comment "+ item.comment);
        }else if (item.type.equalsIgnoreCase("Approve")){
            holder1.tv_message.setText(AppUtils.capitalize(item.sender) + " has approved your completion request for " + item.taskTitle);
        }
        else if (item.type.equalsIgnoreCase("Finish")){
            holder1.tv_message.setText(AppUtils.capitalize(item.assignee) + " has finish the " + item.taskTitle + " task");
        }
        else if (item.type.equalsIgnoreCase("Start")){
            holder1.tv_message.setText(AppUtils.capitalize(item.assignee) + " has start the " + item.taskTitle + " task");
        }
        else if (item.type.equalsIgnoreCase("reschedule")){
            holder1.tv_message.setText(AppUtils.capitalize(item.assignee) + " has requested to reschedule the " + item.taskTitle + " task");
        }
        else if (item.type.equalsIgnoreCase("reject") || item.type.equalsIgnoreCase("decline") ){
            holder1.tv_message.setText(AppUtils.capitalize(item.sender) + " has rejected your completion request for " + item.taskTitle);
        } else {
            // Unknown types clear the text, so a recycled row never keeps the previous item's
            // message.
            holder1.tv_message.setText("");
        }
        // Cleared first, so a time that cannot be shown leaves no earlier row's time behind.
        holder1.tv_time.setText("");
        if (item.createdAt != null) {
            // createdAt must contain a Z; the text from the first Z on is dropped. Without one,
            // indexOf returns -1 and substring throws StringIndexOutOfBoundsException, which the
            // ParseException catch below does not catch.
            String uTCdateStr = item.createdAt.substring(0, item.createdAt.indexOf("Z"));
            String localDateStr = AppUtils.convertUtcToLocal(uTCdateStr);
            // The pattern needs milliseconds. A local string without ".SSS" throws ParseException,
            // and tv_time then stays empty.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date d1 = null;
            try {
                d1 = simpleDateFormat.parse(localDateStr);
                Calendar currentTime = Calendar.getInstance();
                Calendar taskTime = Calendar.getInstance();
                Date currentdate = new Date();
                taskTime.setTime(d1);
                currentTime.setTime(currentdate);
                long t1 = currentdate.getTime();
                long t2 = d1.getTime();
                // Milliseconds since creation by the device clock: a notification created 90
                // seconds ago gives 90000, and a creation time ahead of the device clock gives a
                // negative value.
                long delta = t1 - t2;

                String timeAgo = AppUtils.timeAgo(delta);
                holder1.tv_time.setText(timeAgo);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The position is stored on the row and read back at click time, so after the view is
        // rebound for another item a tap reports the newer position. listener must be non-null by
        // the time a row is tapped.
        holder1.item_row.setTag(position);
        holder1.item_row.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            listener.onPositionClick(view, pos, -1);
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the layout_* attributes on the root of notification_item
        // apply.
        NotificationAdapter.NotificationViewHolder holder = new NotificationAdapter.NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false));
        return holder;

    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills its fields through NotificationAdapter$NotificationViewHolder_ViewBinding.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_notify)
        public ImageView img_notify;
        @BindView(R.id.tv_message)
        public TextView tv_message;
        @BindView(R.id.tv_time)
        public TextView tv_time;

        @BindView(R.id.item_row)
        public RelativeLayout item_row;


        public NotificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
