/*
 * A RecyclerView view holder subclass with only a protected no-argument constructor.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class SideViewAdapter$SideUpperViewHolder extends RecyclerView.ViewHolder {

    protected SideViewAdapter$SideUpperViewHolder() {
        super(null);
    }
}
