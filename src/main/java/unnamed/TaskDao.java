/*
 * Declares the stored-task operations: insert, clear and fetch by id. Lists are narrowed by staff
 * id and category, and optionally also by status, serial number or a due-date cutoff. There is
 * also a result update that carries a sync status, an observed pending list and the unsynced tasks
 * of a staff member.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

/** Queries of employee_task; implemented by EmployeeTaskDaoImpl. */
public interface TaskDao {
    void insert(EmployeeTask task);

    void deleteAll();

    EmployeeTask getTaskById(String taskId);

    List<EmployeeTask> getTasks(Integer selfStaffId, String category);

    List<EmployeeTask> getTasksByStatus(String status, Integer selfStaffId, String category);

    List<EmployeeTask> getTasksByFilter(Integer selfStaffId, String serialNumber, String category);

    List<EmployeeTask> getTasksByStatusAndFilter(String status, Integer selfStaffId, String serialNumber, String category);

    List<EmployeeTask> getOverdueTasksByFilter(Date dueDate, Integer selfStaffId, String serialNumber, String category);

    List<EmployeeTask> getOverdueTasks(Date dueDate, Integer selfStaffId, String category);

    void updateTaskResult(String taskResult, Integer taskId, String syncStatus);

    LiveData<List<EmployeeTask>> getPendingTasks(Integer taskId);

    List<EmployeeTask> getUnsyncedTasks(Integer staffId);
}
