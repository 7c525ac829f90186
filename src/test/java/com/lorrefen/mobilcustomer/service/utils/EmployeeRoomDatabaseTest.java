/*
 * Exercises the Room database under Robolectric. Each test starts from a deleted database file and
 * a cleared singleton, writes rows through the DAOs and reads them back, either directly or from
 * LiveData that the inline executor fills at once. The first test also reopens the file to check
 * its schema version and identity hash. The second traces the overdue filters over six tasks, and
 * the third checks which rows count as unsynced and that updates touch a single row.
 */
package com.lorrefen.mobilcustomer.service.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Asset;
import unnamed.AttachmentItem;
import unnamed.EmployeeTask;
import unnamed.OilSkimming;
import unnamed.ProfileData;
import unnamed.RemarkItem;
import unnamed.StaffTaskItem;
import unnamed.SumpCleaning;
import unnamed.TaskComment;
import unnamed.TaskWatcher;

@RunWith(RobolectricTestRunner.class)
public class EmployeeRoomDatabaseTest {
    private Context context;
    private EmployeeRoomDatabase db;

    @Before
    public void open() {
        // LiveData queries run inline so their values can be read right away.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            public void executeOnDiskIO(Runnable r) { r.run(); }
            public void postToMainThread(Runnable r) { r.run(); }
            public boolean isMainThread() { return true; }
        });
        context = RuntimeEnvironment.getApplication();
        // Deleting the file and nulling INSTANCE makes getDatabase build a new, empty database, so
        // rows from an earlier test cannot leak in.
        context.deleteDatabase("employee_database");
        EmployeeRoomDatabase.INSTANCE = null;
        db = EmployeeRoomDatabase.getDatabase(context);
    }

    @After
    public void close() {
        // Clearing INSTANCE lets the next test's getDatabase open afresh, and a null delegate puts
        // the default executor back.
        db.close();
        EmployeeRoomDatabase.INSTANCE = null;
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Builds a task whose id equals its taskId and whose selfStaffId equals its staffId, in
     * category "general" with syncStatus "1"; due and serial may be null.
     */
    private static EmployeeTask task(String id, int staff, String status, Date due, Integer serial) {
        EmployeeTask t = new EmployeeTask();
        t.id = id; t.taskId = id; t.taskName = "Task " + id; t.selfStaffId = staff; t.staffId = staff;
        t.taskStatus = status; t.category = "general"; t.taskDueDate = due; t.serialNumber = serial; t.syncStatus = "1";
        return t;
    }

    /**
     * Returns the latest value the LiveData has emitted. With the inline executor that value
     * arrives during observeForever; if none arrives, get(-1) throws IndexOutOfBoundsException.
     */
    private static <T> T valueOf(LiveData<T> live) {
        List<T> seen = new ArrayList<>();
        live.observeForever(seen::add);
        return seen.get(seen.size() - 1);
    }

    @Test
    public void opensTheSchemaAndEveryDaoReadsBackWhatItWrote() {
        // While INSTANCE is set, getDatabase hands back the same object.
        assertSame(db, EmployeeRoomDatabase.getDatabase(context));
        // One row goes into each DAO, each tied to task 7 or staff 5, with part 1 and asset 2
        // where the entity has them, so the reads after reopening can find every row by those
        // keys.
        db.taskDao().insert(task("7", 5, "incomplete", new Date(5000), 9));
        TaskComment comment = new TaskComment();
        comment.taskId = "7"; comment.createdDate = new Date(1000); comment.image = "null"; comment.sendorName = "Ann";
        db.commentDao().insert(comment);
        TaskWatcher watcher = new TaskWatcher();
        watcher.ptaskId = 7; watcher.staffId = "3"; watcher.name = "Bo";
        db.taskWatcherDao().insert(watcher);
        OilSkimming oil = new OilSkimming();
        oil.uniqueKey = "o1"; oil.taskId = 7; oil.partId = 1; oil.assetId = 2; oil.beforeImage1 = "b";
        db.oilSkimmingDao().insert(oil);
        SumpCleaning sump = new SumpCleaning();
        sump.uniqueKey = "s1"; sump.taskId = 7; sump.partId = 1; sump.assetId = 2; sump.remarks = "clean";
        db.sumpCleaningDao().insert(sump);
        AttachmentItem four = new AttachmentItem();
        four.uniqueKey = "a1"; four.taskId = 7; four.partId = 1; four.assetId = 2; four.bacteriaCount = "12";
        db.attachmentDao().insert(four);
        StaffTaskItem member = new StaffTaskItem();
        member.ptaskId = 7; member.userId = "5"; member.name = "Cy";
        db.staffTaskEntityDao().insert(member);
        Asset asset = new Asset();
        asset.id = 1; asset.staffId = 5; asset.name = "Pump";
        db.staffTaskDao().insert(asset);
        ProfileData profile = new ProfileData();
        profile.userId = 5; profile.rating = 4.5f; profile.syncStatus = "0";
        db.userProfileDao().insert(profile);
        RemarkItem remark = new RemarkItem();
        remark.taskId = 7; remark.remarkOne = "ok";
        db.remarkDao().insert(remark);

        // Reopening the file checks its stored identity hash against the schema's.
        db.close();
        EmployeeRoomDatabase.INSTANCE = null;
        db = EmployeeRoomDatabase.getDatabase(context);
        // The reopened file must report user version 1 and keep the expected identity hash in
        // room_master_table.
        assertEquals(1, db.getOpenHelper().getReadableDatabase().getVersion());
        try (Cursor c = db.query("SELECT identity_hash FROM room_master_table", null)) {
            c.moveToFirst();
            assertEquals("49fda381184b68d84c679ae868859347", c.getString(0));
        }

        // The due date survives the round trip as the same millisecond value, 5000.
        assertEquals(new Date(5000), db.taskDao().getTaskById("7").taskDueDate);
        assertEquals("Task 7", valueOf(db.taskDao().getPendingTasks(7)).get(0).taskName);
        assertEquals("Ann", valueOf(db.commentDao().getCommentsById(7)).get(0).sendorName);
        assertEquals(1, db.commentDao().findByDate(new Date(1000)).size());
        assertEquals("Bo", valueOf(db.taskWatcherDao().getWatchers(7)).get(0).name);
        assertEquals(1, db.taskWatcherDao().getByTaskAndStaffId(7, 3).size());
        assertEquals("b", db.oilSkimmingDao().getTaskByAsset(1, 2, 7).beforeImage1);
        assertEquals("clean", db.sumpCleaningDao().getSumpCleaningTasks(7).get(0).remarks);
        assertEquals("12", db.attachmentDao().getTaskByAsset(1, 2, 7).bacteriaCount);
        assertEquals("Cy", valueOf(db.staffTaskEntityDao().getAllTaskDetails(7)).get(0).name);
        assertEquals("Pump", db.staffTaskDao().findByUserId(5).get(0).name);
        assertEquals(4.5f, db.userProfileDao().getProfile(5).rating, 0f);
        // RemarkItem rows are checked with raw SQL against table_solcare and its remarks_one
        // column.
        try (Cursor c = db.query("SELECT remarks_one FROM table_solcare WHERE taskId = ?", new Object[]{7})) {
            c.moveToFirst();
            assertEquals("ok", c.getString(0));
        }

        // clearAllTables empties every table but keeps the schema, so the reads below give null or
        // an empty list.
        db.clearAllTables();
        assertNull(db.taskDao().getTaskById("7"));
        assertEquals(0, db.staffTaskDao().findByUserId(5).size());
    }

    @Test
    public void overdueQueriesTakeOnlyPastUnfinishedTasksOfTheStaffAndSerial() {
        // Trace with now = 2000. Task 1 matches. Task 2 is complete, task 3 is due later, task 4
        // belongs to staff 6 and task 6 is due exactly at now, so all four drop out. Task 5 is
        // pending with serial 8 and stays while no serial filter applies.
        Date past = new Date(1000), now = new Date(2000), future = new Date(3000);
        db.taskDao().insert(task("1", 5, "incomplete", past, 9));
        db.taskDao().insert(task("2", 5, "complete", past, 9));
        db.taskDao().insert(task("3", 5, "incomplete", future, 9));
        db.taskDao().insert(task("4", 6, "incomplete", past, 9));
        db.taskDao().insert(task("5", 5, "pending", past, 8));
        db.taskDao().insert(task("6", 5, "incomplete", now, 9));

        List<String> ids = new ArrayList<>();
        for (EmployeeTask t : db.taskDao().getOverdueTasks(now, 5, "general")) ids.add(t.taskId);
        // Sorting first keeps the check independent of the query's row order.
        ids.sort(null);
        assertEquals(List.of("1", "5"), ids);
        // With serial "9", task 5 (serial 8) drops out, leaving only task 1.
        assertEquals("1", db.taskDao().getOverdueTasksByFilter(now, 5, "9", "general").get(0).taskId);
        assertEquals(1, db.taskDao().getOverdueTasksByFilter(now, 5, "9", "general").size());
        assertEquals("2", db.taskDao().getTasksByStatusAndFilter("complete", 5, "9", "general").get(0).taskId);
        // Every inserted task is "general", so category "quick" finds none.
        assertEquals(0, db.taskDao().getTasks(5, "quick").size());
    }

    @Test
    public void offlineChangesAreTheUnsyncedRowsAndUpdatesTouchOnlyTheirRow() {
        // Both tasks start with syncStatus "1" from task(), so only the row changed by
        // updateTaskResult is expected among the unsynced ones.
        db.taskDao().insert(task("7", 5, "incomplete", null, null));
        db.taskDao().insert(task("8", 5, "incomplete", null, null));
        db.taskDao().updateTaskResult("pending", 7, "0");
        // Storing a task again under the same taskId replaces the row.
        db.taskDao().insert(task("8", 5, "complete", null, null));

        List<EmployeeTask> unsynced = db.taskDao().getUnsyncedTasks(5);
        assertEquals(1, unsynced.size());
        assertEquals("pending", unsynced.get(0).taskResult);
        assertEquals("complete", db.taskDao().getTaskById("8").taskStatus);
        // Unsynced rows are looked up per staff, and staff 6 has none.
        assertEquals(0, db.taskDao().getUnsyncedTasks(6).size());

        // Two comments on task 7, one per sync status, each with an image string that names its
        // status.
        for (String sync : new String[]{"0", "1"}) {
            TaskComment c = new TaskComment();
            c.taskId = "7"; c.syncStatus = sync; c.image = "http://x/" + sync;
            db.commentDao().insert(c);
        }
        List<TaskComment> offline = db.commentDao().getUnsyncedComments(7);
        assertEquals(1, offline.size());
        List<TaskComment> all = valueOf(db.commentDao().getCommentsById(7));
        // Comment ids are generated per row, so the two inserted comments get different ids.
        assertNotEquals(all.get(0).id, all.get(1).id);
        db.commentDao().updateImageUrl(offline.get(0).id, "content://local", 7);
        for (TaskComment c : valueOf(db.commentDao().getCommentsById(7))) {
            // Only the comment whose id was passed gets the local address; the other keeps its
            // original image string.
            assertEquals("0".equals(c.syncStatus) ? "content://local" : "http://x/1", c.image);
        }
    }
}
