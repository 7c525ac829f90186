/*
 * Builds a two-level side menu on ExpandableRecyclerAdapter, which supplies flat positions and the
 * groups list. Group rows show the title and swap the arrow drawable on expand and collapse. Child
 * rows show a MenuEntry's icon and title. A child tap travels from the row's click listener to
 * onChildClick, which reads the child index back from the row's tag and passes the view, the child
 * index and the group index to the PositionClickListener.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrefen.mobilcustomer.R;

import java.util.List;

import unnamed.ChildClickListener;
import unnamed.ChildViewHolder;
import unnamed.ExpandableGroup;
import unnamed.ExpandableRecyclerAdapter;
import unnamed.GroupViewHolder;
import unnamed.MenuEntry;
import unnamed.PositionClickListener;

/**
 * Two-level menu list: group rows with an expand arrow, and child rows with an icon and text.
 * Child taps are forwarded to the PositionClickListener.
 */
public class ExapandableMenuAdapter extends ExpandableRecyclerAdapter<ExapandableMenuAdapter.ExpandableTitleViewHolder, ExapandableMenuAdapter.MenuViewHolder> implements ChildClickListener {

    public PositionClickListener listener;
    public Context context;

    public ExapandableMenuAdapter(List<? extends ExpandableGroup> data, PositionClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public void onChildClick(int position, View view) {
        // The tag must be the Integer set in onBindChildViewHolder; a missing tag makes the
        // unboxing throw. The listener receives the child index before the group index.
        int childPosition = (int) view.getTag();
        listener.onPositionClick(view, childPosition, position);
    }

    @Override
    public ExpandableTitleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ExpandableTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.side_menu_group, parent, false));
    }

    @Override
    public MenuViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.side_menu_child, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(ExpandableTitleViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.tv_Title.setText(group.title);
    }

    /**
     * The row is tagged with its index in the group; a tap reports it with the group's index.
     */
    @Override
    public void onBindChildViewHolder(MenuViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast assumes every item in a menu group is a MenuEntry.
        MenuEntry entry = (MenuEntry) group.items.get(childIndex);
        holder.txt_side.setText(entry.title);
        holder.img_side.setImageResource(entry.icon);
        // The row is re-tagged on each bind because recycled rows move between children.
        holder.linear_side.setTag(childIndex);
        // groups.indexOf runs when the row is tapped. For example, tapping the third child of the
        // second group reports childPosition 2 and position 1; with equal duplicate groups,
        // indexOf returns the first match.
        holder.linear_side.setOnClickListener(view -> onChildClick(groups.indexOf(group), view));
    }

    public class ExpandableTitleViewHolder extends GroupViewHolder {
        @BindView(R.id.ic_expand)
        public ImageView ic_expand;
        @BindView(R.id.tv_Title)
        public TextView tv_Title;

        public ExpandableTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The expand and collapse overrides only swap the arrow drawable.
         */
        @Override
        public void onExpanded() {
            ic_expand.setImageResource(R.drawable.ic_keyboard_arrow_up24dp);

        }

        @Override
        public void onCollapsed() {
            ic_expand.setImageResource(R.drawable.ic_keyboard_arrow_down);
        }
    }

    public class MenuViewHolder extends ChildViewHolder {
        @BindView(R.id.linear_side)
        public LinearLayout linear_side;
        @BindView(R.id.img_side)
        public ImageView img_side;
        @BindView(R.id.txt_side)
        public TextView txt_side;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
