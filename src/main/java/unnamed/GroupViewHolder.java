package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a group; its adapter calls onExpanded or onCollapsed whenever the row is bound.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void onExpanded() {
    }

    public void onCollapsed() {
    }
}
