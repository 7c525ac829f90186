/*
 * Takes parsed server responses for staff tasks, publishes them through LiveData, and for the
 * filter endpoint also copies every task and its nested lists into the local Room database. Each
 * nested row is linked to its task id, stamped with syncStatus "1", and looked up first where a
 * lookup exists. For sump cleanings, oil skimmings, attachments and comments, the remote image
 * URLs are downloaded to a hidden folder in app storage and replaced by local Uri strings before
 * or after the insert. Writes go through single-use AsyncTasks or plain threads, so they finish
 * after onResponse returns. The constructors differ in which DAOs they set up, and only the
 * two-argument one fills taskList and currentTask.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Gets responses through ApiResponseListener.onResponse. getInstance keeps one shared repository,
 * but the public constructors build separate instances that each hold their own DAOs and state.
 */
public class StaffTaskRepository implements ApiResponseListener {

    public String logTag = "EmployeeTaskLiveData";
    public TaskDao taskDao;
    public CommentDao commentDao;
    public TaskWatcherDao watcherDao;
    public OilSkimmingDao photoDao;
    public SumpCleaningDao sumpCleaningDao;
    public UserProfileDao userProfileDao;
    public AttachmentDao attachmentDao;
    public RemarkDao remarkDao;
    public StaffTaskEntityDao staffTaskEntityDao;
    /**
     * Loaded from preferences under the key "user". Its userId scopes the task queries and is
     * stamped on cached tasks.
     */
    public UserSession userSession;
    /**
     * Filled only by the filter constructor. Neither field is set anywhere else in this class.
     */
    public List<EmployeeTask> taskList;
    public EmployeeTask currentTask;
    /**
     * The one-argument constructor creates this folder. SumpImageTask and TaskImageDownloader save
     * into it directly, while the other download paths rebuild the same path on every use.
     */
    public File imageDir = null;
    public Context context;

    /**
     * Each handled response first sets null and then the response object, so observers see two
     * values in turn and must handle null.
     */
    public MutableLiveData<TaskResponse> liveData = new MutableLiveData<>();
    /**
     * Holds the latest search response for the delayed post. The post reads the field when it
     * runs, so if a second search arrives within the delay, both posts publish the second
     * response.
     */
    public TaskResponse response;

    public static StaffTaskRepository instance;
    /**
     * The lock makes sure only one instance is created. The first caller's context is stored, and
     * later contexts are ignored.
     */
    public static synchronized StaffTaskRepository getInstance(Context context) {
        if (instance == null) {
            instance = new StaffTaskRepository(context);
        }
        return instance;
    }

    /**
     * Reads the user session, takes each DAO from the shared Room database, loads the user's staff
     * list, and makes sure the image folder exists. userSession must hold a user before this runs,
     * because userId is read straight away.
     */
    public StaffTaskRepository(Context context) {
        this.context = context;
        EmployeeRoomDatabase employeeRoomDatabase = EmployeeRoomDatabase.getDatabase(context);
        userSession = PrefUtils.load(context, "user", UserSession.class);

        taskDao = employeeRoomDatabase.taskDao();
        watcherDao = employeeRoomDatabase.taskWatcherDao();
        commentDao = employeeRoomDatabase.commentDao();
        staffTaskDao = employeeRoomDatabase.staffTaskDao();
        photoDao = employeeRoomDatabase.oilSkimmingDao();
        sumpCleaningDao = employeeRoomDatabase.sumpCleaningDao();
        userProfileDao = employeeRoomDatabase.userProfileDao();
        attachmentDao = employeeRoomDatabase.attachmentDao();
        remarkDao = employeeRoomDatabase.remarkDao();
        staffTaskEntityDao = employeeRoomDatabase.staffTaskEntityDao();

        // Runs on the calling thread, and the result is fixed at construction time.
        staffList = staffTaskDao.findByUserId(userSession.userId);

        // getExternalFilesDir creates its own folder when needed, so mkdir only has to create the
        // last, hidden level.
        imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
        if (!imageDir.exists()) {
            imageDir.mkdir();
            Log.e(logTag, "Directory Created.");
        }
    }

    /**
     * Assets stored for the current user. Both of the first two constructors reload this from
     * staffTaskDao.
     */
    public List<Asset> staffList;
    public StaffTaskDao staffTaskDao;

    /**
     * Chooses a branch by comparing the URL to three endpoints, ignoring case. Any other URL and
     * any null response are ignored. The responseString, responseCode, type and tag arguments are
     * not read.
     */
    @Override
    public void onResponse(String url, String responseString, int responseCode, Type type, Object response, String tag) {
        // The plain list endpoint is only published. Nothing from it is written to the database.
        if (url.equalsIgnoreCase("https://api.taskservice.example/customer/staffTaskList")) {
            if (response != null) {
                liveData.setValue(null);
                TaskResponse taskResponse = (TaskResponse) response;
                liveData.setValue(taskResponse);
            }
        }else if (url.equalsIgnoreCase("https://api.service.example/customerApi/StaffTaskFilter")) {
            // The filter endpoint is the only branch that caches. It publishes first and then
            // walks every task, so observers get the server data before any database write
            // finishes.
            if (response != null) {
                liveData.setValue(null);
                TaskResponse taskResponse = (TaskResponse) response;
                // Reloaded here so cached rows carry the user id saved at this moment, not the one
                // saved when this instance was built.
                userSession = PrefUtils.load(context, "user", UserSession.class);

                liveData.setValue(taskResponse);

                // One try wraps the whole loop. A parse error or a non-numeric id stops this task
                // and every task after it, while inserts already queued or started still run.
                try {
                    if (taskResponse.data == null) {
                        return;
                    }
                    List<EmployeeTask> taskList = taskResponse.data;
                    if (taskList != null && taskList.size() > 0) {
                        // Built once and shared by the task and comment parses. It has no time
                        // zone suffix, so it reads the text as local time, which matches the text
                        // returned by convertUtcToLocal.
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                        for (EmployeeTask employeeTask : taskList) {
                            employeeTask.userId = String.valueOf(userSession.userId);
                            employeeTask.syncStatus = "1";
                            // Keeps the text up to three digits after the dot. For example,
                            // T10:15:30.1234567Z becomes T10:15:30.123, which has the .SSS shape
                            // the format needs. With no dot, indexOf returns -1 and only the first
                            // three characters remain.
                            int dotIndex = employeeTask.createdAt.indexOf(".");
                            String utcStamp = employeeTask.createdAt.substring(0, dotIndex + 4);
                            utcStamp = AppUtils.convertUtcToLocal(utcStamp);
                            employeeTask.createdDate = inputDateFormat.parse(utcStamp);

                            // AsyncTask.execute runs tasks one at a time, in the order they were
                            // queued. So the remark, staff item, watcher and comment inserts
                            // queued below run after this task row. The plain threads do not wait
                            // for it.
                            new TaskSaveTask(taskDao).execute(employeeTask);
                            List<TaskComment> commentList = employeeTask.comments;
                            List<TaskWatcher> watcherList = employeeTask.watchers;
                            List<StaffTaskItem> staffTaskItemList = employeeTask.taskDetails;
                            List<RemarkItem> remarkList = employeeTask.remarks;
                            List<SumpCleaning> sumpCleaningList = employeeTask.sumpCleanings;
                            // At most one of these two is filled, depending on the task type. Both
                            // stay null for any type other than 2 or 3.
                            List<SumpCleaning> newSumpCleaningList = null;
                            List<OilSkimming> oilSkimmingList = null;
                            List<AttachmentItem> attachmentItemList = employeeTask.attachments;
                            // Type 2 tasks are cached as sump cleanings, type 3 tasks read the same list as oil skimmings
                            if (employeeTask.taskType != 2) {
                                if (employeeTask.taskType == 3) {
                                    // Converts the sump cleaning objects into OilSkimming objects
                                    // through JSON. Fields with matching names carry over, and the
                                    // rest keep their defaults. A null list becomes the JSON text
                                    // null, which reads back as a null list, so the loop is
                                    // skipped.
                                    Gson gson = new Gson();
                                    String jsonString = gson.toJson(sumpCleaningList);
                                    java.lang.reflect.Type type1 = new TypeToken<List<OilSkimming>>() {
                                    }.getType();
                                    oilSkimmingList = gson.fromJson(jsonString, type1);
                                }
                            } else {
                                newSumpCleaningList = sumpCleaningList;
                            }
                            if (oilSkimmingList != null)
                                for (OilSkimming oilSkimming : oilSkimmingList) {
                                    {
                                        // A non-numeric task id throws here, and the outer catch
                                        // ends the whole response.
                                        oilSkimming.taskId = Integer.parseInt(employeeTask.id);
                                        oilSkimming.syncStatus = "1";
                                        // Runs on this thread before the worker starts. Only
                                        // unique keys that are not stored yet are downloaded and
                                        // inserted.
                                        List<OilSkimming> tasks = photoDao.getByUniqueKey(oilSkimming.uniqueKey);
                                        if (tasks.isEmpty()) {
                                            // Downloads the before image, then the after image,
                                            // each in its own try, then inserts. If one download
                                            // fails, that field keeps its remote URL, and the row
                                            // is still inserted with whatever succeeded.
                                            new Thread(() -> {
                                                try {
                                                    File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                                                    if (!imageDir.exists()) {
                                                        imageDir.mkdir();
                                                    }

                                                    // A null or malformed URL throws here, and the catch
                                                    // leaves the field unchanged. If the bytes are not
                                                    // an image, decodeStream returns null, compress then
                                                    // throws, and the empty file created below stays on
                                                    // disk.
                                                    InputStream in = new URL(oilSkimming.beforeImage1).openStream();
                                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                    in.close();
                                                    // Every download gets a new name built from the
                                                    // current time and a random UUID, so later downloads
                                                    // of the same URL add files rather than overwrite
                                                    // them.
                                                    File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                                                    if (!file.exists()) {
                                                        file.createNewFile();
                                                    }

                                                    FileOutputStream fos = new FileOutputStream(file);
                                                    try {
                                                        // PNG is lossless, and Android ignores the quality
                                                        // argument for it, so 60 has no effect.
                                                        bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                                                    } finally {
                                                        fos.close();
                                                    }

                                                    Uri path;
                                                    if (Build.VERSION.SDK_INT >= 24) {
                                                        path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                                                    } else {
                                                        path = Uri.fromFile(file);
                                                    }

                                                    // The Uri's string form replaces the remote URL in
                                                    // the object that will be inserted.
                                                    oilSkimming.beforeImage1 = path + "";
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                                                    if (!imageDir.exists()) {
                                                        imageDir.mkdir();
                                                    }

                                                    InputStream in = new URL(oilSkimming.afterImage1).openStream();
                                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                    in.close();
                                                    File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                                                    if (!file.exists()) {
                                                        file.createNewFile();
                                                    }

                                                    FileOutputStream fos = new FileOutputStream(file);
                                                    try {
                                                        bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                                                    } finally {
                                                        fos.close();
                                                    }

                                                    Uri path;
                                                    if (Build.VERSION.SDK_INT >= 24) {
                                                        path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                                                    } else {
                                                        path = Uri.fromFile(file);
                                                    }

                                                    oilSkimming.afterImage1 = path + "";
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // Runs after both download attempts, so the stored
                                                    // row holds local Uris only for the images that
                                                    // downloaded.
                                                    photoDao.insert(oilSkimming);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }).start();
                                        }
                                    }
                                }
                            // Type 2 items follow the same check, download and insert steps as the
                            // oil skimming loop above, with their own DAO.
                            if (newSumpCleaningList != null)
                                for (SumpCleaning sumpCleaning : newSumpCleaningList) {
                                    sumpCleaning.taskId = Integer.parseInt(employeeTask.id);
                                    sumpCleaning.syncStatus = "1";
                                    List<SumpCleaning> tasks = sumpCleaningDao.getByUniqueKey(sumpCleaning.uniqueKey);
                                    if (tasks.isEmpty()) {
                                        new Thread(() -> {
                                            try {
                                                File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                                                if (!imageDir.exists()) {
                                                    imageDir.mkdir();
                                                }

                                                InputStream in = new URL(sumpCleaning.beforeImage1).openStream();
                                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                in.close();
                                                File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                                                if (!file.exists()) {
                                                    file.createNewFile();
                                                }

                                                FileOutputStream fos = new FileOutputStream(file);
                                                try {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                                                } finally {
                                                    fos.close();
                                                }

                                                Uri path;
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                                                } else {
                                                    path = Uri.fromFile(file);
                                                }
                                                sumpCleaning.beforeImage1 = path + "";
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                                                if (!imageDir.exists()) {
                                                    imageDir.mkdir();
                                                }

                                                InputStream in = new URL(sumpCleaning.afterImage1).openStream();
                                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                in.close();
                                                File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                                                if (!file.exists()) {
                                                    file.createNewFile();
                                                }

                                                FileOutputStream fos = new FileOutputStream(file);
                                                try {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                                                } finally {
                                                    fos.close();
                                                }

                                                Uri path;
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                                                } else {
                                                    path = Uri.fromFile(file);
                                                }

                                                sumpCleaning.afterImage1 = path + "";
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                sumpCleaningDao.insert(sumpCleaning);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }).start();
                                    }
                                }
                            // Remarks are inserted without a prior lookup. The same remark
                            // arriving again is handled by RemarkDao's insert.
                            if (remarkList != null)
                                for (RemarkItem remarkItem : remarkList) {
                                    remarkItem.taskId = Integer.valueOf(employeeTask.id);
                                    remarkItem.syncStatus = "1";
                                    new RemarkInsertTask(remarkDao).execute(remarkItem);
                                }
                            if (attachmentItemList != null)
                                for (AttachmentItem attachmentItem : attachmentItemList) {
                                    attachmentItem.taskId = Integer.valueOf(employeeTask.id);
                                    attachmentItem.syncStatus = "1";
                                    // A row is skipped when its unique key is already stored. New
                                    // rows get their bacteria and fungal images downloaded before
                                    // the insert.
                                    List<AttachmentItem> attachmentlist = attachmentDao.getByUniqueKey(attachmentItem.uniqueKey);
                                    if (attachmentlist.isEmpty()) {
                                        new Thread(() -> {
                                            try {
                                                File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                                                if (!imageDir.exists()) {
                                                    imageDir.mkdir();
                                                }

                                                InputStream in = new URL(attachmentItem.bacteriaImage).openStream();
                                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                in.close();
                                                File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                                                if (!file.exists()) {
                                                    file.createNewFile();
                                                }

                                                FileOutputStream fos = new FileOutputStream(file);
                                                try {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                                                } finally {
                                                    fos.close();
                                                }

                                                Uri path;
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                                                } else {
                                                    path = Uri.fromFile(file);
                                                }
                                                attachmentItem.bacteriaImage = path + "";
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                                                if (!imageDir.exists()) {
                                                    imageDir.mkdir();
                                                }

                                                InputStream in = new URL(attachmentItem.fungalImage).openStream();
                                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                in.close();
                                                File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                                                if (!file.exists()) {
                                                    file.createNewFile();
                                                }

                                                FileOutputStream fos = new FileOutputStream(file);
                                                try {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                                                } finally {
                                                    fos.close();
                                                }

                                                Uri path;
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                                                } else {
                                                    path = Uri.fromFile(file);
                                                }

                                                attachmentItem.fungalImage = path + "";
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                attachmentDao.insert(attachmentItem);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }).start();
                                    }
                                }
                            // Each item is linked to its parent task. cacheStaffTask skips any
                            // item whose task id and user id pair is already stored.
                            if (staffTaskItemList != null && staffTaskItemList.size() > 0)
                                for (StaffTaskItem staffTaskItem : staffTaskItemList) {
                                    staffTaskItem.ptaskId = Integer.parseInt(employeeTask.id);
                                    staffTaskItem.syncStatus = "1";
                                    cacheStaffTask(staffTaskItem);
                                }
                            // This pass runs for every task type, not only type 2. Items already
                            // stored under the same unique key with status "2" get fresh image
                            // copies and an update. All others are inserted on a new thread,
                            // except a type 2 task's, which the loop above inserts.
                            if (sumpCleaningList != null && sumpCleaningList.size() > 0)
                                for (SumpCleaning sumpCleaning : sumpCleaningList) {
                                    // Rows inserted from this response carry syncStatus "1", so
                                    // they never match this status "2" lookup.
                                    List<SumpCleaning> sumpList = findSumpCleaning(sumpCleaning.uniqueKey);
                                    if (sumpList.size() > 0) {
                                        // The stored row is refreshed from the server copy.
                                        // SumpImageTask downloads both images and then updates the
                                        // row.
                                        new SumpImageTask().execute(sumpCleaning);
                                        continue;
                                    }
                                    // The thread inserts the item with its remote image URLs as
                                    // they are, without a unique-key lookup. For a type 3 task,
                                    // its items end up in both the oil skimming and sump cleaning
                                    // tables.
                                    if (employeeTask.taskType != 2)
                                        new Thread(() -> sumpCleaningDao.insert(sumpCleaning)).start();
                                }
                            // Comment times are trimmed and parsed the same way as the task's
                            // createdAt, and each comment is linked by the task's id string.
                            if (commentList != null && commentList.size() > 0)
                                for (TaskComment commentItem : commentList) {
                                    commentItem.taskId = employeeTask.id;
                                    commentItem.syncStatus = "1";
                                    int dotIndex2 = commentItem.createdAt.indexOf(".");
                                    String utcStamp2 = commentItem.createdAt.substring(0, dotIndex2 + 4);
                                    utcStamp2 = AppUtils.convertUtcToLocal(utcStamp2);
                                    commentItem.createdDate = inputDateFormat.parse(utcStamp2);
                                    cacheTask(commentItem);
                                }
                            // Watchers get only their task link; no syncStatus is set.
                            // cacheWatcher parses staffId, and a non-numeric value ends the loop
                            // through the outer catch.
                            if (watcherList != null && watcherList.size() > 0)
                                for (TaskWatcher watcherItem : watcherList) {
                                    watcherItem.ptaskId = Integer.parseInt(employeeTask.id);
                                    cacheWatcher(watcherItem);
                                }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else if (url.equalsIgnoreCase("https://api.service.example/customerApi/taskSearchOfStaff")) {
            if (response != null) {
                liveData.setValue(null);
                TaskResponse taskResponse = (TaskResponse) response;
                this.response = taskResponse;
                if (taskResponse.status.equalsIgnoreCase("success")) {
                    // A Handler made without a Looper argument uses the current thread's Looper,
                    // so this branch must run on a thread that has one. The value is published 400
                    // ms later.
                    new Handler().postDelayed(() -> liveData.setValue(this.response), 400);
                } else {
                    Toast.makeText(context, taskResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The lookup runs on the caller's thread. Only the insert is moved to the AsyncTask.
     */
    public void cacheStaffTask(StaffTaskItem staffTaskItem) {
        List<StaffTaskItem> tasks = staffTaskEntityDao.getByTaskAndUserId(staffTaskItem.ptaskId, staffTaskItem.userId);
        if (tasks.isEmpty()) {
            new StaffTaskInsertTask(staffTaskEntityDao).execute(staffTaskItem);
        }
    }

    /**
     * Declared static, so it holds no reference to the repository. The lock is on this task
     * object, and each call makes a new object, so the order of inserts comes from the AsyncTask
     * executor.
     */
    public static class StaffTaskInsertTask extends AsyncTask<StaffTaskItem, Void, Void> {

        public StaffTaskEntityDao staffTaskDao;

        public StaffTaskInsertTask(StaffTaskEntityDao taskFeedDao) {
            staffTaskDao = taskFeedDao;
        }

        @Override
        public Void doInBackground(final StaffTaskItem... params) {
            synchronized (this) {
                staffTaskDao.insert(params[0]);
                return null;
            }
        }
    }

    /**
     * Duplicates are judged by task id and numeric staff id. A non-numeric staffId throws
     * NumberFormatException to the caller.
     */
    public void cacheWatcher(TaskWatcher watcherItem) {
        List<TaskWatcher> tasks = watcherDao.getByTaskAndStaffId(watcherItem.ptaskId, Integer.parseInt(watcherItem.staffId));
        if (tasks.isEmpty()) {
            new WatcherInsertTask(watcherDao).execute(watcherItem);
        }
    }

    /**
     * Comments are deduplicated by creation time alone. The image download is queued after the
     * insert on the serial executor, so the row exists before its image is updated. A literal
     * "null" string from the server counts as no image.
     */
    public void cacheTask(TaskComment commentItem) {
        List<TaskComment> tasks = commentDao.findByDate(commentItem.createdDate);
        if (tasks.isEmpty()) {
            new TaskInsertTask(commentDao).execute(commentItem);
            if (commentItem.image != null && !commentItem.image.equalsIgnoreCase("null"))
                new TaskImageDownloader(commentDao).execute(commentItem);
        }
    }

    /**
     * Returns only rows with this unique key that have syncStatus "2". An empty list means either
     * no row exists or no stored row has that status.
     */
    public List<SumpCleaning> findSumpCleaning(String uniqueCode) {
        return sumpCleaningDao.findByUniqueKeyStatus(uniqueCode, "2");
    }

    /**
     * A plain Room update, matched by the entity's primary key. SumpImageTask calls it from a new
     * thread.
     */
    public void saveSumpCleaning(SumpCleaning sumpCleaning) {
        sumpCleaningDao.update(sumpCleaning);
    }

    /**
     * Does the network and file work on the caller's thread, so it must be called off the main
     * thread, where Android rejects network access. The steps are the same as the per-item threads
     * in onResponse.
     */
    public void cacheSumpCleaning(SumpCleaning sumpCleaning) {
        try {
            File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            InputStream in = new URL(sumpCleaning.beforeImage1).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // A time-plus-UUID name, so each call writes a new file.
            File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            } finally {
                fos.close();
            }

            Uri path;
            if (Build.VERSION.SDK_INT >= 24) {
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                path = Uri.fromFile(file);
            }
            sumpCleaning.beforeImage1 = path + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            InputStream in = new URL(sumpCleaning.afterImage1).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            } finally {
                fos.close();
            }

            Uri path;
            if (Build.VERSION.SDK_INT >= 24) {
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                path = Uri.fromFile(file);
            }

            sumpCleaning.afterImage1 = path + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when both downloads failed, in which case the row keeps its remote URLs.
        try {
            sumpCleaningDao.insert(sumpCleaning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps and rules as cacheSumpCleaning, applied to bacteriaImage and fungalImage.
     */
    public void cacheAttachment(AttachmentItem attachmentItem) {
        try {
            File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            InputStream in = new URL(attachmentItem.bacteriaImage).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            } finally {
                fos.close();
            }

            Uri path;
            if (Build.VERSION.SDK_INT >= 24) {
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                path = Uri.fromFile(file);
            }
            attachmentItem.bacteriaImage = path + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            InputStream in = new URL(attachmentItem.fungalImage).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            } finally {
                fos.close();
            }

            Uri path;
            if (Build.VERSION.SDK_INT >= 24) {
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                path = Uri.fromFile(file);
            }

            attachmentItem.fungalImage = path + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Inserts after both image attempts, so the row keeps a remote URL for any image that
            // failed.
            attachmentDao.insert(attachmentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps and rules as cacheSumpCleaning, applied to beforeImage1 and afterImage1.
     */
    public void cachePhoto(OilSkimming oilSkimming) {
        // Each image has its own try, so a failed before image does not stop the after image.
        try {
            File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            InputStream in = new URL(oilSkimming.beforeImage1).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            } finally {
                fos.close();
            }

            Uri path;
            if (Build.VERSION.SDK_INT >= 24) {
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                path = Uri.fromFile(file);
            }

            oilSkimming.beforeImage1 = path + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File imageDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            InputStream in = new URL(oilSkimming.afterImage1).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            File file = new File(imageDir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            } finally {
                fos.close();
            }

            Uri path;
            if (Build.VERSION.SDK_INT >= 24) {
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                path = Uri.fromFile(file);
            }

            oilSkimming.afterImage1 = path + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs even when both downloads failed, in which case the row keeps its remote URLs.
            photoDao.insert(oilSkimming);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one comment on the serial AsyncTask executor. cacheTask queues TaskImageDownloader
     * after this task so the row is there first.
     */
    public static class TaskInsertTask extends AsyncTask<TaskComment, Void, Void> {

        public CommentDao taskDao;

        public TaskInsertTask(CommentDao taskFeedDao) {
            taskDao = taskFeedDao;
        }

        @Override
        public Void doInBackground(final TaskComment... params) {
            synchronized (this) {
                taskDao.insert(params[0]);
                return null;
            }
        }
    }

    /**
     * Inserts one Asset through StaffTaskDao in the background. Only params[0] is used.
     */
    public static class UserTaskInsertTask extends AsyncTask<Asset, Void, Void> {

        public StaffTaskDao userTaskDao;

        public UserTaskInsertTask(StaffTaskDao taskFeedDao) {
            userTaskDao = taskFeedDao;
        }

        @Override
        public Void doInBackground(final Asset... params) {
            synchronized (this) {
                userTaskDao.insert(params[0]);
                return null;
            }
        }
    }

    /**
     * Declared as an inner class because it uses the repository's imageDir, context, logTag and
     * saveSumpCleaning.
     */
    public class SumpImageTask extends AsyncTask<SumpCleaning, Void, SumpCleaning> {

        public SumpImageTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public SumpCleaning doInBackground(final SumpCleaning... params) {
            try {
                Uri afterUri, beforeUri;
                Bitmap afterBitmap, beforeBitmap;
                // Both streams close when the block ends. If either open fails, the catch leaves
                // both image fields as they were.
                try (InputStream in1 = new URL(params[0].afterImage1).openStream();
                     InputStream in2 = new URL(params[0].beforeImage1).openStream()) {
                    afterBitmap = BitmapFactory.decodeStream(in1);
                    beforeBitmap = BitmapFactory.decodeStream(in2);
                }
                // Each file is named by the part of its URL after the last slash, so the same URL
                // writes over the same local file on later refreshes.
                File afterFile = new File(imageDir, AppUtils.substringAfterLast(params[0].afterImage1, "/"));
                File beforeFile = new File(imageDir, AppUtils.substringAfterLast(params[0].beforeImage1, "/"));
                if (!afterFile.exists()) {
                    afterFile.createNewFile();
                }
                if (!beforeFile.exists()) {
                    beforeFile.createNewFile();
                }

                // Both output streams close after compress, and this happens before any Uri is
                // built for the files.
                try (FileOutputStream afterStream = new FileOutputStream(afterFile);
                     FileOutputStream beforeStream = new FileOutputStream(beforeFile)) {
                    afterBitmap.compress(Bitmap.CompressFormat.PNG, 60, afterStream);
                    beforeBitmap.compress(Bitmap.CompressFormat.PNG, 60, beforeStream);
                }
                if (Build.VERSION.SDK_INT >= 24) {
                    afterUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", afterFile);
                    beforeUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", beforeFile);
                } else {
                    afterUri = Uri.fromFile(afterFile);
                    beforeUri = Uri.fromFile(beforeFile);
                }

                // Both fields are set only after every step succeeds, so a failure anywhere leaves
                // both remote URLs. The object is still returned and updated.
                params[0].afterImage1 = afterUri + "";
                params[0].beforeImage1 = beforeUri + "";
            } catch (Exception e) {
                Log.d(logTag, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return params[0];
        }

        @Override
        public void onPostExecute(SumpCleaning character) {
            super.onPostExecute(character);
            if (character != null) {
                new Thread(() -> saveSumpCleaning(character)).start();
            }
        }
    }

    /**
     * Downloads a comment's image, stores it under the last URL segment, then rewrites the
     * comment's image to the local Uri. On failure the remote URL is written back unchanged.
     */
    public class TaskImageDownloader extends AsyncTask<TaskComment, Void, TaskComment> {

        public CommentDao taskDao;

        public TaskImageDownloader(CommentDao taskDao) {
            this.taskDao = taskDao;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public TaskComment doInBackground(final TaskComment... task) {
            // The lock is on this task instance, which is used for a single call.
            synchronized (this) {
                try {
                    InputStream in = new URL(task[0].image).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // The local file name is the part of the URL after the last slash, so comments
                    // that share an image URL share one file.
                    File file = new File(imageDir, AppUtils.substringAfterLast(task[0].image, "/"));
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                    } finally {
                        fos.close();
                    }
                    Uri path;
                    if (Build.VERSION.SDK_INT >= 24) {
                        path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    } else {
                        path = Uri.fromFile(file);
                    }
                    task[0].image = path + "";
                } catch (Exception e) {
                    Log.d(logTag, "Exception 1, Something went wrong!");
                    e.printStackTrace();
                }
                return task[0];
            }
        }

        @Override
        public void onPostExecute(TaskComment task) {
            super.onPostExecute(task);
            if (task != null) {
                // The comment's id and numeric task id pick the row whose image field is
                // rewritten.
                taskDao.updateImageUrl(task.id, task.image, Integer.parseInt(task.taskId));
            }
        }
    }

    /**
     * Updates only taskResult and syncStatus of the task whose numeric id matches. The id must
     * parse as an int, or the background call throws.
     */
    public static class TaskUpdateTask extends AsyncTask<EmployeeTask, Void, Void> {

        public TaskDao taskDao;

        public TaskUpdateTask(TaskDao taskFeedDao) {
            taskDao = taskFeedDao;
        }

        @Override
        public Void doInBackground(final EmployeeTask... params) {
            synchronized (this) {
                taskDao.updateTaskResult(params[0].taskResult, Integer.parseInt(params[0].id), params[0].syncStatus);
                return null;
            }
        }
    }

    /**
     * Inserts the whole task row. TaskDao's insert decides what happens when the same task arrives
     * again.
     */
    public static class TaskSaveTask extends AsyncTask<EmployeeTask, Void, Void> {

        public TaskDao taskDao;

        public TaskSaveTask(TaskDao taskFeedDao) {
            taskDao = taskFeedDao;
        }

        @Override
        public Void doInBackground(final EmployeeTask... params) {
            synchronized (this) {
                taskDao.insert(params[0]);
                return null;
            }
        }
    }

    /**
     * Inserts one watcher in the background. cacheWatcher checks for duplicates before queuing it.
     */
    public static class WatcherInsertTask extends AsyncTask<TaskWatcher, Void, Void> {

        public TaskWatcherDao taskDao;

        public WatcherInsertTask(TaskWatcherDao taskFeedDao) {
            taskDao = taskFeedDao;
        }

        @Override
        public Void doInBackground(final TaskWatcher... params) {
            synchronized (this) {
                taskDao.insert(params[0]);
                return null;
            }
        }
    }

    /**
     * Inserts one remark in the background. Only params[0] is used.
     */
    public static class RemarkInsertTask extends AsyncTask<RemarkItem, Void, Void> {

        public RemarkDao remarkDao;

        public RemarkInsertTask(RemarkDao taskFeedDao) {
            this.remarkDao = taskFeedDao;
        }

        @Override
        public Void doInBackground(final RemarkItem... params) {
            synchronized (this) {
                remarkDao.insert(params[0]);
                return null;
            }
        }
    }

    /**
     * Queues a single remark insert on the serial executor and returns right away.
     */
    public void remarkInsertTask(RemarkItem remarkItem) {
        new RemarkInsertTask(remarkDao).execute(remarkItem);
    }

    /**
     * Queues a task result and sync status update and returns before it is written.
     */
    public void taskUpdateTask(EmployeeTask employeeTask) {
        new TaskUpdateTask(taskDao).execute(employeeTask);
    }

    /**
     * Inserts a comment with no date lookup and no image download, unlike cacheTask.
     */
    public void detailInsertTask(TaskComment taskComment) {
        new TaskInsertTask(commentDao).execute(taskComment);
    }

    /**
     * Deletes six tables on the caller's thread. Oil skimming, sump cleaning, attachment and
     * remark rows stay, and so do the downloaded image files.
     */
    public void clearTables() {
        taskDao.deleteAll();
        commentDao.deleteAll();
        watcherDao.deleteAll();
        userProfileDao.deleteAll();
        staffTaskDao.deleteAll();
        staffTaskEntityDao.deleteAll();
    }

    /**
     * Sets up only the task, watcher, comment, photo, staff task and attachment DAOs. The image
     * folder and the other DAOs stay null in this instance.
     */
    public StaffTaskRepository(Context context, String filter) {
        this.context = context;
        userSession = PrefUtils.load(context, "user", UserSession.class);
        EmployeeRoomDatabase employeeRoomDatabase = EmployeeRoomDatabase.getDatabase(context);
        taskDao = employeeRoomDatabase.taskDao();
        watcherDao = employeeRoomDatabase.taskWatcherDao();
        commentDao = employeeRoomDatabase.commentDao();
        photoDao = employeeRoomDatabase.oilSkimmingDao();
        staffTaskDao = employeeRoomDatabase.staffTaskDao();
        attachmentDao = employeeRoomDatabase.attachmentDao();

        staffList = staffTaskDao.findByUserId(userSession.userId);

        // Formatting the current time and parsing it back drops the milliseconds, so the overdue
        // queries compare against whole seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = dateFormat.format(new Date());
        // The filter is "all", "overdue" or a status, optionally followed by ",<value>"
        try {
            if (filter.contains(",")) {
                // For example, "overdue,abc" splits into "overdue" and "abc" and calls
                // getOverdueTasksByFilter(now, userId, "abc", "general"). "all," splits into one
                // part because split drops trailing empty strings, so parts[1] throws, and the
                // catch leaves taskList null.
                String[] parts = filter.split(",");
                if (parts[0].equalsIgnoreCase("all")) {
                    taskList = taskDao.getTasksByFilter(userSession.userId, parts[1], "general");
                } else if (parts[0].equalsIgnoreCase("overdue")) {
                    taskList = taskDao.getOverdueTasksByFilter(dateFormat.parse(now), userSession.userId, parts[1], "general");
                } else {
                    taskList = taskDao.getTasksByStatusAndFilter(parts[0], userSession.userId, parts[1], "general");
                }
            } else {
                if (filter.equalsIgnoreCase("all")) {
                    taskList = taskDao.getTasks(userSession.userId, "general");
                } else if (filter.equalsIgnoreCase("overdue")) {
                    taskList = taskDao.getOverdueTasks(dateFormat.parse(now), userSession.userId, "general");
                } else {
                    taskList = taskDao.getTasksByStatus(filter, userSession.userId, "general");
                }
                // Only filters without a comma set currentTask, which looks up a task using the
                // whole filter string as the id, even for "all" or "overdue".
                currentTask = taskDao.getTaskById(filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the user session and sets up only the task, staff task and photo DAOs. The context is
     * not stored, and no image folder is set up.
     */
    public StaffTaskRepository(Context context, String first, String second) {
        userSession = PrefUtils.load(context, "user", UserSession.class);
        EmployeeRoomDatabase employeeRoomDatabase = EmployeeRoomDatabase.getDatabase(context);
        taskDao = employeeRoomDatabase.taskDao();
        staffTaskDao = employeeRoomDatabase.staffTaskDao();
        photoDao = employeeRoomDatabase.oilSkimmingDao();
        try {
            new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
