/*
 * Data holder that Gson fills from the server's task JSON: id reads the "_id" key, inchargeName
 * reads "incharge_name", and every other field uses its own name as its key. The comments list
 * starts empty, so code can add to it even when the JSON has no comments; the other lists stay
 * null when they are absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A task as the server sends it and as employee_task caches it; the lists and the fields after
 * them are not stored.
 */
public class EmployeeTask {
    @SerializedName("_id")
    public String id;
    public String taskId;
    /**
     * Primitive fields such as rating, staffId and ownerId read 0 when the JSON lacks them, while
     * the Integer fields serialNumber and taskType stay null, so a missing value can be told apart
     * only for those two.
     */
    public float rating;
    public int staffId;
    public int selfStaffId;
    public String userId;
    public String taskStatus;
    public String taskName;
    public String description;
    public String assets;
    public Integer serialNumber;
    public String dueDate;
    public String createdAt;
    public String updatedAt;
    public String taskResult;
    public String category;
    public String viewStatus;
    public Date taskDueDate;
    public float customerRating;
    public float staffRating;
    public String assignee;
    public String assignName;
    public Integer taskType;
    public String syncStatus;
    public String signatureImage;
    @SerializedName("incharge_name")
    public String inchargeName;
    public String inchargeDesignation;

    public Date createdDate;
    public List<TaskComment> comments = new ArrayList<>();
    public List<TaskWatcher> watchers;
    public List<StaffTaskItem> taskDetails;
    public List<RemarkItem> remarks;
    public List<SumpCleaning> sumpCleanings;
    public List<AttachmentItem> attachments;
    public List<AssetItem> machines;
    public int ownerId;
    public int assetId;
    public String customerName;
    public String taskCode;
    public String createdBy;
    public String startDate;
    public String endDate;
    public String reportTitle;
    public String reportNote;

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
