package unnamed;

import java.util.List;

/**
 * A titled group of child items for ExpandableRecyclerAdapter (a copy of the expandable
 * recycler view library's group).
 */
public class ExpandableGroup<T> {
    public String title;
    public List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }
}
