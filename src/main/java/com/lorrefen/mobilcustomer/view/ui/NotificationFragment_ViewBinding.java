/*
 * Connects NotificationFragment's four @BindView fields to views in its layout. The constructor
 * looks each one up by id and expected type, and unbind sets them back to null.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class NotificationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment so unbind can clear the same fields the constructor filled.
   */
  private NotificationFragment target;

  /**
   * Clears the four fields, so the fragment no longer holds the destroyed views.
   */
  @Override
  public void unbind() {
    target.recyler_notification = null;
    target.progress_bar = null;
    target.linear_no_notification = null;
    target.linear_top = null;
  }

  /**
   * Each lookup throws, naming the field, if the view is missing or of another type, so a layout
   * without one of these ids fails at bind time.
   */
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;
    target.recyler_notification = Utils.findRequiredViewAsType(source, R.id.recyler_notification, "field 'recyler_notification'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.linear_no_notification = Utils.findRequiredViewAsType(source, R.id.linear_no_notification, "field 'linear_no_notification'", LinearLayout.class);
    target.linear_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
  }
}
