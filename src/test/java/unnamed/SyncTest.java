/*
 * Runs SyncingWorker directly, with the input HomeScreen gives it, against the local server, and
 * checks the server's task data and the local Room store. The static AppSyncHelper.socket is
 * cleared before each test so every run opens its own connection. Delivery continues after doWork
 * returns, so the tests poll with Harness.await or wait a fixed time before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonElement;
import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;
import com.lorrefen.mobilcustomer.service.utils.SyncingWorker;

import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.BackendServer;

/** Offline work reaching the local server over socket.io through SyncingWorker and AppSyncHelper. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    BackendServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = Harness.start(null);
        // Clearing the shared socket keeps one test's connection or buffer from leaking into the
        // next.
        AppSyncHelper.socket = null;
    }

    @After
    public void stopServer() {
        Harness.stop(server);
    }

    boolean commentArrived(String text) {
        // Looks for an exact match of the text among the comments the server holds for task 2.
        for (JsonElement c : server.task("2").getAsJsonArray("comments")) {
            if (text.equals(c.getAsJsonObject().get("comment").getAsString())) return true;
        }
        return false;
    }

    /** Runs the sync job with the input data HomeScreen gives it. */
    ListenableWorker.Result sync(UserSession user) {
        // All three values are passed as strings under the keys id, userAuth and staffId.
        Data input = new Data.Builder().putString("id", String.valueOf(user.userId)).putString("userAuth", user.authToken)
                .putString("staffId", String.valueOf(user.staffId)).build();
        // The Runnable::run executor runs tasks on the calling thread, and doWork is called
        // directly instead of through WorkManager.
        return new SyncingWorker(app, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
    }

    /** Stores an unsent task and returns a new unsent comment on it, as TaskDetails does offline. */
    static TaskComment unsentTask(EmployeeRoomDatabase db, UserSession user, String taskId) {
        EmployeeTask task = new EmployeeTask();
        task.id = task.taskId = taskId;
        task.staffId = user.staffId;
        // syncStatus "0" marks the task as unsent, so the worker picks it up.
        task.syncStatus = "0";
        db.taskDao().insert(task);
        TaskComment comment = new TaskComment();
        comment.taskId = taskId;
        comment.syncStatus = "0";
        return comment;
    }

    @Test
    public void commentSavedOfflineReachesTheServer() throws Exception {
        UserSession user = Harness.login(server, "9876543210", "ravi@123");
        EmployeeRoomDatabase db = EmployeeRoomDatabase.getDatabase(app);
        // The comment table is emptied first, so only the comments inserted here are pending.
        db.commentDao().deleteAll();
        // a task that fails to convert (its comment has no image field) holds back no other task
        db.commentDao().insert(unsentTask(db, user, "1"));
        TaskComment comment = unsentTask(db, user, "2");
        comment.staffId = String.valueOf(user.userId);
        comment.comment = "Sump drained, offline";
        comment.type = "comment";
        // The image field is the string "null", which the comment on task 1 lacks.
        comment.image = "null";
        comment.createdAt = "2024-05-02T10:15:30.123Z";
        db.commentDao().insert(comment);

        // The worker reports success before the comment is delivered over the socket.
        assertEquals(ListenableWorker.Result.success(), sync(user));

        Harness.await(() -> commentArrived("Sump drained, offline"));
        // Once delivered, the local comment must stop being reported as unsynced.
        Harness.await(() -> db.commentDao().getUnsyncedComments(2).isEmpty());
    }

    @Test
    public void withNothingToSyncTheSocketCloses() throws Exception {
        UserSession user = Harness.login(server, "9876543210", "ravi@123");
        // With every table empty, the worker has nothing to send.
        EmployeeRoomDatabase.getDatabase(app).clearAllTables();
        sync(user);
        // The socket closes asynchronously, so the test waits a fixed time before checking.
        Thread.sleep(1500);
        // The socket must be disconnected, must have nothing left buffered, and no notification
        // may have been posted.
        assertFalse(AppSyncHelper.socket.client.connected());
        assertTrue(AppSyncHelper.socket.buffer.isEmpty());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
