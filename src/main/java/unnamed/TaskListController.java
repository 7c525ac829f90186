package unnamed;

/**
 * Installed by the task list for its host: loadTasks(status, 0) reloads by status and
 * loadTasks(text, 1) searches.
 */
public interface TaskListController {
    void loadTasks(String query, int mode);
}
