/*
 * Declares inserting and clearing task watchers, reading them by task and staff id, and an
 * observed list per task.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/** Queries of tbl_taskwatcher; implemented by TaskWatcherDaoImpl. */
public interface TaskWatcherDao {
    void insert(TaskWatcher watcher);

    void deleteAll();

    List<TaskWatcher> getByTaskAndStaffId(Integer ptaskId, int staffId);

    LiveData<List<TaskWatcher>> getWatchers(Integer taskId);
}
