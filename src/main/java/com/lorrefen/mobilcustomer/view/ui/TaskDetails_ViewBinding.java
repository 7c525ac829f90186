/*
 * Connects TaskDetails' fields to views in its layout in the constructor, looking each one up by
 * id and expected type; unbind leaves the fields as they are. Because every lookup is required,
 * the constructor succeeds only when the layout holds a view of the right type at each listed id.
 * The checks run in the order shown, so the first missing or mismatched view is the one reported.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class TaskDetails_ViewBinding implements Unbinder {

  @Override
  public void unbind() {}

  /**
   * Each findRequiredViewAsType call finds the view under source and casts it to the given class,
   * throwing with the quoted field name if it is absent or of another type.
   */
  public TaskDetails_ViewBinding(TaskDetails target, View source) {
    // The task name, assignee and due-date labels must all be TextView views (or subclasses).
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.txt_assignee_name = Utils.findRequiredViewAsType(source, R.id.txt_assignee_name, "field 'txt_assignee_name'", TextView.class);
    target.text_due_date = Utils.findRequiredViewAsType(source, R.id.text_due_date, "field 'text_due_date'", TextView.class);
    target.tv_description_header = Utils.findRequiredViewAsType(source, R.id.tv_description_header,
        "field 'tv_description_header'", TextView.class);
    target.txt_due_date = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txt_due_date'", TextView.class);
    // Bound as a TextView, so the layout must use a text view at this id.
    target.image_initial_icon = Utils.findRequiredViewAsType(source, R.id.image_initial_icon, "field 'image_initial_icon'", TextView.class);
    // Both lists must be RecyclerView views; TaskDetails sets their adapters elsewhere.
    target.recycler_task_details = Utils.findRequiredViewAsType(source, R.id.recycler_task_details, "field 'recycler_task_details'", RecyclerView.class);
    target.recycler_assets = Utils.findRequiredViewAsType(source, R.id.recycler_assets, "field 'recycler_assets'", RecyclerView.class);
    target.img_tick = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'img_tick'", ImageView.class);
    // The field is tvTaskType while the id is tv_TaskType; error messages quote the field name,
    // not the id.
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_TaskType, "field 'tvTaskType'", TextView.class);
    // Container layouts are checked against their exact layout classes, so swapping a
    // RelativeLayout for a LinearLayout at these ids fails binding.
    target.relative_inprogress = Utils.findRequiredViewAsType(source, R.id.relative_inprogress, "field 'relative_inprogress'", RelativeLayout.class);
    target.linear_no_tasks = Utils.findRequiredViewAsType(source, R.id.linear_no_tasks, "field 'linear_no_tasks'", LinearLayout.class);
    target.llRatingCheck = Utils.findRequiredViewAsType(source, R.id.llRatingCheck, "field 'llRatingCheck'", LinearLayout.class);
    target.llSevenFields = Utils.findRequiredViewAsType(source, R.id.llSevenFields, "field 'llSevenFields'", LinearLayout.class);
    target.llSignature = Utils.findRequiredViewAsType(source, R.id.llSignature, "field 'llSignature'", LinearLayout.class);
    target.rltvWhole = Utils.findRequiredViewAsType(source, R.id.rltvWhole, "field 'rltvWhole'", RelativeLayout.class);
    target.rltShowDataLayout = Utils.findRequiredViewAsType(source, R.id.rltShowDataLayout, "field 'rltShowDataLayout'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // Icon views must be ImageView views or subclasses.
    target.img_snd = Utils.findRequiredViewAsType(source, R.id.img_snd, "field 'img_snd'", ImageView.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    target.imgFields = Utils.findRequiredViewAsType(source, R.id.imgFields, "field 'imgFields'", ImageView.class);
    // The comment input must be an EditText, and progress_bar a ProgressBar.
    target.edt_comment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edt_comment'", EditText.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.coment_layout = Utils.findRequiredViewAsType(source, R.id.coment_layout, "field 'coment_layout'", RelativeLayout.class);
    TextView text_due_time = Utils.findRequiredViewAsType(source, R.id.text_due_time, "field 'text_due_time'", TextView.class);
    // The watcher count, asset, schedule and watcher containers and the no-activity label complete
    // the lookups.
    target.watchers_count = Utils.findRequiredViewAsType(source, R.id.watchers_count, "field 'watchers_count'", TextView.class);
    target.assetlayout = Utils.findRequiredViewAsType(source, R.id.assetlayout, "field 'assetlayout'", RelativeLayout.class);
    target.rltSchedule = Utils.findRequiredViewAsType(source, R.id.rltSchedule, "field 'rltSchedule'", RelativeLayout.class);
    target.watcherslayout = Utils.findRequiredViewAsType(source, R.id.watcherslayout, "field 'watcherslayout'", RelativeLayout.class);
    target.txt_no_activity = Utils.findRequiredViewAsType(source, R.id.txt_no_activity, "field 'txt_no_activity'", TextView.class);
  }
}
