/*
 * Shows a list of strings. Each row holds the full string plus its first character in upper case,
 * e.g. "pump" shows "P". All rows share one view type, and each holder's TextViews are bound
 * through ButterKnife.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrefen.mobilcustomer.R;

import java.util.ArrayList;

public class AssetsAdapter extends RecyclerView.Adapter {

    public ArrayList<String> names;

    public AssetsAdapter(ArrayList<String> items) {
        names = items;
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null check, so names must be non-null.
        return names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AssetsViewHolder itemHolder = (AssetsViewHolder) holder;

        String string = names.get(position);
        itemHolder.tv_name.setText(string);
        // substring(0,1) throws on an empty string, so every name needs at least one character.
        itemHolder.tv_namesCaps.setText(string.substring(0,1).toUpperCase());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent ignores the layout params declared on the row's root
        // element.
        View itemView = inflater.inflate(R.layout.watcher_item_list, null);
        viewHolder = new AssetsAdapter.AssetsViewHolder(itemView);

        return viewHolder;
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class AssetsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_namesCaps)
        public TextView tv_namesCaps;

        public AssetsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
