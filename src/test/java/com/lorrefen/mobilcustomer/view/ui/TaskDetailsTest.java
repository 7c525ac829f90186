/*
 * Drives TaskDetails under Robolectric against a stub server seeded in start() and a logged-in
 * session, with native graphics so bitmaps hold real pixels. open() launches the screen for one
 * task id and waits for its load to end. Later checks compare the screen's fields and comment list
 * with what the server then holds. Cases cover viewing, the offline Room fallback, sending
 * comments and photos, starting, finishing and rating a task, the report dialogs, pushed comments,
 * slow replies and the signature pad. stop() resets each repository, the Volley and database
 * singletons and the file provider roots, so no state crosses tests.
 */
package com.lorrefen.mobilcustomer.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.await;
import static unnamed.Harness.forgetFileProviderRoots;
import static unnamed.Harness.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;
import com.lorrefen.mobilcustomer.service.utils.SignatureView;
import com.lorrefen.mobilcustomer.view.adapters.AssetPartsAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;
import unnamed.CommentRepository;
import unnamed.EmployeeTask;
import unnamed.Harness;
import unnamed.StaffTaskItem;
import unnamed.StaffTaskRepository;
import unnamed.TaskComment;
import unnamed.TaskRepository;
import unnamed.VolleySingleton;

/** TaskDetails against the local server, logged in as Ravi (userId 101, tasks 1-7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskDetailsTest {
    BackendServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        forgetFileProviderRoots();
        // Seed changes: task 4 (done) has no rating yet; task 6 is started and its report lacks tramp oil.
        JsonObject db = Harness.seed();
        // Index 3 is the fourth seeded task, task 4, and index 5 is task 6.
        db.getAsJsonArray("tasks").get(3).getAsJsonObject().remove("customerRating");
        // Task 6 gets one start comment and a report whose tramp_oil is empty, which the finish
        // check later refuses.
        JsonObject six = db.getAsJsonArray("tasks").get(5).getAsJsonObject();
        six.add("comments", JsonParser.parseString("[{commentId:40,staffId:'101',staffName:'Ravi Kumar',type:'start',createdAt:'@-1',image:'null'}]"));
        six.add("remarks", JsonParser.parseString("[{concentration_before:'5',concentration_after:'6',oil_top_up_quantity:'1',"
                + "water_top_up_quantity:'9',ph_before_top_up:'8',tramp_oil:'',other_observations:'ok',remarks_one:'r'}]"));
        server = Harness.start(db);
        // Ravi is logged in before any screen opens.
        Harness.login(server, "9876543210", "ravi@123");
    }

    @After
    public void stop() throws Exception {
        forgetFileProviderRoots();
        Harness.stop(server);
        CommentRepository.instance = null;
        TaskRepository.instance = null;
        StaffTaskRepository.instance = null;
        // The singletons are cleared after the server stops, so the next test builds them again
        // for its own server.
        VolleySingleton.instance = null;
        EmployeeRoomDatabase.INSTANCE = null;
    }

    TaskDetails open(String taskId) throws InterruptedException {
        TaskDetails screen = Robolectric.buildActivity(TaskDetails.class,
                new Intent(app, TaskDetails.class).putExtra("taskId", taskId)).setup().get();
        // The load counts as done once the name is filled and the progress bar is gone.
        await(() -> screen.tv_name.getText().length() > 0 && screen.progress_bar.getVisibility() == View.GONE);
        return screen;
    }

    int comments(String taskId) {
        // Counts the comments the server holds for the task, not the ones the screen shows.
        return server.task(taskId).getAsJsonArray("comments").size();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void viewShowsTheTaskItsCommentsAndPopups() throws Exception {
        TaskDetails screen = open("2");
        assertEquals("Sump cleaning of milling machine", screen.tv_name.getText().toString());
        assertEquals("Drain, clean and refill the sump.", screen.tv_description_header.getText().toString());
        assertEquals("Sump Cleaning", screen.tvTaskType.getText().toString());
        assertEquals("Ravi Kumar", screen.txt_assignee_name.getText().toString());
        assertEquals("1", screen.watchers_count.getText().toString());
        assertEquals(View.VISIBLE, screen.img_tick.getVisibility());
        assertEquals(View.VISIBLE, screen.recycler_task_details.getVisibility());
        // Task 2 starts with two comments, shown as two rows of different view types.
        assertEquals(2, screen.recycler_task_details.getAdapter().getItemCount());
        assertEquals(400, screen.recycler_task_details.getAdapter().getItemViewType(0));
        assertEquals(200, screen.recycler_task_details.getAdapter().getItemViewType(1));
        // Tapping the asset area opens a popup that lists the task's machine with its code.
        screen.assetlayout.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Customers", text(popup, R.id.catTitle));
        assertTrue(text(popup, R.id.popupCatTitle).contains("Milling Machine (AC-MM-01)"));
    }

    @Test
    public void offlineTheTaskComesFromTheRoomCache() throws Exception {
        EmployeeRoomDatabase db = EmployeeRoomDatabase.getDatabase(app);
        // A cached copy of task 1 with one member and a start comment, stored before the network
        // is turned off.
        EmployeeTask task = new EmployeeTask();
        task.taskId = "1";
        task.taskName = "cached VISIT";
        task.dueDate = "2030-01-01T10:05:00.000Z";
        db.taskDao().insert(task);
        StaffTaskItem member = new StaffTaskItem();
        member.name = "Ravi Kumar";
        member.ptaskId = 1;
        db.staffTaskEntityDao().insert(member);
        TaskComment start = new TaskComment();
        start.taskId = "1";
        start.staffId = "101";
        start.type = "start";
        start.createdAt = "2029-12-31T10:00:00.000Z";
        db.commentDao().insert(start);
        // With no active network, the screen reads the task, its members and its comments from
        // Room.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TaskDetails screen = open("1");
        // The cached name "cached VISIT" is shown with only its first letter capitalized.
        assertEquals("Cached visit", screen.tv_name.getText().toString());
        assertEquals("Ravi Kumar", screen.txt_assignee_name.getText().toString());
        // The due date shows as day, short month and time: 2030-01-01T10:05 appears as 01 Jan
        // 10:05.
        assertEquals("01 Jan 10:05", screen.text_due_date.getText().toString());
        assertEquals(400, screen.recycler_task_details.getAdapter().getItemViewType(0));
        // a cached task with no stored members still opens
        task.taskId = "3";
        db.taskDao().insert(task);
        assertEquals("Cached visit", open("3").tv_name.getText().toString());
        // Idling for a second lets work still posted by the two screens run before teardown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void commentIsSentAndAnEmptyOneRefused() throws Exception {
        TaskDetails screen = open("2");
        // Text made only of spaces counts as empty: the tap is refused with a toast and nothing is
        // sent.
        screen.edt_comment.setText("   ");
        screen.img_snd.performClick();
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        screen.edt_comment.setText("Refilled with 5% coolant");
        screen.img_snd.performClick();
        // Task 2 had two comments, so the sent one is the third, at index 2.
        await(() -> screen.comments.size() == 3);
        TaskComment sent = screen.comments.get(2);
        assertEquals("Refilled with 5% coolant", sent.comment);
        assertEquals("101", sent.staffId);
        // The input is cleared after sending, and the server also holds three comments.
        assertEquals("", screen.edt_comment.getText().toString());
        assertEquals(3, comments("2"));
    }

    @Test
    public void slowRepliesBringNothingOfTheTaskOpenedBefore() throws Exception {
        // Task 6 is opened, a comment is sent, and the screen is destroyed before task 2 opens.
        ActivityController<TaskDetails> six = Robolectric.buildActivity(TaskDetails.class,
                new Intent(app, TaskDetails.class).putExtra("taskId", "6")).setup();
        await(() -> six.get().comments.size() == 1);
        six.get().edt_comment.setText("Sump drained");
        six.get().img_snd.performClick();
        await(() -> six.get().comments.size() == 2);
        six.pause().stop().destroy();
        TaskDetails two = open("2");
        CountDownLatch answer = new CountDownLatch(1);
        // Each request this handler receives waits for the latch, then answers with a failure
        // carrying the message "Try again".
        HttpServer slow = Harness.serve(exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return "{status:'failed',message:'Try again'}".getBytes("UTF-8");
        });
        two.edt_comment.setText("On my way");
        two.img_snd.performClick();
        // Task 1's screen opens while task 2's comment is still waiting for its reply.
        TaskDetails one = Robolectric.buildActivity(TaskDetails.class,
                new Intent(app, TaskDetails.class).putExtra("taskId", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds nothing has arrived: task 2 still has two comments and task 1 shows no
        // name.
        assertEquals(2, two.comments.size());
        assertEquals("", one.tv_name.getText().toString());
        // Releasing the latch lets the failure arrive; task 1's screen then shows its empty view
        // and the server's message.
        answer.countDown();
        await(() -> one.linear_no_tasks.getVisibility() == View.VISIBLE && "Try again".equals(ShadowToast.getTextOfLatestToast()));
        Harness.stop(slow);
    }

    /** Taps the attach button, picks the gallery and hands the screen a small photo from it. */
    void pickPhoto(TaskDetails screen, View attach) throws Exception {
        // Writes a 40 by 30 PNG into the cache directory so its file address can be returned as
        // the picked item.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Item 0 of the attach dialog's list starts a picker for a result, and receiveResult
        // answers it with RESULT_OK and the photo's file address.
        attach.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void galleryPhotoIsSentAsAComment() throws Exception {
        TaskDetails screen = open("2");
        pickPhoto(screen, screen.imgAttachment);
        // The preview dialog's submit sends the photo as a new comment.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        await(() -> screen.comments.size() == 3);
        // The server stores the image under a path starting with uploads/, and encodedImage is
        // emptied so the photo is not sent again.
        assertTrue(screen.comments.get(2).image.startsWith("uploads/"));
        assertEquals("", screen.encodedImage);
    }

    @Test
    public void ownerStartsTheTask() throws Exception {
        TaskDetails screen = open("1");
        // Task 1 has not started, so the start view shows together with its prompt.
        assertEquals(View.VISIBLE, screen.txt_no_activity.getVisibility());
        assertEquals("Please start the Task.", screen.tvStatus.getText().toString());
        screen.txt_no_activity.performClick();
        // The status changes on the tap, before the server has answered.
        assertEquals("Task is in progress...", screen.tvStatus.getText().toString());
        await(() -> screen.comments.size() == 1);
        assertEquals("start", screen.comments.get(0).type);
        assertEquals(View.VISIBLE, screen.img_tick.getVisibility());
        // The server also records the start as task 1's first comment.
        assertEquals("start", server.task("1").getAsJsonArray("comments").get(0).getAsJsonObject().get("type").getAsString());
    }

    Dialog finishDialog(TaskDetails screen) {
        screen.img_tick.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The signature pad is the first child of llCanvas. Laying it out at 400 by 200 gives it a
        // size before a stroke from (10,10) to (90,60) is drawn on it.
        View pad = ((LinearLayout) dialog.findViewById(R.id.llCanvas)).getChildAt(0);
        pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 60, 0));
        return dialog;
    }

    @Test
    public void startedTaskIsFinishedWithTheTypedReportAfterTheConfirmation() throws Exception {
        TaskDetails screen = open("1");
        screen.txt_no_activity.performClick();
        await(() -> screen.comments.size() == 1);
        // imgFields opens the report form. The nine values are typed in field order, and
        // ratingDialog is dismissed before finishing.
        screen.imgFields.performClick();
        EditText[] fields = {screen.sevenFieldsBinding.edtConcentrationBefore, screen.sevenFieldsBinding.edtConcentrationAfter,
                screen.sevenFieldsBinding.edtOilTopUp, screen.sevenFieldsBinding.edtWaterTopUp, screen.sevenFieldsBinding.edtPhBeforeTopUp,
                screen.sevenFieldsBinding.edtTrampOil, screen.sevenFieldsBinding.edtOtherObservations,
                screen.sevenFieldsBinding.edtRemarkOne, screen.sevenFieldsBinding.edtRemarkTwo};
        String[] typed = {"4.5", "5.5", "2", "18", "9.1", "0.3", "Clean sump", "Topped up", "Check again"};
        for (int i = 0; i < fields.length; i++) fields[i].setText(typed[i]);
        screen.ratingDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = finishDialog(screen);
        pickPhoto(screen, dialog.findViewById(R.id.btn_image));
        // The first submit, with the confirmation box unticked, is refused with check_msg.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.check_msg), ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.cb_Correct)).setChecked(true);
        // With the box ticked, submit closes the dialog and sends the finish as the second
        // comment.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        await(() -> screen.comments.size() == 2);
        assertEquals("Pending for approval.", screen.tvStatus.getText().toString());
        // The signature is saved as sign1.png in the .mobilImageDownloads folder of the app's
        // external "mobil" files directory.
        assertTrue(new File(app.getExternalFilesDir("mobil"), ".mobilImageDownloads/sign1.png").exists());
        JsonObject task = server.task("1");
        assertEquals("Pending", task.get("taskResult").getAsString());
        assertEquals("Finish", task.getAsJsonArray("comments").get(1).getAsJsonObject().get("type").getAsString());
        JsonObject report = task.getAsJsonArray("remarks").get(0).getAsJsonObject();
        String[] keys = {"concentration_before", "concentration_after", "oil_top_up_quantity", "water_top_up_quantity",
                "ph_before_top_up", "tramp_oil", "other_observations", "remarks_one", "remarks_two"};
        // keys and typed line up by index, so each report field must hold the value typed into the
        // matching input.
        for (int i = 0; i < keys.length; i++) assertEquals(typed[i], report.get(keys[i]).getAsString());
        // the finish's photo does not go out again with the next comment
        screen.edt_comment.setText("Leaving site");
        screen.img_snd.performClick();
        await(() -> screen.comments.size() == 3);
        // The third comment's image is stored as the string "null", not the finish photo.
        assertEquals("null", server.task("1").getAsJsonArray("comments").get(2).getAsJsonObject().get("image").getAsString());
    }

    @Test
    public void finishWithAnEmptyReportFieldIsRefused() throws Exception {
        TaskDetails screen = open("6");
        // Task 6 is already started by its seeded comment, so it can go straight to the finish
        // dialog.
        Dialog dialog = finishDialog(screen);
        ((CheckBox) dialog.findViewById(R.id.cb_Correct)).setChecked(true);
        dialog.findViewById(R.id.btn_submit).performClick();
        // The empty tramp_oil in task 6's report refuses the finish even with the box ticked. The
        // dialog stays open, and the server still has only the start comment.
        assertEquals(screen.getString(R.string.toast_tramp_oil), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, comments("6"));
    }

    @Test
    public void ratingIsPostedAndZeroRefused() throws Exception {
        TaskDetails screen = open("4");
        // Task 4 is done and, with customerRating removed, not yet rated.
        assertEquals("Task is Done.", screen.tvStatus.getText().toString());
        screen.llRatingCheck.performClick();
        // The rating form is used only after its signature image has loaded.
        await(() -> screen.sevenFieldsBinding.imgSignature.getDrawable() != null);
        screen.sevenFieldsBinding.btnSubmitRating.performClick();
        // A zero rating is refused with the giverating toast.
        assertEquals(screen.getString(R.string.giverating), ShadowToast.getTextOfLatestToast());
        screen.sevenFieldsBinding.rbCustomerRating.setRating(4);
        screen.sevenFieldsBinding.btnSubmitRating.performClick();
        await(() -> !screen.ratingDialog.isShowing());
        assertEquals("Thank you for your rating.", ShadowToast.getTextOfLatestToast());
        // The server keeps the posted rating of 4.
        assertEquals(4f, server.task("4").get("customerRating").getAsFloat(), 0f);
    }

    @Test
    public void reportDialogIsFilledFromTheSavedResult() throws Exception {
        TaskDetails screen = open("4");
        // Opening task 4 stores one four-value result in Room, and the report dialog is filled
        // from that row.
        await(() -> new TaskRepository(app).getFourTaskResults(4).size() == 1);
        screen.llSevenFields.performClick();
        assertEquals("10^3", screen.fourInputBinding.edtBacteriaCount.getText().toString());
        assertEquals("CNC Lathe (PG-CL-01)", screen.fourInputBinding.tvMachineName.getText().toString());
    }

    @Test
    public void machinePickerShowsThePickedMachinesReport() throws Exception {
        // Task 2's machines sort Drilling before Milling; only Milling has a sump report.
        open("2");
        // The first screen fills the sump cleaning cache for task 2; the second screen, opened
        // after it, reads the stored report.
        await(() -> new TaskRepository(app).getSumpCleaningTasks(2).size() == 1);
        TaskDetails sump = open("2");
        sump.llSevenFields.performClick();
        sump.sumpOilBinding.rltSelectMachine.performClick();
        // The picker lists every machine of the task.
        assertEquals(sump.assets.size(), sump.assetPartsAdapter.getItemCount());
        ((AssetPartsAdapter.UserViewHolder) layout(sump.bottomSheetAssetsRecycler).findViewHolderForAdapterPosition(1)).llparent.performClick();
        // Picking row 1, Milling, closes the sheet and fills the remarks from that machine's
        // report.
        assertFalse(sump.bottomSheetDialog.isShowing());
        assertEquals("Heavy sludge", sump.sumpOilBinding.edtRemarks.getText().toString());
    }

    @Test
    public void commentsOrderByTimeWithOrWithoutTheTrailingZ() {
        TaskComment z = new TaskComment(), plain = new TaskComment();
        z.createdAt = "2030-01-01T10:00:00.000Z";
        plain.createdAt = "2030-01-01T09:00:00.000";
        // 10:00 with a Z sorts after 09:00 without one in both argument orders, so both forms
        // parse.
        assertTrue(TaskDetails.compareCommentsByTime(z, plain) > 0);
        assertTrue(TaskDetails.compareCommentsByTime(plain, z) < 0);
    }

    @Test
    public void pushedCommentJoinsTheList() throws Exception {
        TaskDetails screen = open("2");
        TaskComment pushed = new TaskComment();
        pushed.commentId = 77;
        pushed.sendorName = "Precision Gears Ltd";
        pushed.createdAt = "2030-01-01T10:00:00.000Z";
        pushed.type = "comment";
        // The broadcast is limited to this package and carries the comment in its "comment" extra.
        app.sendBroadcast(new Intent("taskmessage").setPackage(app.getPackageName()).putExtra("comment", pushed));
        // Idling delivers the broadcast, and the pushed comment becomes the third row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.recycler_task_details.getAdapter().getItemCount());
        assertEquals(77, screen.comments.get(2).commentId);
        assertEquals(100, screen.recycler_task_details.getAdapter().getItemViewType(2));
    }

    @Test
    public void signaturePadSavesAJpeg() throws Exception {
        DummyActivity pad = Robolectric.buildActivity(DummyActivity.class).setup().get();
        SignatureView view = pad.findViewById(R.id.signatureView);
        // The view is laid out at 300 by 150 before a stroke from (5,5) to (60,40) is drawn.
        view.layout(0, 0, 300, 150);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 40, 0));
        ((Button) pad.findViewById(R.id.btn_submit)).performClick();
        // Submitting writes signature.jpg to external storage. Its first two bytes must be the
        // JPEG start marker FF D8, and the whole file must decode.
        byte[] jpeg = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "signature.jpg").toPath());
        // Masking with 0xFF undoes Java's signed bytes. The byte 0xFF reads as -1, so without the
        // mask -1 << 8 | -40 gives 0xFFFFFFD8, never 0xFFD8.
        assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void signaturePadDrawsOnAnImageSetAfterLayout() throws Exception {
        SignatureView view = Robolectric.buildActivity(DummyActivity.class).setup().get().findViewById(R.id.signatureView);
        view.layout(0, 0, 300, 150);
        // A fresh ARGB_8888 bitmap is fully transparent. It is set after layout, and a stroke
        // along y = 75 from x 10 to 290 passes the pixel (150, 75).
        Bitmap fresh = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        view.setImage(fresh);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 75, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 290, 75, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 290, 75, 0));
        // A nonzero alpha at that pixel shows the stroke was drawn onto the image set after
        // layout.
        assertNotEquals(0, Color.alpha(view.getImage().getPixel(150, 75)));
    }
}
