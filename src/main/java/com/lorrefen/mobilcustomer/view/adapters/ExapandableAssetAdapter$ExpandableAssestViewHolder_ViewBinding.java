/*
 * Binding for ExapandableAssetAdapter$ExpandableAssestViewHolder. The constructor requires an
 * ImageView with id ic_expand in the row view and throws if it is missing or of another type;
 * unbind has nothing to release.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class ExapandableAssetAdapter$ExpandableAssestViewHolder_ViewBinding implements Unbinder {
    public ExapandableAssetAdapter$ExpandableAssestViewHolder_ViewBinding(ExapandableAssetAdapter$ExpandableAssestViewHolder expandableAssestViewHolder, View view) {
        Utils.findRequiredViewAsType(view, R.id.ic_expand, "field 'ic_expand'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
