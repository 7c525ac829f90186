/*
 * Drives the HomeScreen drawer screens against a local BackendServer that Harness starts before
 * each test and stops after it. home() logs in, builds the activity and clears the activities
 * queued during setup, so started() sees only launches caused by the test's own action. Screens
 * load over the network, so the tests poll with Harness.await until the fragment and its data are
 * present. They then check views, toasts, the session stored through PrefUtils, and the server's
 * own answers fetched with post.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.await;
import static unnamed.Harness.login;
import static unnamed.Harness.post;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.view.adapters.NotificationAdapter;
import com.lorrefen.mobilcustomer.view.ui.HomeFragmentNew;
import com.lorrefen.mobilcustomer.view.ui.HomeScreen;
import com.lorrefen.mobilcustomer.view.ui.LoginActivity;
import com.lorrefen.mobilcustomer.view.ui.NotificationFragment;
import com.lorrefen.mobilcustomer.view.ui.TaskDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** Drawer screens of HomeScreen against the local server: notifications, feedback, reset password, logout, calendar, app update. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {
    /**
     * Accounts on the local server: RAVI has notifications and tasks, while NEW_USER has no
     * notifications and on first login is sent to reset the password.
     */
    static final String RAVI = "9876543210", NEW_USER = "9988776655";
    BackendServer server;
    /**
     * Kept in a field so stopServer can tear the activity down even if a test fails partway
     * through.
     */
    ActivityController<HomeScreen> screen;

    @Before
    public void startServer() throws Exception {
        server = Harness.start(null);
    }

    @After
    public void stopServer() {
        // The activity is stopped before the server; screen is null when a test failed before
        // building it.
        if (screen != null) screen.pause().stop().destroy();
        Harness.stop(server);
    }

    HomeScreen home(String phone, String password) throws Exception {
        login(server, phone, password);
        // Login happens before the activity is built, and setup() runs it through create, start
        // and resume.
        HomeScreen home = (screen = Robolectric.buildActivity(HomeScreen.class).setup()).get();
        // Launches queued during setup are dropped, so a later started() cannot pick up a stale
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    static Fragment shown(HomeScreen home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Intent started(Class<?> activity) throws InterruptedException {
        // Waits until some activity start has been recorded, then takes it and fails if it is of a
        // different class.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void notificationsShowNewestFirstAndOpenTheirTask() throws Exception {
        HomeScreen home = home(RAVI, "ravi@123");
        home.navigateToMenuItem(0, 1);
        // The adapter is set only once the network reply arrives, so the wait covers both the
        // fragment switch and the data.
        await(() -> shown(home) instanceof NotificationFragment && ((NotificationFragment) shown(home)).recyler_notification.getAdapter() != null);
        RecyclerView list = ((NotificationFragment) shown(home)).recyler_notification;
        assertEquals(3, list.getAdapter().getItemCount());
        // Fixed 1080x1920 measuring and layout make the RecyclerView bind its rows; without them
        // there is no view holder to fetch at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        NotificationAdapter.NotificationViewHolder row = (NotificationAdapter.NotificationViewHolder) list.findViewHolderForAdapterPosition(0);
        assertTrue(row.tv_message.getText().toString().startsWith("Auto Components Co has assigned Quick visit to drilling line to you with due date 20"));
        row.item_row.performClick();
        // Clicking the newest notification opens TaskDetails with that notification's task id.
        assertEquals("7", started(TaskDetails.class).getStringExtra("taskId"));
    }

    @Test
    public void noNotificationsShowsTheEmptyView() throws Exception {
        HomeScreen home = home(NEW_USER, "welcome1");
        home.navigateToMenuItem(0, 1);
        // With no notifications the empty view is shown and the top section is hidden.
        await(() -> shown(home) instanceof NotificationFragment && ((NotificationFragment) shown(home)).linear_no_notification.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((NotificationFragment) shown(home)).linear_top.getVisibility());
    }

    @Test
    public void expiredSessionOnNotificationsLogsOut() throws Exception {
        UserSession user = login(server, RAVI, "ravi@123");
        // The token is replaced and saved, so the server rejects the first request made with it.
        user.authToken = "expired";
        PrefUtils.save(RuntimeEnvironment.getApplication(), "user", user);
        // The "notification" extra makes HomeScreen open the notification list at once; the
        // rejected request logs the user out and passes the same type on to LoginActivity.
        screen = Robolectric.buildActivity(HomeScreen.class, new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class).putExtra("type", "notification")).setup();
        assertEquals("notification", started(LoginActivity.class).getStringExtra("type"));
        // After logout, load still returns an object, but its phone is null.
        assertEquals(null, PrefUtils.load(screen.get(), "user", UserSession.class).phone);
    }

    @Test
    public void feedbackIsSentAndTheFormCleared() throws Exception {
        HomeScreen home = home(RAVI, "ravi@123");
        home.navigateToMenuItem(1, 1);
        await(() -> shown(home) instanceof FeedbackFragment);
        FeedbackBinding form = ((FeedbackFragment) shown(home)).binding;
        form.subjectInput.setText("Van");
        // Only the subject is filled, so the click shows the validation toast instead of sending.
        form.sendButton.performClick();
        assertEquals(home.getString(R.string.feedback_validation), ShadowToast.getTextOfLatestToast());
        form.messageInput.setText("The tyres are worn.");
        form.sendButton.performClick();
        // The progress bar shows while the request is in flight, and the reply clears both fields
        // and hides it again.
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());
        await(() -> form.subjectInput.getText().length() == 0 && form.messageInput.getText().length() == 0);
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.progressBar.getVisibility());
    }

    @Test
    public void newUserResetsPasswordFirstThenGetsTheTaskList() throws Exception {
        HomeScreen home = home(NEW_USER, "welcome1");
        // A new user lands on the reset screen without any navigation.
        await(() -> shown(home) instanceof ResetPasswordFragment);
        LayoutResetBindingImpl form = ((ResetPasswordFragment) shown(home)).binding;
        form.oldPassword.setText("welcome1");
        form.newPassword.setText("s3cret!");
        // The confirmation differs from the new password by the trailing "!", so the first submit
        // must fail with the mismatch toast.
        form.confirmPassword.setText("s3cret");
        form.submitButton.performClick();
        assertEquals(home.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());
        form.confirmPassword.setText("s3cret!");
        form.submitButton.performClick();
        await(() -> shown(home) instanceof HomeFragmentNew);
        // A successful reset clears the stored new-user flag and moves on to the task list.
        assertEquals(Boolean.FALSE, PrefUtils.load(home, "user", UserSession.class).isNewUser);
        // Logging in with the new password proves the change reached the server.
        assertEquals("success", post(server, "customerApp/staffLogin", null, new JSONObject().put("phone", NEW_USER).put("password", "s3cret!")).getString("status"));
    }

    @Test
    public void logoutAsksThenEndsTheSessionOnTheServer() throws Exception {
        HomeScreen home = home(RAVI, "ravi@123");
        String token = PrefUtils.load(home, "user", UserSession.class).authToken;
        home.navigateToMenuItem(3, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(LoginActivity.class);
        assertEquals(null, PrefUtils.load(home, "user", UserSession.class).phone);
        // The token saved before logout is rejected afterwards, so the session also ended on the
        // server.
        assertEquals("sessionExpired", post(server, "customerApi/staffNotificationList", token, new JSONObject()).getString("status"));
    }

    @Test
    public void calendarListsThisMonthsTasksByDueDate() throws Exception {
        HomeScreen home = home(RAVI, "ravi@123");
        home.img_Cal.performClick();
        await(() -> shown(home) instanceof TaskCalendarFragment && ((ListView) shown(home).getView()).getAdapter() != null);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The query covers the first through the last day of the current month, the same range the
        // calendar asks for.
        JSONObject range = new JSONObject().put("startDate", day.format(cal.getTime()));
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        range.put("endDate", day.format(cal.getTime()));
        JSONArray month = post(server, "customer/staffTaskList", PrefUtils.load(home, "user", UserSession.class).authToken, range).getJSONArray("data");
        List<String> expected = new ArrayList<>();
        // The server list is walked backwards, and each row is the date before the "T", three
        // spaces, then the task name.
        for (int i = month.length() - 1; i >= 0; i--) {
            expected.add(month.getJSONObject(i).getString("dueDate").split("T")[0] + "   " + month.getJSONObject(i).getString("taskName"));
        }
        ListView list = (ListView) shown(home).getView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((String) list.getAdapter().getItem(i));
        assertEquals(expected, rows);
        // The size check keeps the comparison from passing on two empty lists.
        assertTrue(rows.size() > 0);
        list.performItemClick(null, 0, 0);
        // Row 0 is the server's last entry, because the list is shown in reverse.
        assertEquals(month.getJSONObject(month.length() - 1).getString("_id"), started(TaskDetails.class).getStringExtra("taskId"));
    }

    @Test
    public void downloadedUpdateOffersARestart() throws Exception {
        HomeScreen home = home(RAVI, "ravi@123");
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        // The fake manager replaces the real one and gets HomeScreen's listener, so simulated
        // download states reach the activity.
        home.appUpdateManager = updates;
        updates.registerListener(home.updateStateListener);
        updates.setUpdateAvailable(2);
        home.startUpdateIfAvailable(updates.getAppUpdateInfo().getResult());
        assertTrue(updates.isConfirmationDialogVisible());
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        // A finished download makes HomeScreen show a snackbar with a Restart action; idling the
        // looper lets it appear.
        updates.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView restart = home.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Restart", restart.getText().toString());
        restart.performClick();
        // Restart completes the update, which the fake shows as its install splash screen.
        assertTrue(updates.isInstallSplashScreenVisible());
    }
}
