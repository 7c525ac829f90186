package unnamed;

import com.google.gson.annotations.SerializedName;

/** A member of a task (task_details), kept under its parent task's id ptaskId. */
public class StaffTaskItem {
    @SerializedName("_id")
    public String id;
    @SerializedName("auto_id")
    public int autoId;
    public String status;
    public String companyName;
    public String assignName;
    public String email;
    public String name;
    public String phone;
    public String userId;
    public String createdAt;
    public String updatedAt;
    public Integer ptaskId;
    public String syncStatus;
}
