/*
 * Flattens the groups into one run of RecyclerView positions. unflatten maps a flat position to a
 * group index and a child index, and getItemCount, getItemViewType, onBindViewHolder and the group
 * row's click handler all rely on that mapping. The expanded array holds each group's open state
 * and is read by every count; toggleGroup flips one entry and redraws the list.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Two-level list (a copy of the expandable recycler view library's adapter): each group row is
 * followed by its children while it is expanded; a tap on a group row expands or collapses it.
 * Groups start collapsed.
 */
public abstract class ExpandableRecyclerAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int CHILD = 1, GROUP = 2;
    public List<? extends ExpandableGroup> groups;
    public boolean[] expanded;

    public ExpandableRecyclerAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        // expanded is sized once from the group count, so groups must keep that size afterwards or
        // the index lookups go out of range.
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    /** Returns {group index, child index} for a flat position; the child index is -1 on a group row. */
    public int[] unflatten(int flatPosition) {
        // Example: group A has 3 items and is expanded, group B has 2 items and is collapsed.
        // Position 0 gives {0,-1}, position 2 gives {0,1}, and position 4 becomes 0 at B, giving
        // {1,-1}. Position 5 becomes 0 after B and throws.
        int pos = flatPosition;
        for (int g = 0; g < groups.size(); g++) {
            int size = expanded[g] ? groups.get(g).items.size() : 0;
            if (pos == 0) return new int[]{g, -1};
            // Positions 1 to size are the children, so the child index is pos - 1.
            if (pos <= size) return new int[]{g, pos - 1};
            // Steps past this group's row and its visible children.
            pos -= size + 1;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (int g = 0; g < groups.size(); g++) {
            if (expanded[g]) count += groups.get(g).items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD) return onCreateChildViewHolder(parent, viewType);
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        // The position is read when the row is tapped, not when it is bound, so the right group
        // toggles after earlier groups have shifted the rows.
        holder.itemView.setOnClickListener(v -> toggleGroup(unflatten(holder.getAdapterPosition())[0]));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = unflatten(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
            return;
        }
        onBindGroupViewHolder((GVH) holder, position, group);
        // A recycled holder may last have shown a group in the other state, so every bind sets the
        // state again.
        if (expanded[at[0]]) ((GVH) holder).onExpanded();
        else ((GVH) holder).onCollapsed();
    }

    public void toggleGroup(int groupIndex) {
        expanded[groupIndex] = !expanded[groupIndex];
        // The whole list is rebound, because an expand or collapse shifts the flat position of
        // every later row.
        notifyDataSetChanged();
    }
}
