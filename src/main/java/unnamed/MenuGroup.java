package unnamed;

import java.util.List;

/**
 * A titled drawer section holding its MenuEntry rows.
 */
public class MenuGroup extends ExpandableGroup<MenuEntry> {
    public MenuGroup(String title, List<MenuEntry> items) {
        super(title, items);
    }
}
