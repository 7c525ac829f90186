/*
 * Generated binding that looks up the name and initial TextViews in an asset row and stores them
 * in the holder. findRequiredViewAsType throws if either view is absent or of another type.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class AssetsAdapter$AssetsViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {}

  public AssetsAdapter$AssetsViewHolder_ViewBinding(final AssetsAdapter.AssetsViewHolder target, View source) {
    target.tv_name= Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_namesCaps = Utils.findRequiredViewAsType(source, R.id.tv_namesCaps, "field 'tv_namesCaps'", TextView.class);
  }
}
