/*
 * Drives HomeScreen and its task list fragment under Robolectric against a local stub server.
 * home() seeds the server, logs in through it and stores the session and profile the way a login
 * would, then builds the activity. Tests poll with Harness.await until the list shows an expected
 * row count. Cases cover the header and row binding, paging, the drawer's status filter, online
 * and offline search, the in-app update prompt, session expiry and the empty view, and stop()
 * undoes the shared static state so the next test starts fresh.
 */
package com.lorrefen.mobilcustomer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.layout;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;
import com.lorrefen.mobilcustomer.view.adapters.ExapandableMenuAdapter;
import com.lorrefen.mobilcustomer.view.adapters.TaskListAdapter;
import com.lorrefen.mobilcustomer.view.ui.HomeFragmentNew;
import com.lorrefen.mobilcustomer.view.ui.HomeScreen;
import com.lorrefen.mobilcustomer.view.ui.LoginActivity;
import com.lorrefen.mobilcustomer.view.ui.TaskDetails;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.BackendServer;
import unnamed.Harness;
import unnamed.Backend;
import unnamed.EmployeeTask;
import unnamed.PrefUtils;
import unnamed.ProfileData;
import unnamed.StaffTaskRepository;
import unnamed.UserSession;

/** HomeScreen and its task list (HomeFragmentNew) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTaskListTest {
    BackendServer server;
    ActivityController<HomeScreen> controller;

    @After
    public void stop() {
        // Tests that never call home(), such as the date-row test, leave server null.
        if (server != null) server.stop();
        // Clearing the backend property and the repository and database singletons keeps one
        // test's backend setting and cached instances from reaching the next.
        System.clearProperty(Backend.PROPERTY);
        StaffTaskRepository.instance = null;
        EmployeeRoomDatabase.INSTANCE = null;
    }

    /** Starts the server (with extra tasks for Ravi), logs in and opens HomeScreen as after a login. */
    HomeScreen home(String phone, String password, int extraTasks) throws Exception {
        JsonObject db = Harness.seed();
        JsonArray tasks = db.getAsJsonArray("tasks");
        // Each extra task deep-copies the first seeded task and changes only its id (100+i) and
        // name. With extraTasks 20, Ravi's list grows from 7 to 27 tasks.
        for (int i = 0; i < extraTasks; i++) {
            JsonObject t = tasks.get(0).getAsJsonObject().deepCopy();
            t.addProperty("_id", String.valueOf(100 + i));
            t.addProperty("taskName", "Extra visit " + i);
            tasks.add(t);
        }
        server = Harness.start(db);
        JSONObject answer = Harness.post(server, "customerApp/staffLogin", null, new JSONObject().put("phone", phone).put("password", password));
        Context app = RuntimeEnvironment.getApplication();
        // The session comes from the login reply's data object; the token and the new-user flag
        // are taken from their own reply fields.
        UserSession user = new Gson().fromJson(answer.getJSONObject("data").toString(), UserSession.class);
        user.authToken = answer.getString("authToken");
        user.isNewUser = answer.getJSONObject("data").getBoolean("is_new_user");
        PrefUtils.save(app, "user", user);
        // The same data object also goes into Room as the profile row.
        EmployeeRoomDatabase.getDatabase(app).userProfileDao().insert(new Gson().fromJson(answer.getJSONObject("data").toString(), ProfileData.class));
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(HomeScreen.class).setup();
        return controller.get();
    }

    static HomeFragmentNew list(HomeScreen home) {
        return (HomeFragmentNew) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Steps the drawer's slide, which a drawn window would step on each frame. */
    static boolean settled(HomeScreen home) {
        // Returns true so it can sit before && in an await condition, stepping the slide on every
        // poll.
        home.drawer_layout.computeScroll();
        return true;
    }

    static boolean shows(HomeFragmentNew f, int count) {
        // Stays false while the adapter is still unset, so it can be polled from the first moment.
        return f.taskAdapter != null && f.taskAdapter.getItemCount() == count && f.rv_tasks.getVisibility() == View.VISIBLE;
    }

    @Test
    public void headerListAndTapOpenTheTask() throws Exception {
        HomeScreen home = home("9876543210", "ravi@123", 0);
        HomeFragmentNew f = list(home);
        // Ravi's seeded data gives seven rows.
        Harness.await(() -> shows(f, 7));
        assertEquals("Ravi Kumar", home.tv_name.getText().toString());
        assertEquals(4.5f, home.ratingBar.getRating(), 0.01f);
        assertEquals("My Tasks", home.txt_title.getText().toString());
        TaskListAdapter.UserViewHolder row = (TaskListAdapter.UserViewHolder) layout(f.rv_tasks).findViewHolderForAdapterPosition(0);
        EmployeeTask first = f.tasks.get(0);
        assertEquals("Quick visit to drilling line", row.tv_task.getText().toString());
        assertEquals("Incomplete", row.tv_status.getText().toString());
        // An incomplete task's tick uses the ic_incomtask drawable.
        assertEquals(R.drawable.ic_incomtask, shadowOf(row.iv_tick.getDrawable()).getCreatedFromResId());
        // The date has a day-month-year form, for example 20-Jan-2030.
        assertTrue(row.tv_date.getText().toString().matches("\\d+-\\w+-20\\d\\d"));
        // Tapping a row starts TaskDetails with that row's task id in the "taskId" extra.
        row.relative_tasks.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskDetails.class.getName(), open.getComponent().getClassName());
        assertEquals(first.id, open.getStringExtra("taskId"));

        // The menu button opens the drawer, and await steps its slide until it is fully open.
        home.img_menu.performClick();
        Harness.await(() -> settled(home) && home.drawer_layout.isDrawerOpen(GravityCompat.START));
        // While the drawer is open, back only closes it; a second back with the drawer closed
        // shows a dialog.
        home.onBackPressed();
        Harness.await(() -> settled(home) && !home.drawer_layout.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        assertTrue(((AlertDialog) ShadowAlertDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void aRowShowsTheDueDayInAZoneBehindUtcAndARecycledOneForgetsIt() {
        TimeZone zone = TimeZone.getDefault();
        // New York is behind UTC, so midnight UTC on 20 Jan is still 19 Jan there, yet the row
        // must show 20-Jan-2030.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            EmployeeTask due = new EmployeeTask(), undated = new EmployeeTask();
            due.category = undated.category = "general";
            due.dueDate = "2030-01-20T00:00:00.000Z";
            undated.taskStatus = "pending";
            // Rows can be created and bound with both trailing constructor arguments null.
            TaskListAdapter adapter = new TaskListAdapter(new ArrayList<>(Arrays.asList(due, undated)), null, null);
            RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
            parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            TaskListAdapter.UserViewHolder row = (TaskListAdapter.UserViewHolder) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, 0); // a task with no status
            assertEquals("20-Jan-2030", row.tv_date.getText().toString());
            // Binding the undated task into the same holder must clear the old date, as a recycled
            // row would.
            adapter.onBindViewHolder(row, 1);
            assertEquals("", row.tv_date.getText().toString());
        } finally {
            // The default zone is restored even when an assertion fails, so later tests keep their
            // zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        HomeScreen home = home("9876543210", "ravi@123", 20);
        HomeFragmentNew f = list(home);
        // The first page holds 20 of the 27 tasks.
        Harness.await(() -> shows(f, 20));
        // Scrolling far past the end triggers the request for the next page.
        layout(f.rv_tasks).scrollBy(0, 100000);
        Harness.await(() -> f.tasks.size() >= 27);
        // Three more seconds of main-looper time let any extra page request finish, so a repeated
        // page would show up below as duplicate ids.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HashSet<String> ids = new HashSet<>();
        for (EmployeeTask t : f.tasks) ids.add(t.id);
        // 27 distinct ids means the second page added the remaining 7 without repeats.
        assertEquals(27, ids.size());
        assertEquals(27, f.taskAdapter.getItemCount());
        // clearing the search starts again from the first page
        home.taskListController.loadTasks("", 1);
        Harness.await(() -> shows(f, 20));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the reset the list holds only the first page again, not 27 rows.
        assertEquals(20, f.tasks.size());
    }

    @Test
    public void drawerFilterReloadsWithThatStatus() throws Exception {
        HomeScreen home = home("9876543210", "ravi@123", 0);
        HomeFragmentNew f = list(home);
        Harness.await(() -> shows(f, 7));
        home.img_menu.performClick();
        RecyclerView menu = layout(home.side_menu);
        // Tapping the first menu row brings a "Completed Tasks" row to position 2.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExapandableMenuAdapter.MenuViewHolder completed = (ExapandableMenuAdapter.MenuViewHolder) layout(menu).findViewHolderForAdapterPosition(2);
        assertEquals("Completed Tasks", completed.txt_side.getText().toString());
        completed.linear_side.performClick();
        // The complete filter leaves one of Ravi's seven tasks.
        Harness.await(() -> shows(f, 1));
        assertEquals("complete", f.tasks.get(0).taskStatus);
        assertEquals("Completed Tasks", home.txt_title.getText().toString());
        assertEquals("Complete Tasks", f.txt_tasks.getText().toString());
        // Picking a filter also closes the drawer.
        Harness.await(() -> settled(home) && !home.drawer_layout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void searchPostsTheQueryOnline() throws Exception {
        HomeScreen home = home("9876543210", "ravi@123", 0);
        HomeFragmentNew f = list(home);
        Harness.await(() -> shows(f, 7));
        // Typing into the search field sends the query to the server; three of the seven task
        // names contain "coolant".
        home.search_view.searchText.setText("coolant");
        Harness.await(() -> shows(f, 3));
        for (EmployeeTask t : f.tasks) assertTrue(t.taskName.toLowerCase().contains("coolant"));
    }

    @Test
    public void offlineTheListComesFromTheCacheAndSearchFiltersIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Three cached pending tasks for staff 101, each using its name as id and taskId, so a tap
        // later passes the name as the id.
        for (String name : new String[]{"Pump check", "Sump check", "Filter change"}) {
            EmployeeTask t = new EmployeeTask();
            t.taskId = name;
            t.id = name;
            t.taskName = name;
            t.selfStaffId = 101;
            t.taskStatus = "pending";
            t.category = "general";
            EmployeeRoomDatabase.getDatabase(app).taskDao().insert(t);
        }
        // With no active network the app treats itself as offline, so the list is read from Room
        // instead of the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeScreen home = home("9876543210", "ravi@123", 0);
        HomeFragmentNew f = list(home);
        Harness.await(() -> shows(f, 3));
        // No cached task is complete, so that filter hides the top bar; the pending filter brings
        // it back with all three rows.
        home.taskListController.loadTasks("complete", 0);
        assertEquals(View.GONE, f.linear_top.getVisibility());
        home.taskListController.loadTasks("pending", 0);
        assertEquals(View.VISIBLE, f.linear_top.getVisibility());
        assertTrue(shows(f, 3));
        home.search_view.searchText.setText("check");
        // Search narrows only what the adapter shows: two names contain "check", while the
        // fragment's task list keeps all three.
        assertTrue(shows(f, 2));
        assertEquals(3, f.tasks.size());
        // Only "Sump check" matches "sump", so row 0 is that task and its tap carries its name as
        // the id.
        home.search_view.searchText.setText("sump");
        ((TaskListAdapter.UserViewHolder) layout(f.rv_tasks).findViewHolderForAdapterPosition(0)).relative_tasks.performClick();
        assertEquals("Sump check", shadowOf(home).getNextStartedActivity().getStringExtra("taskId"));
    }

    @Test
    public void anUpdateDownloadedAfterAPauseAsksForARestart() throws Exception {
        HomeScreen home = home("9876543210", "ravi@123", 0);
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        // The fake manager replaces the real one before any update is offered.
        home.appUpdateManager = updates;
        updates.setUpdateAvailable(2);
        // The screen is paused and resumed before the update starts.
        controller.pause().resume();
        home.startUpdateIfAvailable(updates.getAppUpdateInfo().getResult());
        // The fake reports acceptance, download start and download completion in that order;
        // idling the main looper lets the resulting snackbar show.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        TextView prompt = home.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("An update has just been downloaded.", prompt.getText().toString());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        HomeScreen home = home("9876543210", "ravi@123", 0);
        Harness.await(() -> shows(list(home), 7));
        // the stored token is no longer valid on the server: the next load answers sessionExpired
        UserSession user = PrefUtils.load(home, "user", UserSession.class);
        user.authToken = "expired";
        PrefUtils.save(home, "user", user);
        home.taskListController.loadTasks("all", 0);
        Intent[] next = new Intent[1];
        Harness.await(() -> {
            // getNextStartedActivity removes each intent it returns, so earlier starts are skipped
            // until LoginActivity appears.
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(LoginActivity.class.getName())) next[0] = started;
            return next[0] != null;
        });
        assertEquals("home_fragment", next[0].getStringExtra("type"));
        // After logout, loading still yields a session object, but its phone is gone.
        assertEquals(null, PrefUtils.load(home, "user", UserSession.class).phone);
    }

    @Test
    public void noTasksShowsTheEmptyView() throws Exception {
        // Anita's seed gives two tasks, none of them pending.
        HomeScreen home = home("9123456780", "anita@123", 0);
        HomeFragmentNew f = list(home);
        Harness.await(() -> shows(f, 2));
        home.taskListController.loadTasks("pending", 0);
        // An empty result shows the no-tasks view and hides the progress bar, the list rows and
        // the top bar.
        Harness.await(() -> f.linear_no_tasks.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.progress_bar.getVisibility());
        assertEquals(0, f.taskAdapter.getItemCount());
        assertEquals(View.GONE, f.linear_top.getVisibility());
        // Reloading with the all filter brings back both rows and the top bar.
        home.taskListController.loadTasks("all", 0);
        Harness.await(() -> shows(f, 2));
        assertEquals(View.VISIBLE, f.linear_top.getVisibility());
    }
}
