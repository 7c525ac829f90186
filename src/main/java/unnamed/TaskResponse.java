package unnamed;

import java.util.List;

/** Reply of the task list, filter, search and detail routes. */
public class TaskResponse {
    public String status;
    public String message;
    public List<EmployeeTask> data;
}
