/*
 * A RecyclerView adapter for asset parts (AssetItem). It shows each part's machineName in the same
 * row layout used for assets. A null entry becomes view type 1, drawn as a load-more footer with
 * an indeterminate progress bar, and any other entry becomes type 0. A scroll listener added in
 * the constructor compares the layout manager's item count with the last visible position. It sets
 * the public loadingMore flag once the end is within visibleThreshold rows, and the adapter never
 * clears that flag itself. Tapping a row reports its bound position to the OnItemClickListener.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrefen.mobilcustomer.R;

import java.util.List;

import unnamed.AssetItem;
import unnamed.OnItemClickListener;

public class AssetPartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows left before the end that trigger loadingMore while scrolling.
     */
    public int visibleThreshold = 5;
    public int lastVisiblePosition, totalItemCount;
    public boolean loadingMore;
    public List<AssetItem> parts;
    public Context context;
    public RecyclerView recyclerView;
    public OnItemClickListener listener;

    public AssetPartsAdapter(List<AssetItem> userItems, RecyclerView recyclerView, OnItemClickListener listener) {
        this.parts = userItems;
        this.recyclerView = recyclerView;
        this.listener = listener;

        // Requires a LinearLayoutManager set on the RecyclerView before construction, since the
        // cast and findLastVisibleItemPosition depend on it.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (!loadingMore) {
                    // E.g. 12 parts with the last visible at position 7: 12 <= 7 + 5, so the flag
                    // is set on this scroll.
                    if (totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                        loadingMore = true;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as zero rows.
        return null == parts ? 0 : parts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null part marks where the footer goes.
        return (parts.get(position) == null) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            AssetItem item = parts.get(position);

            userViewHolder.tvAssetName.setText(item.machineName);
            // Storing the position in the tag lets the click lambda report the position from the
            // last bind.
            userViewHolder.llparent.setTag(position);
            userViewHolder.llparent.setOnClickListener(view -> {
                int pos = (int) view.getTag();
                listener.onItemClick(view,pos);
            });


        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent's context is kept for inflating each holder.
        context = parent.getContext();

        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.asset_item_layout, parent, false);
            return new UserViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, parent, false);
            return new LoadMoreViewHolder(itemView);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never produces.
        return null;
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetName)
        public TextView tvAssetName;
        @BindView(R.id.llparent)
        public LinearLayout llparent;

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
