/*
 * A RecyclerView view holder subclass with only a protected no-argument constructor.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class TaskAdapter$TaskViewHolder extends RecyclerView.ViewHolder {

    protected TaskAdapter$TaskViewHolder() {
        super(null);
    }
}
