package unnamed;

/** One notification of the staff member; type picks the message NotificationAdapter builds. */
public class NotificationItem {
    public String type;
    public int taskId;
    public String taskTitle;
    public String sender;
    public String assignee;
    public String comment;
    public String dueDate;
    public String createdAt;
}
