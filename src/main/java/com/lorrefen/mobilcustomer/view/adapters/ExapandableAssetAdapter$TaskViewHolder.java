/*
 * A ChildViewHolder subclass whose protected no-argument constructor passes super a null view.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import unnamed.ChildViewHolder;

public class ExapandableAssetAdapter$TaskViewHolder extends ChildViewHolder {
    protected ExapandableAssetAdapter$TaskViewHolder() {
        super(null);
    }
}
