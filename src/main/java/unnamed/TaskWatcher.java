package unnamed;

/** A watcher of a task (tbl_taskwatcher); type is the watcher's role. */
public class TaskWatcher {
    public int id;
    public String name;
    public String staffId;
    public String assetId;
    public String type;
    public String syncStatus;
    public Integer ptaskId;
}
