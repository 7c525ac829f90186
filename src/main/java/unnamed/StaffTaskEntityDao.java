/*
 * Declares the task_details queries: a one-off read by parent task and user, and a LiveData read
 * that follows table changes.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/** Queries of task_details; implemented by StaffTaskEntityDaoImpl. */
public interface StaffTaskEntityDao {
    void insert(StaffTaskItem item);

    void deleteAll();

    List<StaffTaskItem> getByTaskAndUserId(Integer ptaskId, String userId);

    LiveData<List<StaffTaskItem>> getAllTaskDetails(Integer taskId);
}
