/*
 * A GroupViewHolder subclass whose protected no-argument constructor passes super a null view.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import unnamed.GroupViewHolder;

public class ExapandableAssetAdapter$ExpandableAssestViewHolder extends GroupViewHolder {
    protected ExapandableAssetAdapter$ExpandableAssestViewHolder() {
        super(null);
    }
}
