/*
 * Shows a single task's details and lets the user start it, comment on it, attach photos, fill in
 * the report and finish it. Online, a repository LiveData is observed two seconds after the fetch
 * starts and onTaskDetailLoaded fills the screen. Offline, three local lists (comments, watchers,
 * members) are merged into one record by delayed handler steps, and bindTaskDetails then fills the
 * screen. Online sends go through CommentRepository, offline ones are stored with syncStatus "0",
 * and "taskmessage" broadcasts append incoming comments. The report values, the per-machine rows
 * and the chosen image are kept in activity fields that the dialogs, the finish check and both
 * send paths share.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.service.utils.MobilStaffApplication;
import com.lorrefen.mobilcustomer.service.utils.PaintView;
import com.lorrefen.mobilcustomer.view.adapters.AssetPartsAdapter;
import com.lorrefen.mobilcustomer.view.adapters.AssetsAdapter;
import com.lorrefen.mobilcustomer.view.adapters.CommentAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponseListener;
import unnamed.CommentResponse;
import unnamed.CommentRepository;
import unnamed.EmployeeTask;
import unnamed.TaskRepository;
import unnamed.TaskResponse;
import unnamed.StaffTaskRepository;
import unnamed.StaffTaskItem;
import unnamed.TaskWatcher;
import unnamed.AttachmentItem;
import unnamed.SevenFieldsBinding;
import unnamed.VolleySingleton;
import unnamed.SumpOilBinding;
import unnamed.UserSession;
import unnamed.FourInputBinding;
import unnamed.OilSkimming;
import unnamed.ForgotPasswordResponse;
import unnamed.AssetItem;
import unnamed.AppUtils;
import unnamed.PrefUtils;
import unnamed.RemarkItem;
import unnamed.SumpCleaning;
import unnamed.TaskComment;

/**
 * The activity is its own ApiRequest response listener: submitRating sets responseListener to
 * this, and onResponse handles the reply for the rating endpoint.
 */
public class TaskDetails extends AppCompatActivity implements ApiResponseListener,
        ApiRequest.ApiCallback {
    static {
        // Runs once, when the class loads. The parsed media type is not kept in any field.
        MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * Shows the comment thread. refreshComments gives it a new adapter and layout manager each
     * time it runs.
     */
    @BindView (R.id.recycler_task_details)
    public RecyclerView recycler_task_details;
    /**
     * This view is not bound by ButterKnife. showTaskUpdateDialog sets it from the finish dialog's
     * layout, and onActivityResult shows a picked image in it when actionType is not "Attachment".
     */
    public ImageView selectImage;
    @BindView (R.id.txt_no_activity)
    public TextView txt_no_activity;
    /**
     * Set only when the task has at least one watcher, so an empty list leaves the layout's
     * default text.
     */
    @BindView (R.id.watchers_count)
    public TextView watchers_count;
    @BindView (R.id.tv_name)
    public TextView tv_name;
    @BindView (R.id.text_due_date)
    public TextView text_due_date;
    @BindView (R.id.tv_description_header)
    public TextView tv_description_header;
    @BindView (R.id.img_back)
    public ImageView img_back;
    @BindView (R.id.img_snd)
    public ImageView img_snd;
    @BindView (R.id.txt_assignee_name)
    public TextView txt_assignee_name;
    @BindView (R.id.rltSchedule)
    public RelativeLayout rltSchedule;
    @BindView (R.id.edt_comment)
    public EditText edt_comment;
    @BindView (R.id.progress_bar)
    public ProgressBar progress_bar;
    /**
     * A TextView, not an image: it holds the first character of the assignee's name as an avatar
     * letter.
     */
    @BindView (R.id.image_initial_icon)
    public TextView image_initial_icon;
    @BindView (R.id.relative_inprogress)
    public RelativeLayout relative_inprogress;
    /**
     * Opens the finish dialog. Its visibility is switched by the status branches and by
     * updateTaskStatus.
     */
    @BindView (R.id.img_tick)
    public ImageView img_tick;
    @BindView (R.id.linear_no_tasks)
    public LinearLayout linear_no_tasks;
    @BindView (R.id.rltvWhole)
    public RelativeLayout rltvWhole;
    /**
     * Starts the photo attachment flow with actionType "Attachment", so a picked image opens
     * showImagePreview instead of filling the finish dialog.
     */
    @BindView (R.id.imgAttachment)
    public ImageView imgAttachment;
    @BindView (R.id.tvStatus)
    public TextView tvStatus;
    @BindView (R.id.txt_due_date)
    public TextView txt_due_date;
    @BindView (R.id.watcherslayout)
    public RelativeLayout watcherslayout;
    @BindView (R.id.assetlayout)
    public RelativeLayout assetlayout;
    /**
     * Comment input row. It is shown or hidden by task status, task owner and each comment reply.
     */
    @BindView (R.id.coment_layout)
    public RelativeLayout coment_layout;
    /**
     * Opens the report fields dialog. It is made visible only for tasks whose category is not
     * quickTask.
     */
    @BindView (R.id.imgFields)
    public ImageView imgFields;
    @BindView (R.id.llRatingCheck)
    public LinearLayout llRatingCheck;
    @BindView (R.id.llSevenFields)
    public LinearLayout llSevenFields;
    @BindView (R.id.llSignature)
    public LinearLayout llSignature;
    @BindView (R.id.rltShowDataLayout)
    public RelativeLayout rltShowDataLayout;
    @BindView (R.id.recycler_assets)
    public RecyclerView recycler_assets;
    @BindView (R.id.tv_TaskType)
    public TextView tvTaskType;
    /**
     * Base64 JPEG of the last picked image, or "" when there is none. sendCommentOnline sends the
     * text "null" in place of an empty value, and both send paths reset it to "" afterwards.
     */
    public String encodedImage = "";
    /**
     * Replaced by reference when a response or a LiveData list arrives, and changed in place by
     * add, clear and sort. Code that holds the old reference does not see the new list.
     */
    public List<TaskComment> comments = new ArrayList<>();
    /**
     * Watchers and members are filled only by the offline LiveData observers in onTaskListLoaded,
     * and collectTaskDetails then copies them into the merged record.
     */
    public List<TaskWatcher> watchers = new ArrayList<>();
    public List<StaffTaskItem> members = new ArrayList<>();
    /**
     * Read from the "taskId" extra and parsed with Integer.parseInt in many places. If the extra
     * is missing the value stays "", and the first parse throws NumberFormatException.
     */
    public String taskId = "";
    /**
     * Set to "tick" by the finish dialog and to "Attachment" by the attachment icon.
     * onActivityResult uses it to decide where a picked image goes.
     */
    public String actionType = "";
    /**
     * Sent with every online comment and stored on every offline one.
     */
    public String rescheduleDate = "";
    /**
     * Loaded from PrefUtils under the key "user". Its userId is compared with the task's ownerId
     * to tell whether the viewer owns the task.
     */
    public UserSession loggedUser;
    public File imageDownloadDir = null;
    public Intent launchIntent;
    /**
     * Points either at the camera output file or at the copy saved from a gallery pick.
     * saveCommentOffline stores it as localImage, and both send paths set it back to null.
     */
    public Uri imageUri;
    public Bitmap selectedBitmap;
    /**
     * Set only by onTaskDetailLoaded. The report, sump/oil and four-input dialogs and the info
     * popups read data.get(0), so they depend on an online load having finished.
     */
    public TaskResponse taskDetailResponse;
    /**
     * A new receiver is registered in each onResume and the current one is unregistered in
     * onPause, so registrations stay paired.
     */
    public LatestMessage messageReceiver;
    public CommentResponse commentResponse;
    /**
     * The online task LiveData. Its observer is attached with a delay in onCreate and removed in
     * onStop.
     */
    public LiveData<TaskResponse> taskDetailLiveData;
    public String[] permissions;
    /**
     * Set by onRequestPermissionsResult. While a flag is true, picking that image source asks for
     * the permission again (request code 6) instead of launching the picker.
     */
    public boolean storageDenied;
    public boolean cameraDenied;
    public Dialog ratingDialog;
    /**
     * Each binding is created when its dialog opens and stays in place afterwards.
     * onAssetItemClicked writes into whichever binding matches taskTypeId.
     */
    public SevenFieldsBinding sevenFieldsBinding;
    public SumpOilBinding sumpOilBinding;
    public FourInputBinding fourInputBinding;
    /**
     * Created at the end of onCreate, after loading has already started. The dialogs and
     * onTaskDetailLoaded use it to read local per-machine rows.
     */
    public TaskRepository taskRepository;
    /**
     * Customer rating from the server. Above 0, the rating bar becomes read-only and its submit
     * button is hidden. A failed submit sets it back to 0.
     */
    public float rating;
    public float serviceRating;
    public AssetPartsAdapter assetPartsAdapter;
    /**
     * Machines of the task, sorted by name in onTaskDetailLoaded. Row positions in the machine
     * bottom sheet index this list.
     */
    public List<AssetItem> assets = new ArrayList<>();
    /**
     * Remarks from the server. Entry 0 seeds the report fields and pre-fills the report dialog.
     */
    public List<RemarkItem> partsDetails = new ArrayList<>();
    /**
     * Set back to 0 each time a per-machine dialog opens, so the dialog starts on the first
     * machine by name.
     */
    public int selectedPosition = 0;
    /**
     * The "type" extra. Any non-null value makes back navigation open HomeScreen instead of just
     * closing this screen.
     */
    public String launchType;
    public BottomSheetDialog bottomSheetDialog;
    public RecyclerView bottomSheetAssetsRecycler;
    public int taskOwnerId;
    /**
     * Task type, from 1 to 4, taken from the response. It stays 0 until an online load, and with 0
     * a tap on llSevenFields opens nothing.
     */
    public int taskTypeId = 0;
    /**
     * Local per-machine rows for type 2, and for type 3 after converting oil skimming rows into
     * this type. onAssetItemClicked looks rows up here by partId.
     */
    public List<SumpCleaning> sumpCleaningItems = new ArrayList<>();
    public List<AttachmentItem> bacteriaItems = new ArrayList<>();
    /**
     * Report values that the finish dialog checks and sendCommentOnline sends. They start as "",
     * are seeded from remark entry 0, and are overwritten by what the user typed when the report
     * dialog closes.
     */
    public String concentrationBefore = "", concentrationAfter = "", oilTopUpQuantity = "",
            waterTopUpQuantity = "", phBeforeTopUp = "", trampOil = "";
    /**
     * The finish check requires otherObservations and remarkOne to be filled, while remarkTwo may
     * stay empty.
     */
    public String otherObservations = "";
    public String remarkOne = "";
    public String remarkTwo = "";

    /**
     * Comparator used by refreshComments. Timestamps are parsed with yyyy-MM-dd'T'HH:mm:ss.SSS in
     * the device time zone, each after dropping everything from its own 'Z' onward. It returns 0
     * when the first comment has no createdAt or when parsing throws. Collections.sort is stable,
     * so such pairs keep their list order.
     */
    public static int compareCommentsByTime(TaskComment commentOne, TaskComment commentTwo) {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        String timeA = null;
        String timeB = null;
        if (commentOne.createdAt != null) {
            // Only the first comment decides whether to cut at "Z". The second is then cut with
            // split, which returns the whole string when it has no "Z".
            if (commentOne.createdAt.contains("Z")) {
                timeA = commentOne.createdAt.substring(0, commentOne.createdAt.indexOf("Z"));
                timeB = commentTwo.createdAt.split("Z")[0];
            } else {
                timeA = commentOne.createdAt;
                timeB = commentTwo.createdAt;
            }
            // Built in every call, so it uses the device's default time zone.
            // DateFormat.parse(String) ignores any text after the last pattern field, so extra
            // fraction digits do not make it throw.
            SimpleDateFormat format = new SimpleDateFormat(inputPattern);
            Date resultA;
            try {
                resultA = format.parse(timeA);
                Date resultB = format.parse(timeB);
                // Negative when the first comment is older, so Collections.sort puts the oldest
                // comment first and the newest last.
                return resultA.compareTo(resultB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Each entry in the list overwrites the same fields of the target, so the last entry's values
     * win. An empty list leaves the target unchanged.
     */
    public static void copyTaskFields(List<EmployeeTask> taskDetail, EmployeeTask employeeTask) {
        for (EmployeeTask sttask : taskDetail) {
            employeeTask.taskCode = sttask.taskCode;
            employeeTask.taskId = sttask.taskId;
            employeeTask.ownerId = sttask.ownerId;
            employeeTask.createdBy = sttask.createdBy;
            employeeTask.taskStatus = sttask.taskStatus;
            employeeTask.category = sttask.category;
            employeeTask.taskName = sttask.taskName;
            employeeTask.description = sttask.description;
            employeeTask.customerName = sttask.customerName;
            employeeTask.assetId = sttask.assetId;
            employeeTask.dueDate = sttask.dueDate;
            employeeTask.startDate = sttask.startDate;
            employeeTask.endDate = sttask.endDate;
            employeeTask.taskResult = sttask.taskResult;
            employeeTask.viewStatus = sttask.viewStatus;
            employeeTask.machines = sttask.machines;
        }
    }

    /**
     * Builds a new bottom sheet on each call and replaces bottomSheetDialog and assetPartsAdapter.
     * Row clicks go to onAssetItemClicked, which dismisses the sheet once the selected machine is
     * loaded.
     */
    public final void showAssetsBottomSheet() {

        View view1 = getLayoutInflater().inflate(R.layout.asset_bottomsheet, null);

        bottomSheetDialog = new BottomSheetDialog(this,
                R.style.BottomSheetDialog);
        ProgressBar progressBar = view1.findViewById(R.id.progress_bar);
        bottomSheetAssetsRecycler = view1.findViewById(R.id.rvAssets);

        TextView tvReset = view1.findViewById(R.id.tvReset);
        TextView tvTitles = view1.findViewById(R.id.tvTitle);
        tvTitles.setText(R.string.select_machine);
        // The sheet only picks a machine, so its reset action is hidden and its title is set to
        // the machine prompt.
        tvReset.setVisibility(View.GONE);
        bottomSheetAssetsRecycler.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TaskDetails.this,
                LinearLayoutManager.VERTICAL, false);

        bottomSheetAssetsRecycler.setLayoutManager(layoutManager);
        bottomSheetDialog.setContentView(view1);
        // The machines are already in memory, so the sheet's spinner is hidden at once.
        progressBar.setVisibility(View.GONE);

        assetPartsAdapter = new AssetPartsAdapter(assets, bottomSheetAssetsRecycler,
                this::onAssetItemClicked);
        bottomSheetAssetsRecycler.setAdapter(assetPartsAdapter);

        bottomSheetDialog.show();
    }

    /**
     * Full-screen dialog for types 2 and 3. It starts on the first machine and lets the bottom
     * sheet switch machines through onAssetItemClicked.
     */
    public final void showSumpOilDialog() {

        Dialog mBottomSheetDialog = new Dialog(this);

        sumpOilBinding = DataBindingUtil.inflate(LayoutInflater.from(mBottomSheetDialog.getContext())
                , R.layout.sump_oil_report, null, false);
        mBottomSheetDialog.setContentView(sumpOilBinding.getRoot());

        // Points the activity's support action bar at the dialog's toolbar. The toolbar's back
        // arrow dismisses the dialog and hides the screen spinner.
        setSupportActionBar(sumpOilBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sumpOilBinding.toolbar.setNavigationOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            progress_bar.setVisibility(View.GONE);
        });

        sumpOilBinding.rltSelectMachine.setOnClickListener(v1 -> {
            showAssetsBottomSheet();
        });

        selectedPosition = 0;
        SumpCleaning sumpCleaning = null;
        if (assets != null) {
            if (assets.size() > 0) {
                sumpOilBinding.tvMachineName.setText(assets.get(selectedPosition).machineName + " (" + assets.get(selectedPosition).machineCode + ")");
                if (taskTypeId == 2) {
                    // Looks up the stored row by the machine's partId, the task's assetId and the
                    // numeric taskId.
                    sumpCleaning = taskRepository.getSumpCleaningTaskByAsset(assets.get(selectedPosition).partId, taskDetailResponse.data.get(0).assetId, Integer.parseInt(taskId));
                } else if (taskTypeId == 3) {
                    OilSkimming oilSkimming = taskRepository.getOilSkimmingTaskByAsset(assets.get(selectedPosition).partId, taskDetailResponse.data.get(0).assetId, Integer.parseInt(taskId));
                    Gson parser = new Gson();
                    // Converts the row through a JSON round trip. Fields with the same JSON names
                    // move across to SumpCleaning, and the rest are dropped.
                    sumpCleaning = parser.fromJson(parser.toJson(oilSkimming), SumpCleaning.class);
                }
            }
        }

        // Without a stored row, the remarks and both image views keep the layout's defaults.
        if (sumpCleaning != null) {
            sumpOilBinding.tvMachineName.setText(assets.get(selectedPosition).machineName + " (" + assets.get(selectedPosition).machineCode + ")");
            sumpOilBinding.edtRemarks.setText(sumpCleaning.remarks);

            if (sumpCleaning.afterImage1 != null && !sumpCleaning.afterImage1.isEmpty()) {
                Uri imageUri = Uri.parse(sumpCleaning.afterImage1);
                Glide.with(this).load(imageUri).into(sumpOilBinding.imgAfter);
                sumpOilBinding.afterPlaceholder.setVisibility(View.GONE);
            } else {
                // When no after image is stored, the add-photo icon is shown and the placeholder
                // is hidden, the same as when an image is loaded.
                sumpOilBinding.imgAfter.setImageResource(R.drawable.ic_add_a_photo);
                sumpOilBinding.afterPlaceholder.setVisibility(View.GONE);
            }

            if (sumpCleaning.beforeImage1 != null && !sumpCleaning.beforeImage1.isEmpty()) {
                Uri imageUri = Uri.parse(sumpCleaning.beforeImage1);
                Glide.with(this).load(imageUri).into(sumpOilBinding.imgBefore);
                sumpOilBinding.beforePlaceholder.setVisibility(View.GONE);
            } else {
                sumpOilBinding.imgBefore.setImageResource(R.drawable.ic_add_a_photo);
                sumpOilBinding.beforePlaceholder.setVisibility(View.GONE);
            }
        }

        // Copies the window's current attributes, then widens and heightens them to fill the
        // screen. The transparent background lets the layout draw its own edges.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mBottomSheetDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setAttributes(layoutParams);
        mBottomSheetDialog.show();

    }

    /**
     * Compresses to JPEG at quality 70 and encodes with NO_WRAP, so the string has no line breaks.
     * The result is only stored in encodedImage and goes out with the next send.
     */
    public final void encodeBitmap(Bitmap mBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    /**
     * Full-screen dialog for type 4, holding bacteria count, fungal count, observation and two
     * photos per machine. Its action row is hidden.
     */
    public final void showFourInputDialog() {
        Dialog mBottomSheetDialog = new Dialog(this);

        fourInputBinding = DataBindingUtil.inflate(LayoutInflater.from(mBottomSheetDialog.getContext())
                , R.layout.task_four_input_feilds, null, false);
        mBottomSheetDialog.setContentView(fourInputBinding.getRoot());

        setSupportActionBar(fourInputBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fourInputBinding.actionLayout.setVisibility(View.GONE);
        fourInputBinding.toolbar.setNavigationOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            progress_bar.setVisibility(View.GONE);
        });

        fourInputBinding.rltSelectMachine.setOnClickListener(v1 -> {
            showAssetsBottomSheet();
        });

        selectedPosition = 0;
        AttachmentItem task = null;
        if (assets != null && assets.size() > 0) {
            fourInputBinding.tvMachineName.setText(assets.get(selectedPosition).machineName + " (" + assets.get(selectedPosition).machineCode + ")");
            // Reads the stored type-4 row for the first machine, the task's assetId and the
            // numeric taskId. If there is none, the fields stay empty.
            task = taskRepository.getFourTaskResultByAsset(assets.get(selectedPosition).partId, taskDetailResponse.data.get(0).assetId, Integer.parseInt(taskId));
        }

        if (task != null) {
            fourInputBinding.tvMachineName.setText(assets.get(selectedPosition).machineName + " (" + assets.get(selectedPosition).machineCode + ")");
            fourInputBinding.edtBacteriaCount.setText(task.bacteriaCount);
            fourInputBinding.edtFungalCount.setText(task.fungalCount);
            fourInputBinding.edtOtherObservation.setText(task.otherObservation);
            // Focuses the bacteria count field once stored values are filled in.
            fourInputBinding.edtBacteriaCount.setFocusableInTouchMode(true);
            fourInputBinding.edtBacteriaCount.requestFocus();

            if (task.bacteriaImage != null && !task.bacteriaImage.isEmpty()) {
                Uri imageUri = Uri.parse(task.bacteriaImage);
                Glide.with(this).load(imageUri).into(fourInputBinding.imgBacteria);
            } else {
                fourInputBinding.imgBacteria.setImageResource(R.drawable.ic_add_a_photo);
            }

            if (task.fungalImage != null && !task.fungalImage.isEmpty()) {
                Uri imageUri = Uri.parse(task.fungalImage);
                Glide.with(this).load(imageUri).into(fourInputBinding.imgFungal);
            } else {
                fourInputBinding.imgFungal.setImageResource(R.drawable.ic_add_a_photo);
            }
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mBottomSheetDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setAttributes(layoutParams);
        mBottomSheetDialog.show();
    }

    /**
     * Second delayed step of the offline load. It attaches whatever the comment, watcher and
     * member observers have delivered so far, then adds the record to the one-item list that
     * bindTaskDetails reads.
     */
    public void collectTaskDetails(EmployeeTask employeeTask, ArrayList<EmployeeTask> employeeTaskArrayList) {
        employeeTask.comments = comments;
        employeeTask.watchers = watchers;
        employeeTask.taskDetails = members;
        employeeTaskArrayList.add(employeeTask);
        Log.e("employeeTaskArrayList", " " + new Gson().toJson(employeeTaskArrayList));
    }


    /**
     * Offline watcher popup. It reads entry 0, and bindTaskDetails attaches this listener only
     * after checking the list is not empty.
     */
    public void onWatchersClicked(ArrayList<EmployeeTask> employeeTaskArrayList, View view) {// watchers pop up
        if (employeeTaskArrayList.get(0).watchers != null) {
            if (employeeTaskArrayList.get(0).watchers.size() > 0) {
                showWatchersPopup("Watchers", employeeTaskArrayList.get(0).watchers, TaskDetails.this);
            } else {
                Toast.makeText(TaskDetails.this, "Watcher List Not Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(TaskDetails.this, "Watcher List Not Found", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Offline customer popup. It shows only the customer name as text, without the machine list
     * that onCustomerInfoClicked builds.
     */
    public void onCustomersClicked(ArrayList<EmployeeTask> employeeTaskArrayList, View view) {
        if (employeeTaskArrayList.get(0).customerName != null) {
            showInfoPopup(TaskDetails.this, "Customers", employeeTaskArrayList.get(0).customerName);
        } else {
            Toast.makeText(TaskDetails.this, "Customer Not Found", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Offline counterpart of onTaskDetailLoaded. It fills the screen from the merged record and
     * derives the banner from taskResult instead of taskStatus.
     */
    public void bindTaskDetails(ArrayList<EmployeeTask> employeeTaskArrayList) {
        if (employeeTaskArrayList.size() > 0) {
            if (employeeTaskArrayList.get(0) != null) {

                taskOwnerId = employeeTaskArrayList.get(0).ownerId;

                // Only the owner may tap the prompt to start the task. Everyone else sees the
                // not-started text, and the prompt does not react.
                if (loggedUser.userId == employeeTaskArrayList.get(0).ownerId) {
                    txt_no_activity.setClickable(true);
                } else {
                    txt_no_activity.setClickable(false);
                    txt_no_activity.setText(R.string.tasknotstarted);
                }

                watcherslayout.setOnClickListener(v -> onWatchersClicked(employeeTaskArrayList, v));

                if (employeeTaskArrayList.get(0).category != null) {
                    // Quick tasks hide the customer row. The click listener is still attached
                    // below, but it cannot be reached while the row is hidden.
                    if (employeeTaskArrayList.get(0).category.equalsIgnoreCase("quickTask")) {
                        assetlayout.setVisibility(View.GONE);
                    }
                }

                assetlayout.setOnClickListener(v -> onCustomersClicked(employeeTaskArrayList, v));
                // Compares the ids as strings, which gives the same result as the numeric check
                // above. Owners and non-owners get the same status mapping; only an owner with no
                // result also gets the tick shown.
                if (String.valueOf(loggedUser.userId).equalsIgnoreCase(String.valueOf(employeeTaskArrayList.get(0).ownerId))) {
                    if (employeeTaskArrayList.get(0).taskResult != null) {
                        // approve shows the done banner; Pending, reject and decline are passed
                        // through; any other value sends "incompelete", which matches none of
                        // updateTaskStatus's branches, so the banner is left as it is.
                        if (employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("approve")) {
                            updateTaskStatus("complete");
                        } else if (employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("Pending") ||
                                employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("reject") ||
                                employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("decline")) {
                            updateTaskStatus(employeeTaskArrayList.get(0).taskResult);
                        } else {
                            updateTaskStatus("incompelete");
                        }
                    } else {
                        img_tick.setVisibility(View.VISIBLE);
                        updateTaskStatus("incompelete");
                    }
                } else {
                    if (employeeTaskArrayList.get(0).taskResult != null) {
                        if (employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("approve")) {
                            updateTaskStatus("complete");
                        } else if (employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("Pending") ||
                                employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("reject") ||
                                employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("decline")) {
                            updateTaskStatus(employeeTaskArrayList.get(0).taskResult);
                        } else {
                            updateTaskStatus("incompelete");
                        }
                    } else {
                        updateTaskStatus("incompelete");
                    }
                }

                // The count is written only for a non-empty watcher list.
                if (employeeTaskArrayList.get(0).watchers != null) {
                    if (employeeTaskArrayList.get(0).watchers.size() > 0) {
                        List<TaskWatcher> details = employeeTaskArrayList.get(0).watchers;
                        watchers_count.setText("" + details.size());
                    }
                }

                // Trims the name, then upper-cases its first letter and lower-cases the rest. For
                // example, "  pump CHECK " becomes "Pump check".
                tv_name.setText(employeeTaskArrayList.get(0).taskName.trim().substring(0, 1).toUpperCase() +
                        employeeTaskArrayList.get(0).taskName.trim().substring(1).toLowerCase());
                tv_description_header.setText(employeeTaskArrayList.get(0).description);

                // Keeps the text up to three digits after the first '.', which drops any further
                // digits and the zone suffix. For example, "…T09:05:30.123456Z" becomes
                // "…T09:05:30.123" before parsing.
                int position = employeeTaskArrayList.get(0).dueDate.indexOf(".");
                String dueDate = employeeTaskArrayList.get(0).dueDate.substring(0, position + 4);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                try {
                    Date date = sdf.parse(dueDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);

                    // Pads to two digits: hour 9 and minute 5 give "09:05". This matches the HH:mm
                    // part of the formatted due text, so highlightText can find it there.
                    String hourString = hour < 10 ? "0" + hour : "" + hour;
                    String minuteString = minute < 10 ? "0" + minute : "" + minute;

                    String time = hourString + ":" + minuteString;

                    String formattedString = new SimpleDateFormat("dd MMM HH:mm").format(date);

                    text_due_date.setText(formattedString);

                    highlightText(text_due_date, time);

                    if (employeeTaskArrayList.get(0).taskResult != null) {
                        if (employeeTaskArrayList.get(0).taskResult.equalsIgnoreCase("approve")) {
                            // Checks only the last comment in list order. If it is a finish entry,
                            // the label and date switch from due date to finish date.
                            TaskComment taskComment = employeeTaskArrayList.get(0).comments.get(employeeTaskArrayList.get(0).comments.size() - 1);
                            if (taskComment.type.equalsIgnoreCase("finish")) {
                                txt_due_date.setText("Finish date");
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                int dotPos = taskComment.createdAt.indexOf(".");
                                Date date1 = sdf1.parse(taskComment.createdAt.substring(0, dotPos + 4));
                                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMM yyy");
                                simpleDateFormat1.format(date1);
                                // Shows the finish date with AppUtils' adjusted time after it, and
                                // then highlights that time in gray.
                                text_due_date.setText(simpleDateFormat1.format(date1) + " " +
                                        AppUtils.toAdjustedTime(taskComment.createdAt.substring(0, dotPos + 4)));
                                highlightText(text_due_date, AppUtils.toAdjustedTime(taskComment.createdAt.substring(0, dotPos + 4)));

                            }
                        }
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Once members holds an entry, the first member is shown as assignee and the first
                // character of its name as the avatar letter; none yet leaves both as they are.
                if (!employeeTaskArrayList.get(0).taskDetails.isEmpty()) {
                    txt_assignee_name.setText(employeeTaskArrayList.get(0).taskDetails.get(0).name);
                    image_initial_icon.setText(employeeTaskArrayList.get(0).taskDetails.get(0).name.substring(0, 1));
                }
                // With no comment list at all, the thread is hidden and the start prompt is shown.
                // An empty but non-null list is handled by refreshComments instead.
                if (employeeTaskArrayList.get(0).comments != null) {
                    comments = employeeTaskArrayList.get(0).comments;
                    refreshComments();

                } else {
                    recycler_task_details.setVisibility(View.GONE);
                    txt_no_activity.setVisibility(View.VISIBLE);
                }


                // Passes a one-item list holding the customer name to the customer recycler.
                if (employeeTaskArrayList.get(0).customerName != null) {
                    ArrayList<String> assets = new ArrayList<>();
                    assets.add(employeeTaskArrayList.get(0).customerName);
                    setupAssetsRecycler(assets);
                }

            }
        }

    }

    /**
     * Offline load result. Three repositories are observed for comments, watchers and members,
     * each replacing its field when the list is not null. Three delayed steps then build and bind
     * one merged record.
     */
    public void onTaskListLoaded(List<EmployeeTask> taskDetail) {
        img_snd.setEnabled(true);
        progress_bar.setVisibility(View.GONE);
        rltvWhole.setVisibility(View.VISIBLE);
        linear_no_tasks.setVisibility(View.GONE);
        if (taskDetail != null) {
            // A separate TaskRepository is created for each of the three LiveData fields, each
            // bound to the numeric taskId.
            TaskRepository taskRepository = new TaskRepository(TaskDetails.this,
                    Integer.parseInt(taskId));
            taskRepository.commentsLiveData.observe(this, (List<TaskComment> list) -> {
                if (list != null) {
                    comments = list;
                }

            });

            new TaskRepository(TaskDetails.this,
                    Integer.parseInt(taskId)).taskWatcherLiveData.observe(this, (List<TaskWatcher> list) -> {
                if (list != null) {
                    watchers = list;

                }

            });

            new TaskRepository(TaskDetails.this,
                    Integer.parseInt(taskId)).taskDetailsLiveData.observe(this, (List<StaffTaskItem> list) -> {
                if (list != null) {
                    members = list;
                }

            });

            // Posts three steps on the main thread, 100, 200 and 500 ms after this call: copy the
            // task fields, attach the lists, then bind. Each step reads what the earlier steps and
            // the observers have left in the shared fields.
            Handler handler = new Handler();
            ArrayList<EmployeeTask> employeeTaskArrayList = new ArrayList<>();
            EmployeeTask employeeTask = new EmployeeTask();

            handler.postDelayed(() -> copyTaskFields(taskDetail, employeeTask), 100);
            handler.postDelayed(() -> collectTaskDetails(employeeTask, employeeTaskArrayList), 200);
            handler.postDelayed(() -> bindTaskDetails(employeeTaskArrayList), 500);

        }

    }

    /**
     * Online handler for watcherslayout. It shows the assigned name as "Service engineer" only
     * when the task's watcher list is not empty.
     */
    public void onAssigneeClicked(View view) {
        if (taskDetailResponse.data.get(0).watchers != null) {
            if (taskDetailResponse.data.get(0).watchers.size() > 0) {
                showInfoPopup(TaskDetails.this, "Service engineer", taskDetailResponse.data.get(0).assignName); // assigned to

            } else {
                Toast.makeText(TaskDetails.this, "Assignee Not Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(TaskDetails.this, "Assignee Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds HTML with the customer name and then each machine as "name (code)", then shows it
     * through showInfoPopup. A line break follows every even-indexed machine that is not last.
     * With machines A, B, C and D, the lines are "A," then "B, C," then "D".
     */
    public void onCustomerInfoClicked(View view) {
        if (taskDetailResponse.data.get(0).customerName != null) {
            String message = "";
            message = new StringBuilder("<p> <font size = \"2\" color = \"#000000\"><b>A/c. name:-</b></font> <font size = \"1\" color = \"#000000\">")
                    .append(taskDetailResponse.data.get(0).customerName).append("</font><font " +
                            " size = \"2\" color = \"#000000\"> <br/> <b> " +
                            " Machines :-</b> </font>").toString();
            // An empty machine list skips the loop and leaves the machines heading with nothing
            // after it.
            for (int i = 0; i < taskDetailResponse.data.get(0).machines.size(); i++) {

                if (taskDetailResponse.data.get(0).machines.size() == 1) {
                    message = new StringBuilder(message)
                            .append(taskDetailResponse.data.get(0).machines.get(i).machineName)
                            .append(" (")
                            .append(taskDetailResponse.data.get(0).machines.get(i).machineCode)
                            .append(")")
                            .toString();
                } else if (taskDetailResponse.data.get(0).machines.size() > 1) {
                    if (taskDetailResponse.data.get(0).machines.size() == i + 1) {

                        message = new StringBuilder(message)
                                .append(taskDetailResponse.data.get(0).machines.get(i).machineName)
                                .append(" (")
                                .append(taskDetailResponse.data.get(0).machines.get(i).machineCode)
                                .append(")")
                                .toString();

                    } else {
                        if (i % 2 == 0) {
                            message = new StringBuilder(message)
                                    .append(taskDetailResponse.data.get(0).machines.get(i).machineName)
                                    .append(" (")
                                    .append(taskDetailResponse.data.get(0).machines.get(i).machineCode)
                                    .append("), <br>")
                                    .toString();
                        } else {
                            message = new StringBuilder(message)
                                    .append(taskDetailResponse.data.get(0).machines.get(i).machineName)
                                    .append(" (")
                                    .append(taskDetailResponse.data.get(0).machines.get(i).machineCode)
                                    .append("), ")
                                    .toString();
                        }

                    }
                }
            }
            message = new StringBuilder(message)
                    .append("</p>")
                    .toString();
            showInfoPopup(TaskDetails.this, "Customers", message);
        } else {
            Toast.makeText(TaskDetails.this, "Customer Not Found", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Online load result. It stores the response, writes server per-machine rows to local storage,
     * fills the ratings, machines and report fields, sets the banner from taskStatus and the
     * viewer's ownership, and then fills the header, date, assignee, comments and customer.
     */
    public void onTaskDetailLoaded(TaskResponse taskResponse) {
        img_snd.setEnabled(true);
        if (taskResponse != null) {
            taskDetailResponse = taskResponse;
            if (taskDetailResponse.status.equalsIgnoreCase("success")) {
                progress_bar.setVisibility(View.GONE);
                rltvWhole.setVisibility(View.VISIBLE);
                linear_no_tasks.setVisibility(View.GONE);
                if (taskDetailResponse.data != null) {

                    Log.e("employeeTaskDetailModel", new StringBuilder("  ")
                            .append(new Gson().toJson(taskDetailResponse)).toString()
                    );
                    if (taskDetailResponse.data.size() > 0) {
                        if (taskDetailResponse.data.get(0) != null) {

                            // Server rows are saved locally with syncStatus "1" and the screen's
                            // taskId, so the per-machine dialogs can read them back from the
                            // repository.
                            if (taskDetailResponse.data.get(0).taskType == 2) {
                                if (taskDetailResponse.data.get(0).sumpCleanings != null) {
                                    if (taskDetailResponse.data.get(0).sumpCleanings.size() > 0) {
                                        for (SumpCleaning sumpCleaning : taskDetailResponse.data.get(0).sumpCleanings) {
                                            sumpCleaning.taskId = Integer.parseInt(taskId);
                                            sumpCleaning.syncStatus = "1";
                                            new TaskRepository(TaskDetails.this,
                                                    Integer.parseInt(taskId)).saveSumpCleaning(sumpCleaning);
                                        }
                                    }
                                }
                            } else if (taskDetailResponse.data.get(0).taskType == 3) {
                                if (taskDetailResponse.data.get(0).sumpCleanings != null) {
                                    if (taskDetailResponse.data.get(0).sumpCleanings.size() > 0) {
                                        Gson jsonParser = new Gson();
                                        // The server sends type-3 rows in the same list as sump
                                        // cleanings. A JSON round trip turns them into OilSkimming
                                        // objects before they are saved.
                                        Type type = new TypeToken<List<OilSkimming>>() {
                                        }.getType();
                                        List<OilSkimming> oilSkimmings = jsonParser.fromJson(jsonParser.toJson(taskDetailResponse.data.get(0).sumpCleanings), type);
                                        for (OilSkimming oilSkimming : oilSkimmings) {
                                            oilSkimming.taskId = Integer.parseInt(taskId);
                                            oilSkimming.syncStatus = "1";
                                            new TaskRepository(TaskDetails.this,
                                                    Integer.parseInt(taskId)).saveOilSkimming(oilSkimming);
                                        }
                                    }
                                }
                            } else if (taskDetailResponse.data.get(0).taskType == 4) {
                                if (taskDetailResponse.data.get(0).attachments != null && !taskDetailResponse.data.get(0).attachments.isEmpty()) {
                                    for (AttachmentItem results : taskDetailResponse.data.get(0).attachments) {
                                        results.taskId = Integer.parseInt(taskId);
                                        results.syncStatus = "1";
                                        new TaskRepository(TaskDetails.this,
                                                Integer.parseInt(taskId)).saveFourTaskResult(results);
                                    }
                                }
                            }

                            taskOwnerId = taskDetailResponse.data.get(0).ownerId;
                            if (loggedUser.userId == taskDetailResponse.data.get(0).ownerId) {
                                txt_no_activity.setClickable(true);
                            } else {
                                txt_no_activity.setClickable(false);
                                txt_no_activity.setText(R.string.tasknotstarted);
                            }

                            watcherslayout.setOnClickListener(this::onAssigneeClicked);

                            if (taskDetailResponse.data.get(0).category != null) {
                                if (taskDetailResponse.data.get(0).category.equalsIgnoreCase("quickTask")) {
                                    assetlayout.setVisibility(View.GONE);
                                } else {
                                    // Ratings, machines and remarks are read only for tasks whose
                                    // category is not quickTask.
                                    rating = taskDetailResponse.data.get(0).customerRating;
                                    serviceRating = taskDetailResponse.data.get(0).staffRating;
                                    // Appends to the existing list, so machines from an earlier
                                    // delivery stay in it.
                                    assets.addAll(taskDetailResponse.data.get(0).machines);
                                    if (taskDetailResponse.data.get(0).remarks != null && !taskDetailResponse.data.get(0).remarks.isEmpty()) {
                                        partsDetails.addAll(taskDetailResponse.data.get(0).remarks);
                                        // The task's report is entry 0 of its part details; the
                                        // finish checks and sends these values.
                                        RemarkItem report = partsDetails.get(0);
                                        concentrationBefore = report.concentrationBefore;
                                        concentrationAfter = report.concentrationAfter;
                                        oilTopUpQuantity = report.oilTopUpQuantity;
                                        waterTopUpQuantity = report.waterTopUpQuantity;
                                        phBeforeTopUp = report.phBeforeTopUp;
                                        trampOil = report.trampOil;
                                        otherObservations = report.otherObservations != null ? report.otherObservations : "";
                                        remarkOne = report.remarkOne;
                                        remarkTwo = report.remarkTwo;
                                    }

                                    // Sorting reorders assets only. partsDetails,
                                    // sumpCleaningItems and bacteriaItems keep their stored order;
                                    // onAssetItemClicked finds the last two by the machine's partId.
                                    Collections.sort(assets, new AssetNameComparator());

                                    // Makes the report icon visible for tasks that are not quick
                                    // tasks.
                                    imgFields.setVisibility(View.VISIBLE);

                                    if (taskDetailResponse.data.get(0).taskType != null) {
                                        taskTypeId = taskDetailResponse.data.get(0).taskType;
                                        if (taskTypeId == 1) {
                                            tvTaskType.setText("Solcare Service");
                                        } else if (taskTypeId == 2) {
                                            tvTaskType.setText("Sump Cleaning");
                                            // Reads back the rows saved above, so the dialogs see
                                            // the server copy merged with any local rows.
                                            sumpCleaningItems.addAll(new TaskRepository(TaskDetails.this,
                                                    Integer.parseInt(taskId)).getSumpCleaningTasks(Integer.parseInt(taskId)));
                                        } else if (taskTypeId == 3) {
                                            tvTaskType.setText("Oil Skimming");
                                            List<OilSkimming> oilSkimming = new TaskRepository(TaskDetails.this,
                                                    Integer.parseInt(taskId)).getOilSkimmingTasks(Integer.parseInt(taskId));
                                            Gson jsonParser = new Gson();
                                            Type type = new TypeToken<List<SumpCleaning>>() {
                                            }.getType();
                                            // Type-3 rows are converted into the shared
                                            // SumpCleaning list through JSON, the same way
                                            // showSumpOilDialog converts them.
                                            sumpCleaningItems = jsonParser.fromJson(jsonParser.toJson(oilSkimming), type);
                                        } else if (taskTypeId == 4) {
                                            tvTaskType.setText("Backteri/Fungi Check");
                                            // Uses the field repository, created without a task
                                            // id, to read the type-4 rows.
                                            bacteriaItems = taskRepository.getFourTaskResults(Integer.parseInt(taskId));
                                        }
                                    } else {
                                        // A missing task type is treated as type 1.
                                        taskTypeId = 1;
                                        tvTaskType.setText("Solcare Service");
                                    }

                                }
                            }

                            assetlayout.setOnClickListener(this::onCustomerInfoClicked);
                            // Owner view. Approve or Complete shows the done banner and the data
                            // row. Pending shows pending, unless the result is reject or decline,
                            // which brings back the input and the tick. Reject or decline status
                            // shows the same red state. Any other status keeps the task open with
                            // the tick and the input shown.
                            if (String.valueOf(loggedUser.userId).equalsIgnoreCase(String.valueOf(taskDetailResponse.data.get(0).ownerId))) {
                                if (taskDetailResponse.data.get(0).taskStatus != null) {
                                    if (taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("approve") || taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("Complete")) {
                                        updateTaskStatus("complete");
                                        img_tick.setVisibility(View.GONE);
                                        coment_layout.setVisibility(View.GONE);
                                        rltShowDataLayout.setVisibility(View.VISIBLE);
                                    } else if (taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("Pending")) {
                                        updateTaskStatus(taskDetailResponse.data.get(0).taskStatus);
                                        if (taskDetailResponse.data.get(0).taskResult != null) {
                                            if (taskDetailResponse.data.get(0).taskResult.equalsIgnoreCase("reject") ||
                                                    taskDetailResponse.data.get(0).taskResult.equalsIgnoreCase("decline")) {
                                                updateTaskStatus(taskDetailResponse.data.get(0).taskResult);
                                                coment_layout.setVisibility(View.VISIBLE);
                                                img_tick.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("reject") ||
                                                taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("decline")) {
                                            updateTaskStatus(taskDetailResponse.data.get(0).taskStatus);
                                            coment_layout.setVisibility(View.VISIBLE);
                                            img_tick.setVisibility(View.VISIBLE);
                                        } else {
                                            updateTaskStatus("incompelete");
                                            img_tick.setVisibility(View.VISIBLE);
                                            coment_layout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    img_tick.setVisibility(View.VISIBLE);
                                    updateTaskStatus("incompelete");
                                }
                            } else {
                                // Non-owner view. The input row starts hidden, and each branch
                                // below also hides the tick and makes the schedule row not
                                // clickable.
                                coment_layout.setVisibility(View.GONE);
                                if (taskDetailResponse.data.get(0).taskStatus != null) {
                                    if (taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("approve") || taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("Complete")) {
                                        updateTaskStatus("complete");
                                        img_tick.setVisibility(View.GONE);
                                        coment_layout.setVisibility(View.GONE);
                                        rltShowDataLayout.setVisibility(View.VISIBLE);
                                        rltSchedule.setClickable(false);
                                    } else if (taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("Pending")) {
                                        updateTaskStatus(taskDetailResponse.data.get(0).taskStatus);
                                        if (taskDetailResponse.data.get(0).taskResult != null) {
                                            if (taskDetailResponse.data.get(0).taskResult.equalsIgnoreCase("reject") ||
                                                    taskDetailResponse.data.get(0).taskResult.equalsIgnoreCase("decline")) {
                                                updateTaskStatus(taskDetailResponse.data.get(0).taskResult);
                                                coment_layout.setVisibility(View.VISIBLE);
                                                img_tick.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // These two lines run after the Pending branch whatever
                                        // the result was, so a non-owner never keeps the input or
                                        // tick that the reject/decline case showed just above.
                                        coment_layout.setVisibility(View.GONE);
                                        img_tick.setVisibility(View.GONE);
                                    } else {
                                        if (taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("decline") ||
                                                taskDetailResponse.data.get(0).taskStatus.equalsIgnoreCase("reject")) {
                                            updateTaskStatus(taskDetailResponse.data.get(0).taskStatus);
                                            img_tick.setVisibility(View.GONE);
                                            rltSchedule.setClickable(false);
                                        } else {
                                            updateTaskStatus("incompelete");
                                            img_tick.setVisibility(View.GONE);
                                            rltSchedule.setClickable(false);
                                        }
                                    }
                                } else {
                                    updateTaskStatus("incompelete");
                                    img_tick.setVisibility(View.GONE);
                                    rltSchedule.setClickable(false);
                                }
                            }

                            if (taskDetailResponse.data.get(0).watchers != null) {
                                if (taskDetailResponse.data.get(0).watchers.size() > 0) {
                                    List<TaskWatcher> details = taskDetailResponse.data.get(0).watchers;
                                    watchers_count.setText("" + details.size());
                                }
                            }

                            taskDetailResponse.data.get(0).viewStatus.equalsIgnoreCase("0");

                            tv_name.setText(taskDetailResponse.data.get(0).taskName.trim().substring(0, 1).toUpperCase() +
                                    taskDetailResponse.data.get(0).taskName.trim().substring(1).toLowerCase());
                            tv_description_header.setText(taskDetailResponse.data.get(0).description);

                            // Same trimming to three fraction digits as the offline path, but only
                            // the date part is shown, with nothing highlighted.
                            int position = taskDetailResponse.data.get(0).dueDate.indexOf(".");
                            String dueDate = taskDetailResponse.data.get(0).dueDate.substring(0, position + 4);

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            try {
                                Date date = sdf.parse(dueDate);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                int minute = calendar.get(Calendar.MINUTE);

                                String formattedString = new SimpleDateFormat("dd MMM yyyy").format(date);

                                text_due_date.setText(formattedString);


                                if (taskDetailResponse.data.get(0).taskResult != null) {
                                    if (taskDetailResponse.data.get(0).taskResult.equalsIgnoreCase("approve")) {
                                        // Reads the last comment in server order. A finish entry
                                        // replaces the due date with its own date.
                                        TaskComment taskComment = taskDetailResponse.data.get(0).comments.get(taskDetailResponse.data.get(0).comments.size() - 1);
                                        if (taskComment.type.equalsIgnoreCase("finish")) {
                                            txt_due_date.setText("Finish date");
                                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                            int dotPos = taskComment.createdAt.indexOf(".");
                                            Date date1 = sdf1.parse(taskComment.createdAt.substring(0, dotPos + 4));
                                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMM yyyy");
                                            simpleDateFormat1.format(date1);
                                            text_due_date.setText(simpleDateFormat1.format(date1));
                                        }
                                    }
                                }


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The assignee and avatar letter come from the first task member.
                            txt_assignee_name.setText(taskDetailResponse.data.get(0).taskDetails.get(0).name);
                            image_initial_icon.setText(taskDetailResponse.data.get(0).taskDetails.get(0).name.substring(0, 1));
                            // Assigning this list replaces the comments field, so later additions
                            // go into the server's list object.
                            if (taskDetailResponse.data.get(0).comments != null) {
                                comments = taskDetailResponse.data.get(0).comments;
                                refreshComments();
                            } else {
                                recycler_task_details.setVisibility(View.GONE);
                                txt_no_activity.setVisibility(View.VISIBLE);
                            }


                            if (taskDetailResponse.data.get(0).customerName != null) {
                                ArrayList<String> assets = new ArrayList<>();
                                assets.add(taskDetailResponse.data.get(0).customerName);
                                setupAssetsRecycler(assets);
                            }
                        }
                    } else {
                        // A success reply with an empty data list shows the no-tasks view.
                        img_snd.setEnabled(true);
                        progress_bar.setVisibility(View.GONE);
                        rltvWhole.setVisibility(View.GONE);
                        linear_no_tasks.setVisibility(View.VISIBLE);

                    }
                }
            } else if (taskDetailResponse.status.equalsIgnoreCase("failed")) {
                img_snd.setEnabled(true);
                progress_bar.setVisibility(View.GONE);
                rltvWhole.setVisibility(View.GONE);
                linear_no_tasks.setVisibility(View.VISIBLE);
            } else if (taskDetailResponse.status.equalsIgnoreCase("sessionExpired")) {
                AppUtils.logout(TaskDetails.this, "taskdetails", taskId,
                        taskDetailResponse.message);
            }
        } else {
            // Null response: the send button is enabled again and the content stays hidden. The
            // spinner is left as it was.
            img_snd.setEnabled(true);
            rltvWhole.setVisibility(View.GONE);
        }
    }

    /**
     * Finish dialog with an optional message, a photo, a drawn signature and a confirm checkbox.
     * Setting actionType to "tick" makes picked photos show inside this dialog.
     */
    public void showTaskUpdateDialog(View v) {

        actionType = "tick";
        Dialog mBottomSheetDialog1 = new Dialog(TaskDetails.this);
        mBottomSheetDialog1.setContentView(R.layout.layout_task_update);
        selectImage = mBottomSheetDialog1.findViewById(R.id.img_select);
        final CheckBox cb_Correct = mBottomSheetDialog1.findViewById(R.id.cb_Correct);
        final EditText mEdit = mBottomSheetDialog1.findViewById(R.id.edit_message);
        final Button btn_post = mBottomSheetDialog1.findViewById(R.id.btn_submit);
        final Button btnImage = mBottomSheetDialog1.findViewById(R.id.btn_image);
        final LinearLayout llCanvas = mBottomSheetDialog1.findViewById(R.id.llCanvas);
        // The drawing view goes first in the canvas container, and saveSignature later reads both
        // the drawing view and the container.
        final PaintView mPaintView = new PaintView(TaskDetails.this, null);

        llCanvas.addView(mPaintView, 0);
        mPaintView.requestFocus();

        btn_post.setOnClickListener(v2 -> {

            // The report fields are checked in a fixed order and only the first empty one gets a
            // toast. Nothing is saved or sent until all eight are filled.
            if (concentrationBefore.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_concentration_before));
            } else if (concentrationAfter.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_concentration_after));
            } else if (oilTopUpQuantity.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_oil_top_up_quantity));
            } else if (waterTopUpQuantity.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_water_top_up_quantity));
            } else if (phBeforeTopUp.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_ph_before_top_up));
            } else if (trampOil.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_tramp_oil));
            } else if (otherObservations.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_other_observations));
            } else if (remarkOne.equalsIgnoreCase("")) {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.toast_remark_one));
            } else if (AppUtils.saveSignature(TaskDetails.this, mPaintView, llCanvas,
                    "sign" + taskId + ".png")) {
                if (cb_Correct.isChecked()) {
                    if (AppUtils.isInternetAvailable(TaskDetails.this)) {
                        // Sent with type "Finish". sendCommentOnline matches it ignoring case, so
                        // the report fields go along with it.
                        sendCommentOnline(mEdit.getText().toString(), "Finish");
                        mBottomSheetDialog1.dismiss();
                    } else {
                        saveCommentOffline(mEdit.getText().toString(), "Finish");
                        mBottomSheetDialog1.dismiss();
                    }
                } else {
                    AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.check_msg));

                }
            } else {
                AppUtils.showToast(TaskDetails.this, getResources().getString(R.string.signature_toast));
            }
        });

        // Picks an image for this dialog. actionType remains "tick", so the result is shown in
        // selectImage.
        btnImage.setOnClickListener(view -> {
            showAttachmentDialog();
        });

        mBottomSheetDialog1.setCanceledOnTouchOutside(false);
        mBottomSheetDialog1.show();
    }

    public void onCommentSent(CommentResponse commentResponse1) {
        // Each send clears the shared reply first, so null means none has come yet.
        if (commentResponse1 == null) {
            return;
        }
        img_snd.setEnabled(true);
        this.commentResponse = commentResponse1;
        edt_comment.setText("");
        txt_no_activity.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);

        // Here add means the comment was found by commentId, so only a comment not already in the
        // list gets appended.
        boolean add = false;
        if (comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                if (commentResponse.comment.commentId == comments.get(i).commentId) {
                    add = true;
                    break;
                }
            }
        }
        if (!add) {
            comments.add(commentResponse.comment);
        }
        // Maps the reply's status the same way as the owner branch in onTaskDetailLoaded. A reply
        // without a status leaves the banner as it is but shows the tick and the input.
        if (commentResponse.comment.taskStatus != null) {
            if (commentResponse.comment.taskStatus.equalsIgnoreCase("approve") || commentResponse.comment.taskStatus.equalsIgnoreCase("Complete")) {
                updateTaskStatus("complete");
                img_tick.setVisibility(View.GONE);
                coment_layout.setVisibility(View.GONE);
            } else if (commentResponse.comment.taskStatus.equalsIgnoreCase("Pending")) {
                updateTaskStatus(commentResponse.comment.taskStatus);
            } else {
                if (commentResponse.comment.taskStatus.equalsIgnoreCase("reject") || commentResponse.comment.taskStatus.equalsIgnoreCase("decline")) {
                    updateTaskStatus(commentResponse.comment.taskStatus);
                    coment_layout.setVisibility(View.VISIBLE);
                    img_tick.setVisibility(View.VISIBLE);
                } else {
                    updateTaskStatus("incompelete");
                    img_tick.setVisibility(View.VISIBLE);
                    coment_layout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            img_tick.setVisibility(View.VISIBLE);
            coment_layout.setVisibility(View.VISIBLE);
        }
        refreshComments();
    }

    public void onAssetItemClicked(View view, int pos) {
        // Only clicks on a row's llparent view select a machine. pos indexes assets as shown in
        // the sheet (sorted by name); the sump/oil and bacteria entries are found by its partId.
        if (R.id.llparent == view.getId()) {
            selectedPosition = pos;
            int partId = assets.get(pos).partId;
            try {
                if (taskTypeId == 2 || taskTypeId == 3) {
                    SumpCleaning sumpCleaning = null;
                    // The loop keeps the last row whose partId matches.
                    for (SumpCleaning item : sumpCleaningItems) if (item.partId == partId) sumpCleaning = item;
                    if (sumpCleaning.beforeImage1 != null && !sumpCleaning.beforeImage1.isEmpty()) {
                        Uri imageUri = Uri.parse(sumpCleaning.beforeImage1);
                        sumpOilBinding.beforePlaceholder.setVisibility(View.GONE);
                        Glide.with(this).load(imageUri).into(sumpOilBinding.imgBefore);
                    }

                    if (sumpCleaning.afterImage1 != null && !sumpCleaning.afterImage1.isEmpty()) {
                        Uri imageUri = Uri.parse(sumpCleaning.afterImage1);
                        sumpOilBinding.afterPlaceholder.setVisibility(View.GONE);
                        Glide.with(this).load(imageUri).into(sumpOilBinding.imgAfter);
                    }

                    sumpOilBinding.edtRemarks.setText(sumpCleaning.remarks);
                } else if (taskTypeId == 4) {
                    AttachmentItem result = null;
                    for (AttachmentItem item : bacteriaItems) if (item.partId == partId) result = item;
                    if (result.bacteriaImage != null && !result.bacteriaImage.isEmpty()) {
                        RequestBuilder<Drawable> requestBuilder =
                                Glide.with(this)
                                        .load(result.bacteriaImage)
                                        .placeholder(R.drawable.ic_add_a_photo);
                        requestBuilder.into(fourInputBinding.imgBacteria);
                    }

                    if (result.fungalImage != null && !result.fungalImage.isEmpty()) {
                        RequestBuilder<Drawable> requestBuilder =
                                Glide.with(this)
                                        .load(result.fungalImage)
                                        .placeholder(R.drawable.ic_add_a_photo);
                        requestBuilder.into(fourInputBinding.imgFungal);
                    }
                    fourInputBinding.edtBacteriaCount.setText(result.bacteriaCount);
                    fourInputBinding.edtFungalCount.setText(result.fungalCount);
                    fourInputBinding.edtOtherObservation.setText(result.otherObservation);
                } else if (taskTypeId == 1) {
                    // Reads partsDetails at the sheet's row index; pos and selectedPosition are
                    // equal here.
                    sevenFieldsBinding.edtConcentrationAfter.setText(partsDetails.get(pos).concentrationAfter);
                    sevenFieldsBinding.edtConcentrationBefore.setText(partsDetails.get(selectedPosition).concentrationBefore);
                    sevenFieldsBinding.edtOilTopUp.setText(partsDetails.get(selectedPosition).oilTopUpQuantity);
                    sevenFieldsBinding.edtPhBeforeTopUp.setText(partsDetails.get(selectedPosition).phBeforeTopUp);
                    sevenFieldsBinding.edtWaterTopUp.setText(partsDetails.get(selectedPosition).waterTopUpQuantity);
                    sevenFieldsBinding.edtOtherObservations.setText(partsDetails.get(selectedPosition).otherObservations);
                    sevenFieldsBinding.edtTrampOil.setText(partsDetails.get(selectedPosition).trampOil);
                }
                // dismiss sits inside the try. A machine with no entry in its per-type list, or a
                // binding whose dialog was never opened, leaves the bottom sheet open and only
                // prints the exception.
                bottomSheetDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when an item is chosen in showAttachmentDialog: 0 opens the gallery with request code
     * 11, and 1 opens the camera with request code 1.
     */
    public void onImageSourceSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            // While storage is flagged as denied, this asks for both storage permissions again
            // with request code 6. The user has to pick the source again afterwards.
            if (storageDenied) {
                ActivityCompat.requestPermissions(TaskDetails.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
            } else {
                Intent getIntent = new Intent();
                getIntent.setType("image/*");
                getIntent.setAction(Intent.ACTION_GET_CONTENT);

                Intent chooserIntent = Intent.createChooser(getIntent, "Select Picture");

                startActivityForResult(chooserIntent, 11);
            }
        } else if (which == 1) {
            if (cameraDenied) {
                ActivityCompat.requestPermissions(TaskDetails.this, new String[]{Manifest.permission.CAMERA}, 6);
            } else {
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // Each capture writes a new timestamped file in the app's private pictures folder,
                // creating the folder first if needed.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File f = new File(getExternalFilesDir("fieldapp"), ".fieldappImageDownloads");
                if (!f.exists()) {
                    f.mkdir();
                }
                File file = new File(f, "QR_" + timeStamp + ".png");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() +
                            ".provider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, 1);
            }
        }
    }


    /**
     * A non-null launchType opens HomeScreen and finishes this screen. Either way the
     * application-wide flag records that the user came back from task details.
     */
    @Override
    public void onBackPressed() {
        if (launchType != null) {
            startActivity(new Intent(TaskDetails.this, HomeScreen.class));
            finish();
        } else {
            super.onBackPressed();
        }
        MobilStaffApplication.backFromTaskDetail = true;
    }

    /**
     * Order matters here: the views are bound before anything touches them, the user and taskId
     * are read before loading, and the load is started before the taskRepository field exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_task_details);
        ButterKnife.bind(this);
        rltvWhole.setVisibility(View.GONE);
        img_tick.setVisibility(View.GONE);
        launchIntent = getIntent();
        // Applies AppUtils' secure-window setting before the content is shown.
        AppUtils.setSecureWindow(TaskDetails.this);
        loggedUser = PrefUtils.getObject(TaskDetails.this,
                "user", UserSession.class);
        permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        boolean allowed = true;

        // From Android M on, all three permissions are checked, and one missing permission is
        // enough to request all three with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : permissions) {
                if (!(ContextCompat.checkSelfPermission(TaskDetails.this, p)
                        == PackageManager.PERMISSION_GRANTED)) {
                    allowed = false;
                    break;
                }
            }
        }
        if (!allowed) {
            ActivityCompat.requestPermissions(TaskDetails.this, permissions, 1);
        }
        // Fills the start prompt from HTML. bindTaskDetails or onTaskDetailLoaded replace it with
        // the not-started text for non-owners.
        txt_no_activity.setText(Html.fromHtml(
                "<html><body><font size=5 color=blue>Click here<Br></font> <font size=8> to start the task</font> </body><html>"));
        img_back.setOnClickListener(view -> {
            onBackPressed();
        });
        // taskId and launchType are read only when the taskId extra is present.
        if (launchIntent.hasExtra("taskId")) {
            launchType = launchIntent.getStringExtra("type");
            taskId = launchIntent.getStringExtra("taskId");
        }

        img_tick.setOnClickListener(this::showTaskUpdateDialog);
        imgAttachment.setOnClickListener(view -> {
            actionType = "Attachment";
            showAttachmentDialog();
        });

        imgFields.setOnClickListener(view -> {
            showSevenFieldsDialog(1);
        });
        rltSchedule.setOnClickListener(view -> {
        });

        llRatingCheck.setOnClickListener(view -> {
            showSevenFieldsDialog(0);
        });

        // Chooses the dialog by task type: 1 opens the report fields, 2 and 3 the sump/oil dialog,
        // and 4 the four-input dialog.
        llSevenFields.setOnClickListener(view -> {
            if (taskTypeId == 1) {
                showSevenFieldsDialog(1);
            } else if (taskTypeId == 2 || taskTypeId == 3) {
                showSumpOilDialog();
            } else if (taskTypeId == 4) {
                showFourInputDialog();
            }

        });

        llSignature.setOnClickListener(view -> {
            showSevenFieldsDialog(2);
        });

        // Blank text after trimming gets a toast. Online sends keep the untrimmed text, while
        // offline saves trim it.
        img_snd.setOnClickListener(view -> {
            if (edt_comment.getText().toString().trim().isEmpty()) {
                Toast.makeText(TaskDetails.this, "Please enter message", Toast.LENGTH_SHORT).show();
            } else {
                if (AppUtils.isInternetAvailable(TaskDetails.this)) {
                    sendCommentOnline(edt_comment.getText().toString(), "comment");

                } else {
                    saveCommentOffline(edt_comment.getText().toString().trim(), "comment");
                }
            }
        });

        // Starting the task posts a "start" comment with the text "Task Start" and marks the task
        // as in progress. Offline, the input row is shown at once; online, onCommentSent sets it
        // when the reply arrives.
        txt_no_activity.setOnClickListener(view -> {
            if (AppUtils.isInternetAvailable(TaskDetails.this)) {

                sendCommentOnline("Task Start", "start");
                tvStatus.setText("Task is in progress...");
                rltSchedule.setClickable(true);
            } else {
                saveCommentOffline("Task Start", "start");
                coment_layout.setVisibility(View.VISIBLE);
                tvStatus.setText("Task is in progress...");
                rltSchedule.setClickable(true);
            }

        });


        // The endpoint string is only logged; the repository does the fetch. The send button stays
        // disabled and the spinner stays visible until the response arrives.
        if (AppUtils.isInternetAvailable(TaskDetails.this)) {
            String task_url = "https://api.fieldapp.example/customerApi/" + "staffTaskDetail";
            Log.i("url", task_url);
            img_snd.setEnabled(false);
            progress_bar.setVisibility(View.VISIBLE);

            TaskRepository taskRepository1 = TaskRepository.getInstance(TaskDetails.this);
            taskRepository1.fetchUserTaskDetails(Integer.parseInt(taskId));
            taskDetailLiveData = taskRepository1.taskLiveData;

            Handler handler = new Handler();
            // Starts observing the fetched LiveData two seconds after the fetch begins.
            handler.postDelayed(() -> taskDetailLiveData.observe(this, this::onTaskDetailLoaded),
                    2000);
        } else {
            img_snd.setEnabled(false);
            progress_bar.setVisibility(View.VISIBLE);

            // Offline, the stored task list arrives through onTaskListLoaded, and that method
            // builds the screen from local data.
            new TaskRepository(TaskDetails.this,
                    Integer.parseInt(taskId)).employeeTaskLiveData.observe(this, this::onTaskListLoaded);
        }

        taskRepository = new TaskRepository(TaskDetails.this);
        // Creates the app-private folder that camera captures are written to, if it does not exist
        // yet.
        imageDownloadDir = new File(getExternalFilesDir("fieldapp"), ".fieldappImageDownloads");

        if (!imageDownloadDir.exists()) {
            imageDownloadDir.mkdir();
            Log.e("LoginActivity", "Directory Created.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops comment broadcasts while the screen is paused. onResume registers a fresh receiver.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    /**
     * Updates the denial flags for each permission in the result. Both storage permissions share
     * one flag, so the last one processed wins. With read granted and write denied, write comes
     * later in the array and leaves storageDenied set to true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        for (String permission : permissions) {
            // A rationale means the permission was denied but can still be asked for, so it counts
            // as denied.
            if (ActivityCompat.shouldShowRequestPermissionRationale(TaskDetails.this, permission)) {
                Log.e("denied", permission);
                if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    storageDenied = true;
                }
                if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    cameraDenied = true;
                }


            } else if (ContextCompat.checkSelfPermission(TaskDetails.this, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("allowed", permission);
                if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    storageDenied = false;
                }
                if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    cameraDenied = false;
                }


            } else {
                // Denied without a rationale, which is reported for "never ask again". It is also
                // counted as denied.
                Log.e("set to never ask again", permission);
                if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    storageDenied = true;
                }
                if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    cameraDenied = true;
                }
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within this app.
        IntentFilter intentFilter = new IntentFilter("taskmessage");
        messageReceiver = new LatestMessage();
        if (messageReceiver != null) {
            ContextCompat.registerReceiver(TaskDetails.this, messageReceiver, intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The application-wide flag tells other code whether a task detail screen is in front.
        // onStop clears it.
        MobilStaffApplication.isTaskDetailOpen = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        MobilStaffApplication.isTaskDetailOpen = false;
        // Removes the online task observer. Nothing adds it back when the screen starts again.
        if (taskDetailLiveData != null) {
            taskDetailLiveData.removeObservers(this);
        }
    }

    /**
     * Colors the first place where the given text appears in the view's current text, using the
     * darker gray color. The text must be present: otherwise indexOf returns -1 and setSpan
     * throws. For a due text ending in "09:05", only those five characters are colored.
     */
    public void highlightText(TextView view, String textToHighlight) {
        String tvt = view.getText().toString();
        SpannableString ss = new SpannableString(view.getText());
        int ofe = tvt.indexOf(textToHighlight);

        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.darker_gray));
        ss.setSpan(foregroundSpan, ofe, ofe + textToHighlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setHighlightColor(Color.TRANSPARENT);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * The dialog is shown first, and the rows are then added to the view it is already displaying.
     */
    public final void showWatchersPopup(String catTitle, List<TaskWatcher> data, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_choose_category_layout, null);
        builder.setView(view);
        TextView title = view.findViewById(R.id.catTitle);
        title.setText(catTitle);
        builder.show();

        populateWatchersPopup(view, data, context);
    }

    /**
     * Clears the container and adds one inflated row per watcher, showing the watcher's name. An
     * empty list leaves the container empty but visible.
     */
    public final void populateWatchersPopup(View reference, List<TaskWatcher> model, Context context) {
        LinearLayout container = reference.findViewById(R.id.popupCatContainer);
        container.removeAllViews();
        for (int i = 0; i < model.size(); i++) {
            View single = LayoutInflater.from(context).inflate(R.layout.layout_single_popup_categoryss, null);
            TextView text = single.findViewById(R.id.popupCatTitle);
            text.setText(model.get(i).name);

            container.addView(single);
        }

        container.setVisibility(View.VISIBLE);
    }

    /**
     * Shares the popup layout with the watcher list but shows one row with the assets icon. The
     * description is read as HTML, in legacy mode from API 24 on.
     */
    public final void showInfoPopup(Context context, String tvTitle, String tvDescp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_choose_category_layout, null);
        builder.setView(view);

        TextView title = view.findViewById(R.id.catTitle);
        title.setText(tvTitle);
        builder.show();
        LinearLayout container = view.findViewById(R.id.popupCatContainer);
        container.removeAllViews();
        View single = LayoutInflater.from(context).inflate(R.layout.layout_single_popup_categoryss, null);
        TextView text = single.findViewById(R.id.popupCatTitle);
        ImageView icon = single.findViewById(R.id.imgAssets);
        icon.setImageResource(R.drawable.assets_xhdpi);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            text.setText(Html.fromHtml(tvDescp, Html.FROM_HTML_MODE_LEGACY));
        } else {
            text.setText(Html.fromHtml(tvDescp));
        }
        container.addView(single);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the comment through the CommentRepository singleton and then observes its shared reply
     * LiveData after 1.5 seconds. The send button stays disabled and the spinner visible until
     * onCommentSent gets a non-null reply.
     */
    public final void sendCommentOnline(String commenttxt, String comType) {
        // With no image, the literal text "null" is sent in the image slot.
        if (encodedImage == null || encodedImage.equalsIgnoreCase("")) {
            encodedImage = "null";
        }
        JSONObject tempData = new JSONObject();

        // The report values are attached only to a finish comment. The match ignores case, so
        // "Finish" also counts.
        if (comType.equalsIgnoreCase("finish")) {
            try {
                tempData.put("concentration_before", concentrationBefore);
                tempData.put("concentration_after", concentrationAfter);
                tempData.put("oil_top_up_quantity", oilTopUpQuantity);
                tempData.put("water_top_up_quantity", waterTopUpQuantity);
                tempData.put("ph_before_top_up", phBeforeTopUp);
                tempData.put("other_observations", otherObservations);
                tempData.put("tramp_oil", trampOil);
                tempData.put("remarks_one", remarkOne);
                tempData.put("remarks_two", remarkTwo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        CommentRepository commentRepository1 = CommentRepository.getInstance(this);

        commentRepository1.sendTaskComment(Integer.parseInt(taskId),
                encodedImage,
                commenttxt,
                rescheduleDate,
                tempData,
                comType);
        // The image goes with this comment only.
        encodedImage = "";
        imageUri = null;


        // The reply LiveData belongs to the singleton, so every send observes the same object
        // again.
        LiveData<CommentResponse> commentLiveData = commentRepository1.commentLiveData;

        img_snd.setEnabled(false);
        progress_bar.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(() -> commentLiveData.observe(this, this::onCommentSent),
                1500);
    }

    /**
     * Stores the comment locally with syncStatus "0" and updates the stored task. For a finish, it
     * also marks the task result "pending" and stores the report values. The thread is then
     * rebuilt from the stored comments.
     */
    public final void saveCommentOffline(String comment, String type) {
        img_snd.setEnabled(false);
        progress_bar.setVisibility(View.VISIBLE);
        // This local variable is the staff task repository and hides the taskRepository field for
        // the rest of the method.
        StaffTaskRepository taskRepository = StaffTaskRepository.getInstance(TaskDetails.this);

        TaskComment taskComment = new TaskComment();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date currentDate = calendar.getTime();

        // createdAt is written in UTC with a literal Z at the end. compareCommentsByTime cuts at
        // that Z and parses the rest in the device time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        taskComment.createdAt = format.format(currentDate);

        taskComment.comment = comment;

        try {
            // Formatting and parsing the current local time gives a Date at millisecond precision.
            // A parse failure leaves createdDate unset.
            taskComment.createdDate = sdf.parse(sdf.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        taskComment.staffId = String.valueOf(loggedUser.userId);
        taskComment.taskId = taskId;
        // The image slot holds the text "null", and the local picture URI is kept in localImage.
        taskComment.image = "null";
        if (imageUri != null) {
            taskComment.localImage = String.valueOf(imageUri);
        } else {
            taskComment.localImage = "null";
        }
        // The photo goes with this comment only.
        imageUri = null;
        encodedImage = "";
        taskComment.rescheduleDate = rescheduleDate;
        taskComment.syncStatus = "0";
        taskComment.type = type;
        // Loads the stored task for this id; its result and sync status are changed before it is
        // saved back.
        EmployeeTask currentTask = new StaffTaskRepository(TaskDetails.this, taskId).currentTask;
        if (type.equalsIgnoreCase("finish")) {
            currentTask.taskResult = "pending";

            RemarkItem remarkItem = new RemarkItem();
            remarkItem.concentrationAfter = concentrationAfter;
            remarkItem.concentrationBefore = concentrationBefore;
            remarkItem.oilTopUpQuantity = oilTopUpQuantity;
            remarkItem.waterTopUpQuantity = waterTopUpQuantity;
            remarkItem.phBeforeTopUp = phBeforeTopUp;
            remarkItem.remarkOne = remarkOne;
            remarkItem.remarkTwo = remarkTwo;
            remarkItem.trampOil = trampOil;
            remarkItem.taskId = Integer.valueOf(taskId);
            remarkItem.syncStatus = "0";

            taskRepository.remarkInsertTask(remarkItem);
        }

        currentTask.taskId = taskId;
        currentTask.syncStatus = "0";

        // The task is updated first and the comment is inserted after it.
        taskRepository.taskUpdateTask(currentTask);
        taskRepository.detailInsertTask(taskComment);

        coment_layout.setVisibility(View.VISIBLE);

        // Each offline save adds another observer on this activity. Each delivery replaces the
        // list's contents and re-sorts the thread.
        new TaskRepository(TaskDetails.this,
                Integer.parseInt(taskId)).commentsLiveData.observe(this, (List<TaskComment> list) -> {
            if (list != null) {
                img_snd.setEnabled(true);
                edt_comment.setText("");
                txt_no_activity.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                comments.clear();
                comments.addAll(list);
                refreshComments();
            }

        });

    }

    /**
     * This assets parameter hides the field of the same name. It carries only the customer name.
     */
    public final void setupAssetsRecycler(ArrayList<String> assets) {
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(TaskDetails.this,
                LinearLayoutManager.VERTICAL, false);
        recycler_assets.setLayoutManager(layoutManager);
        AssetsAdapter assetsAdapter
                = new AssetsAdapter(assets);
        recycler_assets.setAdapter(assetsAdapter);
    }

    /**
     * Previews the picked photo at 85% of the screen width and 50% of its height. On a 1080×2400
     * screen that is 918×1200 pixels. Posting it sends an image-only comment.
     */
    public final void showImagePreview(Bitmap selectedImage) {
        final Dialog mBottomSheetDialog1 = new Dialog(TaskDetails.this);
        mBottomSheetDialog1.setContentView(R.layout.image_layout);
        ImageView image = mBottomSheetDialog1.findViewById(R.id.img_select);
        image.setImageBitmap(selectedImage);
        final Button btn_post = mBottomSheetDialog1.findViewById(R.id.btn_submit);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int width = (int) (displaymetrics.widthPixels);
        int height = (int) (displaymetrics.heightPixels);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(mBottomSheetDialog1.getWindow().getAttributes());
        layoutParams.width = (int) (width * 0.85f);
        layoutParams.height = (int) (height * 0.5f);
        mBottomSheetDialog1.getWindow().setAttributes(layoutParams);

        btn_post.setOnClickListener(v2 -> {
            if (AppUtils.isInternetAvailable(TaskDetails.this)) {

                // The image goes out as encodedImage with empty text. The offline path stores
                // imageUri instead. Either path clears both, so the next text comment carries no
                // image.
                sendCommentOnline("", "comment");
                mBottomSheetDialog1.dismiss();
            } else {
                saveCommentOffline("", "comment");
                mBottomSheetDialog1.dismiss();
            }
        });

        mBottomSheetDialog1.show();
    }

    /**
     * Sets the banner color, text and controls for complete, pending, reject and decline. Any
     * other status leaves everything as it is. Reject leaves the schedule row's clickable state
     * unchanged.
     */
    public final void updateTaskStatus(String status) {
        if (status.equalsIgnoreCase("complete")) {
            relative_inprogress.setBackgroundColor(getResources().getColor(R.color.approved));
            img_tick.setVisibility(View.GONE);
            coment_layout.setVisibility(View.GONE);
            tvStatus.setText("Task is Done.");
            rltSchedule.setClickable(false);

        } else if (status.equalsIgnoreCase("pending")) {
            relative_inprogress.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            img_tick.setVisibility(View.GONE);
            coment_layout.setVisibility(View.GONE);
            tvStatus.setText("Pending for approval.");
            rltSchedule.setClickable(false);
        } else if (status.equalsIgnoreCase("reject") || status.equalsIgnoreCase("decline")) {
            relative_inprogress.setBackgroundColor(getResources().getColor(R.color.reject));
            img_tick.setVisibility(View.VISIBLE);
            coment_layout.setVisibility(View.VISIBLE);
            tvStatus.setText("Task is Rejected.");
        }
    }

    /**
     * Lists the gallery first and the camera second, matching the indices that
     * onImageSourceSelected checks.
     */
    public final void showAttachmentDialog() {
        Log.e("attt", new StringBuilder("").append(actionType).toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(TaskDetails.this);
        builder.setTitle("Select Action");

        String[] arrtOptions = {
                "Select photo from gallery", "Capture photo from camera"
        };
        builder.setItems(arrtOptions, this::onImageSourceSelected);
        builder.show();
    }

    /**
     * With comments, it sorts them in place from oldest to newest, sets a new adapter, scrolls to
     * the last one and hides the keyboard. With none, it shows the start prompt and hides the tick
     * and the input.
     */
    public final void refreshComments() {
        if (comments.size() > 0) {
            recycler_task_details.setVisibility(View.VISIBLE);
            txt_no_activity.setVisibility(View.GONE);
            Collections.sort(comments, TaskDetails::compareCommentsByTime);
            CommentAdapter comment_adapter = new CommentAdapter(comments, TaskDetails.this);
            recycler_task_details.setHasFixedSize(true);
            recycler_task_details.setAdapter(comment_adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(TaskDetails.this, LinearLayoutManager.VERTICAL, false);
            layoutManager.scrollToPosition(comments.size() - 1);
            recycler_task_details.setLayoutManager(layoutManager);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_comment.getApplicationWindowToken(), 0);
        } else {
            txt_no_activity.setVisibility(View.VISIBLE);
            img_tick.setVisibility(View.GONE);
            coment_layout.setVisibility(View.GONE);
            rltSchedule.setClickable(false);
            // Only the task owner is asked to start the task; everyone else sees the not-started
            // message.
            if (taskOwnerId == loggedUser.userId) {
                tvStatus.setText("Please start the Task.");
            } else {
                tvStatus.setText(R.string.tasknotstarted);
            }


        }

    }

    /**
     * One layout serves three views: action 0 shows the rating, 1 the report fields and any other
     * value the signature. The fields, report title and note are filled in every case, so
     * taskDetailResponse must already be loaded.
     */
    public final void showSevenFieldsDialog(int action) {

        ratingDialog = new Dialog(TaskDetails.this);

        sevenFieldsBinding = DataBindingUtil.inflate(LayoutInflater.from(ratingDialog.getContext()),
                R.layout.seven_feilds_layout, null, false);
        ratingDialog.setContentView(sevenFieldsBinding.getRoot());
        // Pre-fills the current report values. For action 1, remark entry 0 overwrites them below
        // when one exists.
        sevenFieldsBinding.edtConcentrationAfter.setText(concentrationAfter);
        sevenFieldsBinding.edtConcentrationBefore.setText(concentrationBefore);
        sevenFieldsBinding.edtOilTopUp.setText(oilTopUpQuantity);
        sevenFieldsBinding.edtWaterTopUp.setText(waterTopUpQuantity);
        sevenFieldsBinding.edtOtherObservations.setText(otherObservations);
        sevenFieldsBinding.edtPhBeforeTopUp.setText(phBeforeTopUp);
        sevenFieldsBinding.edtRemarkOne.setText(remarkOne);
        sevenFieldsBinding.edtRemarkTwo.setText(remarkTwo);
        sevenFieldsBinding.edtTrampOil.setText(trampOil);


        // Points the activity's support action bar at this dialog's toolbar. Its back arrow closes
        // the dialog.
        setSupportActionBar(sevenFieldsBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sevenFieldsBinding.toolbar.setNavigationOnClickListener(view -> {
            ratingDialog.dismiss();
        });

        sevenFieldsBinding.imgClose.setOnClickListener(view -> {
            ratingDialog.dismiss();
        });

        sevenFieldsBinding.btnSubmitRating.setOnClickListener(this::submitRating);
        sevenFieldsBinding.rltSelectMachine.setOnClickListener(view -> {
            showAssetsBottomSheet();
        });

        if (rating > 0) {
            sevenFieldsBinding.rbCustomerRating.setIsIndicator(true);
            sevenFieldsBinding.rbCustomerRating.setRating(rating);
            sevenFieldsBinding.btnSubmitRating.setVisibility(View.GONE);
        }

        sevenFieldsBinding.tvReportTitle.setText(taskDetailResponse.data.get(0).reportTitle);
        sevenFieldsBinding.tvReportNote.setText(taskDetailResponse.data.get(0).reportNote);

        // The signature is loaded only when a path exists that is neither empty nor the text
        // "null", and only while online. The path is appended to the server base address.
        if (taskDetailResponse.data.get(0).signatureImage != null) {
            if (!taskDetailResponse.data.get(0).signatureImage.equalsIgnoreCase("") &&
                    !taskDetailResponse.data.get(0).signatureImage.equalsIgnoreCase("null")) {
                Log.e("Sign Image", new StringBuilder("https://api.fieldapp.example/").append(taskDetailResponse.data.get(0).signatureImage).toString());
                if (AppUtils.isInternetAvailable(TaskDetails.this)) {
                    ImageLoader imageLoader = VolleySingleton.getInstance(this).imageLoader;
                    sevenFieldsBinding.signProgress.setVisibility(View.VISIBLE);
                    imageLoader.get("https://api.fieldapp.example/" + taskDetailResponse.data.get(0).signatureImage, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            sevenFieldsBinding.signProgress.setVisibility(View.GONE);
                            Bitmap bitmap = response.getBitmap();

                            // Volley's ImageLoader can call onResponse immediately with a null
                            // bitmap when the image is not cached yet. The null check keeps the
                            // no-signature text until a real bitmap arrives.
                            if (bitmap != null) {
                                sevenFieldsBinding.imgSignature.setImageBitmap(bitmap);
                                sevenFieldsBinding.tvNoSignature.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            sevenFieldsBinding.signProgress.setVisibility(View.GONE);
                            sevenFieldsBinding.tvNoSignature.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }
        }

        sevenFieldsBinding.rbServiceRating.setRating(serviceRating);

        // action 0 shows the rating, 1 the report fields (imgFields, and llSevenFields for
        // taskTypeId 1), and anything else the signature. The report view fills the screen; the
        // other two wrap their content.
        if(action == 0) {
            sevenFieldsBinding.llRating.setVisibility(View.VISIBLE);
            sevenFieldsBinding.llSevenFields.setVisibility(View.GONE);
            sevenFieldsBinding.llSignature.setVisibility(View.GONE);
            sevenFieldsBinding.llTitle.setVisibility(View.VISIBLE);
            sevenFieldsBinding.tvTitle.setText("Rating");

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(ratingDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            ratingDialog.getWindow().setAttributes(layoutParams);

        }else if(action == 1){
            sevenFieldsBinding.llRating.setVisibility(View.GONE);
            sevenFieldsBinding.llSevenFields.setVisibility(View.VISIBLE);
            sevenFieldsBinding.llTitle.setVisibility(View.GONE);

            sevenFieldsBinding.llSignature.setVisibility(View.GONE);

            // Shows the first machine by name together with remark entry 0. Switching machines in
            // the sheet refills the fields from partsDetails.
            if (partsDetails != null && !partsDetails.isEmpty()) {
                sevenFieldsBinding.tvMachineName.setText(assets.get(0).machineName + " (" + assets.get(0).machineCode + ")");
                sevenFieldsBinding.edtConcentrationAfter.setText(partsDetails.get(0).concentrationAfter);
                sevenFieldsBinding.edtConcentrationBefore.setText(partsDetails.get(0).concentrationBefore);
                sevenFieldsBinding.edtOilTopUp.setText(partsDetails.get(0).oilTopUpQuantity);
                sevenFieldsBinding.edtTrampOil.setText(partsDetails.get(0).trampOil);
                sevenFieldsBinding.edtPhBeforeTopUp.setText(partsDetails.get(0).phBeforeTopUp);
                sevenFieldsBinding.edtRemarkOne.setText(partsDetails.get(0).remarkOne);
                sevenFieldsBinding.edtRemarkTwo.setText(partsDetails.get(0).remarkTwo);
                sevenFieldsBinding.edtWaterTopUp.setText(partsDetails.get(0).waterTopUpQuantity);
                String remark = "";
                if (partsDetails.get(0).otherObservations != null) {
                    remark = partsDetails.get(0).otherObservations;
                }
                sevenFieldsBinding.edtOtherObservations.setText(remark);
            }
            // On closing, what was typed becomes the report that the finish checks and sends.
            ratingDialog.setOnDismissListener(dialog -> {
                concentrationBefore = sevenFieldsBinding.edtConcentrationBefore.getText().toString();
                concentrationAfter = sevenFieldsBinding.edtConcentrationAfter.getText().toString();
                oilTopUpQuantity = sevenFieldsBinding.edtOilTopUp.getText().toString();
                waterTopUpQuantity = sevenFieldsBinding.edtWaterTopUp.getText().toString();
                phBeforeTopUp = sevenFieldsBinding.edtPhBeforeTopUp.getText().toString();
                trampOil = sevenFieldsBinding.edtTrampOil.getText().toString();
                otherObservations = sevenFieldsBinding.edtOtherObservations.getText().toString();
                remarkOne = sevenFieldsBinding.edtRemarkOne.getText().toString();
                remarkTwo = sevenFieldsBinding.edtRemarkTwo.getText().toString();
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(ratingDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            ratingDialog.getWindow().setAttributes(layoutParams);

        }else{
            sevenFieldsBinding.llRating.setVisibility(View.GONE);
            sevenFieldsBinding.llSevenFields.setVisibility(View.GONE);
            sevenFieldsBinding.llSignature.setVisibility(View.VISIBLE);
            sevenFieldsBinding.llTitle.setVisibility(View.VISIBLE);
            sevenFieldsBinding.tvTitle.setText("Signature");

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(ratingDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            ratingDialog.getWindow().setAttributes(layoutParams);

        }

        // A dark window background behind the dialog, and the overscan flag lets the window extend
        // into overscan areas.
        ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);
        ratingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
        ratingDialog.show();

    }

    /**
     * Posts the chosen customer rating to the rating endpoint. rating is updated before the reply,
     * and onResponse sets it back to 0 on failure. A rating of 0 only shows a toast.
     */
    public void submitRating(View view) {

        if (sevenFieldsBinding.rbCustomerRating.getRating() > 0) {
            sevenFieldsBinding.ratingProgress.setVisibility(View.VISIBLE);
            float newRating = sevenFieldsBinding.rbCustomerRating.getRating();

            ApiRequest postRequest = new ApiRequest();
            postRequest.responseType = ForgotPasswordResponse.class;
            postRequest.url = "https://api.fieldapp.example/customerApi/addRating";
            postRequest.tag = "taskdetail";
            postRequest.responseListener = TaskDetails.this;
            postRequest.context = TaskDetails.this;
            JSONObject request = new JSONObject();
            try {
                rating = newRating;
                // The request body holds the user id, the numeric taskId and the new rating.
                request.put("assetId", loggedUser.userId);
                request.put("taskId", Integer.parseInt(taskId));
                request.put("customerRating", newRating);
                postRequest.body = request;
                postRequest.execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(TaskDetails.this, R.string.giverating, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only the rating endpoint. Success shows the server message; any other status sets
     * rating back to 0. Either way the progress is hidden and the dialog closes. A null response
     * changes nothing.
     */
    @Override
    public void onResponse(String url, String body, int responseCode, Type responseType, Object response, String tag) {
        if (url.equalsIgnoreCase("https://api.fieldapp.example/customerApi/addRating")) {
            if (response != null) {
                ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) response;
                if (forgotPasswordResponse.status.equalsIgnoreCase("success")) {
                    sevenFieldsBinding.ratingProgress.setVisibility(View.GONE);
                    Toast.makeText(TaskDetails.this, forgotPasswordResponse.message, Toast.LENGTH_SHORT).show();
                    ratingDialog.dismiss();
                } else {
                    rating = 0;
                    sevenFieldsBinding.ratingProgress.setVisibility(View.GONE);
                    ratingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Handles results only when they are RESULT_OK. Code 11 is a gallery pick and code 1 is a
     * camera capture; both encode the bitmap for the next send and show it in the preview or in
     * the finish dialog, depending on actionType.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("request", +requestCode + " " + resultCode + " " + actionType);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {

                if (data.getData() != null) {
                    imageUri = data.getData();
                    Log.e("picUri",
                            new StringBuilder("Adi  ").append(imageUri).toString());
                    try {
                        // The picked image is loaded, saved as a new URI through AppUtils, and
                        // loaded again, so imageUri points at the saved copy.
                        selectedBitmap = AppUtils.loadBitmap(this, imageUri);
                        imageUri = AppUtils.saveBitmapAsUri(
                                this,
                                selectedBitmap
                        );

                        selectedBitmap = AppUtils.loadBitmap(this, imageUri);

                        if (selectedBitmap != null) {
                            if (actionType.equalsIgnoreCase("Attachment")) {
                                showImagePreview(selectedBitmap);
                            } else {
                                selectImage.setVisibility(View.VISIBLE);
                                selectImage.setImageBitmap(selectedBitmap);
                            }
                            encodeBitmap(selectedBitmap);
                        } else {
                            Toast.makeText(TaskDetails.this, "Please select different image", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Log.e("excepteion", new StringBuilder("").append(e.getMessage()).toString());
                    }
                }
            } else {
                try {
                    if (requestCode == 1) {
                        if (imageUri != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), imageUri);
                                selectedBitmap = ImageDecoder.decodeBitmap(source);
                            } else {
                                selectedBitmap = MediaStore.Images.Media.getBitmap(
                                        this.getContentResolver(),
                                        imageUri
                                );
                            }
                            // Scales to a fixed 700×700 without filtering, so the aspect ratio is
                            // not kept: a 4000×3000 photo becomes 700×700. The orientation is then
                            // corrected using the capture URI.
                            selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, 700, 700, false);


                            selectedBitmap = AppUtils.correctImageOrientation(this,
                                    selectedBitmap, imageUri);
                            Log.e("bitmpa", selectedBitmap + "");
                            if (actionType.equalsIgnoreCase("Attachment")) {
                                showImagePreview(selectedBitmap);
                            } else {
                                selectImage.setVisibility(View.VISIBLE);
                                selectImage.setImageBitmap(selectedBitmap);
                            }
                            encodeBitmap(selectedBitmap);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Handles "taskmessage" broadcasts. It reads the Serializable "comment" extra, appends it
     * unless a comment with the same id is already in the list, and rebuilds the thread.
     */
    public class LatestMessage extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TaskComment commentData = (TaskComment) intent.getExtras().getSerializable("comment");

            boolean add = false;
            if (comments.size() > 0) {
                for (int i = 0; i < comments.size(); i++) {
                    if (commentData.commentId == comments.get(i).commentId) {
                        add = true;
                        break;
                    }
                }
            }
            if (!add) {
                comments.add(commentData);
            }

            refreshComments();
        }
    }

    /**
     * Orders machines by name with String.compareTo, which is case-sensitive, so upper-case
     * initials come before lower-case ones: "Lathe" sorts before "grinder".
     */
    public class AssetNameComparator implements Comparator<AssetItem> {
        @Override
        public int compare(AssetItem item1, AssetItem item2) {
            return item1.machineName.compareTo(item2.machineName);
        }
    }
}
