package unnamed;

/**
 * One drawer row: its text, its icon and its menu id.
 */
public class MenuEntry {
    public String title;
    public int icon;
    public int id;

    public MenuEntry(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
