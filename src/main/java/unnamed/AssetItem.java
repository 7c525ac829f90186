package unnamed;

/** A machine of a task as the task details send it. */
public class AssetItem {
    public String machineName;
    public String machineCode;
    public int partId;
}
