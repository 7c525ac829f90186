/*
 * Binds a row holder: it finds the asset-name TextView and the parent LinearLayout in the row view
 * and assigns them to the holder. findRequiredViewAsType throws when either view is missing or has
 * another type. unbind clears nothing.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class AssetListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  public AssetListAdapter$UserViewHolder_ViewBinding(final AssetListAdapter.UserViewHolder target, View source) {
    target.tvAssetName= Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.llparent = Utils.findRequiredViewAsType(source, R.id.llparent, "field 'llparent'", LinearLayout.class);
  }

    @Override
    public void unbind() {
    }
}
