/*
 * Tests StaffTaskRepository against a fresh Room database and a stored session whose userId is 5.
 * open() deletes the database file and resets the singleton, so each test starts empty, and
 * close() closes it and resets the singleton again. One test feeds a network reply straight into
 * onResponse; the other inserts tasks and reads them back through the constructor that takes a
 * filter string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.gson.Gson;
import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaffTaskRepositoryTest {
    Context context;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("employee_database");
        // Without this reset getDatabase would keep handing back the instance opened on the
        // deleted file.
        EmployeeRoomDatabase.INSTANCE = null;
        UserSession session = new UserSession();
        session.userId = 5;
        // The repository reads tasks for this session user, which is why task 4, with staff id 6,
        // never appears below.
        PrefUtils.save(context, "user", session);
    }

    @After
    public void close() {
        EmployeeRoomDatabase.getDatabase(context).close();
        EmployeeRoomDatabase.INSTANCE = null;
    }

    @Test
    public void filterReplyToTheRequestedAddressReachesTheLiveData() {
        StaffTaskRepository repository = new StaffTaskRepository(context);
        String json = "{\"status\":\"success\",\"data\":[{\"_id\":\"11\",\"taskId\":\"11\",\"taskName\":\"Pump\",\"createdAt\":\"2025-01-02T10:00:00.123Z\"}]}";
        TaskResponse response = new Gson().fromJson(json, TaskResponse.class);
        // HomeFragmentNew requests this address with the repository as listener.
        repository.onResponse("https://api.service.example/customerApi/StaffTaskFilter", json, 200, TaskResponse.class, response, "filter");
        // The parsed reply object itself is posted to liveData.
        assertSame(response, repository.liveData.getValue());
        assertEquals("Pump", repository.liveData.getValue().data.get(0).taskName);
    }

    /**
     * due is an offset in milliseconds from now, so a negative value gives a past due date;
     * syncStatus "1" marks the task as already synced.
     */
    static EmployeeTask task(String id, int staff, String status, long due, int serial) {
        EmployeeTask t = new EmployeeTask();
        t.id = id; t.taskId = id; t.selfStaffId = staff; t.taskStatus = status; t.category = "general";
        t.taskDueDate = new Date(System.currentTimeMillis() + due); t.serialNumber = serial; t.syncStatus = "1";
        return t;
    }

    String ids(String filter) {
        List<String> ids = new ArrayList<>();
        // Each call builds a new repository for the filter, and the ids are sorted so the result
        // does not depend on query order.
        for (EmployeeTask t : new StaffTaskRepository(context, filter).taskList) ids.add(t.taskId);
        Collections.sort(ids);
        return String.join(",", ids);
    }

    @Test
    public void offlineFiltersReadTheSessionUsersStoredTasks() {
        TaskDao dao = EmployeeRoomDatabase.getDatabase(context).taskDao();
        long day = 86400000L;
        dao.insert(task("1", 5, "incomplete", -day, 9));
        dao.insert(task("2", 5, "complete", -day, 9));
        dao.insert(task("3", 5, "pending", day, 8));
        dao.insert(task("4", 6, "incomplete", -day, 9));
        // Tasks 1-3 belong to user 5 and task 4 does not, so "all" gives 1,2,3.
        assertEquals("1,2,3", ids("all"));
        assertEquals("3", ids("pending"));
        // Task 2 is equally past due but complete, and task 3 is due tomorrow, so only task 1 is
        // overdue.
        assertEquals("1", ids("overdue"));
        // The number after the comma limits results to that serial number: serial 9 keeps tasks 1
        // and 2.
        assertEquals("1,2", ids("all,9"));
        assertEquals("2", ids("complete,9"));
        // Only task 3 has serial 8, and it is not overdue, so the result is empty.
        assertEquals("", ids("overdue,8"));
        // A bare task id loads that single task into currentTask.
        assertEquals("3", new StaffTaskRepository(context, "3").currentTask.taskId);
    }
}
