/*
 * Looks up QuickTaskFragment's rv_tasks view as a RecyclerView in the constructor, which fails if
 * that id is missing or holds another type; unbind has nothing to clear.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class QuickTaskFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public QuickTaskFragment_ViewBinding(QuickTaskFragment target, View source) {

    RecyclerView rv_tasks = Utils.findRequiredViewAsType(source, R.id.rv_tasks, "field 'rv_tasks'", RecyclerView.class);

    throw null;
  }
}
