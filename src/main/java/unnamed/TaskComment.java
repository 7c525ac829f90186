/*
 * Serializable comment record. Under Gson, the JSON keys staffName, reschedule_date and
 * commentDate fill sendorName, rescheduleDate and createdDate, whose names differ from the keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/** A comment of a task (table_comments); localImage is not stored. */
public class TaskComment implements Serializable {
    public int id;
    public int commentId;
    public String taskId;
    public String staffId;
    @SerializedName("staffName")
    public String sendorName;
    public String comment;
    public String createdAt;
    public String userId;
    public String syncStatus;
    public String type;
    public String taskStatus;
    @SerializedName("reschedule_date")
    public String rescheduleDate;
    public String commentStatus;
    @SerializedName("commentDate")
    public Date createdDate;
    public String image;
    public String localImage;
}
